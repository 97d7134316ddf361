/*
 * Base screen for the app's activities. Its resources use the stored language, because the base
 * context is wrapped before creation. It is listed in IpadApp's open-screen list from onCreate to
 * onDestroy, so IpadApp.finishAll can close it. It adds helpers for toasts, the loading dialog,
 * trimmed field text, the status bar height and the soft keyboard. The nested timer drives a
 * resend button's countdown.
 */
package com.bradelin.utonipad.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bradelin.utonipad.language.LangUtils;
import com.bradelin.utonipad.view.LoadingDialog;

public class BaseActivity extends AppCompatActivity {
    /**
     * Assigned by subclasses; removeLoading dismisses it only once it has been set, so an unset
     * dialog is simply skipped.
     */
    public LoadingDialog mLoading;
    public IpadApp application;

    @Override
    protected void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate, so every resource this screen loads already uses
        // the wrapped context's locale.
        super.attachBaseContext(LangUtils.getAttachBaseContext(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast holds only while the manifest names IpadApp as the application class; otherwise
        // it throws ClassCastException.
        application = (IpadApp) getApplication();
        IpadApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Removing it here keeps the list from holding destroyed screens, which finishAll would
        // otherwise call finish on again.
        IpadApp.removeActivity(this);
        super.onDestroy();
    }

    public void showTips(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void removeLoading() {
        if (mLoading != null) {
            mLoading.dismiss();
        }
    }

    /**
     * A request answered with an error code: the server's message is shown.
     */
    public void httpErrno(String errno, String msg) {
        showTips(msg);
    }

    /**
     * Trimmed, so a field holding only spaces reads as "" and getStringLength gives 0 for it.
     */
    public String getString(TextView textView) {
        return textView.getText().toString().trim();
    }

    public int getStringLength(EditText editText) {
        return getString(editText).length();
    }

    /**
     * 获取状态栏高度值
     */
    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's own dimension by name; an id of 0 means it was not found, and
        // the method then returns 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    //隐藏软键盘
    public void closeShoftInputMode() {
        closeSoftInput(this);
    }

    /**
     * Package-private and static so BaseFragment can reuse it with its host activity. The decor
     * view's token hides the keyboard whichever view has focus.
     */
    static void closeSoftInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Countdown on the send-code button: it shows the seconds left and stays disabled until the
     * end, then gets its text back.
     */
    public static class CountDownTime extends CountDownTimer {
        private final TextView button;
        private final CharSequence text;

        public CountDownTime(long millisInFuture, long countDownInterval, TextView button) {
            super(millisInFuture, countDownInterval);
            this.button = button;
            // The label is saved at construction and put back by onFinish, so the button's normal
            // text must be set before the timer is created.
            this.text = button.getText();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            button.setEnabled(false);
            // Rounds up, so the label never reads 0s while counting: 59,001 ms left gives (59001 +
            // 999) / 1000 = 60, shown as "60s", and 1 ms left gives "1s".
            button.setText((millisUntilFinished + 999) / 1000 + "s");
        }

        @Override
        public void onFinish() {
            button.setText(text);
            button.setEnabled(true);
        }
    }
}
