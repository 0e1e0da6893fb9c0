// Small stand-in for the third-party library ConvenientBanner (com.bigkoo:convenientbanner 2.0.x),
// written for this project from its callers.
package com.bigkoo.convenientbanner.listener;

/**
 * Click on a banner page; position is the index in the data list.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
