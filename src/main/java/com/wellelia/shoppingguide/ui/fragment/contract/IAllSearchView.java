/*
 * Gives the whole-web search presenter the host activity, the search input, and the layout,
 * keyword text and icon views it updates.
 */
package com.wellelia.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.wellelia.shoppingguide.ui.widget.CleanableEditText;

/**
 * 全网搜索视图
 */
public interface IAllSearchView {
    Activity getHostActivity();
    CleanableEditText getSearchEditText();
    LinearLayout getSearchTextLayout();
    TextView getSearchKeywordTextView();
    LinearLayout getSearchAllIcon();
}
