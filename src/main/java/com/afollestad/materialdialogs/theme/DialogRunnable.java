/*
 * Picks the view that should receive typing, the focused one if any, gives it focus, then asks the
 * input method service to show the keyboard for it.
 */
package com.afollestad.materialdialogs.theme;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Posted on a dialog's content view: shows the soft keyboard for the focused view.
 */
class DialogRunnable implements Runnable {
    private final MaterialDialog dialog;
    private final Dialog dialogBase;

    DialogRunnable(MaterialDialog dialog, Dialog dialogBase) {
        this.dialog = dialog;
        this.dialogBase = dialogBase;
    }

    @Override
    public void run() {
        // Falls back to the content view when nothing in the dialog holds focus yet.
        View view = dialog.getCurrentFocus() != null ? dialog.getCurrentFocus() : dialog.getContentView();
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) dialogBase.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT marks the request as not coming from an explicit user action, so the
            // system may decline to show the keyboard.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
