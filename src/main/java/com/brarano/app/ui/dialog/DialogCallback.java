package com.brarano.app.ui.dialog;

/**
 * What a dialog reports back: a result code, a picked list item or a pressed button. A caller
 * overrides only what its dialog reports.
 */
public abstract class DialogCallback {

    /** Extra data of a result. */
    public static class Result {
    }

    /** A button of a hint or game dialog: 0 confirm, 1 cancel. */
    public void onResult(int result, Result data) {
    }

    /** A list item: type 0, button = the item's index. */
    public void onItemSelected(int type, int button, int requestCode) {
    }

    /** A confirm dialog's button: 0 confirm, 1 cancel. */
    public void onButtonClick(int which, int requestCode) {
    }
}
