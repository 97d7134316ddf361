/*
 * Password-setting screen where the user types a new password twice, can clear either field with
 * its delete button, and on confirm has the entries checked before ActivityLogin opens. onCreate
 * styles the status bar, inflates the layout and binds the annotated fields, which must happen
 * before any field is touched. All clicks then flow into onViewClicked, and only the confirm
 * branch calls the validation in listener().
 */
package com.bradelin.utonipad.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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
import com.bradelin.utonipad.view.ViewTool;

public class ActivitySettingPwd extends BaseActivity {
    private final String TAG = ActivitySettingPwd.class.getSimpleName();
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
    @BindView(R.id.et_pwd1)
    EditText etPwd1;
    @BindView(R.id.pwd1_del)
    LinearLayout pwd1Del;
    @BindView(R.id.et_pwd2)
    EditText etPwd2;
    @BindView(R.id.pwd2_del)
    LinearLayout pwd2Del;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //完全透明状态栏
        StatusBarUtil.transparencyBar(this);
        //当状态栏字体颜色为深色时候使用
        StatusBarUtil.StatusBarLightMode(this,true);
        //设置布局
        setContentView(R.layout.activity_settingpwd);
        // Binding needs the inflated layout, so it must follow setContentView; the field uses
        // below would fail without it.
        ButterKnife.bind(this);

        topTvleft.setText(""+getString(R.string.tvback));
        topTvcentre.setText(""+getString(R.string.settingpwd));
        // Places each cursor after any text already present in its field.
        etPwd1.setSelection(etPwd1.getText().length());
        etPwd2.setSelection(etPwd2.getText().length());
        ViewTool.isClean(etPwd1,pwd1Del);
        ViewTool.isClean(etPwd2,pwd2Del);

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

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Returns true only when the first entry is 6 to 20 characters long and equals the second, and
     * shows a tip for the first check that fails. An empty entry gives hint_pwd, "abc" gives
     * inputpwd620, and "abcdef" against "abcdeg" gives pwd2err.
     */
    private boolean listener(){
        String pwd1 = getString(etPwd1);
        String pwd2 = getString(etPwd2);
        if (pwd1.equals("")||pwd1.length()==0){
            showTips(""+getString(R.string.hint_pwd));
            return false;
        }
        if (pwd1.length()>20||pwd1.length()<6){
            showTips(""+getString(R.string.inputpwd620));
            return false;
        }
        // Only the first entry's length is checked, and the equality test carries that limit over
        // to the second.
        if (pwd1.equals(pwd2)){
            return true;
        }
        showTips(""+getString(R.string.pwd2err));
        return false;
    }

    @OnClick({R.id.top_linleft, R.id.pwd1_del, R.id.pwd2_del,R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_linleft:
                finish();
                break;
            case R.id.pwd1_del:
                etPwd1.setText("");
                break;
            case R.id.pwd2_del:
                etPwd2.setText("");
                break;
            case R.id.tv_confirm:
                // Confirm runs only when IsOnClick.isFastClick() returns true, and the keyboard is
                // closed before validation shows any tip.
                if (IsOnClick.isFastClick()){
                    closeShoftInputMode();
                    if (listener()){
                        // On success ActivityLogin is started on top. This screen is not finished
                        // here, so it stays on the back stack.
                        Intent intent = new Intent(ActivitySettingPwd.this,ActivityLogin.class);
                        startActivity(intent);
                    }
                }
                break;
        }
    }
}
