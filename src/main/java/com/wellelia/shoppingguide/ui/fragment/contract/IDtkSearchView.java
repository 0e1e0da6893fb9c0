/*
 * Gives the in-site search presenter the host activity and its launch intent, the search input and
 * icon, and three tag flow layouts for hot words, categories and history with their containers. It
 * also exposes the history clear row and the related-word list with its layout.
 */
package com.wellelia.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.wellelia.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 站内搜索视图
 */
public interface IDtkSearchView {
    Activity getHostActivity();
    Intent getHostIntent();
    CleanableEditText getSearchEditText();
    LinearLayout getSearchIcon();
    LinearLayout getHistoryListLayout();
    TagFlowLayout getHotFlowLayout();
    TagFlowLayout getCategoryFlowLayout();
    TagFlowLayout getHistoryFlowLayout();
    LinearLayout getClearHistoryLayout();
    RelativeLayout getRelativeWordLayout();
    ListView getRelativeWordListView();
    LinearLayout getSearchTextLayout();
    TextView getSearchKeywordTextView();
    LinearLayout getHotListLayout();
    LinearLayout getCategoryListLayout();
}
