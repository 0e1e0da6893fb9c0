// Small stand-in for the third-party statistics SDK com.xckj.stat.sdk,
// written for this project from its callers. It only records and logs the calls.
package com.xckj.stat.sdk.agent;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Page, fragment and event statistics. Each call is kept as a record such as "pageStart:Name"
 * and written to the log.
 */
public class StatAgent {

    private static final String TAG = "StatAgent";
    private static final List<String> records = new ArrayList<String>();

    private StatAgent() {
    }

    public static void onPageStart(String pageName) {
        record("pageStart:" + pageName);
    }

    public static void onPageEnd() {
        record("pageEnd");
    }

    public static void onFragmentStart(String fragmentName) {
        record("fragmentStart:" + fragmentName);
    }

    public static void onFragmentEnd() {
        record("fragmentEnd");
    }

    public static void onEvent(Context context, String eventId, String label) {
        record("event:" + eventId + ":" + label);
    }

    /** A copy of the records so far, oldest first. */
    public static List<String> getRecords() {
        synchronized (records) {
            return new ArrayList<String>(records);
        }
    }

    private static void record(String record) {
        synchronized (records) {
            records.add(record);
        }
        Log.i(TAG, record);
    }
}
