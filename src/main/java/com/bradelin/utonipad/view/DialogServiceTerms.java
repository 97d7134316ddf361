/*
 * Builds a dialog that shows the user agreement text, loaded from a raw resource during builder(),
 * with cancel and agree buttons. The text is read only once, so a language change after builder()
 * does not reach a dialog that is already built. The agree handler reads yesListener at click
 * time, so setYes may come after builder() or show().
 */
package com.bradelin.utonipad.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bradelin.utonipad.R;
import com.bradelin.utonipad.data.UserCache;
import com.bradelin.utonipad.ui.my.ActivityProtocol;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the user agreement, picked by the cached language as ActivityProtocol picks it, with
 * agree and cancel buttons. Call builder() before the other methods. Agree dismisses the dialog
 * and calls onYes(); cancel only dismisses it.
 */
public class DialogServiceTerms {

    private Context context;
    private Dialog dialog;
    private onListener yesListener;

    public DialogServiceTerms(Context context) {
        this.context = context;
    }

    public DialogServiceTerms builder() {
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_service_terms);
        TextView tvContent = (TextView) dialog.findViewById(R.id.dlg_content);
        // readTerms() runs synchronously and reads the whole resource before the dialog is on
        // screen.
        tvContent.setText(readTerms());
        dialog.findViewById(R.id.dlg_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.dlg_confirm).setOnClickListener(new View.OnClickListener() {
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

    private String readTerms() {
        int id;
        // Example: a cached language of "en" selects uton_en, "zh" selects uton_zh, and any other
        // value falls back to uton_rtw.
        if (UserCache.getLang().equals("en")) {
            id = R.raw.uton_en;
        } else if (UserCache.getLang().equals("zh")) {
            id = R.raw.uton_zh;
        } else {
            id = R.raw.uton_rtw;
        }
        // The stream is closed here after ActivityProtocol.getString() has read it; a failure to
        // close is only logged, and the text is still returned.
        InputStream in = context.getResources().openRawResource(id);
        String text = ActivityProtocol.getString(in);
        try {
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return text;
    }

    public DialogServiceTerms setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public DialogServiceTerms setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public DialogServiceTerms setYes(onListener listener) {
        yesListener = listener;
        return this;
    }

    public void show() {
        dialog.show();
    }

    public interface onListener {
        void onYes();
    }
}
