/*
 * Shows one text tab per CustomTabItem in a horizontally scrolling row and keeps the row in step
 * with a ViewPager in both directions. setViewPager moves the page listener to the new pager and
 * rebuilds the tabs. A tab click sets the pager's current item, and the pager's page-selected
 * callback recolors the tabs and scrolls the chosen tab toward the middle. The list is kept by
 * reference, so changes to it show only after notifyDataSetChanged is called.
 */
package com.wellelia.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Scrollable row of text tabs bound to a ViewPager: clicking a tab shows its page, and the tab of
 * the current page is highlighted.
 */
public class CustomTabLayout extends HorizontalScrollView {

    private static final int COLOR_SELECTED = 0xFFFF4D4D;
    private static final int COLOR_NORMAL = 0xFF333333;

    /**
     * The scroll view's single child. All tab views live in it, so a child's index equals its tab
     * position.
     */
    private final LinearLayout tabsContainer;
    private ViewPager viewPager;
    private List<CustomTabItem> tabItems;

    /**
     * One listener instance is kept so that the same object can later be removed from a previous
     * pager.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            updateTabs(position);
        }
    };

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the container to the full width when the tabs are narrower than
        // the view.
        setFillViewport(true);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager, List<CustomTabItem> tabItems) {
        // Detaching from the old pager stops it from recoloring these tabs after a switch.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        this.viewPager = viewPager;
        this.tabItems = tabItems;
        viewPager.addOnPageChangeListener(pageChangeListener);
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the list given to setViewPager. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        if (tabItems == null) {
            return;
        }
        int padding = (int) (12 * getResources().getDisplayMetrics().density + 0.5f);
        for (int i = 0; i < tabItems.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabItems.get(i).getTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(position);
                    }
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // The selection is read from the pager, so the rebuilt tabs match the page that is already
        // showing.
        updateTabs(viewPager == null ? 0 : viewPager.getCurrentItem());
    }

    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    private void updateTabs(int selected) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(i == selected ? COLOR_SELECTED : COLOR_NORMAL);
        }
        // getChildAt returns null for an index outside the tabs, which skips the scroll. Example:
        // tab left 300, tab width 100 and view width 400 give scroll x 300 - 150 = 150, which puts
        // the tab at 150..250, in the middle.
        View tab = tabsContainer.getChildAt(selected);
        if (tab != null) {
            // Keep the selected tab near the middle.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }
}
