/*
 * Keeps a static list of live activities: both base activity classes add themselves near the end
 * of onCreate and remove themselves in onDestroy. finishAll calls finish on each listed activity
 * that is not already finishing, except IndexActivity instances, so the home screen stays open.
 */
package com.wellelia.shoppingguide.ui.activity.base;

import android.app.Activity;

import com.wellelia.shoppingguide.ui.activity.IndexActivity;
import com.wellelia.shoppingguide.util.log.AppLogger;

import java.util.ArrayList;
import java.util.List;

public class ActivityCollector {
    public static List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
        AppLogger.logWithTag("ActivityCollector_ADD_AC", activity + "");
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
        AppLogger.logWithTag("ActivityCollector_RE_AC", activity + "");
    }

    public static void finishAll() {
        for (Activity activity : activities) {
            // Skipping activities that are already finishing avoids calling finish on them a
            // second time.
            if (!activity.isFinishing()) {
                AppLogger.logWithTag("ActivityCollector_FI_ALL_AC", activity + "");
                //保留首页
                if (!(activity instanceof IndexActivity)) {
                    activity.finish();
                }

            }
        }
    }
}
