/*
 * Lets a user who knows the current pattern wipe it and the cached user data. A drawn pattern of
 * at least five characters is hashed with MD5Util.stringToMD5 and compared with
 * UserCache.getPwd(). On a match a DialogCleanPwd asks for confirmation. Confirming empties the
 * stored pattern, clears UserCache, calls IpadApp.finishAll() and opens ActivityUserChoose;
 * cancelling just clears the grid. All of this runs from the PatternLockViewListener, while the Rx
 * subscriptions made in initView take no action.
 */
package com.bradelin.utonipad.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.bradelin.utonipad.base.IpadApp;
import com.bradelin.utonipad.data.UserCache;
import com.bradelin.utonipad.utils.IsOnClick;
import com.bradelin.utonipad.utils.LogCat;
import com.bradelin.utonipad.utils.MD5Util;
import com.bradelin.utonipad.view.DialogCleanPwd;
import com.bradelin.utonipad.view.StatusBarUtil;

import java.util.List;

public class ActivityPatternLockClean extends BaseActivity {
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
    /**
     * Bound to the pattern_lock_clean id, unlike the pattern_lock_view id used by the other
     * pattern screens, so this layout must define that id.
     */
    @BindView(R.id.pattern_lock_clean)
    PatternLockView mPatternLockView;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    private final String TAG = ActivityPatternLockClean.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this, true);
        // setContentView, ButterKnife.bind and initView must stay in this order: bind needs the
        // inflated layout and initView needs the bound fields.
        setContentView(R.layout.activity_patternlockclean);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        topTvleft.setText("" + getString(R.string.tvback));
        topTvcentre.setText("" + getString(R.string.app_reset));
        tvMsg.setText("" + getString(R.string.wallet_add_pwd));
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

    /**
     * Field initializer, so it exists before onCreate adds it to mPatternLockView in initView.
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
            String patternpwd = PatternLockUtils.patternToString(mPatternLockView, pattern);
            // Five characters means five dots, since patternToString adds one character per dot;
            // shorter patterns are cleared with a tip and go no further.
            if (patternpwd.length() < 5) {
                mPatternLockView.clearPattern();
                showTips("" + getString(R.string.pwd_must_5));
                return;
            }

            if (!TextUtils.isEmpty(patternpwd)) {
                // Same check as the verify step on the other screens: the trimmed string's hash
                // must equal the stored one.
                if (MD5Util.stringToMD5(patternpwd.trim()).equals(UserCache.getPwd())) {
                    // The dialog is built only when IsOnClick.isFastClick() returns true; when it
                    // returns false, a correct pattern gets no dialog and the grid is left as
                    // drawn.
                    if (IsOnClick.isFastClick()) {
                        DialogCleanPwd dialogCleanPwd = new DialogCleanPwd(ActivityPatternLockClean.this);
                        dialogCleanPwd.builder();
                        // Cancelling by the back key and by an outside touch are both turned off
                        // on the dialog.
                        dialogCleanPwd.setCancelable(false);
                        dialogCleanPwd.setTitle(getString(R.string.doyouclenuser));
                        dialogCleanPwd.setLeft("" + getString(R.string.tv_cancel));
                        dialogCleanPwd.setRight("" + getString(R.string.tv_confirm));
                        dialogCleanPwd.setCanceledOnTouchOutside(false);
                        // Only onNo of this listener and onYes of the one given to setYes have
                        // bodies; which callback each button fires is decided inside
                        // DialogCleanPwd.
                        dialogCleanPwd.setNo(new DialogCleanPwd.onListener() {
                            @Override
                            public void onNo() {
                                // Cancelling leaves the stored pattern untouched and empties the
                                // grid for a new draw.
                                mPatternLockView.clearPattern();
                            }

                            @Override
                            public void onYes() {
                            }
                        });
                        dialogCleanPwd.setYes(new DialogCleanPwd.onListener() {
                            @Override
                            public void onNo() {
                            }

                            @Override
                            public void onYes() {
                                showTips(getString(R.string.successfully));
                                mPatternLockView.clearPattern();
                                // The stored pattern is set to an empty string before
                                // UserCache.clear() runs, and ActivityUserChoose is started only
                                // after IpadApp.finishAll() has been called.
                                UserCache.setPwd("");
                                UserCache.clear();
                                IpadApp.finishAll();
                                Intent intent = new Intent(ActivityPatternLockClean.this, ActivityUserChoose.class);
                                startActivity(intent);
                                // This screen is then finished as well, so going back from
                                // ActivityUserChoose does not lead here.
                                ActivityPatternLockClean.this.finish();
                            }
                        }).show();
                    }
                } else {
                    // A wrong pattern shows a tip and clears the grid; the user stays here to try
                    // again.
                    showTips(getString(R.string.pwderrsuccessfully));
                    mPatternLockView.clearPattern();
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

    /**
     * Back control in the title bar; leaves without clearing anything.
     */
    @OnClick(R.id.top_linleft)
    public void onViewClicked() {
        finish();
    }
}
