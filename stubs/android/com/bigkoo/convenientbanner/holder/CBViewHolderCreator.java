// Small stand-in for the third-party library ConvenientBanner (com.bigkoo:convenientbanner 2.0.x),
// written for this project from its callers.
package com.bigkoo.convenientbanner.holder;

/**
 * Makes one page holder for the banner. Generic, so a raw implementation may declare
 * {@code public Object createHolder()}.
 */
public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
