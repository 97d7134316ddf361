/*
 * Builds a PIN pad and its bottom-sheet dialog once in the constructor and reuses both. show, hide
 * and setListener forward to the dialog or the pad.
 */
package com.bradelin.utonipad.utils;

import android.content.Context;
import android.view.Gravity;

/**
 * Shows an InputPwdView at the bottom of the screen, full width, in a MyInputDialogBuilder dialog.
 * The pad starts empty on every show().
 */
public class MyInputPwdUtil {

    private MyInputDialogBuilder builder;
    private InputPwdView pwdView;

    public MyInputPwdUtil(Context context, String title, boolean cancelable) {
        pwdView = new InputPwdView(context);
        pwdView.setTitle(title);
        builder = new MyInputDialogBuilder(context, cancelable)
                .setContentView(pwdView)
                .setGravity(Gravity.BOTTOM)
                .setWidthMatchParent();
    }

    public void show() {
        // Cleared first, so digits from an earlier entry never show when the pad opens again.
        pwdView.clear();
        builder.show();
    }

    public void hide() {
        // The pad's close button only calls the listener's hide callback, so the listener must
        // call this method to dismiss the dialog.
        builder.dismiss();
    }

    public void setListener(InputPwdView.InputPwdListener listener) {
        pwdView.setListener(listener);
    }
}
