// Small stand-in for the third-party library SwipeToLoadLayout (com.github.Aspsine:SwipeToLoadLayout),
// written for this project from its callers.
package com.aspsine.swipetoloadlayout;

/**
 * Called when the user pulls the target down far enough to refresh.
 */
public interface OnRefreshListener {
    void onRefresh();
}
