/*
 * Shows the about screen: once the layout is bound it fills the title bar, prints the app name and
 * a "V "-prefixed version name, then routes taps on the back row, the version row and the protocol
 * row. Back closes the screen. The other two rows each open their own detail activity, gated by
 * IsOnClick.isFastClick().
 */
package com.bradelin.utonipad.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradelin.utonipad.R;
import com.bradelin.utonipad.base.BaseActivity;
import com.bradelin.utonipad.base.IpadApp;
import com.bradelin.utonipad.utils.IsOnClick;
import com.bradelin.utonipad.utils.PackageUtil;
import com.bradelin.utonipad.view.StatusBarUtil;

/**
 * @说明:关于页面
 */
public class ActivityAbout extends BaseActivity {

    private final String TAG = ActivityAbout.class.getSimpleName();

    @BindView(R.id.statusBarView)
    TextView statusBarView;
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
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.lin_version)
    LinearLayout linVersion;
    @BindView(R.id.lin_protocol)
    LinearLayout linProtocol;

    /**
     * Runs only after ButterKnife.bind, since every field it writes through is null until then.
     * The version text is "V " followed by whatever PackageUtil.getVersionName returns for the app
     * context.
     */
    private void initView() {
            topTvleft.setText("" + getString(R.string.tvback));
            topTvcentre.setText("" + getString(R.string.my_about));
            tvName.setText("" + getString(R.string.app_name));
            tvCode.setText("V " + PackageUtil.getVersionName(IpadApp.getContext()));
    }

    /**
     * Order matters: the status bar is made transparent with dark icons before the content is set,
     * setContentView must come before ButterKnife.bind so the views exist, and bind must come
     * before initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this, true);
        setContentView(R.layout.activity_about);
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

    /**
     * One handler serves three ids. Any other id falls out of the switch and does nothing.
     */
    @OnClick({R.id.top_linleft, R.id.lin_version, R.id.lin_protocol})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.top_linleft:
                finish();
                break;
            case R.id.lin_version:
                // The version and protocol rows open their screens only when isFastClick() returns
                // true; when it returns false the click is dropped without navigating. The back
                // row has no such gate.
                if (!IsOnClick.isFastClick()) {
                    return;
                }
                intent = new Intent(ActivityAbout.this, ActivityVersionDetails.class);
                startActivity(intent);
                break;
            case R.id.lin_protocol:
                if (!IsOnClick.isFastClick()) {
                    return;
                }
                intent = new Intent(ActivityAbout.this, ActivityProtocol.class);
                startActivity(intent);
                break;
        }
    }


}
