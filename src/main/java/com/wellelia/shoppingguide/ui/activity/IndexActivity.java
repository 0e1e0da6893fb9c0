/*
 * Builds the home screen: five tab fragments in a pager, plus a row of five clickable tab labels
 * kept in step with it, index for index. Swipes and label clicks both end in selectTab through the
 * page-change listener, so exactly one label shows as selected. initViews has to run before
 * initData, because selectTab walks the label array that initViews fills. initRequest copies a
 * push category id into the current-category store and raises the static flag. Key presses go
 * first to a static handler of the current tab, and reach the base class only when that handler
 * returns false.
 */
package com.wellelia.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app419719.R;
import com.wellelia.shoppingguide.data.prefs.CurrentCategoryStore;
import com.wellelia.shoppingguide.ui.activity.base.BaseIndexActivity;
import com.wellelia.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.wellelia.shoppingguide.ui.fragment.index.IndexEditorSayFragment;
import com.wellelia.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.wellelia.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.wellelia.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.wellelia.shoppingguide.ui.widget.HackyViewPager;

/**
 * 首页：五个Tab（今日、9.9、咚咚抢、小编说、我的）放在 HackyViewPager 中，底部为Tab栏
 */
public class IndexActivity extends BaseIndexActivity {

    /** 推送携带的分类id */
    public static final String EXTRA_PUSH_CID = "push_cid";

    /** 通过push进入，今日页加载完分类后需切换到该分类 */
    public static boolean isPushNavigating = false;

    /**
     * Holds the five tab pages. Its current item index is what onKeyDown switches on.
     */
    private HackyViewPager viewPager;
    /**
     * Tab labels in the same order as the pages built in initData. Position i here selects page i,
     * so both orders must change together.
     */
    private TextView[] tabViews;

    @Override
    public int getLayoutId() {
        return R.layout.activity_index;
    }

    @Override
    public void initViews() {
        viewPager = (HackyViewPager) findViewById(R.id.viewpager_index);
        tabViews = new TextView[]{
                (TextView) findViewById(R.id.tv_index_tab_today),
                (TextView) findViewById(R.id.tv_index_tab_nine),
                (TextView) findViewById(R.id.tv_index_tab_ddq),
                (TextView) findViewById(R.id.tv_index_tab_editor),
                (TextView) findViewById(R.id.tv_index_tab_personal)};
        for (TextView tabView : tabViews) {
            // The activity itself handles every label click. onClick finds the clicked label by
            // identity.
            tabView.setOnClickListener(this);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Pages are created once here and handed out by the adapter. Their order must match
        // tabViews and the cases in onKeyDown.
        final Fragment[] pages = {
                IndexTodayNewsFragment.newInstance("today"),
                new IndexNineNineFragment(),
                IndexDdqFragment.newInstance("ddq"),
                IndexEditorSayFragment.newInstance("editor_say"),
                IndexPersonalFragment.newInstance("personal")};
        // FragmentPagerAdapter asks getItem only for a position whose fragment the fragment
        // manager does not already hold.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        // With five pages the limit is 4, so every tab stays attached and keeps its views while
        // the user switches tabs.
        viewPager.setOffscreenPageLimit(pages.length - 1);
        // Covers swipes as well as label clicks, because setCurrentItem in onClick also fires
        // onPageSelected when the page changes.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // The pager does not call onPageSelected for its starting page, so the first label is
        // marked by hand.
        selectTab(0);
    }

    @Override
    public void initRequest() {
        // A null or empty id leaves both the stored category and the flag untouched.
        String cid = intent.getStringExtra(EXTRA_PUSH_CID);
        if (!TextUtils.isEmpty(cid)) {
            CurrentCategoryStore.setCurrentCid(getApplicationContext(), cid);
            isPushNavigating = true;
        }
    }

    @Override
    protected void afterViews() {
    }

    /**
     * Marks the label at position as selected and clears all the others. An out-of-range position
     * clears every label.
     */
    private void selectTab(int position) {
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setSelected(i == position);
        }
    }

    @Override
    public void onClick(View v) {
        // Compares references, so at most one label matches. Passing false makes the pager jump
        // without the scroll animation.
        for (int i = 0; i < tabViews.length; i++) {
            if (tabViews[i] == v) {
                viewPager.setCurrentItem(i, false);
            }
        }
    }

    /**
     * 按键先交给当前Tab处理，返回true则消费
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed;
        // Pages 0, 2, 3 and 4 each have a static key handler. Page 1 has none and falls to the
        // default case.
        switch (viewPager.getCurrentItem()) {
            case 0:
                consumed = IndexTodayNewsFragment.onBackKey(keyCode, event);
                break;
            case 2:
                consumed = IndexDdqFragment.shouldInterceptKey(keyCode, event);
                break;
            case 3:
                consumed = IndexEditorSayFragment.shouldInterceptKey(keyCode, event);
                break;
            case 4:
                consumed = IndexPersonalFragment.isNotBackKey(keyCode, event);
                break;
            default:
                consumed = false;
                break;
        }
        // Short-circuit: the base class sees the key only when the tab handler did not consume it.
        // On page 1, for example, consumed is false, so super always decides.
        return consumed || super.onKeyDown(keyCode, event);
    }
}
