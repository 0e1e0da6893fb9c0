package com.wellelia.shoppingguide.today;

import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import com.wellelia.shoppingguide.TestServer;
import com.wellelia.shoppingguide.ui.activity.IndexActivity;
import com.wellelia.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TmpShotTest {
    @Test
    public void shot() throws Exception {
        TestServer.start();
        Activity a = Robolectric.buildActivity(IndexActivity.class).setup().get();
        settle(); save(a, "/tmp/today0.png");
        ((android.support.v7.widget.RecyclerView) a.findViewById(com.dataoke.shoppingguide.app419719.R.id.swipe_target)).scrollBy(0, 3000);
        settle(); save(a, "/tmp/today0s.png");
        IndexTodayNewsFragment.viewPager.setCurrentItem(2, false);
        settle(); save(a, "/tmp/today2.png");
        a.findViewById(com.dataoke.shoppingguide.app419719.R.id.linear_today_deploy).performClick();
        settle(); save(a, "/tmp/today_deploy.png");
    }
    static void settle() throws Exception { long end = System.currentTimeMillis() + 2000; do { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(20);} while (System.currentTimeMillis() < end); }
    static void save(Activity a, String f) throws Exception {
        View d = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(d.getWidth(), d.getHeight(), Bitmap.Config.ARGB_8888);
        d.draw(new Canvas(b));
        try (FileOutputStream s = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, s); }
    }
}
