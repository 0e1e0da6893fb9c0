/*
 * Robolectric tests for the Today tab. launch builds IndexActivity from an optional intent and
 * keeps its IndexTodayNewsFragment. waitTabs polls until five tabs and five pager pages exist, and
 * page reads child fragments through the static pager's adapter. The count, visibility and scroll
 * helpers let each test wait for server pages, load more by scrolling to the end, and compare
 * prices formatted the way the app formats them. Tests cover the header, search and deploy grid,
 * the new-goods list with paging, the yesterday footer and refresh, a push extra that opens a
 * category with sorting and paging, and error layouts while the API property points at an
 * unreachable address.
 */
package com.wellelia.shoppingguide.today;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app419719.R;
import com.wellelia.shoppingguide.TestServer;
import com.wellelia.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.wellelia.shoppingguide.adapter.RecNewsArrivalListAdapter;
import com.wellelia.shoppingguide.adapter.RecTodayCategoryListAdapter;
import com.wellelia.shoppingguide.adapter.holder.TodayCategoryListHeader2VH;
import com.wellelia.shoppingguide.adapter.holder.XbtjFooterVH;
import com.wellelia.shoppingguide.ui.activity.IndexActivity;
import com.wellelia.shoppingguide.ui.activity.SearchActivity;
import com.wellelia.shoppingguide.ui.fragment.CategoryFragment;
import com.wellelia.shoppingguide.ui.fragment.IndexTodayNewsArrivalFragment;
import com.wellelia.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.wellelia.shoppingguide.util.format.PriceFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** The Today tab of the main screen (header, category pages, new goods, category lists) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TodayTabTest {

    /**
     * Set by launch. today stays null if no IndexTodayNewsFragment was attached.
     */
    private FragmentActivity activity;
    private IndexTodayNewsFragment today;

    @Test
    public void headerSearchAdAndDeployPanel() {
        String url = TestServer.start();
        launch(null);
        waitTabs();
        assertEquals("大家都在搜: 连衣裙", today.getHotSearchDescView().getText().toString());
        // The float ad opens the editor-say page in an ACTION_VIEW intent.
        today.getFloatAdImage().performClick();
        assertView(url + "page/editor_say.html");
        today.getView().findViewById(R.id.linear_title_search_rec).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The deploy panel shows five categories in a grid. The back key is then consumed, so
        // onKeyDown returns true.
        today.getView().findViewById(R.id.linear_today_deploy).performClick();
        GridView grid = today.getDeployGridView();
        assertEquals(5, grid.getAdapter().getCount());
        assertEquals("今日上新", grid.getAdapter().getItem(0));
        assertEquals("美食", grid.getAdapter().getItem(2));
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // Grid item 3 switches the pager to page 3, whose CategoryFragment has category tag 3 and
        // loads ten goods.
        grid.performItemClick(null, 3, 3);
        assertEquals(3, today.getViewPager().getCurrentItem());
        final CategoryFragment page = (CategoryFragment) page(3);
        assertEquals("3", page.getCategoryTag());
        waitGoods(page.getRecyclerView(), 10);
    }

    @Test
    public void newGoodsPagesYesterdayCounterRefreshAndClick() {
        String url = TestServer.start();
        launch(null);
        waitTabs();
        final IndexTodayNewsArrivalFragment news = (IndexTodayNewsArrivalFragment) page(0);
        final RecyclerView list = news.getRecyclerNewsArrival();
        waitGoods(list, 10);
        // Clicking the cell at position 1 must open a goods URL carrying an id, so the URL is
        // longer than the bare prefix.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(assertView(url + "page/goods.html?id=").length() > (url + "page/goods.html?id=").length());

        // Scrolling to the end loads the next page: ten goods become fifteen, the total counter
        // reads 15 and the float buttons appear.
        scrollToEnd(list);
        waitGoods(list, 15);
        assertEquals("15", IndexTodayNewsFragment.getTotalNumView().getText().toString());
        assertEquals(View.VISIBLE, IndexTodayNewsFragment.getFloatBtnLayout().getVisibility());
        // Each poll scrolls again so the footer at position 16 gets laid out and bound.
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                scrollToEnd(list);
                return list.findViewHolderForAdapterPosition(16) instanceof XbtjFooterVH;
            }
        });
        ((XbtjFooterVH) list.findViewHolderForAdapterPosition(16)).loadYesterdayButton.performClick();
        // The yesterday button adds fourteen goods, 15 + 14 = 29, and the counter shows 29 after
        // scrolling.
        waitGoods(list, 29);
        scrollToEnd(list);
        assertEquals("29", IndexTodayNewsFragment.getTotalNumView().getText().toString());

        // Back-to-top must bring position 0 into view before the refresh.
        IndexTodayNewsFragment.getFloatToTopLayout().performClick();
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.findViewHolderForAdapterPosition(0) != null;
            }
        });
        // The refresh resets the list to the first ten goods and stops the spinner, and the
        // counter reads 15 again after scrolling.
        news.getSwipeLayout().setRefreshing(true);
        news.onRefresh();
        waitGoods(list, 10);
        assertFalse(news.getSwipeLayout().isRefreshing());
        scrollToEnd(list);
        assertEquals("15", IndexTodayNewsFragment.getTotalNumView().getText().toString());
    }

    @Test
    public void pushOpensCategoryThenSortNextPageAndRefresh() {
        TestServer.start();
        // The push extra EXTRA_PUSH_CID with value 2 makes the tab open on page 2.
        launch(new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class).putExtra(IndexActivity.EXTRA_PUSH_CID, "2"));
        waitTabs();
        assertEquals(2, today.getViewPager().getCurrentItem());
        final CategoryFragment page = (CategoryFragment) page(2);
        final RecyclerView list = page.getRecyclerView();
        waitGoods(list, 10);
        // price(double) builds the expected text through the app's own format string and
        // formatter. The cell at position 2 shows 79.0 before sorting.
        assertEquals(price(79.0), price(list, 2));

        ((TodayCategoryListHeader2VH) list.findViewHolderForAdapterPosition(1)).orderView.getChildAt(2).performClick();
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.findViewHolderForAdapterPosition(2) != null && price(7.9).equals(price(list, 2));
            }
        });
        // Scrolling loads the next page, so ten goods become twelve. The refresh then reloads ten
        // and keeps the chosen order, so 7.9 stays at position 2.
        scrollToEnd(list);
        waitGoods(list, 12);
        page.onRefresh();
        waitGoods(list, 10);
        assertEquals(price(7.9), price(list, 2));
    }

    @Test
    public void failedLoadsShowErrorLayoutsAndReloadRecovers() {
        String url = TestServer.start();
        // The API property is pointed at port 1 on localhost so loads fail. The finally block
        // restores the real URL even if the wait fails.
        System.setProperty("shoppingguide.api", "http://localhost:1/");
        try {
            launch(null);
            waitVisible(today.getErrorReloadLayout());
        } finally {
            System.setProperty("shoppingguide.api", url);
        }
        // With the property restored, reload fills the tabs and hides the tab's error layout.
        today.getErrorReloadLayout().findViewById(R.id.btn_error_reload).performClick();
        waitTabs();
        assertEquals(View.GONE, today.getErrorReloadLayout().getVisibility());
        final IndexTodayNewsArrivalFragment news = (IndexTodayNewsArrivalFragment) page(0);
        waitGoods(news.getRecyclerNewsArrival(), 10);

        // With the bad address set again, the new-goods refresh and the category page each fail
        // and show their own error layout.
        System.setProperty("shoppingguide.api", "http://localhost:1/");
        final CategoryFragment page = (CategoryFragment) page(1);
        try {
            news.onRefresh();
            waitVisible(news.getErrorLayout());
            today.getViewPager().setCurrentItem(1);
            waitVisible(page.getErrorLinearLayout());
        } finally {
            System.setProperty("shoppingguide.api", url);
        }
        // Both reload buttons are clicked with the property restored. The swipe layouts come back,
        // each list loads ten goods, and both error layouts hide.
        news.getErrorLayout().findViewById(R.id.btn_error_reload).performClick();
        page.getReloadButton().performClick();
        waitVisible(news.getSwipeLayout());
        waitVisible(page.getSwipeLayout());
        waitGoods(news.getRecyclerNewsArrival(), 10);
        waitGoods(page.getRecyclerView(), 10);
        assertEquals(View.GONE, page.getErrorLinearLayout().getVisibility());
        assertEquals(View.GONE, news.getErrorLayout().getVisibility());
    }

    private void launch(Intent intent) {
        activity = Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
        // Every attached fragment is scanned; if more than one matches, the last one is kept.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof IndexTodayNewsFragment) {
                today = (IndexTodayNewsFragment) f;
            }
        }
    }

    private void waitTabs() {
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Both counts must reach 5, so the tab strip and the pager adapter agree before
                // page(i) is used.
                return today.getTabLayout().getTabCount() == 5 && today.getViewPager().getAdapter().getCount() == 5;
            }
        });
    }

    private static Fragment page(int i) {
        // Reads the pager through the static field on IndexTodayNewsFragment and asks
        // BaseChildFragmentAdapter for item i, so no fragment instance is needed.
        return ((BaseChildFragmentAdapter) IndexTodayNewsFragment.viewPager.getAdapter()).getItem(i);
    }

    private static void waitGoods(final RecyclerView list, final int count) {
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                RecyclerView.Adapter a = list.getAdapter();
                // Accepts either list adapter type and waits until its goods count equals count
                // exactly, so a list that goes past count never meets it.
                return (a instanceof RecNewsArrivalListAdapter && ((RecNewsArrivalListAdapter) a).getGoodsCount() == count)
                        || (a instanceof RecTodayCategoryListAdapter && ((RecTodayCategoryListAdapter) a).getGoodsCount() == count);
            }
        });
    }

    private static void waitVisible(final View view) {
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return view.getVisibility() == View.VISIBLE;
            }
        });
    }

    private static void scrollToEnd(RecyclerView list) {
        // Scrolls to the last adapter position, then measures and lays out at the current size so
        // the scroll applies and new holders bind at once.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }

    private String price(double value) {
        // Fills the goods price string resource with the app's own formatting of value.
        return activity.getString(R.string.goods_price_format, PriceFormatter.formatPrice(value));
    }

    private static String price(RecyclerView list, int position) {
        // The holder at position must already be bound, or this throws a NullPointerException.
        View cell = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) cell.findViewById(R.id.item_forecast_tv_goods_price)).getText().toString();
    }

    /** The next started activity views the url (or a url that starts with it); returns it. */
    private String assertView(String url) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The actual data string is the failure message, so a mismatch shows the URL that was
        // opened.
        assertTrue(intent.getDataString(), intent.getDataString().startsWith(url));
        return intent.getDataString();
    }
}
