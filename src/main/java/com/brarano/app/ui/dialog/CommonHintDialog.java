/*
 * A two-button hint dialog assembled by its Builder. The Builder inflates dialog_common_hint,
 * shows the hint, wires both buttons and sets the content view at construction; its setters then
 * change texts, image or callback, and build returns that same dialog. Subclass builders hand in
 * their own dialog instance through the package-private constructor. A click dismisses the dialog,
 * then reports 0 for confirm or 1 for cancel.
 */
package com.brarano.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarano.app.R;

/**
 * A hint with an optional title and image, a confirm button and a cancel button that shows when a
 * cancel text is set. A button dismisses the dialog and calls onResult with 0 (confirm) or 1 (cancel).
 */
public class CommonHintDialog extends Dialog {

    public CommonHintDialog(Context context) {
        super(context, R.style.Dialog);
    }

    public static class Builder {
        /**
         * Package-visible so subclass builders in this package can fill their own views and cast
         * the dialog in build.
         */
        final CommonHintDialog dialog;
        final View contentView;
        /**
         * May stay null; a click then only dismisses the dialog.
         */
        private DialogCallback callback;

        public Builder(Context context, boolean cancelable, String hint) {
            this(new CommonHintDialog(context), cancelable, hint);
        }

        /**
         * Inflates with a null parent because setContentView attaches the view to the dialog's
         * window; subclass builders pass a null hint and fill tvHint later.
         */
        Builder(CommonHintDialog dialog, boolean cancelable, String hint) {
            this.dialog = dialog;
            contentView = LayoutInflater.from(dialog.getContext()).inflate(R.layout.dialog_common_hint, null);
            // setText also makes tvHint visible; a null hint shows as empty text.
            setText(R.id.tvHint, hint);
            setButton(R.id.btnConfirm, 0);
            setButton(R.id.btnCancel, 1);
            // With cancelable false, the back key cannot close the dialog, so only a button does.
            dialog.setCancelable(cancelable);
            dialog.setContentView(contentView);
        }

        private void setButton(int id, final int result) {
            contentView.findViewById(id).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback is read at click time, so setCallback still takes effect after
                    // construction; dismissing first lets the callback open another dialog.
                    dialog.dismiss();
                    if (callback != null) {
                        // The Result passed here is always a new, empty instance.
                        callback.onResult(result, new DialogCallback.Result());
                    }
                }
            });
        }

        /** Shows text in the view with this id. */
        void setText(int id, String text) {
            TextView view = (TextView) contentView.findViewById(id);
            view.setText(text);
            // Forcing the view visible is how an optional title or the cancel button appears once
            // its text is set.
            view.setVisibility(View.VISIBLE);
        }

        public Builder setCallback(DialogCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setImage(int resId) {
            ImageView image = (ImageView) contentView.findViewById(R.id.ivImage);
            image.setImageResource(resId);
            image.setVisibility(View.VISIBLE);
            return this;
        }

        public Builder setConfirmText(String text) {
            setText(R.id.btnConfirm, text);
            return this;
        }

        public Builder setCancelText(String text) {
            setText(R.id.btnCancel, text);
            return this;
        }

        public CommonHintDialog build() {
            return dialog;
        }
    }
}
