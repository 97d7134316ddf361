/*
 * Runs the sign-in screen: it fills the phone field from the cached user, checks the typed phone
 * and password on the login tap, and then posts them with app, version and device details to the
 * login endpoint. A loading dialog is shown before the request, and both network callbacks close
 * it. The screen moves to MainActivity only when the reply parses with errno "0" and a non-null
 * result; any other outcome shows a tip and leaves the user here. The register and find-password
 * taps open those screens and close this one. The back key sends the user to the home screen
 * instead of closing the screen.
 */
package com.bradelin.utonipad.ui.user;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bradelin.utonipad.R;
import com.bradelin.utonipad.base.BaseActivity;
import com.bradelin.utonipad.base.Ini;
import com.bradelin.utonipad.base.IpadApp;
import com.bradelin.utonipad.bean.LoginBean;
import com.bradelin.utonipad.data.UserCache;
import com.bradelin.utonipad.net.OkhttpUtils;
import com.bradelin.utonipad.ui.MainActivity;
import com.bradelin.utonipad.utils.IsOnClick;
import com.bradelin.utonipad.utils.MacUtil;
import com.bradelin.utonipad.utils.PackageUtil;
import com.bradelin.utonipad.view.LoadingDialog;
import com.bradelin.utonipad.view.StatusBarUtil;
import com.bradelin.utonipad.view.ViewTool;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 登录
 */

public class ActivityLogin extends BaseActivity {


    private final String TAG = ActivityLogin.class.getSimpleName();


    /**
     * Filled by ButterKnife.bind in onCreate through ActivityLogin_ViewBinding, so none of these
     * views may be used before that call.
     */
    @BindView(R.id.tv_typebac)
    TextView tvTypebac;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.lin_register)
    LinearLayout linRegister;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.lin_phone_del)
    LinearLayout linPhoneDel;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.lin_pwd_del)
    LinearLayout linPwdDel;
    @BindView(R.id.tv_login)
    TextView vLogin;
    @BindView(R.id.tv_findpwd)
    TextView tvFindpwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this, true);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Moves the cursor to the end of any text already in the field.
        etPhone.setSelection(etPhone.getText().length());
        etPwd.setSelection(etPwd.getText().length());
        // ViewTool.isClean is given each input together with its delete button.
        ViewTool.isClean(etPhone,linPhoneDel);
        ViewTool.isClean(etPwd,linPwdDel);
        // Prefills the last cached phone number, and puts the cursor after it, only when the cache
        // holds a non-empty value.
        if (!TextUtils.isEmpty(UserCache.getPhone())) {
            etPhone.setText("" + UserCache.getPhone());
            etPhone.setSelection(etPhone.getText().length());
        }
    }


    //跳转登录
    private void goLogin() {
        // The "code" value is the installed version code, and "mac" is the device address from
        // MacUtil. Both go with the phone and password to Ini.upversion.
        Map<String, Object> params = new HashMap<>();
        params.put("version", "1.1");
        params.put("cl", "app");
        params.put("app", "android");
        params.put("code", PackageUtil.getVersionCode(IpadApp.getContext()));
        params.put("phone", "" + getString(etPhone));
        params.put("password", "" + getString(etPwd));
        params.put("mac", "" + MacUtil.getMac(IpadApp.getContext()));
        OkhttpUtils.postFromDate(TAG, Ini.upversion, params, new OkhttpUtils.RequestCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
                removeLoading();
                showTips(getString(R.string.net_err));
            }

            @Override
            public void onResponse(String body_str) {
                // The loading dialog shown by onViewClicked is removed first on both the success
                // and failure paths, so it never outlives the request.
                removeLoading();
                try {
                    LoginBean bean = new Gson().fromJson(body_str, LoginBean.class);
                    if (bean != null) {
                        // A reply only counts as a successful login when errno is exactly "0" and
                        // a result object is present. A non-zero errno shows the server's err_msg,
                        // and a missing result shows the generic JSON error.
                        if (bean.getErrno().equals("0")) {
                            if (bean.getResult() != null) {
                                //跳转
                                Intent intent = new Intent(ActivityLogin.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                                // After this screen is finished, IpadApp.finishAll is called as
                                // well, so MainActivity is started before it runs.
                                IpadApp.finishAll();
                            } else {
                                showTips(getString(R.string.json_err));
                            }
                        } else {
                            showTips("" + bean.getErr_msg());
                        }
                    } else {
                        showTips(getString(R.string.json_err));
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    showTips(getString(R.string.json_err));
                }
            }
        });
    }


    //登录判断
    private boolean loginListener() {
        // Checks run in order and stop at the first failure, so only one tip is shown.
        String phone = getString(etPhone);
        String pwd = getString(etPwd);
        if (phone.equals("") || phone.length() == 0) {
            showTips("" + getString(R.string.hint_phone));
            return false;
        }
        // A phone of 4 characters such as "1234" is rejected, and 5 or more passes.
        if (phone.length() < 5) {
            showTips(getString(R.string.inputphoneok));
            return false;
        }
        if (pwd.equals("") || pwd.length() == 0) {
            showTips("" + getString(R.string.hint_pwd));
            return false;
        }
        // The password length must be 6 to 20 inclusive: "abc12" (5) fails, "abc123" (6) passes,
        // and 21 characters fail.
        if (pwd.length() > 20 || pwd.length() < 6) {
            showTips(getString(R.string.inputpwd620));
            return false;
        }
        return true;
    }


    private void  startActivitySafely(Intent to) {
        // NEW_TASK lets the home activity start in its own task.
        to.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // An ActivityNotFoundException or SecurityException is caught and ignored, so nothing
            // reaches the caller.
            startActivity(to);
        } catch (ActivityNotFoundException e) {
        } catch (SecurityException e) {

        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PackageManager pm = this.getPackageManager();
        // Asks the package manager which activity handles the HOME intent; only its package and
        // class name are used below.
        ResolveInfo resolveInfo = pm.resolveActivity(
                new Intent(Intent.ACTION_MAIN)
                        .addCategory(Intent.CATEGORY_HOME), 0);
        if (keyCode == KeyEvent.KEYCODE_BACK) {  //返回键：回到桌面
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.addCategory(Intent.CATEGORY_LAUNCHER);
            i.setComponent(new ComponentName(activityInfo.packageName,
                    activityInfo.name));
            startActivitySafely(i);
            // Returning true consumes the back key, so the default back handling never finishes
            // this screen.
            return true;
        }
        return super.onKeyDown(keyCode, event);  // 其他事件回调
    }


    @OnClick({R.id.lin_register, R.id.lin_phone_del, R.id.lin_pwd_del, R.id.tv_login, R.id.tv_findpwd})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.lin_register:
                // Each navigation and login tap goes ahead only when IsOnClick.isFastClick()
                // returns true.
                if (IsOnClick.isFastClick()) {
                    intent = new Intent(ActivityLogin.this, ActivityRegister.class);
                    startActivity(intent);
                    // Finishing here means this login screen is not left under the register
                    // screen.
                    finish();
                }
                break;
            case R.id.lin_phone_del:
                etPhone.setText("");
                break;
            case R.id.lin_pwd_del:
                etPwd.setText("");
                break;
            case R.id.tv_login:
                if (IsOnClick.isFastClick()) {
                    // The keyboard is closed before validation so that tips are not hidden behind
                    // it.
                    closeShoftInputMode();
                    if (loginListener()) {
                        // The dialog is stored in mLoading so that removeLoading in goLogin's
                        // callbacks can close it.
                        mLoading = new LoadingDialog(this, R.style.dialog);
                        mLoading.setMessage("" + getString(R.string.logining));
                        mLoading.show();
                        goLogin();
                    }
                }
                break;
            case R.id.tv_findpwd:
                if (IsOnClick.isFastClick()) {
                    intent = new Intent(ActivityLogin.this, ActivityFindPwd.class);
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }
}
