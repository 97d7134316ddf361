/*
 * Builds a dialog with a title and two buttons whose texts and listeners are set through chained
 * calls after builder(). builder() wires both click handlers once, and they read noListener and
 * yesListener only at click time, so setNo and setYes work in any order, before or after show().
 */
package com.bradelin.utonipad.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bradelin.utonipad.R;

/**
 * Two-button question dialog. Call builder() before the setters. Either button dismisses the
 * dialog; the left one then calls onNo() of the setNo listener, the right one onYes() of the
 * setYes listener (each only if set).
 */
public class DialogCleanPwd {

    private Context context;
    private Dialog dialog;
    private TextView tvTitle;
    private TextView tvLeft;
    private TextView tvRight;
    /**
     * Both fields use the same onListener type, so an object passed to setNo still needs an onYes
     * body, which the left button never calls.
     */
    private onListener noListener;
    private onListener yesListener;

    public DialogCleanPwd(Context context) {
        this.context = context;
    }

    public DialogCleanPwd builder() {
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_clean_pwd);
        tvTitle = (TextView) dialog.findViewById(R.id.dlg_title);
        tvLeft = (TextView) dialog.findViewById(R.id.dlg_left);
        tvRight = (TextView) dialog.findViewById(R.id.dlg_right);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the callback runs with this dialog already closing.
                dialog.dismiss();
                if (noListener != null) {
                    // With no listener set, the left button only closes the dialog.
                    noListener.onNo();
                }
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (yesListener != null) {
                    yesListener.onYes();
                }
            }
        });
        return this;
    }

    public DialogCleanPwd setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public DialogCleanPwd setLeft(String text) {
        tvLeft.setText(text);
        return this;
    }

    public DialogCleanPwd setRight(String text) {
        tvRight.setText(text);
        return this;
    }

    public DialogCleanPwd setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public DialogCleanPwd setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public DialogCleanPwd setNo(onListener listener) {
        noListener = listener;
        return this;
    }

    public DialogCleanPwd setYes(onListener listener) {
        yesListener = listener;
        return this;
    }

    public void show() {
        dialog.show();
    }

    public interface onListener {
        void onNo();

        void onYes();
    }
}
