package com.wellelia.shoppingguide.util.keyword;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Finds a keyword the user may want to search: the text on the clipboard.
 */
public class KeywordDetector {

    private KeywordDetector() {
    }

    /** The trimmed clipboard text, or "" when there is none. */
    public static String detect(Activity activity) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Even after hasPrimaryClip, the clip can be null or its first item can have no text, for
        // example a uri item. Each case returns "".
        if (clipboard == null || !clipboard.hasPrimaryClip()) {
            return "";
        }
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        // Only the first item is read.
        return clip.getItemAt(0).getText().toString().trim();
    }
}
