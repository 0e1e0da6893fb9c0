/*
 * A runnable harness rather than a check. It starts the local API server on port 8090 from
 * stubs/server/data.json, points the app's API property at it, and starts the manifest's launcher
 * activity through Robolectric on a fixed 360x640 dp xhdpi screen. settle pumps the main looper
 * after launch and after an optional tab tap. print then writes the visible view tree to stdout,
 * and the decor view is drawn with native graphics into a PNG under target/screens. The server is
 * stopped in finally, even when a step throws.
 */
package com.wellelia.shoppingguide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import server.ApiServer;

/**
 * Starts the app as a phone does: the server stand-in on port 8090, then the manifest's launcher
 * activity. Prints the screen's view tree and saves it as a PNG. Run with
 * {@code mvn -q test -Dtest=StartApp} (optionally {@code -Dstart.tab=N} taps bottom tab N first).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start(8090, new File("stubs/server/data.json"));
        // Set before the activity is built, so requests made during launch already go to this
        // server.
        System.setProperty("shoppingguide.api", "http://localhost:8090/");
        try {
            Context app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // The class name comes from the manifest, so whatever activity is the launcher gets
            // started without being named here.
            Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
            settle();
            String tab = System.getProperty("start.tab");
            // start.tab is a child index in the bottom tab row. A non-number makes parseInt throw,
            // and an index out of range makes getChildAt return null, so the click throws.
            if (tab != null && !tab.isEmpty()) {
                ViewGroup tabs = (ViewGroup) activity.findViewById(com.dataoke.shoppingguide.app419719.R.id.linear_index_tabs);
                tabs.getChildAt(Integer.parseInt(tab)).performClick();
                settle();
            }
            View decor = activity.getWindow().getDecorView();
            print(decor, "");
            // The decor must already be laid out, because a zero width or height makes
            // createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            // The tab suffix is added only when start.tab is set, as in start-tab2.png; an empty
            // value still gives start-tab.png.
            File out = new File("target/screens/start" + (tab == null ? "" : "-tab" + tab) + ".png");
            out.getParentFile().mkdirs();
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("screen saved to " + out.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /** Lets background loads post back and images arrive. */
    private static void settle() throws InterruptedException {
        // Waits a fixed two seconds instead of a condition. idle runs queued main-thread work, and
        // the 20 ms sleeps give background threads time to post their results.
        long end = System.currentTimeMillis() + 2000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    private static void print(View view, String indent) {
        // Invisible and gone views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        // Only positive ids get a name lookup; a failed lookup just leaves the name off the line.
        if (view.getId() > 0) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id without a resource name
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
