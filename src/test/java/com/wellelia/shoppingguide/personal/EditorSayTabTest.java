/*
 * Robolectric tests for the editor-say tab of the main screen. openTab starts the test server,
 * builds IndexActivity, taps the tab, and stores the fragment and the shadow of its WebView in
 * fields that each test then drives. The tests call WebViewClient and WebChromeClient callbacks
 * directly. They check how the fragment's refresh layout, progress bar, error layout and back-key
 * handling react.
 */
package com.wellelia.shoppingguide.personal;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;

import com.dataoke.shoppingguide.app419719.R;
import com.wellelia.shoppingguide.TestServer;
import com.wellelia.shoppingguide.ui.activity.IndexActivity;
import com.wellelia.shoppingguide.ui.fragment.index.IndexEditorSayFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tab 3 of the main screen: the editor-say web page. */
@RunWith(RobolectricTestRunner.class)
public class EditorSayTabTest {

    /**
     * These fields are set by openTab, which each test calls first; they stay null until then.
     */
    private IndexActivity activity;
    private IndexEditorSayFragment tab;
    private ShadowWebView web;

    /** Starts the app, opens the tab and waits until the page url from config is loaded. */
    private String openTab() {
        // TestServer.start returns the base URL, and the tests append page paths to it to build
        // the URLs they expect.
        String base = TestServer.start();
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // The tab label is clicked before find runs, because find fails unless a fragment of the
        // asked type is attached.
        activity.findViewById(R.id.tv_index_tab_editor).performClick();
        tab = find(activity, IndexEditorSayFragment.class);
        web = shadowOf(tab.getWebView());
        // The page has not necessarily loaded when the click returns, so this polls until the
        // shadow has recorded a loaded URL.
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() { return web.getLastLoadedUrl() != null; }
        });
        return base;
    }

    @Test
    public void loadsPage_refreshStopsWhenFinished_backGoesBack() {
        // For example, a base URL plus page/editor_say.html must equal the last loaded URL
        // exactly.
        String url = openTab() + "page/editor_say.html";
        assertEquals(url, web.getLastLoadedUrl());

        // pull to refresh reloads; the page's progress shows, its end stops the refreshing
        tab.getSwipeToLoadLayout().setRefreshing(true);
        // onRefresh is called directly, and it must reload the current page once rather than load
        // a new URL.
        tab.onRefresh();
        assertEquals(1, web.getReloadInvocations());
        // A progress of 60 from the chrome client must reach the progress bar unchanged.
        web.getWebChromeClient().onProgressChanged(tab.getWebView(), 60);
        assertEquals(60, tab.getProgressBar().getProgress());
        // Finishing the page must both stop the refreshing state set above and hide the progress
        // bar.
        web.getWebViewClient().onPageFinished(tab.getWebView(), url);
        assertFalse(tab.getSwipeToLoadLayout().isRefreshing());
        assertEquals(View.GONE, tab.getProgressBar().getVisibility());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // With the WebView able to go back, the activity consumes the back key (onKeyDown returns
        // true) and turns it into exactly one goBack on the WebView.
        web.setCanGoBack(true);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, web.getGoBackInvocations());
    }

    @Test
    public void failedLoadShowsErrorLayout_reloadLoadsAgain() {
        String url = openTab() + "page/editor_say.html";
        // A load error reported for the page URL must bring up the error layout.
        web.getWebViewClient().onReceivedError(tab.getWebView(), -2, "host lookup", url);
        assertEquals(View.VISIBLE, tab.getErrorReloadLayout().getVisibility());

        // The reload button must hide the error layout again and reload the WebView exactly once.
        tab.getReloadButton().performClick();
        assertEquals(View.GONE, tab.getErrorReloadLayout().getVisibility());
        assertEquals(1, web.getReloadInvocations());
    }

    /**
     * Returns the first attached support fragment of the given type. It fails the test with an
     * AssertionError naming the type when none is attached. PersonalTabTest also uses it.
     */
    static <T> T find(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }
}
