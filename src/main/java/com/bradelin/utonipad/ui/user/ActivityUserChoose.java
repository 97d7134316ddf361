/*
 * Start screen that lets the user pick a language, create a new account or restore one. onCreate
 * reads the saved language code and shows the matching label and header image. Clicks then open
 * the language screen, a service-terms dialog that leads to ActivityBackup, or ActivityUserInput.
 * Back is intercepted, so instead of closing this screen the device's home activity is launched.
 */
package com.bradelin.utonipad.ui.user;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.KeyEvent;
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
import com.bradelin.utonipad.ui.my.ActivityLanguage;
import com.bradelin.utonipad.utils.IsOnClick;
import com.bradelin.utonipad.view.DialogServiceTerms;
import com.bradelin.utonipad.view.StatusBarUtil;

public class ActivityUserChoose extends BaseActivity {
    private final String TAG = ActivityUserChoose.class.getSimpleName();
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.lin_lang)
    LinearLayout linLang;
    @BindView(R.id.tv_lang)
    TextView tvLang;
    @BindView(R.id.tv_create)
    TextView tvCreate;
    @BindView(R.id.tv_restore)
    TextView tvRestore;

    /**
     * Parallel arrays: the label at each index belongs to the language code at the same index in
     * langState.
     */
    private String [] langData = {"简体中文","繁体中文","English(英文)"};//语言本地化
    private String [] langState = {"zh","zh-rTW","en"};
    String currentLang;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //完全透明状态栏
        StatusBarUtil.transparencyBar(this);
        //当状态栏字体颜色为深色时候使用
        StatusBarUtil.StatusBarLightMode(this,true);

        setContentView(R.layout.activity_userchoose);
        ButterKnife.bind(this);

        // Code zh selects index 0, zh-rTW index 1 and en index 2. Any other code falls back to the
        // index 0 label and image.
        currentLang = UserCache.getLang();
        if (currentLang.equals(langState[0])){
            tvLang.setText(""+langData[0]);
            ivTop.setImageResource(R.mipmap.user_top_cn);
        }else if (currentLang.equals(langState[1])){
            tvLang.setText(""+langData[1]);
            ivTop.setImageResource(R.mipmap.user_top_zh);
        }else if (currentLang.equals(langState[2])){
            tvLang.setText(""+langData[2]);
            ivTop.setImageResource(R.mipmap.user_top_en);
        }else{
            tvLang.setText(""+langData[0]);
            ivTop.setImageResource(R.mipmap.user_top_cn);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Adds NEW_TASK and launches the intent. If no activity matches or permission is refused, the
     * exception is swallowed and nothing happens.
     */
    private void startActivitySafely(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {

        }
    }

    /**
     * On every key it asks the package manager for the activity that answers the HOME category.
     * For Back only, it builds a launcher intent aimed at that package and class and starts it,
     * then returns true to consume Back so this activity is not finished. Other keys go to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        final PackageManager pm = getPackageManager();
        ResolveInfo res = pm.resolveActivity(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), 0);
        if (keyCode == KeyEvent.KEYCODE_BACK  ) {
            ActivityInfo ai = res.activityInfo;
            Intent startSTR = new Intent(Intent.ACTION_MAIN);
            startSTR.addCategory(Intent.CATEGORY_LAUNCHER);
            startSTR.setComponent(new ComponentName(ai.packageName, ai.name));
            this.startActivitySafely(startSTR);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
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
    protected void onStop() {
        super.onStop();
    }

    @OnClick({R.id.lin_lang, R.id.tv_create, R.id.tv_restore})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.lin_lang:
                // Each button acts only when IsOnClick.isFastClick() returns true. The language
                // screen receives the string extra type with the value choose.
                if (IsOnClick.isFastClick()){
                    intent = new Intent(ActivityUserChoose.this,ActivityLanguage.class);
                    Bundle bundle= new Bundle();
                    bundle.putString("type","choose");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.tv_create:
                if (IsOnClick.isFastClick()){
                    // The terms dialog cannot be dismissed by Back or by a tap outside it, and
                    // ActivityBackup opens only from its yes callback.
                    final DialogServiceTerms dst = new DialogServiceTerms(ActivityUserChoose.this);
                    dst.builder();
                    //设置是否支持取消
                    dst.setCancelable(false);
                    //设置触摸对话框外部是否取消对话框
                    dst.setCanceledOnTouchOutside(false);
                    dst.setYes(new DialogServiceTerms.onListener() {
                        @Override
                        public void onYes() {
                            Intent intent = new Intent(ActivityUserChoose.this,ActivityBackup.class);
                            startActivity(intent);
                        }
                    }).show();
                }
                break;
            case R.id.tv_restore:
                if (IsOnClick.isFastClick()){
                    intent = new Intent(ActivityUserChoose.this,ActivityUserInput.class);
                    startActivity(intent);
                }
                break;
        }
    }
}
