/*
 * A Dialog subclass that sets its spinner layout in the constructor, so setMessage can be called
 * right after construction and before show().
 */
package com.bradelin.utonipad.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bradelin.utonipad.R;

/**
 * A spinner with a message. The message can be changed before or while the dialog shows.
 */
public class LoadingDialog extends Dialog {

    private TextView tvMessage;

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_loading);
        tvMessage = (TextView) findViewById(R.id.dlg_message);
    }

    /**
     * An empty message hides the text and leaves only the spinner.
     */
    public void setMessage(String message) {
        tvMessage.setText(message);
        // A null message sets no text and also hides the view; a later non-empty message makes the
        // view visible again.
        tvMessage.setVisibility(message == null || message.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
