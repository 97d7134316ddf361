/*
 * Screen where the user enters a six-digit pay password twice and sends it to the server. onCreate
 * binds the views through ButterKnife and sets the titles and hints, and every click on the back
 * area, the two clear buttons, reset and confirm lands in onViewClicked. Confirm runs etListener
 * first, then shows a loading dialog and calls setPatPwd. The request callback removes the dialog
 * and either shows the server's message or marks the pay password as set in UserCache and closes
 * the screen.
 */
package com.bradelin.utonipad.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.bradelin.utonipad.bean.PayPwdBean;
import com.bradelin.utonipad.data.UserCache;
import com.bradelin.utonipad.net.OkhttpUtils;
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
 * 重置支付密码
 */
public class ActivityFindPayPwd extends BaseActivity {
    private final String TAG = ActivityFindPayPwd.class.getSimpleName();

    /**
     * 输入的密码
     * 确认密码
     * 点击重置按钮可将上面输入的结果清空
     * 点击确认按钮时，判断两次输入的密码是不是一致。一致后提交服务器
     */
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
     * First entry; its text is the value sent as payPass.
     */
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.pwd_del)
    LinearLayout pwdDel;
    /**
     * Second entry, used only to compare against etPwd in etListener.
     */
    @BindView(R.id.et_pwd2)
    EditText etPwd2;
    @BindView(R.id.pwd2_del)
    LinearLayout pwd2Del;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this, true);  //修改状态栏字体为深色
        setContentView(R.layout.activity_findpaypwd);
        ButterKnife.bind(this);
        topTvleft.setText("" + getString(R.string.tvback));
        topTvcentre.setText(getString(R.string.tv_pay_pwd));
        //点击EditText右侧删除按钮，输入框为空
        etPwd.setSelection(etPwd.getText().length());
        etPwd2.setSelection(etPwd2.getText().length());
        ViewTool.isClean(etPwd, pwdDel);
        ViewTool.isClean(etPwd2, pwd2Del);
        initView();
    }

    private void initView() {
        etPwd.setHint(""+getString(R.string.input_pay_pwd));
        etPwd2.setHint(getString(R.string.input_pay_pwd2));

    }

    @OnClick({R.id.top_linleft, R.id.pwd_del, R.id.pwd2_del, R.id.tv_reset, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_linleft:
                // Hides the soft keyboard, then closes the screen without sending anything.
                closeShoftInputMode();
                finish();
                break;
            case R.id.pwd_del:
                etPwd.setText("");
                break;
            case R.id.pwd2_del:
                etPwd2.setText("");
                break;
            // Reset empties both fields at once; nothing is sent.
            case R.id.tv_reset:
                etPwd.setText("");
                etPwd2.setText("");
                break;
            case R.id.tv_confirm:
                // Validation comes first, so an invalid entry only shows a tip and never opens the
                // dialog or reaches the network.
                if (etListener()) {
                    closeShoftInputMode();
                    // The dialog and request are created only when isFastClick returns true;
                    // otherwise the tap ends after the keyboard is closed.
                    if (IsOnClick.isFastClick()) {
                        // A new dialog is assigned to the inherited mLoading on each accepted tap;
                        // removeLoading in the callback dismisses it.
                        mLoading = new LoadingDialog(this, R.style.dialog);
                        mLoading.setMessage(""+getString(R.string.finding));
                        mLoading.show();
                        setPatPwd();
                    }
                }
                break;
        }
    }

    private void setPatPwd() {
        /*
         * cl	string	客户端类型	app
         * mac	string	客户端标识	用户设备的物理地址
         * version	string	当前版本 	App的版本
         * type	int	类型	0 设置支付密码
         * payPass	string	支付密码 	6位支付密码
         * oldPayPass	string	旧支付密码
         */
        Map<String, String> params = new HashMap<>();
        params.put("cl", "app");
        params.put("mac", "" + MacUtil.getMac(IpadApp.getContext()));
        params.put("version", "" + PackageUtil.getVersionCode(IpadApp.getContext()));
        // type 0 selects setting the pay password, and oldPayPass is the fixed string "0", as this
        // screen has no old-password field.
        params.put("type", "0");
        // Only the first field is sent; etListener has already required it to equal the second.
        params.put("payPass", "" + getString(etPwd));
        params.put("oldPayPass", "0");
        OkhttpUtils.postFromDate(TAG, Ini.upchangepaypasswd, params, new OkhttpUtils.RequestCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Both callbacks call removeLoading first, so the dialog goes away on every
                // outcome.
                removeLoading();
                showTips(getString(R.string.net_err));
            }

            @Override
            public void onResponse(String result) {
                removeLoading();
                try {
                    PayPwdBean payPwdBean = new Gson().fromJson(result, PayPwdBean.class);
                    if (payPwdBean != null) {
                        // Any err_msg other than the exact string OK is shown to the user as the
                        // server returned it.
                        if (!payPwdBean.getErr_msg().equals("OK")) {
                            showTips(payPwdBean.getErr_msg());

                        } else {
                            // On OK the cached pay flag is set to "1", then the screen closes and
                            // the success tip is shown.
                            UserCache.setPay("1");
                            finish();
                            showTips(getString(R.string.setting_success));
                        }
                    } else {
                        // A null bean from Gson is handled the same way as malformed JSON.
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
     * Returns true only when the first field holds exactly six characters and the second equals
     * it. Example: "12345" fails the length check with the six-digit tip; "123456" and "123465"
     * pass the length check but fail equality. The second field's length is never checked on its
     * own, since equality with a six-character string already fixes it.
     */
    private boolean etListener() {
        String first = getString(etPwd);
        String second = getString(etPwd2);
        if (first.length() != 6) {
            showTips(getString(R.string.input_sixpwd));
            return false;
        }
        if (!first.equals(second)) {
            showTips(getString(R.string.two_pwd_notto));
            return false;
        }
        return true;
    }

    /**
     * The lifecycle overrides below only call through to BaseActivity.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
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
    protected void onDestroy() {
        super.onDestroy();
    }
}
