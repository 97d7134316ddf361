/*
 * Lets the user send an amount of one currency symbol to an address that is typed in or scanned
 * from a QR code, paying a fee within a given range. onCreate takes the symbol, balance and fee
 * bounds from the intent extras, then binds the views and fills the labels. On confirm,
 * turnListener validates the inputs. The stored pay flag then decides between sending the user to
 * set a pay password and opening the password pad. A finished password triggers postOut, which
 * posts the form and closes the screen when the server returns errno "0". Scanning first asks for
 * the camera permission on Android 6.0 and later.
 */
package com.bradelin.utonipad.ui.index;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.bradelin.utonipad.R;
import com.bradelin.utonipad.base.BaseActivity;
import com.bradelin.utonipad.base.Ini;
import com.bradelin.utonipad.base.IpadApp;
import com.bradelin.utonipad.bean.TurnOutBean;
import com.bradelin.utonipad.data.UserCache;
import com.bradelin.utonipad.net.OkhttpUtils;
import com.bradelin.utonipad.scan.ActivityScan;
import com.bradelin.utonipad.ui.my.ActivityPayPwd;
import com.bradelin.utonipad.ui.user.ActivityPatternFindPayPwd;
import com.bradelin.utonipad.utils.ArithUtil;
import com.bradelin.utonipad.utils.InputPwdView;
import com.bradelin.utonipad.utils.IsOnClick;
import com.bradelin.utonipad.utils.LogCat;
import com.bradelin.utonipad.utils.MacUtil;
import com.bradelin.utonipad.utils.MyInputPwdUtil;
import com.bradelin.utonipad.view.DialogCleanPwd;
import com.bradelin.utonipad.view.LoadingDialog;
import com.bradelin.utonipad.view.StatusBarUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 转出到其它钱包
 */
public class ActivityTurnOut extends BaseActivity {

    private final String TAG = ActivityTurnOut.class.getSimpleName();

    /**
     * Set only from the intent extras in onCreate and kept as strings. amount is the balance that
     * is shown and checked against, costMin and costMax bound the fee, and syl is the symbol sent
     * to the server and appended to labels.
     */
    private String syl;
    private String amount;

    private String costMin;
    private String costMax;

    /**
     * Built once in onCreate; each payDialog call shows it and replaces its listener.
     */
    private MyInputPwdUtil inputPwdUtil;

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
    @BindView(R.id.tv_syl)
    TextView tvSyl;
    @BindView(R.id.et_addr)
    EditText etAddr;
    @BindView(R.id.lin_scan)
    LinearLayout linScan;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.et_fee)
    EditText etFee;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_feesyl)
    TextView tvFeesyl;
    @BindView(R.id.tv_feemsg)
    TextView tvFeemsg;
    @BindView(R.id.tv_def)
    TextView tvDef;
    @BindView(R.id.tv_ban)
    TextView tvBan;

    /**
     * Fills the labels after binding. With costMin "0.001", costMax "0.01" and syl "ABC", the fee
     * line reads the feeamount text followed by ": 0.001~0.01ABC".
     */
    private void initView() {
        ViewGroup.LayoutParams params =  statusBarView.getLayoutParams();
        params.height = getStatusBarHeight();
        topTvleft.setText(""+getString(R.string.tvback));
        topTvcentre.setText(""+syl+getString(R.string.turnout));

        tvSyl.setText(""+syl);
        tvFeesyl.setText(""+syl);
        tvBan.setText(getString(R.string.useramount)+": "+amount+syl);
        tvFeemsg.setText(getString(R.string.feeamount)+": "+costMin+"~"+costMax+syl);
    }

    /**
     * The listener is set after show, and each callback hides the pad first. forgetPwd also closes
     * the keyboard before opening ActivityPatternFindPayPwd, leaving this screen on the back
     * stack.
     */
    private void payDialog(){
        inputPwdUtil.show();
        inputPwdUtil.setListener(new InputPwdView.InputPwdListener() {
            @Override
            public void finishPwd(String pwd) {
                LogCat.w(TAG,"finishPwd");
                inputPwdUtil.hide();
                // The loading dialog goes into the inherited mLoading field. Both callbacks in
                // postOut call removeLoading before anything else, so it is cleared on failure, on
                // success and on a parse error.
                mLoading = new LoadingDialog(ActivityTurnOut.this, R.style.dialog);
                mLoading.setMessage(""+getString(R.string.loading));
                mLoading.show();
                postOut(pwd);
            }

            @Override
            public void forgetPwd() {
                LogCat.w(TAG,"forgetPwd");
                inputPwdUtil.hide();
                closeShoftInputMode();
                Intent intent = new Intent(ActivityTurnOut.this,ActivityPatternFindPayPwd.class);
                startActivity(intent);
            }

            @Override
            public void hide() {
                LogCat.w(TAG,"hide");
                inputPwdUtil.hide();
            }
        });
    }

    private void postOut(String pwd){
        // The form carries the device MAC, symbol, amount, address, fee and entered password as
        // strings; the "" + prefixes turn any null into the text "null" rather than a null map
        // value.
        Map<String,String> params = new HashMap<>();
        params.put("mac",""+MacUtil.getMac(IpadApp.getContext()));
        params.put("symbol",""+syl);
        params.put("amount",""+getString(etNumber));
        params.put("address",""+getString(etAddr));
        params.put("minercost",""+getString(etFee));
        params.put("pass",""+pwd);

        OkhttpUtils.postFromDate(TAG, Ini.uptransfer, params, new OkhttpUtils.RequestCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
                removeLoading();
                showTips(getString(R.string.net_err));
            }

            @Override
            public void onResponse(String jsonStr) {
                removeLoading();
                try {
                    // Gson returns null for an empty body and throws JsonSyntaxException for
                    // malformed JSON; both end in the json_err tip.
                    TurnOutBean bean = new Gson().fromJson(jsonStr,TurnOutBean.class);
                    if (bean!=null){
                        // Only errno "0" counts as success and closes the screen; any other code
                        // goes to httpErrno together with the server's err_msg.
                        if (bean.getErrno().equals("0")){

                            showTips(""+getString(R.string.okhttp_ok));

                            finish();
                        }else{
                            httpErrno(bean.getErrno(),bean.getErr_msg());
                        }
                    }else{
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
     * Checks run in order, and only the first failure's message is shown. True means every check
     * passed. A number or fee that is not a number, such as ".", counts as not entered. amount,
     * costMin and costMax go through Double.parseDouble.
     */
    private boolean turnListener(){
        // Example with costMin "0.001" and costMax "0.01": number "0.5" with fee "0.02" passes the
        // address, number and minimum checks but stops at the fee maximum, showing feemaxnum
        // followed by "0.01". A fee of "0.005" moves on to the balance checks.
        String addr = getString(etAddr);
        String num = getString(etNumber);
        String fee = getString(etFee);

        String msg = "";

        if (addr.equals("")||addr.length()==0) {
            msg = getString(R.string.addressnull);
        }else if (num.equals("")||num.length()==0||!isNumber(num)) {
            msg = getString(R.string.numbernull);
        }else if (Double.parseDouble(num) < Double.parseDouble(costMin)){
            msg = ""+getString(R.string.numbermin);
        }else if (fee.equals("")||fee.length()==0||!isNumber(fee)) {
            msg = getString(R.string.inputfee);
        }else if (Double.parseDouble(fee) < Double.parseDouble(costMin)){
            msg = ""+getString(R.string.feeminnum)+costMin;
        }else if (Double.parseDouble(fee) > Double.parseDouble(costMax)){
            msg = ""+getString(R.string.feemaxnum)+costMax;
        }else if (amount.equals("")||amount.length()==0){
            msg = getString(R.string.balamountmin);
        }else if (ArithUtil.add(Double.valueOf(fee),Double.valueOf(num))>Double.parseDouble(amount)){
            msg = ""+getString(R.string.balamountmin);
        }else{
            return true;
        }
        showTips(msg);
        return false;
    }

    /**
     * Accepts anything Double.parseDouble accepts, such as "1e3", " 2 " or "-1", so a negative
     * entry counts as a number here and is left to the bound checks.
     */
    private static boolean isNumber(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The four extras are read before setContentView and initView, since initView writes them
        // into the labels; a key that is absent leaves its field null.
        Bundle bundle = getIntent().getExtras();
        if (bundle.containsKey("syl")){
            syl = bundle.getString("syl");
        }
        if (bundle.containsKey("amount")){
            amount = bundle.getString("amount");
        }
        if (bundle.containsKey("costMax")){
            costMax = bundle.getString("costMax");
        }
        if (bundle.containsKey("costMin")){
            costMin = bundle.getString("costMin");
        }
        // Created before the layout so the pad exists before any confirm tap can reach payDialog.
        inputPwdUtil = new MyInputPwdUtil(this, getString(R.string.wallpaypwd),false);

        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this,true);
        setContentView(R.layout.activity_turnout);
        ButterKnife.bind(this);

        initView();
    }

    /**
     * Opens ActivityScan for QR codes only, on camera 0, with no beep and no saved image; the
     * result comes back through onActivityResult. Any exception while starting it shows the
     * prompt1, app name, prompt2 message instead.
     */
    private void goScan(){
        try {
            IntentIntegrator intentIntegrator = new IntentIntegrator(this);
            intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES);
            intentIntegrator.setCaptureActivity(ActivityScan.class);
            intentIntegrator.setPrompt(getString(R.string.scanaim)+ "\n\n\n\n\n\n");// 底部的提示文字，设为""可以置空
            intentIntegrator.setCameraId(0);// 前置或者后置摄像头
            intentIntegrator.setBeepEnabled(false);// 扫描成功的「哔哔」声，默认开启
            intentIntegrator.setBarcodeImageEnabled(false); // 扫描结束后是否保存图像
            intentIntegrator.initiateScan();

        }catch (Exception e){
            showTips(getString(R.string.prompt1)
                    + application.getString(R.string.app_name)
                    + getString(R.string.prompt2));
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK is handled. parseActivityResult gives null for a request code that is not
        // the scanner's; otherwise the scanned text replaces the address field. A failure clears
        // the field and shows addresserr.
        if(resultCode == Activity.RESULT_OK){
            try {
                IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode,resultCode,intent);
                if(scanResult != null) {
                    String qrcodeAddress = ""+scanResult.getContents();
                    etAddr.setText(""+qrcodeAddress);
                }
            } catch (Exception e) {
                e.printStackTrace();
                etAddr.setText("");
                showTips(""+getString(R.string.addresserr));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the camera permission is requested with code 222, so grantResults[0] is its result.
        // An interrupted request gives empty arrays and counts as refused.
        if (requestCode != 222) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            goScan();
        } else {
            showTips(getString(R.string.prompt1)
                    + application.getString(R.string.app_name)
                    + getString(R.string.prompt2));
        }
    }

    @OnClick({R.id.top_linleft, R.id.lin_scan, R.id.tv_reset, R.id.tv_confirm, R.id.tv_def})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_linleft:
                finish();
                break;
            case R.id.lin_scan:

                // From Android 6.0 the camera permission is checked at run time. When it is
                // missing it is requested with code 222, which onRequestPermissionsResult matches,
                // and the return leaves scanning to that callback. Older versions hold the
                // permission from install and scan at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int REQUEST_CODE_ACCESS_COARSE_LOCATION = 222;
                    int checkCallPhonePermission = ContextCompat.checkSelfPermission(this,android.Manifest.permission.CAMERA);
                    if(checkCallPhonePermission != PackageManager.PERMISSION_GRANTED){
                        ActivityCompat.requestPermissions(this,new String[]{android.Manifest.permission.CAMERA},REQUEST_CODE_ACCESS_COARSE_LOCATION);
                        return;
                    }else{
                        goScan();
                    }
                }else{
                    goScan();
                }
                break;
            case R.id.tv_reset:
                // Clears only the three inputs; the labels and the values from the extras stay as
                // they are.
                etAddr.setText("");
                etNumber.setText("");
                etFee.setText("");
                break;
            case R.id.tv_confirm:

                // The keyboard is closed first. turnListener shows its own message on failure, and
                // nothing further happens unless IsOnClick.isFastClick() also returns true.
                closeShoftInputMode();

                boolean isturn = turnListener();
                if (isturn) {
                    if (IsOnClick.isFastClick()) {
                        String pay = UserCache.getPay();
                        // A stored pay value of "0" opens a dialog that cannot be dismissed by
                        // touch outside or by back, offering to open ActivityPayPwd; onNo adds no
                        // action of its own. Any other value opens the password pad.
                        if (pay.equals("0")) {
                            DialogCleanPwd dialogCleanPwd = new DialogCleanPwd(this);
                            dialogCleanPwd.builder();
                            dialogCleanPwd.setCancelable(false);
                            dialogCleanPwd.setTitle(getString(R.string.settingyoupwypwd));
                            dialogCleanPwd.setLeft(""+getString(R.string.tv_cancel));
                            dialogCleanPwd.setRight(getString(R.string.gotosetting));
                            dialogCleanPwd.setCanceledOnTouchOutside(false);
                            dialogCleanPwd.setYes(new DialogCleanPwd.onListener() {
                                @Override
                                public void onNo() {
                                }

                                @Override
                                public void onYes() {
                                    Intent intent = new Intent(ActivityTurnOut.this, ActivityPayPwd.class);
                                    startActivity(intent);
                                }
                            }).show();
                        } else {
                            payDialog();
                        }
                    }
                }
                break;
            case R.id.tv_def:
                // Fills the fee with costMin, which passes both fee checks in turnListener
                // whenever costMin is not above costMax.
                etFee.setText(""+costMin);
                break;
        }
    }
}
