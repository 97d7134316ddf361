/*
 * Changes the stored pattern in three draws: the current pattern, a new one, and the new one
 * again. oldPwd and newPwd record how far the user has got, and onComplete picks its branch from
 * them while tvMsg's prompt changes at each step. Only after the second new draw matches the first
 * is the hash of the new pattern written to UserCache and the screen closed. tvFind shows a link
 * once a first new pattern is held, and tapping it drops that pattern so it can be drawn again.
 */
package com.bradelin.utonipad.ui.user;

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
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.andrognito.rxpatternlockview.RxPatternLockView;
import com.andrognito.rxpatternlockview.events.PatternLockCompoundEvent;
import com.andrognito.rxpatternlockview.events.PatternLockCompleteEvent;
import com.bradelin.utonipad.R;
import com.bradelin.utonipad.base.BaseActivity;
import com.bradelin.utonipad.data.UserCache;
import com.bradelin.utonipad.utils.IsOnClick;
import com.bradelin.utonipad.utils.LogCat;
import com.bradelin.utonipad.utils.MD5Util;
import com.bradelin.utonipad.view.StatusBarUtil;

import java.util.List;

public class ActivityPatternLockAlter extends BaseActivity {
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
    @BindView(R.id.tv_find)
    TextView tvFind;
    @BindView(R.id.pattern_lock_view)
    PatternLockView mPatternLockView;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    private final String TAG = ActivityPatternLockAlter.class.getSimpleName();
    /**
     * False until the current pattern has been verified; nothing here sets it back, so once true
     * the old pattern is not asked for again on this screen.
     */
    private boolean oldPwd;
    /**
     * Empty means the first new pattern is still to be drawn; otherwise it holds that pattern's
     * plain string, not its hash, awaiting confirmation.
     */
    private String newPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this, true);
        setContentView(R.layout.activity_patternlocalter);
        ButterKnife.bind(this);
        // Both states are reset here so each opening of the screen starts at the verify step.
        oldPwd = false;
        newPwd = "";
        initView();
    }

    private void initView() {
        topTvleft.setText("" + getString(R.string.tvback));
        topTvcentre.setText(R.string.padpwd);
        tvMsg.setText(R.string.inputoldpwd);
        // An empty tvFind also disables it, since onViewClicked ignores taps while its text is
        // empty.
        tvFind.setText("");
        mPatternLockView.addPatternLockListener(mPatternLockViewListener);

        RxPatternLockView.patternComplete(mPatternLockView).subscribe(new Consumer<PatternLockCompleteEvent>() {
            @Override
            public void accept(PatternLockCompleteEvent patternLockViewAttachEvent) {
            }
        });

        // Event types are read but not acted on
        RxPatternLockView.patternChanges(mPatternLockView).subscribe(new Consumer<PatternLockCompoundEvent>() {
            @Override
            public void accept(PatternLockCompoundEvent patternLockViewCellEvent) {
                if (patternLockViewCellEvent.getEventType() == PatternLockCompoundEvent.PATTERN_STARTED) {
                } else if (patternLockViewCellEvent.getEventType() == PatternLockCompoundEvent.PATTERN_PROGRESS) {
                } else if (patternLockViewCellEvent.getEventType() == PatternLockCompoundEvent.PATTERN_COMPLETE) {
                } else {
                    patternLockViewCellEvent.getEventType();
                }
            }
        });
    }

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
            String patternpwd = PatternLockUtils.patternToString(mPatternLockView, pattern);
            if (patternpwd.length() < 5) {
                mPatternLockView.clearPattern();
                showTips(getString(R.string.pwdbig5));
                return;
            }
            if (!TextUtils.isEmpty(patternpwd)) {
                // oldPwd false means verify; oldPwd true with newPwd empty means record the first
                // new draw; otherwise this draw is the confirmation.
                if (oldPwd) {
                    if (newPwd.equals("")) {
                        newPwd = patternpwd;
                        tvMsg.setText(R.string.compwdagain);
                        mPatternLockView.clearPattern();
                        // Showing text here is what lets a tap on tvFind reset the first new
                        // pattern.
                        tvFind.setText(R.string.cleanpadpwd);
                    } else {
                        // For example, a first draw of "01258" followed by "01258" saves, while
                        // "01257" shows a tip and keeps "01258" waiting for a matching draw.
                        if (patternpwd.equals(newPwd)) {
                            showTips(getString(R.string.newpwdfinish));
                            // Only the hash is stored, and ActivityPatternFindPayPwd and
                            // ActivityPatternLockClean compare their hashed input against
                            // UserCache.getPwd().
                            UserCache.setPwd("" + MD5Util.stringToMD5(patternpwd));
                            mPatternLockView.clearPattern();
                            ActivityPatternLockAlter.this.finish();
                        } else {
                            showTips(getString(R.string.oldnewerr));
                            mPatternLockView.clearPattern();
                        }
                    }
                } else {
                    // The old pattern is checked the same way as on the other screens: trimmed,
                    // hashed and compared with UserCache.getPwd().
                    if (MD5Util.stringToMD5(patternpwd.trim()).equals(UserCache.getPwd())) {
                        oldPwd = true;
                        tvMsg.setText(R.string.plenewpwd);
                        mPatternLockView.clearPattern();
                        // tvFind is emptied because there is no new pattern to reset yet.
                        tvFind.setText("");
                    } else {
                        showTips(getString(R.string.oldpwderr));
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

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }


    @OnClick({R.id.top_linleft, R.id.tv_find})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_linleft:
                finish();
                break;
            case R.id.tv_find:
                // Acts only when IsOnClick.isFastClick() returns true and tvFind has text, which
                // it gets only once a first new pattern is held.
                if (IsOnClick.isFastClick() && !getString(tvFind).equals("") && getString(tvFind).length() > 0) {
                    // Clearing newPwd returns to the first-new-pattern step while oldPwd stays
                    // true, so the current pattern need not be drawn again.
                    newPwd = "";
                    tvMsg.setText(R.string.plenewpwd);
                    mPatternLockView.clearPattern();
                    tvFind.setText("");
                }
                break;
        }
    }
}
