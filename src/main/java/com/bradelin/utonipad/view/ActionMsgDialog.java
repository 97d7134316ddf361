/*
 * Builds a message dialog through chained setters, with builder() creating the Dialog and finding
 * its views, so every later setter depends on builder() having run. show() records the dialog in a
 * static field shared by all instances. The dismiss listener clears that field only while it still
 * points at this dialog. removeLoading() is static and closes whichever dialog was shown last,
 * which is how a confirm listener ends the dialog.
 */
package com.bradelin.utonipad.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.bradelin.utonipad.R;

/**
 * Message dialog with a title, a content text and cancel / confirm buttons. Call builder() before
 * the setters. A cancel tap dismisses the dialog and then calls its listener. A confirm tap only
 * calls its listener, so the listener decides when the dialog goes (removeLoading()).
 */
public class ActionMsgDialog {

    // The dialog currently showing, closed by removeLoading().
    private static Dialog showing;

    private Context context;
    private Dialog dialog;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvConfirm;
    private View divider;

    public ActionMsgDialog(Context context) {
        this.context = context;
    }

    public ActionMsgDialog builder() {
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_action_msg);
        tvTitle = (TextView) dialog.findViewById(R.id.dlg_title);
        tvContent = (TextView) dialog.findViewById(R.id.dlg_content);
        tvCancel = (TextView) dialog.findViewById(R.id.dlg_cancel);
        tvConfirm = (TextView) dialog.findViewById(R.id.dlg_confirm);
        divider = dialog.findViewById(R.id.dlg_divider);
        // Default cancel handler, replaced as a whole by setCancel(); without that call the cancel
        // button just closes the dialog.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Identity check. Example: dialog A is shown, then B; when A is dismissed, showing
                // is B, so the test fails and B stays reachable by removeLoading().
                if (showing == dialog) {
                    showing = null;
                }
            }
        });
        return this;
    }

    public ActionMsgDialog setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public ActionMsgDialog setContent(String content) {
        tvContent.setText(content);
        return this;
    }

    public ActionMsgDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public ActionMsgDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * false hides the cancel button; the confirm button then takes the whole row.
     */
    public ActionMsgDialog setCancelVisibility(boolean visible) {
        tvCancel.setVisibility(visible ? View.VISIBLE : View.GONE);
        divider.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ActionMsgDialog setCancel(String text, final View.OnClickListener listener) {
        tvCancel.setText(text);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so the listener cannot keep it
                // open.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return this;
    }

    public ActionMsgDialog setConfirm(String text, final View.OnClickListener listener) {
        tvConfirm.setText(text);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener the confirm button does nothing and the dialog stays open.
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return this;
    }

    public void show() {
        // Overwrites any earlier entry without dismissing it; that older dialog then stays open
        // until its own buttons or some other dismiss close it.
        showing = dialog;
        dialog.show();
    }

    /**
     * Dismisses the message dialog that is showing, if any.
     */
    public static void removeLoading() {
        if (showing != null) {
            // Clearing the field before dismiss() means the dismiss listener finds null and does
            // nothing, and a second removeLoading() call does nothing.
            Dialog d = showing;
            showing = null;
            d.dismiss();
        }
    }
}
