/*
 * Checks that the manifest's launcher intent resolves to IndexActivity, then starts that activity
 * with the local test server running and walks the five bottom tabs from last to first. For each
 * tab it clicks the tab and expects the pager item and the tab's selected state to follow. It then
 * looks for the BaseFragment whose user-visible hint is set and checks its class and that its view
 * is on screen.
 */
package com.wellelia.shoppingguide;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app419719.R;
import com.wellelia.shoppingguide.ui.activity.IndexActivity;
import com.wellelia.shoppingguide.ui.fragment.base.BaseFragment;
import com.wellelia.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.wellelia.shoppingguide.ui.fragment.index.IndexEditorSayFragment;
import com.wellelia.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.wellelia.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.wellelia.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The launcher opens the main screen; each bottom tab shows its own fragment. */
@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    @Test
    public void launcherOpensFiveTabs_eachTabShowsItsFragment() {
        // Must run before the activity starts, so that the app's API base property points at the
        // local server.
        TestServer.start();
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(IndexActivity.class.getName(), launch.getComponent().getClassName());
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class, launch).setup().get();

        ViewGroup tabs = (ViewGroup) activity.findViewById(R.id.linear_index_tabs);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager_index);
        Class<?>[] pages = {IndexTodayNewsFragment.class, IndexNineNineFragment.class, IndexDdqFragment.class,
                IndexEditorSayFragment.class, IndexPersonalFragment.class};
        assertEquals(5, tabs.getChildCount());
        // Walks tabs 4 down to 0; pages[i] is the fragment class expected for tab i.
        for (int i = pages.length - 1; i >= 0; i--) {
            tabs.getChildAt(i).performClick();
            assertEquals(i, pager.getCurrentItem());
            assertTrue(tabs.getChildAt(i).isSelected());
            Fragment shown = null;
            // If several BaseFragments have the hint set, the last one wins. If none does, shown
            // stays null and the class check throws a NullPointerException.
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof BaseFragment && fragment.getUserVisibleHint()) shown = fragment;
            }
            assertEquals(pages[i], shown.getClass());
            assertTrue(shown.getView().isShown());
        }
    }
}
