/*
 * Drives a phone-number sign-up screen: it filters and length-checks the phone number for the
 * selected region, requests an SMS code, validates the form and posts the registration. On each
 * resume it fetches the country list, which fills vData for the region picker and stores the first
 * country in UserCache. The region text and its tag feed several places: the phone filter and
 * length rules look for CN or HK in the text, while the send-code and register requests read the
 * area code from the tag. Each request's callbacks dismiss the loading dialog and show a tip on
 * network failure or unparseable JSON.
 */
package com.bradelin.utonipad.ui.user;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.bradelin.utonipad.bean.GetCountryBean;
import com.bradelin.utonipad.bean.RegisterBean;
import com.bradelin.utonipad.bean.SendCodeBean;
import com.bradelin.utonipad.data.UserCache;
import com.bradelin.utonipad.net.OkhttpUtils;
import com.bradelin.utonipad.utils.IsOnClick;
import com.bradelin.utonipad.utils.MacUtil;
import com.bradelin.utonipad.utils.PackageUtil;
import com.bradelin.utonipad.view.ActionCountryDialog;
import com.bradelin.utonipad.view.LoadingDialog;
import com.bradelin.utonipad.view.StatusBarUtil;
import com.bradelin.utonipad.view.ViewTool;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

public class ActivityRegister extends BaseActivity {
    /**
     * Also used as the request tag for OkhttpUtils, with the suffixes _Country and _Msg for the
     * other two requests.
     */
    private final String TAG = ActivityRegister.class.getSimpleName();
    @BindView(R.id.statusBarView)
    TextView statusBarView;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.lin_phone_del)
    LinearLayout linPhoneDel;
    @BindView(R.id.lin_code_del)
    LinearLayout linCodeDel;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.lin_name_del)
    LinearLayout linNameDel;
    @BindView(R.id.tv_region)
    TextView tvRegion;
    @BindView(R.id.lin_region)
    LinearLayout linRegion;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_typebac)
    TextView tvTypebac;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.et_pwd1)
    EditText etPwd1;
    @BindView(R.id.lin_pwd1_del)
    LinearLayout linPwd1Del;
    @BindView(R.id.et_pwd2)
    EditText etPwd2;
    @BindView(R.id.lin_pwd2_del)
    LinearLayout linPwd2Del;
    @BindView(R.id.tv_check)
    TextView tvCheck;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.lin_login)
    LinearLayout linLogin;
    @BindView(R.id.lin_check)
    LinearLayout linCheck;

    /**
     * State of the agreement checkbox. It starts false, lin_check toggles it, and regListener
     * refuses registration until it is true.
     */
    private boolean isChecke;
    /**
     * Country list shown in the region picker. Each successful getCountry response replaces it,
     * and it stays empty until the first one arrives.
     */
    private List<GetCountryBean.ResultBean.CountryBean> vData = new ArrayList<>();
    /**
     * Countdown bound to tvSend. It is created in initView and started only after the server
     * accepts a send-code request.
     */
    CountDownTime mTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);//全透明状态栏
        //状态栏文字为深色
        StatusBarUtil.StatusBarLightMode(this, true);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initView();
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
        // Runs on every resume, so returning to the screen refetches the country list and rewrites
        // the cached country. It does not change tvRegion, which is set only from the cache in
        // initView or from the picker.
        getCountry();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep updating tvSend after the screen is gone. mTime
        // is always set, because onCreate always calls initView.
        mTime.cancel();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The home activity is resolved for every key, though only the back branch uses it.
        Intent intentHome = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_HOME); //创建Intent对象
        ResolveInfo resolveInfo = getPackageManager().resolveActivity(intentHome, 0);//依据intent内容，解析来自不同的android包中的AndroidManifest.xml的activity及data type,最终得到合适的Activity
        // Back sends the user to the default home screen instead of closing this activity.
        // Returning true consumes the key, so the normal back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityInfo am = resolveInfo.activityInfo;//找到当前ActivityInfo锁定的activity
            Intent launcher = new Intent(Intent.ACTION_MAIN); //启动选择路径
            launcher.addCategory(Intent.CATEGORY_LAUNCHER); //添加可以打开的类别
            launcher.setComponent(new ComponentName(am.packageName, am.name));//设置intent启动的目标class
            startActivitySafely(launcher);//启动activity
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Launches in a new task and swallows ActivityNotFoundException and SecurityException, so a
     * failed launch simply leaves this screen showing.
     */
    private void startActivitySafely(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
        } catch (SecurityException e) {
        }
    }

    private void initView() {
        // Sizes the placeholder view to the status bar height, so the layout starts below the
        // transparent status bar set up in onCreate.
        statusBarView.getLayoutParams().height = getStatusBarHeight();
        ViewTool.isClean(etPhone, linPhoneDel);
        ViewTool.isClean(etUsername, linNameDel);
        ViewTool.isClean(etCode, linCodeDel);
        ViewTool.isClean(etPwd1, linPwd1Del);
        ViewTool.isClean(etPwd2, linPwd2Del);
        // Counts down from Ini.downTime in steps of 1000 and passes tvSend to the countdown.
        mTime = new CountDownTime(Ini.downTime, 1000, tvSend);
        tvRegion.setText(UserCache.getCountry() + " " + UserCache.getCountryCode()
        );
        // The tag holds only the area code that the requests send, while the text also carries the
        // country name.
        tvRegion.setTag("" + UserCache.getCountryCode());
        // isChecke is still false here on a fresh create, so this branch picks the unchecked
        // image.
        if (isChecke) {
            tvCheck.setBackgroundResource(R.mipmap.login_chock1);
        } else {
            tvCheck.setBackgroundResource(R.mipmap.login_chock0);
        }
        etPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = etPhone.getText().toString();
                String regEx = "";
                // The region text is checked, not the tag. For example, when the text contains CN
                // or HK, input "12-34 ab" becomes "1234". Otherwise letters and digits stay, so
                // "ab-12 c" becomes "ab12c".
                if (getString(tvRegion).indexOf("CN") > -1 || getString(tvRegion).indexOf("HK") > -1) {
                    // 过滤掉非数字字符
                    regEx = "[^0-9]";
                } else {
                    // 清除掉特殊字符
                    regEx = "[^a-zA-Z0-9]";
                }
                // 清除掉所有特殊字符
                Pattern p = Pattern.compile(regEx);
                Matcher m = p.matcher(string);
                String remmen = m.replaceAll("").trim();
                // Writing back only when something was removed ends the loop: setText fires this
                // watcher again, but the second pass finds nothing to strip. setSelection then
                // puts the cursor at the end of the cleaned text.
                if (!string.equals(remmen)){
                    etPhone.setText(remmen);
                    etPhone.setSelection(remmen.length());
                }
            }
        });
    }

    @OnClick({R.id.lin_login, R.id.lin_check, R.id.lin_pwd1_del, R.id.lin_pwd2_del, R.id.tv_send,
            R.id.lin_code_del, R.id.lin_region, R.id.tv_register, R.id.lin_phone_del, R.id.tv_agreement,
            R.id.lin_name_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_phone_del:
                etPhone.setText("");
                break;
            case R.id.lin_code_del:
                etCode.setText("");
                break;
            case R.id.lin_pwd1_del:
                etPwd1.setText("");
                break;
            case R.id.lin_pwd2_del:
                etPwd2.setText("");
                break;
            case R.id.lin_name_del:
                etUsername.setText("");
                break;
            // The agreement link only runs the fast-click check and opens nothing.
            case R.id.tv_agreement:
                IsOnClick.isFastClick();
                break;
            case R.id.tv_register:
                // Proceeds only when IsOnClick.isFastClick() returns true. The loading dialog
                // appears only after regListener accepts the whole form.
                if (IsOnClick.isFastClick()) {
                    if (regListener()) {
                        mLoading = new LoadingDialog(this, R.style.dialog);
                        mLoading.setMessage(getString(R.string.loading));
                        mLoading.show();
                        goRegister();
                    }
                }
                break;
            case R.id.lin_login:
                if (IsOnClick.isFastClick()) {
                    startActivity(new Intent(this, ActivityLogin.class));
                    this.finish();
                }
                break;
            case R.id.lin_check:
                // Flips the agreement state and swaps the checkbox image to match.
                if (isChecke) {
                    isChecke = false;
                    tvCheck.setBackgroundResource(R.mipmap.login_chock0);
                } else {
                    isChecke = true;
                    tvCheck.setBackgroundResource(R.mipmap.login_chock1);
                }
                break;
            case R.id.tv_send:
                if (IsOnClick.isFastClick()) {
                    // CN 和 HK 号码需固定长度，其他地区至少 5 位
                    boolean wrongLength;
                    // CN is tested before HK, so text containing both uses the CN rule. For
                    // example, a 7-character number fails under CN (needs exactly 11) and HK
                    // (needs exactly 8) but passes elsewhere (needs at least 5).
                    if (getString(tvRegion).indexOf("CN") > -1) {
                        wrongLength = getStringLength(etPhone) != 11;
                    } else if (getString(tvRegion).indexOf("HK") > -1) {
                        wrongLength = getStringLength(etPhone) != 8;
                    } else {
                        wrongLength = getStringLength(etPhone) < 5;
                    }
                    if (wrongLength) {
                        showTips(getString(R.string.inputphoneok));
                        return;
                    }
                    mLoading = new LoadingDialog(this, R.style.dialog);
                    mLoading.setMessage(getString(R.string.sendcodeing) + "");
                    mLoading.show();
                    sendCode();
                }
                break;
            case R.id.lin_region:
                if (IsOnClick.isFastClick()) {
                    ActionCountryDialog dialog = new ActionCountryDialog(this);
                    dialog.builder(linRegion);
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(true);
                    // Adds one sheet item per country in vData. If no list has arrived yet, the
                    // dialog opens empty.
                    for (int i = 0; i < vData.size(); i++) {
                        // finalI copies the loop index so each listener reads its own country.
                        final int finalI = i;
                        dialog.addSheetItem(vData.get(i).getCname() + "  " + vData.get(i).getCode(), ActionCountryDialog.SheetItemColor.Blue,
                                new ActionCountryDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        tvRegion.setText(vData.get(finalI).getCname() + " " + vData.get(finalI).getCode());
                                        tvRegion.setTag("" + vData.get(finalI).getCode());
                                        // Clearing the phone makes the user enter it again under
                                        // the new region's filter and length rules.
                                        etPhone.setText("");
                                    }
                                });
                    }
                    dialog.show();
                } else {
                    mLoading = new LoadingDialog(this, R.style.dialog);
                    mLoading.setMessage(getString(R.string.loading));
                    mLoading.show();
                    getCountry();
                }
                break;
        }
    }

    /**
     * Posts the form to Ini.upversion, with the area code taken from tvRegion's tag and only the
     * first password sent. On errno "0" it opens the login screen and finishes this one. Any other
     * errno shows the server's err_msg.
     */
    private void goRegister() {
        Map<String, String> map = new HashMap<>();
        map.put("version", "1.1");
        map.put("cl", "app");
        map.put("app", "android");
        map.put("region", "0");
        map.put("area_code", tvRegion.getTag() + "");
        map.put("phone", getString(etPhone) + "");
        map.put("user_name", getString(etUsername) + "");
        map.put("msgcode", getString(etCode) + "");
        map.put("password", getString(etPwd1) + "");
        OkhttpUtils.postFromDate(TAG, Ini.upversion, map, new OkhttpUtils.RequestCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
                removeLoading();
                showTips(getString(R.string.net_err));
            }

            @Override
            public void onResponse(String response) {
                removeLoading();
                try {
                    Gson gson = new Gson();
                    RegisterBean bean = gson.fromJson(response, RegisterBean.class);
                    if (bean != null) {
                        if (bean.getErrno().equals("0")) {
                            showTips(getString(R.string.okhttp_ok));
                            Intent intent = new Intent(ActivityRegister.this, ActivityLogin.class);
                            startActivity(intent);
                            finish();
                        } else {
                            showTips(bean.getErr_msg());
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

    /**
     * Checks the fields in a fixed order, shows only the first problem found, and returns true
     * only when every check passes. For example, with a valid phone and user name, code "12345"
     * fails because the code must be exactly 6 characters. Likewise the password must be 6 to 20
     * characters, so "abc12" fails, and the second password must match it exactly.
     */
    private boolean regListener() {
        String p = getString(etPhone);
        String u = getString(etUsername);
        String c = getString(etCode);
        String p1 = getString(etPwd1);
        String p2 = getString(etPwd2);
        String msg = "";
        if (p.equals("") || p.length() == 0) {
            msg += getString(R.string.hint_phone);
        } else {
            // CN 和 HK 号码需固定长度，其他地区至少 5 位
            boolean wrongLength;
            if (getString(tvRegion).indexOf("CN") > -1) {
                wrongLength = getStringLength(etPhone) != 11;
            } else if (getString(tvRegion).indexOf("HK") > -1) {
                wrongLength = getStringLength(etPhone) != 8;
            } else {
                wrongLength = getStringLength(etPhone) < 5;
            }
            if (wrongLength) {
                msg += getString(R.string.inputphoneok);
            } else if (u.equals("") || u.length() == 0) {
                msg += getString(R.string.hint_username);
            } else if (c.equals("") || c.length() == 0 || c.length() != 6) {
                msg += getString(R.string.input6code);
            } else if (p1.equals("") || p1.length() == 0) {
                msg += getString(R.string.settingloginpwd);
            } else if (p1.length() > 20 || p1.length() < 6) {
                msg += getString(R.string.inputpwd620);
            } else if (p2.equals("") || p2.length() == 0) {
                msg += getString(R.string.settingloginpwd2);
            } else if (!p1.equals(p2)) {
                msg = getString(R.string.pwd2err);
            } else if (!isChecke) {
                msg += getString(R.string.notcheck);
            } else {
                return true;
            }
        }
        showTips(msg);
        return false;
    }

    /**
     * Requests the country list, sending the app version code and MAC address. On errno "0" with a
     * country list, the first entry's name, code and id go into UserCache and vData is replaced by
     * the full list. A null result shows a JSON error, while a null country list leaves everything
     * unchanged.
     */
    private void getCountry() {
        Map<String, String> map = new HashMap<>();
        map.put("version", "1.1");
        map.put("cl", "app");
        map.put("app", "android");
        map.put("code", "" + PackageUtil.getVersionCode(IpadApp.getContext()));
        map.put("mac", "" + MacUtil.getMac(IpadApp.getContext()));
        OkhttpUtils.postFromDate(TAG + "_Country", Ini.upversion, map, new OkhttpUtils.RequestCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
                removeLoading();
                showTips(getString(R.string.net_err));
            }

            @Override
            public void onResponse(String response) {
                // Dismisses the loading dialog first, as in every callback here, since a picker
                // retry may have shown one. The call from onResume shows none.
                removeLoading();
                try {
                    Gson gson = new Gson();
                    GetCountryBean bean = gson.fromJson(response, GetCountryBean.class);
                    if (bean != null) {
                        if (bean.getErrno().equals("0")) {
                            if (bean.getResult() != null) {
                                if (bean.getResult().getCountry() != null){
                                    UserCache.setCountry(bean.getResult().getCountry().get(0).getCname() + "");
                                    UserCache.setCountryCode(bean.getResult().getCountry().get(0).getCode() + "");
                                    UserCache.setCountryId(bean.getResult().getCountry().get(0).getId() + "");
                                    if (vData != null) {
                                        vData.clear();
                                    }
                                    vData.addAll(bean.getResult().getCountry());
                                }
                            } else {
                                showTips(getString(R.string.json_err));
                            }
                        } else {
                            showTips(bean.getErr_msg());
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    showTips(getString(R.string.json_err));
                }
            }
        });
    }

    /**
     * Asks the server to send a verification code to the full number. The countdown starts only
     * when the response's errno is "0", so a failed or rejected request leaves tvSend as it was.
     */
    private void sendCode() {
        Map<String, String> map = new HashMap<>();
        map.put("version", "1.1");
        map.put("cl", "app");
        map.put("app", "android");
        map.put("code", "" + PackageUtil.getVersionCode(IpadApp.getContext()));
        // The area code from the tag is placed directly before the phone digits with no separator,
        // so tag 852 and phone 91234567 give 85291234567.
        map.put("phone", tvRegion.getTag() + "" + getString(etPhone) + "");
        map.put("action", "1");
        map.put("mac", MacUtil.getMac(IpadApp.getContext()) + "");
        OkhttpUtils.postFromDate(TAG + "_Msg", Ini.upversion, map, new OkhttpUtils.RequestCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
                removeLoading();
                showTips(getString(R.string.net_err));
            }

            @Override
            public void onResponse(String response) {
                removeLoading();
                try {
                    Gson gson = new Gson();
                    SendCodeBean bean = gson.fromJson(response, SendCodeBean.class);
                    if (bean != null) {
                        if (bean.getErrno().equals("0")) {
                            mTime.start();
                        } else {
                            showTips(bean.getErr_msg());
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
}
