/*
 * Builds a confirm dialog entirely in code. Builder collects the title, message, button texts and
 * listeners, and create assembles a white vertical panel with an optional centered title, the
 * message and a button row aligned to the end, then sets it as the dialog's content. The negative
 * button is added before the positive one, so it comes first in the row. A button click either
 * passes the dialog and its button constant to the listener or, with no listener, dismisses the
 * dialog, so a listener has to dismiss the dialog itself. The setters return the builder so calls
 * can chain.
 */
package com.wellelia.shoppingguide.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Confirm dialog with a title, a message and a negative and a positive button, built with
 * {@link Builder}. A button calls its listener with this dialog and
 * {@link DialogInterface#BUTTON_POSITIVE} / {@link DialogInterface#BUTTON_NEGATIVE}; a button
 * without a listener just dismisses the dialog.
 */
public class ConfirmDialog extends Dialog {

    /**
     * The constructor is private, so dialogs come only from Builder.create. The title feature is
     * dropped here, before any content is set, because requestWindowFeature must precede
     * setContentView.
     */
    private ConfirmDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private CharSequence message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * Each call builds a new dialog and view tree from the builder's current fields, so one
         * builder can create several dialogs.
         */
        public ConfirmDialog create() {
            ConfirmDialog dialog = new ConfirmDialog(context);
            int padding = dp(16);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(0xFFFFFFFF);
            // The bottom padding is 8 dp instead of 16 dp, which leaves less space under the
            // buttons.
            root.setPadding(padding, padding, padding, dp(8));

            // With no title set, no title view is added. The message view is always added, even
            // when the message is null.
            if (title != null) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setTextColor(0xFF333333);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                titleView.setGravity(Gravity.CENTER);
                root.addView(titleView);
            }
            TextView messageView = new TextView(context);
            messageView.setText(message);
            messageView.setTextColor(0xFF666666);
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            messageView.setPadding(0, padding, 0, padding);
            root.addView(messageView);

            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            buttons.setGravity(Gravity.END);
            addButton(dialog, buttons, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            addButton(dialog, buttons, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            root.addView(buttons);

            dialog.setContentView(root);
            return dialog;
        }

        private void addButton(final ConfirmDialog dialog, LinearLayout buttons, String text,
                               final DialogInterface.OnClickListener listener, final int which) {
            // A button is skipped only when both its text and its listener are missing. A listener
            // without text still gets a button with no label.
            if (text == null && listener == null) {
                return;
            }
            Button button = new Button(context);
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            buttons.addView(button);
        }

        /**
         * Rounds by adding 0.5 before truncating: 16 dp at density 1.33 is 21.28, then 21.78,
         * which becomes 21 px.
         */
        private int dp(int dp) {
            return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}
