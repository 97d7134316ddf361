/*
 * Unlock screen: the user draws a pattern, which is turned into a string, hashed with MD5Util and
 * compared with the hash held by UserCache.getPwd(). On a match it opens MainActivity and finishes
 * itself. onCreate reads the optional "title" and "msg" extras, sets up the status bar and layout,
 * and binds views with ButterKnife. It then calls initView, which fills in the texts and attaches
 * the pattern listener. Patterns under five characters are rejected before any comparison, and the
 * forgot-password link opens ActivityUserInput.
 */
package com.bradelin.utonipad.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.functions.Consumer;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.rxpatternlockview.events.PatternLockCompleteEvent;
import com.andrognito.rxpatternlockview.events.PatternLockCompoundEvent;
import com.bradelin.utonipad.R;
import com.bradelin.utonipad.base.BaseActivity;
import com.bradelin.utonipad.data.UserCache;
import com.bradelin.utonipad.ui.MainActivity;
import com.bradelin.utonipad.utils.IsOnClick;
import com.bradelin.utonipad.utils.LogCat;
import com.bradelin.utonipad.utils.MD5Util;
import com.bradelin.utonipad.view.StatusBarUtil;

import java.util.List;

import com.andrognito.rxpatternlockview.RxPatternLockView;
import com.andrognito.patternlockview.utils.PatternLockUtils;

public class ActivityPatternLockOpen extends BaseActivity {
    /**
     * Filled from the "title" and "msg" extras. If a key is absent the field stays null, and
     * initView's concatenation then shows the text "null".
     */
    private String titleStr, msgStr;
    private final String TAG = ActivityPatternLockOpen.class.getSimpleName();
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
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.pattern_lock_view)
    PatternLockView mPatternLockView;
    @BindView(R.id.tv_find)
    TextView tvFind;
    /**
     * Added to mPatternLockView in initView; onComplete holds all of the unlock logic.
     */
    private PatternLockViewListener mPatternLockViewListener = new PatternLockViewListener() {
        @Override
        public void onStarted() {
            LogCat.e(TAG, "Pattern drawing started");
        }

        @Override
        public void onProgress(List<PatternLockView.Dot> progressPattern) {
        }

        @Override
        public void onComplete(List<PatternLockView.Dot> pattern) {
            // The library encodes each connected dot as one character, so the string length equals
            // the number of dots. For example, the four dots 0,1,2,5 give "0125", which has length
            // 4 and is rejected.
            String pwd = PatternLockUtils.patternToString(mPatternLockView, pattern);
            if (pwd.length() < 5) {
                mPatternLockView.clearPattern();
                showTips(getString(R.string.pwd_must_5) + "");
            } else {
                if (!TextUtils.isEmpty(pwd)) {

                    // The stored value is the MD5Util hash of the trimmed pattern string, the same
                    // form ActivityPatternLockSetting saves. Equality is exact, so both screens
                    // must hash the same way.
                    if (MD5Util.stringToMD5(pwd.trim()).equals(UserCache.getPwd())) {
                        // Cleared before leaving so the drawn pattern is not left on screen.
                        mPatternLockView.clearPattern();
                        startActivity(new Intent(ActivityPatternLockOpen.this, MainActivity.class));
                        finish();
                    } else {
                        // On a mismatch the user can simply redraw; this code sets no limit on
                        // attempts.
                        showTips(getString(R.string.pwderr_new));
                        mPatternLockView.clearPattern();

                    }
                }
            }
        }

        @Override
        public void onCleared() {
            LogCat.e(TAG, "Pattern has been cleared");
        }
    };

    /**
     * Must run after ButterKnife.bind, because every view field is null before binding.
     */
    private void initView() {
        topTvleft.setText(getString(R.string.tvback) + "");
        topTvcentre.setText(titleStr + "");
        tvMsg.setText(msgStr + "");
        tvFind.setText(getString(R.string.tv_forgetpwd) + "");

        mPatternLockView.addPatternLockListener(mPatternLockViewListener);

        RxPatternLockView.patternComplete(mPatternLockView).subscribe(new Consumer<PatternLockCompleteEvent>() {
            @Override
            public void accept(PatternLockCompleteEvent event) {
            }
        });

        RxPatternLockView.patternChanges(mPatternLockView).subscribe(new Consumer<PatternLockCompoundEvent>() {
            @Override
            public void accept(PatternLockCompoundEvent event) {
                if (event.getEventType() != PatternLockCompoundEvent.PATTERN_STARTED && event.getEventType() != PatternLockCompoundEvent.PATTERN_PROGRESS && event.getEventType() != PatternLockCompoundEvent.PATTERN_COMPLETE) {
                    event.getEventType();
                }
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras.containsKey("title")) {
            titleStr = extras.getString("title");
        }
        if (extras.containsKey("msg")) {
            msgStr = extras.getString("msg");
        }
        // Status bar styling is applied before setContentView inflates the layout.
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this, true);
        setContentView(R.layout.activity_patternlockopen);
        // Binding must follow setContentView so the ids exist, and initView must follow binding.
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
     * The binding class routes taps on both the top-left bar and the tv_find link here, passing
     * the tapped view so its id selects the branch.
     */
    @OnClick({R.id.top_linleft, R.id.tv_find})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_linleft:
                finish();
                break;
            case R.id.tv_find:
                // Navigation continues only when IsOnClick.isFastClick() returns true; otherwise
                // the tap is ignored.
                if (!IsOnClick.isFastClick()) {
                    return;
                }

                // ActivityUserInput is started without finishing this screen, so Back returns to
                // the unlock pattern.
                Intent mIntent = new Intent(ActivityPatternLockOpen.this, ActivityUserInput.class);
                startActivity(mIntent);
                break;
        }
    }
}
