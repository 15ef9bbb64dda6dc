/*
 * A CommonHintDialog with a title and a cancel button that can be shown or hidden, built through
 * the parent Builder's package-private constructor. setCallback and build are overridden only to
 * return the narrower types, so a call chain keeps the PermissionDialog.Builder setters available.
 */
package com.brarano.app.ui.dialog;

import android.content.Context;
import android.view.View;

import com.brarano.app.R;

/**
 * A permission prompt: a CommonHintDialog with a title, whose cancel button can be shown or hidden.
 */
public class PermissionDialog extends CommonHintDialog {

    public PermissionDialog(Context context) {
        super(context);
    }

    public static class Builder extends CommonHintDialog.Builder {

        public Builder(Context context, boolean cancelable, String hint) {
            super(new PermissionDialog(context), cancelable, hint);
        }

        @Override
        public Builder setCallback(DialogCallback callback) {
            super.setCallback(callback);
            return this;
        }

        public Builder setTitle(String title) {
            setText(R.id.tvTitle, title);
            return this;
        }

        public Builder setShowCancel(boolean showCancel) {
            // GONE takes the button out of the layout; calling setCancelText afterwards makes it
            // visible again, because setText sets VISIBLE.
            contentView.findViewById(R.id.btnCancel).setVisibility(showCancel ? View.VISIBLE : View.GONE);
            return this;
        }

        @Override
        public PermissionDialog build() {
            // The cast holds because the constructor passed a PermissionDialog.
            return (PermissionDialog) dialog;
        }
    }
}
