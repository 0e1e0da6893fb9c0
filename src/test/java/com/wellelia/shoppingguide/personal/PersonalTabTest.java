/*
 * Robolectric tests for the personal tab. openTab starts the test server, builds IndexActivity,
 * taps the tab, checks the shown version name, and keeps the base URL, activity and fragment in
 * fields. The update test runs the check twice: first the installed version is below the server's,
 * so a ConfirmDialog offers a download; then the version code is raised to 2, so only an
 * up-to-date toast appears. The cache test fills the cache directory, opens a page from a menu
 * row, and checks that clearing the cache deletes the file and shrinks the shown size.
 */
package com.wellelia.shoppingguide.personal;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app419719.R;
import com.wellelia.shoppingguide.TestServer;
import com.wellelia.shoppingguide.ui.activity.IndexActivity;
import com.wellelia.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.wellelia.shoppingguide.ui.widget.dialog.ConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tab 4 of the main screen: the personal page (server version 2, app version 1). */
@RunWith(RobolectricTestRunner.class)
public class PersonalTabTest {

    private String base;
    private IndexActivity activity;
    private IndexPersonalFragment tab;

    private void openTab() {
        base = TestServer.start();
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.tv_index_tab_personal).performClick();
        tab = EditorSayTabTest.find(activity, IndexPersonalFragment.class);
        // The test fails early if another version name is shown, since the update test relies on
        // the app starting below the server's version.
        assertEquals("V1.0.0", tab.getVersionNameView().getText().toString());
    }

    private void click(int id) {
        // findViewById searches the whole activity view tree and returns the first view with that
        // id.
        activity.findViewById(id).performClick();
    }

    @Test
    public void updateOffered_confirmOpensDownload_thenNoneWhenCurrent() {
        openTab();
        click(R.id.linear_personal_update);
        // The update check does not finish within the click. The poll waits specifically for a
        // ConfirmDialog, not just any dialog.
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() { return ShadowDialog.getLatestDialog() instanceof ConfirmDialog; }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // While a newer version is offered, the version notification view is visible.
        assertEquals(View.VISIBLE, tab.getVersionNameNotificationView().getVisibility());
        // The download button is found by its text inside the dialog's own view tree. Clicking it
        // must start an ACTION_VIEW intent for the about page.
        findText(dialog.getWindow().getDecorView(), activity.getString(R.string.personal_update_download)).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(base + "page/about.html", view.getDataString());

        // the app now has the server's version: nothing to offer
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionCode = 2;
        click(R.id.linear_personal_update);
        // Waiting for the up-to-date toast text confirms that the second check has finished.
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() { return activity.getString(R.string.personal_up_to_date).equals(ShadowToast.getTextOfLatestToast()); }
        });
        assertEquals(View.GONE, tab.getVersionNameNotificationView().getVisibility());
        // The latest dialog is still the same instance, so the second check opened no new dialog.
        assertTrue(ShadowDialog.getLatestDialog() == dialog);
    }

    @Test
    public void pageOpenedByCode_cacheCleared() throws Exception {
        // 3 MB, so images that other tabs cache meanwhile cannot hide the change
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk/data.bin");
        // mkdirs creates the junk directory first, because FileOutputStream cannot create a file
        // in a directory that does not exist.
        junk.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(junk);
        // 3 << 20 is 3,145,728 bytes, which the cache size view shows in the form 3.xMB checked
        // below.
        out.write(new byte[3 << 20]);
        out.close();
        openTab();

        click(R.id.linear_personal_foot); // toPage(20005)
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity can still
        // take it after the wait.
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() { return shadowOf(activity).peekNextStartedActivity() != null; }
        });
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(base + "page/footprint.html", page.getDataString());

        // The pattern accepts any tenth, so any size from 3.0MB to 3.9MB passes.
        assertTrue(tab.getCacheSizeView().getText().toString().matches("3\\.\\dMB"));
        click(R.id.linear_personal_clear_cache);
        assertFalse(junk.exists());
        // After clearing, only byte or one-decimal kilobyte sizes are accepted, for example 512B
        // or 12.4KB.
        assertTrue(tab.getCacheSizeView().getText().toString().matches("\\d+B|\\d+\\.\\dKB"));
        assertEquals(activity.getString(R.string.personal_cache_cleared), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given text, or null
     * when none matches. The caller clicks the result directly, so a miss ends in a
     * NullPointerException.
     */
    private static View findText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
