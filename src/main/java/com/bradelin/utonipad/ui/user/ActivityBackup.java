/*
 * Shows a backup screen with a back button and a next button. onCreate styles the status bar,
 * inflates the layout, binds the views and sets the bar titles, and onViewClicked either closes
 * the screen or opens ActivityNewUser.
 */
package com.bradelin.utonipad.ui.user;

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
import com.bradelin.utonipad.utils.IsOnClick;
import com.bradelin.utonipad.view.StatusBarUtil;

/**
 * 备份验证页
 */
public class ActivityBackup extends BaseActivity {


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
    @BindView(R.id.tv_next)
    TextView tvNext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this, true);
        setContentView(R.layout.activity_backup);
        // Binding must follow setContentView, because ActivityBackup_ViewBinding looks every bound
        // view up in the window's decor view and fails if one is missing.
        ButterKnife.bind(this);
        topTvleft.setText(""+getString(R.string.tvback));
        topTvcentre.setText(""+getString(R.string.tv_backuo));

    }


    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    @OnClick({R.id.top_linleft, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_linleft:
                finish();
                break;
            case R.id.tv_next:
                // The next screen starts only when IsOnClick.isFastClick() returns true; when it
                // returns false the tap is dropped.
                if (IsOnClick.isFastClick()){
                    startActivity(new Intent(ActivityBackup.this,ActivityNewUser.class));
                }
                break;
        }
    }


}
