/*
 * Robolectric tests for the rush-hour tab. openRushTab builds IndexActivity, taps the tab, drains
 * the main looper and returns the visible IndexDdqFragment. roundsShown is the condition
 * TestServer.waitFor polls until three rounds and the running round's first cell are on screen.
 * The first test checks the round titles, the once-a-second countdown of the first goods, and the
 * click that views its URL. The second test points the API property at an unreachable address to
 * reach the error layout, then restores it and reloads.
 */
package com.wellelia.shoppingguide.rush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app419719.R;
import com.wellelia.shoppingguide.TestServer;
import com.wellelia.shoppingguide.adapter.RecEveryRushingListAdapterTest;
import com.wellelia.shoppingguide.model.EveryRushGoodsBean;
import com.wellelia.shoppingguide.ui.activity.IndexActivity;
import com.wellelia.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.wellelia.shoppingguide.util.format.PriceFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.Callable;

/** The rush-hour tab of the main screen against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RushHourTest {

    /**
     * Set by openRushTab; the tests read the intents this activity starts.
     */
    private FragmentActivity activity;

    @Test
    public void showsRoundsOpensRunningRoundAndTicks() {
        TestServer.start();
        IndexDdqFragment tab = openRushTab();
        TestServer.waitFor(roundsShown(tab));

        // tabItems and getCustomTabLayout are static on IndexDdqFragment, so they are read through
        // the class, not the instance.
        assertEquals(3, IndexDdqFragment.tabItems.size());
        assertEquals(3, IndexDdqFragment.getCustomTabLayout().getTabCount());
        int current = tab.getViewPager().getCurrentItem();
        // The page the pager opens on must be the round whose title ends with the running-round
        // suffix.
        assertTrue(IndexDdqFragment.tabItems.get(current).getTitle().endsWith("抢购中"));

        RecyclerView list = runningList(tab);
        RecEveryRushingListAdapterTest adapter = (RecEveryRushingListAdapterTest) list.getAdapter();
        EveryRushGoodsBean goods = adapter.getGoods(0);
        long before = goods.getCountTime();
        View cell = list.findViewHolderForAdapterPosition(0).itemView;
        TextView second = (TextView) cell.findViewById(R.id.item_countdown_view_tv_second);
        // The seconds view shows countTime mod 60; for example, 125 seconds left shows
        // formatTimeUnit(5).
        assertEquals(PriceFormatter.formatTimeUnit((int) (before % 60)), second.getText().toString());
        // Advancing the main looper by one second runs the countdown once. countTime drops by
        // exactly one and the seconds view follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(before - 1, goods.getCountTime());
        assertEquals(PriceFormatter.formatTimeUnit((int) ((before - 1) % 60)), second.getText().toString());

        // Tapping the cell opens the goods' own URL in an ACTION_VIEW intent.
        cell.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(goods.getUrl(), intent.getDataString());
    }

    @Test
    public void failedFetchShowsErrorAndReloadShowsRounds() {
        String url = TestServer.start();
        // The API property is pointed at port 1 on localhost so the fetch fails. The finally block
        // restores the server URL even if the wait times out, so later fetches reach the server.
        System.setProperty("shoppingguide.api", "http://localhost:1/");
        final IndexDdqFragment tab;
        try {
            tab = openRushTab();
            TestServer.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return tab.getErrorReloadLayout().getVisibility() == View.VISIBLE;
                }
            });
        } finally {
            System.setProperty("shoppingguide.api", url);
        }
        // Once the error layout shows, the loading layout must be hidden.
        assertEquals(View.GONE, tab.getLoadingLayout().getVisibility());

        // With the property restored, reload must fetch again, bring back the three rounds and
        // hide the error layout.
        tab.getReloadButton().performClick();
        TestServer.waitFor(roundsShown(tab));
        assertEquals(View.GONE, tab.getErrorReloadLayout().getVisibility());
        assertEquals(3, IndexDdqFragment.tabItems.size());
    }

    /** Launches the app and taps the rush-hour tab (tab index 2). */
    private IndexDdqFragment openRushTab() {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.tv_index_tab_ddq).performClick();
        // Runs the posted main-thread work so the tab fragment is attached and its visibility hint
        // is set before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IndexDdqFragment) {
                // Only the user-visible rush-hour fragment is accepted; the test fails otherwise.
                assertTrue(fragment.getUserVisibleHint());
                return (IndexDdqFragment) fragment;
            }
        }
        throw new AssertionError("no rush-hour tab");
    }

    private static Callable<Boolean> roundsShown(final IndexDdqFragment tab) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter is checked for null first because the pager has none until rounds
                // load. runningList then scans the pager's children on each of its two calls.
                return tab.getViewPager().getAdapter() != null && tab.getViewPager().getAdapter().getCount() == 3
                        && runningList(tab) != null && runningList(tab).findViewHolderForAdapterPosition(0) != null;
            }
        };
    }

    /** The page whose list is the running round's. */
    private static RecyclerView runningList(IndexDdqFragment tab) {
        // Only pages currently attached as pager children are scanned. It returns null when the
        // running page is not among them, and roundsShown treats that as not ready.
        for (int i = 0; i < tab.getViewPager().getChildCount(); i++) {
            View page = tab.getViewPager().getChildAt(i);
            if (page instanceof RecyclerView
                    && ((RecyclerView) page).getAdapter() instanceof RecEveryRushingListAdapterTest) {
                return (RecyclerView) page;
            }
        }
        return null;
    }
}
