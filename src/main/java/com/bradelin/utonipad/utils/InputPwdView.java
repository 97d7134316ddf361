/*
 * Six-digit PIN pad view. It inflates its layout, binds the title, six boxes and ten digit keys,
 * and keeps the typed digits in a StringBuilder. Digit taps go through addDigit and delete drops
 * the last digit; each change redraws the boxes with showBoxes. The sixth digit sends the password
 * to finishPwd. The forget and close buttons call the listener's other two callbacks. The owner
 * calls clear to start over, as MyInputPwdUtil does on each show.
 */
package com.bradelin.utonipad.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradelin.utonipad.R;

/**
 * Pay-password pad: a title, six boxes, a digit pad, a "forgot" link and a close button. The
 * sixth digit hands the password to finishPwd; the boxes show a dot per typed digit.
 */
public class InputPwdView extends LinearLayout {

    private static final int PWD_LENGTH = 6;
    private static final String DOT = "\u25CF";

    /**
     * Order matters: box i shows the state of the i-th typed digit.
     */
    private static final int[] BOX_IDS = {
            R.id.dlg_pwd1, R.id.dlg_pwd2, R.id.dlg_pwd3, R.id.dlg_pwd4, R.id.dlg_pwd5, R.id.dlg_pwd6
    };
    /**
     * The digit appended is each key's own label, not its place here, so each key view must be a
     * TextView whose text is its digit.
     */
    private static final int[] KEY_IDS = {
            R.id.dlg_key0, R.id.dlg_key1, R.id.dlg_key2, R.id.dlg_key3, R.id.dlg_key4,
            R.id.dlg_key5, R.id.dlg_key6, R.id.dlg_key7, R.id.dlg_key8, R.id.dlg_key9
    };

    private TextView tvTitle;
    private TextView[] boxes = new TextView[PWD_LENGTH];
    /**
     * Holds the plain digits typed so far, never more than PWD_LENGTH.
     */
    private StringBuilder pwd = new StringBuilder();
    private InputPwdListener listener;

    public InputPwdView(Context context) {
        this(context, null);
    }

    public InputPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // attachToRoot is true, so the layout's views become this LinearLayout's children and the
        // findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.view_inputpwd, this, true);
        tvTitle = (TextView) findViewById(R.id.dlg_title);
        for (int i = 0; i < PWD_LENGTH; i++) {
            boxes[i] = (TextView) findViewById(BOX_IDS[i]);
        }
        OnClickListener digit = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast needs each key to be a TextView; a Button also works, since Button
                // extends TextView.
                addDigit(((TextView) v).getText().toString());
            }
        };
        for (int id : KEY_IDS) {
            findViewById(id).setOnClickListener(digit);
        }
        findViewById(R.id.dlg_key_del).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pressing delete with nothing typed does nothing.
                if (pwd.length() > 0) {
                    pwd.deleteCharAt(pwd.length() - 1);
                    showBoxes();
                }
            }
        });
        findViewById(R.id.dlg_forget).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.forgetPwd();
                }
            }
        });
        findViewById(R.id.dlg_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.hide();
                }
            }
        });
    }

    private void addDigit(String digit) {
        // A full pad ignores further taps until delete or clear. For example, after "123456" fires
        // finishPwd, deleting and typing 7 gives "123457" and fires it again.
        if (pwd.length() >= PWD_LENGTH) {
            return;
        }
        pwd.append(digit);
        showBoxes();
        // With no listener set, the full password stays in the pad and nothing is notified.
        if (pwd.length() == PWD_LENGTH && listener != null) {
            listener.finishPwd(pwd.toString());
        }
    }

    private void showBoxes() {
        for (int i = 0; i < PWD_LENGTH; i++) {
            // Dots, never the digits: with 3 digits typed, boxes 0 to 2 show a dot and boxes 3 to
            // 5 are blank.
            boxes[i].setText(i < pwd.length() ? DOT : "");
        }
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setListener(InputPwdListener listener) {
        this.listener = listener;
    }

    /**
     * Empties the typed digits and the boxes.
     */
    public void clear() {
        // setLength(0) empties the digits, and showBoxes then blanks all six boxes.
        pwd.setLength(0);
        showBoxes();
    }

    public interface InputPwdListener {
        void finishPwd(String pwd);

        void forgetPwd();

        void hide();
    }
}
