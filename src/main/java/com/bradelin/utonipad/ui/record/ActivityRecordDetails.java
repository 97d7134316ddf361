/*
 * Shows the details of one transfer record. onCreate reads txid, symbol and txType from the intent
 * extras, binds the views with ButterKnife and shows a loading dialog. Each onResume posts those
 * values, together with the MAC and the package version code, to Ini.uptransdetail. The callback
 * fills the text views, picks the state text and colour, and draws a QR code of the record's
 * address. Tapping the address or ID rows copies their text to the clipboard.
 */
package com.bradelin.utonipad.ui.record;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.zxing.WriterException;
import com.bradelin.utonipad.R;
import com.bradelin.utonipad.base.BaseActivity;
import com.bradelin.utonipad.base.Ini;
import com.bradelin.utonipad.base.IpadApp;
import com.bradelin.utonipad.bean.RecordDetailsBean;
import com.bradelin.utonipad.net.OkhttpUtils;
import com.bradelin.utonipad.utils.Function;
import com.bradelin.utonipad.utils.MacUtil;
import com.bradelin.utonipad.utils.PackageUtil;
import com.bradelin.utonipad.utils.QRCodeUtil;
import com.bradelin.utonipad.view.LoadingDialog;
import com.bradelin.utonipad.view.StatusBarUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 币种转账记录详情
 */
public class ActivityRecordDetails extends BaseActivity {
    private final String TAG = ActivityRecordDetails.class.getSimpleName();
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
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.lin_send)
    LinearLayout linSend;
    @BindView(R.id.tv_receive)
    TextView tvReceive;
    @BindView(R.id.lin_receive)
    LinearLayout linReceive;
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.tv_high)
    TextView tvHigh;
    @BindView(R.id.tv_time_start)
    TextView tvTimeStart;
    @BindView(R.id.tv_time_end)
    TextView tvTimeEnd;
    @BindView(R.id.tv_pay_id)
    TextView tvPayId;
    @BindView(R.id.lin_pay_id)
    LinearLayout linPayId;
    @BindView(R.id.tv_block_id)
    TextView tvBlockId;
    @BindView(R.id.lin_block_id)
    LinearLayout linBlockId;
    /**
     * Default to empty strings, so a missing extra is sent as an empty request parameter rather
     * than null.
     */
    private String txid = "";
    private String symbol = "";
    private String txType = "";
    /**
     * Address taken from the response and encoded into the QR image.
     */
    private String qreAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle mBundle = getIntent().getExtras();
        if (mBundle.containsKey("txid")) {
            txid = mBundle.getString("txid");
        }
        if (mBundle.containsKey("symbol")) {
            symbol = mBundle.getString("symbol");
        }
        if (mBundle.containsKey("txType")) {
            txType = mBundle.getString("txType");
        }
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this, true);
        setContentView(R.layout.activity_recorddetails);
        // Binding must follow setContentView so the @BindView fields find their views. initView
        // then uses those fields.
        ButterKnife.bind(this);
        initView();
        // The dialog stays up until the request answers. Both callbacks call removeLoading before
        // doing anything else.
        mLoading = new LoadingDialog(this, R.style.dialog);
        mLoading.setMessage("" + getString(R.string.loading));
        mLoading.show();
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume re-requests the details. The dialog is only shown in onCreate, so later
        // resumes reload without showing it again.
        getDetails();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The four copy rows copy whatever their TextView currently shows, which is empty until the
     * details have loaded. The back row closes the screen.
     */
    @OnClick({R.id.lin_pay_id, R.id.lin_block_id, R.id.lin_send, R.id.lin_receive, R.id.top_linleft})
    public void onViewClicked(View view) {
        ClipboardManager cmb;
        switch (view.getId()) {
            case R.id.lin_pay_id:
                showTips(getString(R.string.tv_copy));
                cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(tvPayId.getText());
                break;
            case R.id.lin_block_id:
                showTips(getString(R.string.tv_copy));
                cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(tvBlockId.getText());
                break;
            case R.id.lin_send:
                showTips("" + getString(R.string.tv_copy));
                cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(tvSend.getText());
                break;
            case R.id.lin_receive:
                showTips(getString(R.string.tv_copy));
                cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(tvReceive.getText());
                break;
            case R.id.top_linleft:
                finish();
                break;
        }
    }

    private void initView() {
        // Sizes the spacer view to getStatusBarHeight(), so the header row sits below the status
        // bar area.
        statusBarView.getLayoutParams().height = getStatusBarHeight();
        topTvleft.setText("" + getString(R.string.tvback));
        topTvcentre.setText(R.string.paydetails);
        topLinright.setVisibility(View.GONE);
    }

    private void getDetails() {
        Map<String, String> mp = new HashMap<>();
        mp.put("mac", "" + MacUtil.getMac(IpadApp.getContext()));
        mp.put("version", "" + PackageUtil.getVersionCode(IpadApp.getContext()));
        mp.put("symbol", symbol);
        mp.put("type", txType);
        mp.put("id", txid);
        OkhttpUtils.postFromDate(TAG, Ini.uptransdetail, mp, new OkhttpUtils.RequestCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
                removeLoading();
                showTips(getString(R.string.net_err));
            }

            @Override
            public void onResponse(final String response) {
                removeLoading();
                try {
                    Gson mGson = new Gson();
                    RecordDetailsBean mRes = mGson.fromJson(response, RecordDetailsBean.class);
                    if (mRes != null) {
                        if (mRes.getErrno().equals("0")) {
                            if (mRes.getResult() != null) {
                                tvSyl.setText("" + symbol);
                                // "" + turns a null into the text "null". For example, a null
                                // txType becomes "null", matches neither "2" nor "1", and falls to
                                // the final branch: a "+" amount with miningprofit.
                                String tType = "" + mRes.getResult().getTxType();
                                String tState = "" + mRes.getResult().getTxState();
                                String amout = "" + Function.cleanZero(mRes.getResult().getAmount());
                                String amtRes = "";
                                String typeRes = "";
                                // Type "2" gets a minus sign, and its text and colour come from
                                // the state: "5" gives sendpay in lv54A, "6" gives transactionerr
                                // in redC83, and any other state gives transactionwait in
                                // yellowFF9. Type "1" gives "+" with receivepay, and any other
                                // type gives "+" with miningprofit.
                                if (tType.equals("2")) {
                                    amtRes = "-" + amout;
                                    if (tState.equals("5")) {
                                        typeRes = "" + getString(R.string.sendpay);
                                        tvState.setTextColor(getResources().getColor(R.color.lv54A));
                                    } else if (tState.equals("6")) {
                                        typeRes = "" + getString(R.string.transactionerr);
                                        tvState.setTextColor(getResources().getColor(R.color.redC83));
                                    } else {
                                        typeRes = "" + getString(R.string.transactionwait);
                                        tvState.setTextColor(getResources().getColor(R.color.yellowFF9));
                                    }

                                } else if (tType.equals("1")) {
                                    amtRes = "+" + amout;
                                    typeRes = "" + getString(R.string.receivepay);
                                    tvState.setTextColor(getResources().getColor(R.color.lv54A));
                                } else {
                                    amtRes = "+" + amout;
                                    typeRes = "" + getString(R.string.miningprofit);
                                    tvState.setTextColor(getResources().getColor(R.color.lv54A));
                                }
                                tvNumber.setText(amtRes);
                                tvState.setText("" + typeRes);
                                tvSend.setText(mRes.getResult().getFromAddr());
                                tvReceive.setText(mRes.getResult().getToAddr());
                                // replaceAll removes every occurrence of the literal text NULL, so
                                // a field whose value is "NULL" shows blank. For the fee this
                                // leaves just " " plus the symbol.
                                tvFee.setText(mRes.getResult().getMinerCast().replaceAll("NULL", "") + " " + symbol);
                                tvHigh.setText("" + mRes.getResult().getHeight().replaceAll("NULL", ""));
                                tvTimeStart.setText(mRes.getResult().getCreateTime().replaceAll("NULL", ""));
                                tvTimeEnd.setText(mRes.getResult().getBlockTime().replaceAll("NULL", ""));
                                tvPayId.setText(mRes.getResult().getTxno().replaceAll("NULL", ""));
                                tvBlockId.setText(mRes.getResult().getTxid().replaceAll("NULL", ""));
                                // "" + turns a null address into the text "null", and that text is
                                // what gets encoded.
                                qreAdd = "" + mRes
                                        .getResult().getAddress();
                                // If encoding throws WriterException, mBitmap stays null, and
                                // setImageBitmap(null) leaves the image view empty.
                                Bitmap mBitmap = null;
                                try {
                                    mBitmap = QRCodeUtil.Create2DCode("" + qreAdd);
                                } catch (WriterException e) {
                                    e.printStackTrace();
                                }
                                ivQrcode.setImageBitmap(mBitmap);
                            } else {
                                // A null result, a non-zero errno and an unparseable body all show
                                // the same json_err tip. Unlike the quotes list, the errno here is
                                // never passed to httpErrno.
                                showTips(getString(R.string.json_err));
                            }

                        } else {
                            showTips(getString(R.string.json_err));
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
