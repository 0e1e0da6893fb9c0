/*
 * Keeps two values in one private preferences file: the last keyword as a plain string, and a
 * search history stored as a JSON array. addHistory reads the history, changes it and writes it
 * back whole, capped at 10 entries with the newest first.
 */
package com.wellelia.shoppingguide.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Remembers the last clipboard keyword offered for search, so it is offered only once.
 */
public class SearchKeywordPrefs {

    private static final String PREFS_NAME = "search_keyword";
    private static final String KEY_LAST_KEYWORD = "last_keyword";
    private static final String KEY_HISTORY = "history";
    private static final int MAX_HISTORY = 10;

    private SearchKeywordPrefs() {
    }

    /** Never null: "" when nothing was saved. */
    public static String getLastKeyword(Context context) {
        String keyword = prefs(context).getString(KEY_LAST_KEYWORD, "");
        return keyword == null ? "" : keyword;
    }

    public static void saveLastKeyword(Context context, String keyword) {
        prefs(context).edit().putString(KEY_LAST_KEYWORD, keyword).apply();
    }

    /** Site-search history, newest first, without repeats. */
    public static List<String> getHistory(Context context) {
        String json = prefs(context).getString(KEY_HISTORY, null);
        List<String> history = json == null ? null
                : new Gson().<List<String>>fromJson(json, new TypeToken<List<String>>() {}.getType());
        // A missing key gives a new empty list, so addHistory can change the result in place.
        return history == null ? new ArrayList<String>() : history;
    }

    public static void addHistory(Context context, String keyword) {
        List<String> history = getHistory(context);
        // Removing first moves a repeated keyword to the front instead of duplicating it; with [b,
        // a], adding a gives [a, b].
        history.remove(keyword);
        history.add(0, keyword);
        // Drops the oldest entries from the end until 10 remain.
        while (history.size() > MAX_HISTORY) {
            history.remove(history.size() - 1);
        }
        prefs(context).edit().putString(KEY_HISTORY, new Gson().toJson(history)).apply();
    }

    public static void clearHistory(Context context) {
        prefs(context).edit().remove(KEY_HISTORY).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
