/*
 * Robolectric tests for the search screen. openSearch starts the test server and builds
 * SearchActivity before each test, and keeps the controller so the lifecycle can be paused and
 * resumed. page returns the root view of the attached fragment of a given type. assertStarted
 * takes the next started intent and checks its target and extras. The site-search test covers
 * tags, suggestions, the empty-keyword refusal, history order and clearing, and a return from a
 * results screen. The whole-network test checks the empty refusal and the URL-encoded search page
 * intent.
 */
package com.wellelia.shoppingguide.search;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app419719.R;
import com.wellelia.shoppingguide.TestServer;
import com.wellelia.shoppingguide.ui.activity.NineNieActivity;
import com.wellelia.shoppingguide.ui.activity.SearchActivity;
import com.wellelia.shoppingguide.ui.fragment.search.AllSearchFragment;
import com.wellelia.shoppingguide.ui.fragment.search.DtkSearchFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The search screen as a user uses it: page 0 site search, page 1 whole-network search. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Kept so the test can pause, stop, restart and resume the same activity.
     */
    private ActivityController<SearchActivity> controller;
    private SearchActivity activity;

    @Before
    public void openSearch() {
        TestServer.start();
        controller = Robolectric.buildActivity(SearchActivity.class).setup();
        activity = controller.get();
    }

    @Test
    public void siteSearchShowsTagsSuggestsAndKeepsHistory() throws Exception {
        View page = page(DtkSearchFragment.class);
        final ViewGroup hot = (ViewGroup) page.findViewById(R.id.flowlayout_search_hot);
        final ViewGroup categories = (ViewGroup) page.findViewById(R.id.flowlayout_search_category);
        final ViewGroup history = (ViewGroup) page.findViewById(R.id.flowlayout_search_history);
        final ListView words = (ListView) page.findViewById(R.id.list_relative_search_word);
        EditText edit = (EditText) page.findViewById(R.id.edt_search_keyword);
        View icon = page.findViewById(R.id.linear_right_icon_search);
        // The tags come from the server, so the test waits until five hot words and four
        // categories are laid out.
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() { return hot.getChildCount() == 5 && categories.getChildCount() == 4; }
        });
        // With no searches made yet, the history block is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.linear_history_list).getVisibility());

        // typing shows suggestions from search/suggest
        edit.setText("连衣");
        // Suggestions arrive after typing, so the test waits for at least one before checking the
        // first.
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() { return words.getAdapter().getCount() > 0; }
        });
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_search_word_relative).getVisibility());
        assertEquals("连衣裙", words.getAdapter().getItem(0));

        // an empty keyword is refused
        edit.setText("   ");
        icon.performClick();
        // Whitespace-only text starts nothing, shows the empty-keyword toast and hides the
        // suggestion layout.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.search_keyword_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, page.findViewById(R.id.layout_search_word_relative).getVisibility());

        // keyboard action, icon, then a hot word tag: history newest first, no repeats
        edit.setText("零食");
        // Each assertStarted call takes its intent off the queue, so the next check sees only the
        // next start.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertStarted("", "零食");
        // The surrounding spaces must be trimmed before the keyword is sent and stored in history.
        edit.setText(" 防晒衣 ");
        icon.performClick();
        assertStarted("", "防晒衣");
        // The hot word at index 1 repeats the first keyword. History then holds two entries, with
        // the repeat moved to the front rather than added again.
        hot.getChildAt(1).performClick();
        assertStarted("", "零食");
        assertEquals(2, history.getChildCount());
        assertEquals("零食", ((TextView) history.getChildAt(0)).getText().toString());
        assertEquals("防晒衣", ((TextView) history.getChildAt(1)).getText().toString());

        // a category tag opens its goods; clear history empties it
        categories.getChildAt(2).performClick();
        // The category tag at index 2 starts results with category_tag 3 and an empty keyword.
        assertStarted("3", "");
        page.findViewById(R.id.linear_clear_history).performClick();
        assertEquals(0, history.getChildCount());
        assertEquals(View.GONE, page.findViewById(R.id.linear_history_list).getVisibility());

        // back from a results page: searches start here again and the back arrow closes this screen
        hot.getChildAt(0).performClick();
        // Pausing and stopping, starting the results activity from the captured intent, then
        // restarting this one stands for going back from the results screen.
        controller.pause().stop();
        Robolectric.buildActivity(NineNieActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        controller.restart().start().resume();
        // After that return, tags must still start searches, and the back arrow must finish this
        // activity.
        hot.getChildAt(1).performClick();
        assertStarted("", "零食");
        page.findViewById(R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wholeNetworkSearchOpensSearchUrlWithKeyword() throws Exception {
        ((ViewPager) activity.findViewById(R.id.viewpager_search)).setCurrentItem(1);
        View page = page(AllSearchFragment.class);
        EditText edit = (EditText) page.findViewById(R.id.edt_search_keyword);
        View icon = page.findViewById(R.id.linear_right_icon_search_all);

        edit.setText("");
        icon.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.search_keyword_empty), ShadowToast.getTextOfLatestToast());

        edit.setText("连衣裙 女");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The wait uses peek so the intent stays queued for getNextStartedActivity.
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() { return shadowOf(activity).peekNextStartedActivity() != null; }
        });
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // TestServer.start is used here for the base URL. URLEncoder with UTF-8 turns the space in
        // the keyword into a plus sign.
        assertEquals(TestServer.start() + "page/search.html?kw=" + URLEncoder.encode("连衣裙 女", "UTF-8"),
                intent.getDataString());
    }

    /**
     * Returns the view of the first attached fragment of the type, and fails the test when none is
     * attached.
     */
    private View page(Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** NineNieActivity was started with this category id and keyword. */
    private void assertStarted(String categoryTag, String keyword) {
        // getNextStartedActivity removes the intent it returns. If nothing was started,
        // getComponent is called on null and the test fails.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NineNieActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(categoryTag, intent.getStringExtra("category_tag"));
        assertEquals(keyword, intent.getStringExtra("keyword"));
    }
}
