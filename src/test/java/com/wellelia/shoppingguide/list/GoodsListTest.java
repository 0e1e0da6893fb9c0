/*
 * Drives the 9.9 goods lists of IndexActivity and NineNieActivity through Robolectric against the
 * local test server, which is started before every test. Each test opens a screen and then calls
 * waitForItems, which polls until the adapter reports an exact item count and a given first goods
 * id. Together the tests cover paging with the floating counter button, price sorting, opening a
 * goods url, keyword search with its title, pairing an odd last goods with a placeholder cell, the
 * empty state, and a failed load followed by a successful reload.
 */
package com.wellelia.shoppingguide.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app419719.R;
import com.wellelia.shoppingguide.TestServer;
import com.wellelia.shoppingguide.adapter.RecForecastGoodsListAdapter;
import com.wellelia.shoppingguide.adapter.holder.FixFooterViewHolder;
import com.wellelia.shoppingguide.adapter.holder.FooterViewHolder;
import com.wellelia.shoppingguide.ui.activity.IndexActivity;
import com.wellelia.shoppingguide.ui.activity.NineNieActivity;
import com.wellelia.shoppingguide.ui.fragment.CommonCategoryListFragment;
import com.wellelia.shoppingguide.ui.fragment.NineNineListFragment;
import com.wellelia.shoppingguide.ui.fragment.index.IndexNineNineFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** The 9.9 tab's lists and NineNieActivity's list against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GoodsListTest {

    @Before
    public void server() {
        TestServer.start();
    }

    @Test
    public void nineNineListPagesSortsCountsAndOpensGoods() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.tv_index_tab_nine).performClick();
        // Idling the main looper lets the tab switch commit its fragments before they are
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        NineNineListFragment first = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof IndexNineNineFragment) {
                // The 9.9 tab's first child fragment is expected to be a NineNineListFragment; the
                // cast fails otherwise.
                first = (NineNineListFragment) f.getChildFragmentManager().getFragments().get(0);
            }
        }
        assertEquals("9.9", first.getCategoryTag());
        final RecyclerView list = first.getRecyclerGoodsList();
        waitForItems(list, 11, "5"); // 12 goods tagged 9.9: page 1 holds 10, plus the footer

        // 13 items means all 12 goods plus the footer, with the first goods unchanged.
        list.scrollBy(0, 100000); // the footer shows: page 2 comes
        waitForItems(list, 13, "5");
        assertEquals(View.VISIBLE, IndexNineNineFragment.getRelativeFloatBtn().getVisibility());
        assertEquals("12", IndexNineNineFragment.getTvFloatBtnNumTotal().getText().toString());
        // The to-top button is expected to hide the floating counter as well.
        IndexNineNineFragment.getLinearFloatBtnToTop().performClick();
        assertEquals(View.GONE, IndexNineNineFragment.getRelativeFloatBtn().getVisibility());

        ((ViewGroup) first.getOrderView()).getChildAt(2).performClick(); // price ascending
        // After the price sort the list is back to one page, 10 goods plus the footer, with goods
        // 27 first.
        waitForItems(list, 11, "27");

        // Waits until position 0 is bound to a view, because the click needs an itemView.
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() { return list.findViewHolderForAdapterPosition(0) != null; }
        });
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A goods click should start an ACTION_VIEW intent whose data is that goods' url from the
        // adapter.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(adapter(list).getGoods(0).getUrl(), intent.getDataString());
    }

    @Test
    public void keywordListShowsMatchesTitleAndBackCloses() {
        // An empty tag with a keyword lists keyword matches; the title comes from the intent's
        // title extra.
        NineNieActivity activity = open("", "零食", "零食");
        waitForItems(list(activity), 3, "12");
        assertTrue(adapter(list(activity)).getGoods(1).getTitle().contains("零食"));
        assertEquals("零食", ((TextView) activity.findViewById(R.id.tv_nine_nie_title)).getText().toString());
        assertEquals(View.GONE, NineNieActivity.emptyLayout().getVisibility());

        activity.findViewById(R.id.linear_nine_nie_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void oddListPairsLastGoodsWithPlaceholderAndEndsWithFooter() {
        final RecyclerView list = list(open("", "手机", "手机"));
        waitForItems(list, 5, "25"); // 3 goods, a placeholder and the footer
        // Scrolls repeatedly until position 4 is bound as the footer, because items get view
        // holders only once they are laid out.
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                list.scrollBy(0, 100000);
                return list.findViewHolderForAdapterPosition(4) instanceof FooterViewHolder;
            }
        });
        RecyclerView.ViewHolder placeholder = list.findViewHolderForAdapterPosition(3);
        assertTrue(placeholder instanceof FixFooterViewHolder);
        // An equal top means the placeholder sits in the same grid row as the last goods.
        assertEquals(list.findViewHolderForAdapterPosition(2).itemView.getTop(), placeholder.itemView.getTop());
    }

    @Test
    public void noMatchShowsEmptyLayout() {
        // A keyword with no match: once loading ends, the empty layout shows and the loading
        // layout is gone.
        open("", "没有这种商品", "没有这种商品");
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() { return NineNieActivity.emptyLayout().getVisibility() == View.VISIBLE; }
        });
        assertEquals(View.GONE, NineNieActivity.loadingLayout().getVisibility());
    }

    @Test
    public void failedLoadShowsErrorAndReloadRecovers() {
        // Keeps the shared server url so it can be restored even if the wait fails.
        String url = TestServer.start();
        // Points the API at port 1, where no server is expected, so the first load fails.
        System.setProperty("shoppingguide.api", "http://localhost:1/");
        final NineNieActivity activity;
        try {
            activity = open("2", "", "美食");
            TestServer.waitFor(new Callable<Boolean>() {
                public Boolean call() { return fragment(activity).getErrorLinearLayout().getVisibility() == View.VISIBLE; }
            });
        } finally {
            // Restored before the reload, so the retry reaches the working server.
            System.setProperty("shoppingguide.api", url);
        }
        // The failure shows in the activity's own error layout as well as the fragment's, and the
        // title from the intent stays.
        assertEquals(View.VISIBLE, NineNieActivity.errorRelativeLayout().getVisibility());
        assertEquals("美食", ((TextView) activity.findViewById(R.id.tv_nine_nie_title)).getText().toString());

        // Reload repeats the load with the restored url; 11 items are the first page of 10 plus
        // the footer.
        fragment(activity).getReloadButton().performClick();
        waitForItems(list(activity), 11, "11"); // category 2 has 12 goods
        assertEquals(View.GONE, fragment(activity).getErrorLinearLayout().getVisibility());
        assertEquals(View.GONE, NineNieActivity.errorRelativeLayout().getVisibility());
    }

    /**
     * Builds NineNieActivity with three extras: category tag, keyword and title. The tests pass
     * either a tag or a keyword.
     */
    private static NineNieActivity open(String tag, String keyword, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NineNieActivity.class);
        intent.putExtra("category_tag", tag).putExtra("keyword", keyword).putExtra("title", title);
        return Robolectric.buildActivity(NineNieActivity.class, intent).setup().get();
    }

    /**
     * The list fragment is looked up by its container id on every call, so the helpers never keep
     * an old reference.
     */
    private static CommonCategoryListFragment fragment(NineNieActivity activity) {
        return (CommonCategoryListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_nine_nie_container);
    }

    private static RecyclerView list(NineNieActivity activity) {
        return fragment(activity).getRecyclerView();
    }

    private static RecForecastGoodsListAdapter adapter(RecyclerView list) {
        return (RecForecastGoodsListAdapter) list.getAdapter();
    }

    /** Waits until the list holds count items and the first goods has firstId. */
    private static void waitForItems(final RecyclerView list, final int count, final String firstId) {
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The adapter is checked for null first. An exception in this poll, such as a null
                // first goods, is not retried: waitFor turns it straight into an AssertionError.
                return list.getAdapter() != null && list.getAdapter().getItemCount() == count
                        && adapter(list).getGoods(0).getId().equals(firstId);
            }
        });
    }
}
