/*
 * Sets or changes the payment password. UserCache.getPay() decides the mode: "0" hides the
 * old-password row and asks for a new password twice, while any other value also asks for the old
 * one. Confirm runs etListener and then a fast-click check, shows a loading dialog and posts the
 * form through OkhttpUtils. Both callbacks remove the dialog, and on an "OK" reply the cache is
 * set to "1" and the screen closes. The delete rows and the reset text clear the input fields.
 */
package com.bradelin.utonipad.ui.my;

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
 * @说明:支付密码设置页面
 */
public class ActivityPayPwd extends BaseActivity {

    private final String TAG = ActivityPayPwd.class.getSimpleName();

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
    @BindView(R.id.old_del)
    LinearLayout oldDel;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.pwd_del)
    LinearLayout pwdDel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.lin_old)
    LinearLayout linOld;
    @BindView(R.id.et_old)
    EditText etOld;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_pwd2)
    EditText etPwd2;
    @BindView(R.id.pwd2_del)
    LinearLayout pwd2Del;

    //校验输入的支付密码
    private boolean etListener() {
        int inputLength;
        String etOldpaypwd = getString(etOld);
        String etNewPayPwd2 = getString(etPwd);
        String payPwd2 = getString(etPwd2);
        String tips = "";
        if (UserCache.getPay().equals("0")) {
            inputLength = etNewPayPwd2.length();
            if (inputLength != 6) {
                tips = getString(R.string.input_sixpwd);
            } else {
                if (etNewPayPwd2.equals(payPwd2)) {
                    return true;
                } else {
                    tips = getString(R.string.two_pwd_notto);
                }
            }
        } else {
            inputLength = etOldpaypwd.length();
            if (inputLength != 6) {
                tips = getString(R.string.input_six_oldpwd);
            } else {
                inputLength = etNewPayPwd2.length();
                if (inputLength != 6) {
                    tips = getString(R.string.input_six_newpwd);
                } else {
                    if (etNewPayPwd2.equals(payPwd2)) {
                        return true;
                    } else {
                        tips = getString(R.string.two_pwd_notto);
                    }
                }
            }
        }
        showTips(tips);
        return false;
    }


    /**
     * 视图控制
     */
    private void initView() {
        if (UserCache.getPay().equals("0")) {
            linOld.setVisibility(View.GONE);
            etPwd.setHint("" + getString(R.string.input_pay_pwd));
            etPwd2.setHint(R.string.input_pay_pwd2);
        } else {
            linOld.setVisibility(View.VISIBLE);
            etOld.setHint(getString(R.string.input_pay_oldpwd));
            etPwd.setHint(getString(R.string.input_pay_newpwd));
            etPwd2.setHint(getString(R.string.input_pay_newpwd2));
        }
    }


    /**
     * 设置支付密码
     */
    private void setPatPwd() {
        Map<String, String> map = new HashMap<>();
        map.put("cl", "app");
        map.put("mac", "" + MacUtil.getMac(IpadApp.getContext()));
        map.put("version", "" + PackageUtil.getVersionCode(IpadApp.getContext()));
        //0代表没设置，1代表已设置
        if (UserCache.getPay().equals("0")) {
            //新设密码
            map.put("type", "0");
            map.put("payPass", "" + getString(etPwd));
            // No old password exists in this mode, so the field is sent as "0".
            map.put("oldPayPass", "0");
        } else {
            //修改密码
            map.put("type", "1");
            map.put("payPass", "" + getString(etPwd));
            map.put("oldPayPass", "" + getString(etOld));
        }

        // Both callbacks call removeLoading first, so the dialog from the confirm click is
        // dismissed whatever the outcome.
        OkhttpUtils.postFromDate(TAG, Ini.upchangepaypasswd, map, new OkhttpUtils.RequestCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
                removeLoading();
                showTips(getString(R.string.net_err));
            }

            @Override
            public void onResponse(String json) {
                removeLoading();
                try {
                    // Gson returns null for an empty body, which lands in the json_err branch;
                    // malformed JSON throws JsonSyntaxException instead.
                    PayPwdBean bean = new Gson().fromJson(json, PayPwdBean.class);
                    if (bean != null) {
                        if (UserCache.getPay().equals("0")) {
                            //新设密码
                            if (bean.getErr_msg().equals("OK")) {
                                // Switching the cache to "1" makes the next opening of this screen
                                // show change mode with the old-password field.
                                UserCache.setPay("1");
                                finish();
                                showTips(getString(R.string.setting_success));
                            } else {
                                showTips(bean.getErr_msg());
                            }
                        } else {
                            //修改密码
                            if (bean.getErr_msg().equals("OK")) {
                                UserCache.setPay("1");
                                finish();
                                showTips(getString(R.string.edit_success));
                            } else {
                                showTips(bean.getErr_msg());
                            }
                        }
                    } else {
                        showTips(getString(R.string.json_err));
                    }
                } catch (JsonSyntaxException je) {
                    je.printStackTrace();
                    showTips(getString(R.string.json_err));
                }
            }
        });
    }


    /**
     * Each setSelection places the cursor after any existing text. Each EditText is passed to
     * ViewTool.isClean with its own delete row, and initView then sets the hints for the current
     * mode.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this, true);
        setContentView(R.layout.activity_paypwd);
        ButterKnife.bind(this);
        topTvleft.setText("" + getString(R.string.tvback));
        topTvcentre.setText(getString(R.string.tv_pay_pwd));
        etOld.setSelection(etOld.getText().length());
        etPwd.setSelection(etPwd.getText().length());
        etPwd2.setSelection(etPwd2.getText().length());
        ViewTool.isClean(etOld, oldDel);
        ViewTool.isClean(etPwd, pwdDel);
        ViewTool.isClean(etPwd2, pwd2Del);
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
     * Handles back, confirm, the reset text and the three delete rows; back simply finishes
     * without sending anything.
     */
    @OnClick({R.id.top_linleft, R.id.old_del, R.id.tv_confirm, R.id.pwd_del, R.id.pwd2_del, R.id.tv_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_linleft:
                finish();
                break;
            case R.id.tv_reset:
                etOld.setText("");
                etPwd.setText("");
            // tv_reset has no break, so it continues into this case: reset clears all three
            // fields, while pwd2_del alone clears only the confirmation.
            case R.id.pwd2_del:
                etPwd2.setText("");
                break;
            case R.id.pwd_del:
                etPwd.setText("");
                break;
            case R.id.old_del:
                etOld.setText("");
                break;
            case R.id.tv_confirm:
                // Validation runs before the fast-click check, so invalid input always shows its
                // tip; the keyboard is closed before any request.
                if (etListener()) {
                    closeShoftInputMode();
                    //判断屏幕频繁点击
                    if (!IsOnClick.isFastClick()) {
                        return;
                    }

                    // The dialog is created and shown before setPatPwd posts the request, and each
                    // of its callbacks calls removeLoading.
                    mLoading = new LoadingDialog(this, R.style.dialog);
                    mLoading.setMessage("");
                    mLoading.show();
                    setPatPwd();
                }
                break;
        }
    }

}
