/*
 * Shows the user agreement in the app's current language. onCreate makes the status bar
 * transparent with light mode, inflates the layout, binds the views with ButterKnife and then
 * calls initView. initView picks one raw text resource by the language code from UserCache, reads
 * it whole with the static getString(InputStream) helper and puts the text into tvAgreement.
 * Tapping the back area finishes the activity.
 */
package com.bradelin.utonipad.ui.my;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradelin.utonipad.R;
import com.bradelin.utonipad.base.BaseActivity;
import com.bradelin.utonipad.data.UserCache;
import com.bradelin.utonipad.view.StatusBarUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class ActivityProtocol extends BaseActivity {

    private final String TAG = ActivityProtocol.class.getSimpleName();

    @BindView(R.id.top_ivleft)
    ImageView topIvleft;
    @BindView(R.id.top_tvleft)
    TextView topTvleft;
    @BindView(R.id.top_linleft)
    LinearLayout topLinleft;
    @BindView(R.id.top_tvcentre)
    TextView topTvcentre;
    @BindView(R.id.top_ivright)
    ImageView topIvright;
    @BindView(R.id.top_linright)
    LinearLayout topLinright;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.statusBarView)
    TextView statusBarView;


    /**
     * Reads the stream as UTF-8 line by line and joins the lines with "\n", adding one after the
     * last line too, so "a\r\nb" becomes "a\nb\n" and an empty stream gives "". On a read error
     * the trace is printed and the text read so far is returned. This overload is chosen by
     * argument type, so getString(int) calls in this class still reach the Context resource
     * lookup.
     */
    public static String getString(InputStream inputStream) {
        InputStreamReader inputStreamReader = null;
        try {
            // Every Java platform must support UTF-8, so this catch is not reached in practice and
            // the reader passed on below is non-null.
            inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuffer sb = new StringBuffer("");
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the reader closes the raw resource stream too.
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    private void initView() {
        topTvleft.setText(""+getString(R.string.tvback));
        topTvcentre.setText(R.string.userprotocl);
        String data;
        // "en" and "zh" each select their own file; any other code falls back to uton_rtw.
        if (UserCache.getLang().equals("en")) {
            data = getString(getResources().openRawResource(R.raw.uton_en));
        } else if (UserCache.getLang().equals("zh")) {
            data = getString(getResources().openRawResource(R.raw.uton_zh));
        }else{
            data = getString(getResources().openRawResource(R.raw.uton_rtw));
        }
        tvAgreement.setText(""+data);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this, true);
        setContentView(R.layout.activity_protocol);
        // Binding must come after setContentView and before initView, which dereferences the bound
        // TextViews.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @OnClick(R.id.top_linleft)
    public void onViewClicked() {
        finish();
    }
}
