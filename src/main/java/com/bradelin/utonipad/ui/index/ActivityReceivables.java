/*
 * Shows the receive screen for one currency: the address from the launching intent is displayed as
 * text and as a QR code, under a title and a note built around the symbol syl. onCreate reads both
 * extras, applies the status bar styling, inflates the layout and binds the views, and only then
 * calls initView, which needs all of them. A tap on the back area closes the screen, and a tap on
 * the copy label puts the displayed address on the clipboard. The lifecycle overrides only call
 * through to BaseActivity.
 */
package com.bradelin.utonipad.ui.index;

import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.WriterException;
import com.bradelin.utonipad.R;
import com.bradelin.utonipad.base.BaseActivity;
import com.bradelin.utonipad.utils.QRCodeUtil;
import com.bradelin.utonipad.view.StatusBarUtil;

/**
 * 收款
 */
public class ActivityReceivables extends BaseActivity {

    private final String TAG = ActivityReceivables.class.getSimpleName();

    private String address;
    private String syl;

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
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_msg)
    TextView tvMsg;

    /**
     * Needs address and syl read and the views bound first. An absent extra leaves its field null,
     * and the "" + prefixes then render it as the text "null" in the title, note and QR content.
     */
    private void initView() {
        ViewGroup.LayoutParams params =  statusBarView.getLayoutParams();
        params.height = getStatusBarHeight();

        topTvleft.setText(""+getString(R.string.tvback));
        topTvcentre.setText(""+syl+getString(R.string.tv_receivables));

        // With syl "ABC" the note reads note_1 + "ABC" + note_2 + "ABC" + note_3 + "ABC" + note_4
        // + "ABC" + note_5, with no spacing added beyond what the string resources hold.
        tvMsg.setText(getString(R.string.note_1) +syl
                + getString(R.string.note_2) +syl
                + getString(R.string.note_3) +syl
                + getString(R.string.note_4) +syl
                + getString(R.string.note_5) );

        topLinright.setVisibility(View.GONE);

        // On WriterException the bitmap stays null, so setImageBitmap(null) leaves the QR view
        // empty while the address text below is still set.
        Bitmap bitmap = null;
        try {
            bitmap = QRCodeUtil.Create2DCode(""+address);
        } catch (WriterException e) {
            e.printStackTrace();
        }

        tvAddr.setText(address);
        ivQrcode.setImageBitmap(bitmap);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle.containsKey("address")){
            address = bundle.getString("address");
        }
        if (bundle.containsKey("syl")){
            syl = bundle.getString("syl");
        }
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this,true);
        setContentView(R.layout.activity_receivables);
        ButterKnife.bind(this);

        initView();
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
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.top_linleft, R.id.tv_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_linleft:
                finish();
                break;
            case R.id.tv_copy:
                showTips(""+getString(R.string.tv_copy));
                // The tip appears before the copy. The clipboard receives the text read back from
                // tvAddr through getString, which is the address initView put there, not the
                // address field itself.
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cm.setText(getString(tvAddr));
                break;
        }
    }
}
