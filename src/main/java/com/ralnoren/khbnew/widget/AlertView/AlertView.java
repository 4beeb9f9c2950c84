/*
 * Collects an alert's texts and listener in a fluent Builder and turns them into a platform
 * AlertDialog. Callers set the context, texts and listener, then call build and show. show wires
 * each button to click, which forwards the position to the listener. After the dialog is up, show
 * aligns its message view by the builder's gravity string.
 */
package com.ralnoren.khbnew.widget.AlertView;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Alert with a title, a message, one confirm ("destructive") button and an optional cancel
 * button. The listener gets position 0 for the confirm button and -1 for cancel.
 */
public class AlertView {
    public enum Style {
        Alert
    }

    public interface OnItemClickListener {
        void onItemClick(Object o, int position);
    }

    private final Builder builder;

    private AlertView(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        AlertDialog.Builder b = new AlertDialog.Builder(builder.context)
                .setTitle(builder.title)
                .setMessage(builder.message)
                .setPositiveButton(builder.destructive, (d, which) -> click(0));
        // Without cancel text there is no second button, and the back key and outside taps cannot
        // dismiss the dialog, so confirm is the only way out.
        if (builder.cancelText != null) {
            b.setNegativeButton(builder.cancelText, (d, which) -> click(-1));
        } else {
            b.setCancelable(false);
        }
        // The message view exists only once the dialog has been shown, so the lookup must come
        // after show().
        AlertDialog dialog = b.show();
        TextView message = dialog.findViewById(android.R.id.message);
        if (message != null) {
            // Any value other than "left" or "right", including null and "center", centres the
            // text.
            message.setGravity("left".equals(builder.messageGravity) ? Gravity.START
                    : "right".equals(builder.messageGravity) ? Gravity.END : Gravity.CENTER_HORIZONTAL);
        }
    }

    private void click(int position) {
        // Without a listener a tap only closes the dialog.
        if (builder.onItemClickListener != null) {
            builder.onItemClickListener.onItemClick(this, position);
        }
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String messageGravity;
        private String cancelText;
        private String destructive;
        private Style style = Style.Alert;
        private OnItemClickListener onItemClickListener;

        /**
         * Must be set before show, which hands it to AlertDialog.Builder.
         */
        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * The message and its alignment: "left", "center" or "right".
         */
        public Builder setMessage(String message, String gravity) {
            this.message = message;
            this.messageGravity = gravity;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setDestructive(String destructive) {
            this.destructive = destructive;
            return this;
        }

        public Builder setStyle(Style style) {
            this.style = style;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
            return this;
        }

        /**
         * The AlertView keeps a reference to this builder and reads its fields only in show, so
         * setters called after build still take effect.
         */
        public AlertView build() {
            return new AlertView(this);
        }
    }
}
