package com.wellelia.shoppingguide.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The category id the Today tab should open (e.g. set when the app is started from a push);
 * "-1" means none.
 */
public class CurrentCategoryStore {

    private static final String PREFS_NAME = "current_category";
    private static final String KEY_CID = "cid";
    /**
     * When nothing is stored, "-1" is returned.
     */
    private static final String NO_CID = "-1";

    private CurrentCategoryStore() {
    }

    public static String getCurrentCid(Context context) {
        return prefs(context).getString(KEY_CID, NO_CID);
    }

    public static void setCurrentCid(Context context, String cid) {
        // apply writes to disk in the background. The new value is visible to later reads in this
        // process at once.
        prefs(context).edit().putString(KEY_CID, cid).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
