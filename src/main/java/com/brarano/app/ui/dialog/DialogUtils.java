/*
 * Two static helpers that build a framework AlertDialog, show it and return it so the caller can
 * dismiss it later. Each helper turns the framework's click into a DialogCallback call tagged with
 * the caller's requestCode, so one callback can tell several dialogs apart.
 */
package com.brarano.app.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The framework's list and confirm dialogs, answering through a DialogCallback.
 */
public class DialogUtils {

    /** A list of the strings itemIds; a pick calls onItemSelected(0, index, requestCode). */
    public static AlertDialog showListDialog(Context context, final DialogCallback callback, int[] itemIds, final int requestCode) {
        // Resolves each string id in order, so list index i matches itemIds[i]; an empty array
        // gives a list with no items.
        CharSequence[] items = new CharSequence[itemIds.length];
        for (int i = 0; i < itemIds.length; i++) {
            items[i] = context.getString(itemIds[i]);
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // which is the tapped item's index: tapping the third of three items calls
                        // onItemSelected(0, 2, requestCode); the type is always 0.
                        callback.onItemSelected(0, which, requestCode);
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }

    /** A title, a message and two buttons; a button calls onButtonClick(0 confirm / 1 cancel, requestCode). */
    public static AlertDialog showConfirmDialog(Context context, final DialogCallback callback, int titleRes, String message,
                                                int confirmRes, int cancelRes, final int requestCode, boolean cancelable) {
        // One listener serves both buttons and tells them apart by which.
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // BUTTON_POSITIVE maps to 0 and any other button to 1; closing by back or an
                // outside touch does not go through this listener, so no callback fires.
                callback.onButtonClick(which == DialogInterface.BUTTON_POSITIVE ? 0 : 1, requestCode);
            }
        };
        // cancelable is passed through to the builder; with false, the back key cannot close the
        // dialog, leaving only the two buttons.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setMessage(message)
                .setPositiveButton(confirmRes, listener)
                .setNegativeButton(cancelRes, listener)
                .setCancelable(cancelable)
                .create();
        dialog.show();
        return dialog;
    }
}
