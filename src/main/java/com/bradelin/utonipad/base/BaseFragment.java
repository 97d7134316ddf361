/*
 * Base for the app's fragments. It offers the same toast, loading-dialog, trimmed-text and
 * keyboard helpers as BaseActivity, each working through the host activity. It adds a helper that
 * picks a coin icon by its symbol.
 */
package com.bradelin.utonipad.base;

import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bradelin.utonipad.R;
import com.bradelin.utonipad.view.LoadingDialog;

public class BaseFragment extends Fragment {
    public LoadingDialog mLoading;

    public void showTips(String msg) {
        // getActivity() is null once the fragment is detached, so these helpers work only while it
        // is attached.
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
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

    //隐藏软键盘
    public void closeShoftInputMode() {
        // Reuses BaseActivity's keyboard hiding on the host activity's window.
        BaseActivity.closeSoftInput(getActivity());
    }

    public String getString(TextView textView) {
        return textView.getText().toString().trim();
    }

    /**
     * The coin's icon by its symbol, in any letter case. Other symbols set no image.
     */
    public void sylImg(ImageView imageView, String symbol) {
        // Upper-casing first lets "eth" and "Eth" match; a null symbol throws
        // NullPointerException. An unmatched symbol leaves the view's previous image in place,
        // which shows in recycled list rows.
        String name = symbol.toUpperCase();
        if (name.equals("LKL")) {
            imageView.setImageResource(R.mipmap.syl_lkl);
        } else if (name.equals("ETC")) {
            imageView.setImageResource(R.mipmap.syl_etc);
        } else if (name.equals("ETH")) {
            imageView.setImageResource(R.mipmap.syl_eth);
        } else if (name.equals("CTS")) {
            imageView.setImageResource(R.mipmap.syl_cts);
        }
    }
}
