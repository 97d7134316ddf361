/*
 * Provides the settings screen. onCreate sets up the status bar, inflates and binds the layout and
 * sets the title texts. Each time the activity returns to the foreground, onResume relabels the
 * payment-password row from UserCache, so a change made on a screen opened from here shows once
 * the user comes back. A single click handler switches on the view id: the back area finishes the
 * activity, and the payment-password, pattern-lock and reset rows each open their own activity,
 * gated by IsOnClick.isFastClick().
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
import com.bradelin.utonipad.data.UserCache;
import com.bradelin.utonipad.ui.user.ActivityPatternLockAlter;
import com.bradelin.utonipad.ui.user.ActivityPatternLockClean;
import com.bradelin.utonipad.utils.IsOnClick;
import com.bradelin.utonipad.view.StatusBarUtil;

public class ActivitySettings extends BaseActivity {

    private final String TAG = ActivitySettings.class.getSimpleName();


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
    @BindView(R.id.tv_pwd)
    TextView tvPwd;
    @BindView(R.id.lin_pay)
    LinearLayout linPay;
    @BindView(R.id.lin_app)
    LinearLayout linApp;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.statusBarView)
    TextView statusBarView;


    private void initView() {
        topTvleft.setText(""+getString(R.string.tvback));
        topTvcentre.setText(""+getString(R.string.mysetting));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this, true);
        setContentView(R.layout.activity_settings);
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
        //判断是否设置了支付密码
        if (UserCache.getPay().equals("0")) {
            // A stored value of "0" shows the tv_setting label; any other value shows tv_edit.
            tvPwd.setText(""+getString(R.string.tv_setting));
        } else {
            tvPwd.setText(""+getString(R.string.tv_edit));
        }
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
     * The ids here must match the listeners the binder attaches; an id outside the switch cases
     * below would reach this method and do nothing.
     */
    @OnClick({R.id.top_linleft,  R.id.lin_app,  R.id.lin_pay,  R.id.tv_reset})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.top_linleft:
                // Back skips the isFastClick check, so it always finishes the activity.
                finish();
                break;
            case R.id.lin_pay:
                // The new screen starts only when isFastClick() returns true; otherwise the tap is
                // dropped with no feedback.
                if (IsOnClick.isFastClick()) {
                    intent = new Intent(ActivitySettings.this, ActivityPayPwd.class);
                    startActivity(intent);
                }
                break;
            case R.id.lin_app:
                if (IsOnClick.isFastClick()) {
                    intent = new Intent(ActivitySettings.this, ActivityPatternLockAlter.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_reset:
                if (IsOnClick.isFastClick()) {
                    intent = new Intent(ActivitySettings.this, ActivityPatternLockClean.class);
                    startActivity(intent);
                }
                break;
        }
    }
}
