/*
 * Wraps one Dialog built with the myinputpwd_dialog style; chained setters configure its content
 * and window, then show() and dismiss() act on that same dialog.
 */
package com.bradelin.utonipad.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

import com.bradelin.utonipad.R;

public class MyInputDialogBuilder {
    private Dialog dialog;
    /**
     * Fetched lazily from the dialog by the window setters and reused afterwards.
     */
    private Window window;

    public MyInputDialogBuilder(Context context) {
        dialog = new Dialog(context, R.style.myinputpwd_dialog);
    }

    /**
     * Same as the one-argument constructor, but also decides whether the dialog can be cancelled.
     */
    public MyInputDialogBuilder(Context context, boolean isCancel) {
        dialog = new Dialog(context, R.style.myinputpwd_dialog);
        dialog.setCancelable(isCancel);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Each window setter returns this, so calls chain before show().
     */
    public MyInputDialogBuilder setAnimStyle(int style) {
        if (window == null) {
            window = dialog.getWindow();
        }
        window.setWindowAnimations(style);
        return this;
    }

    public MyInputDialogBuilder setContentView(View view) {
        dialog.setContentView(view);
        return this;
    }

    public MyInputDialogBuilder setGravity(int gravity) {
        if (window == null) {
            window = dialog.getWindow();
        }
        window.setGravity(gravity);
        return this;
    }

    public MyInputDialogBuilder setWidthMatchParent() {
        if (window == null) {
            window = dialog.getWindow();
        }
        // Widens the dialog by writing MATCH_PARENT into the window's current layout attributes.
        window.getAttributes().width = LayoutParams.MATCH_PARENT;
        return this;
    }

    public void show() {
        dialog.show();
    }
}
