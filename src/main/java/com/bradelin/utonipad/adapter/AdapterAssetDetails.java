/*
 * Fills a RecyclerView with one row per detail entry of an asset, and opens a record-details
 * screen when a row is tapped. onBindViewHolder reads the entry's amount, time, type, state, id
 * and symbol as strings. It picks a sign, status text and status colour from the type and state,
 * shows the amount followed by the symbol string given to the constructor, and chooses an icon
 * from the entry's own symbol. NormalHolder keeps the row's views, which ButterKnife fills by id.
 */
package com.bradelin.utonipad.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradelin.utonipad.R;
import com.bradelin.utonipad.bean.AssetDetailsBean;
import com.bradelin.utonipad.ui.record.ActivityRecordDetails;
import com.bradelin.utonipad.utils.Function;

import java.util.List;

public class AdapterAssetDetails extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Symbol text shown on every row and appended to every amount, whatever each entry's own
     * symbol is.
     */
    private String sylStr;
    private String loadUrl;
    private Context mContext;
    /**
     * Rows to show, kept as passed. Each position indexes into this list, and its size is the item
     * count.
     */
    private List<AssetDetailsBean.ResultBean.DetailBean> vListData;

    public AdapterAssetDetails(Context mContext, String sylStr, String loadUrl, List<AssetDetailsBean.ResultBean.DetailBean> vListData) {
        this.mContext = mContext;
        this.sylStr = sylStr;
        this.loadUrl = loadUrl;
        this.vListData = vListData;
    }

    @Override
    public int getItemCount() {
        return this.vListData.size();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NormalHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_assetdetails, null));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Each value is turned into a string by concatenation, so a null value becomes the text
        // "null". The type and state are then compared against string codes.
        String val = this.vListData.get(position).getAmount() + "";
        String createTime = this.vListData.get(position).getCreateTime() + "";
        final String txType = this.vListData.get(position).getType() + "";
        String txState = this.vListData.get(position).getState() + "";
        final String txid = this.vListData.get(position).getId() + "";
        final String symbol = this.vListData.get(position).getSymbol() + "";
        String txDesc = null;
        // Type "2" gets a minus sign and a status chosen by state: "5" gives sendpay text in
        // lv54A, "6" gives transactionerr in redC83, and any other state gives transactionwait in
        // yellowFF9. Type "1" gives receivepay and every other type gives miningprofit, both with
        // a plus sign and lv54A. For example, amount 0.5 with type "2" and state "6" becomes
        // "-0.5" beside red transactionerr text.
        if (txType.equals("2")) {
            val = "-" + val;
            if (!txState.equals("5")) {
                if (txState.equals("6")) {
                    txDesc = "" + this.mContext.getString(R.string.transactionerr);
                    ((NormalHolder) holder).tvSate.setTextColor(this.mContext.getResources().getColor(R.color.redC83));
                } else {
                    txDesc = "" + this.mContext.getString(R.string.transactionwait);
                    ((NormalHolder) holder).tvSate.setTextColor(this.mContext.getResources().getColor(R.color.yellowFF9));
                }
            } else {
                txDesc = "" + this.mContext.getString(R.string.sendpay);
                ((NormalHolder) holder).tvSate.setTextColor(this.mContext.getResources().getColor(R.color.lv54A));
            }
        } else if (txType.equals("1")) {
            val = "+" + val;
            txDesc = "" + this.mContext.getString(R.string.receivepay);
            ((NormalHolder) holder).tvSate.setTextColor(this.mContext.getResources().getColor(R.color.lv54A));
        } else {
            val = "+" + val;
            txDesc = "" + this.mContext.getString(R.string.miningprofit);
            ((NormalHolder) holder).tvSate.setTextColor(this.mContext.getResources().getColor(R.color.lv54A));
        }
        ((NormalHolder) holder).tvSyl.setText("" + this.sylStr);
        ((NormalHolder) holder).tvSate.setText("" + txDesc);
        ((NormalHolder) holder).tvBal.setText(Function.cleanZero(val) + " " + this.sylStr);
        // Symbols match in any letter case. Any other symbol clears the image on the view.
        if (symbol.toUpperCase().equals("LKL")) {
            ((NormalHolder) holder).ivSyl.setImageResource(R.mipmap.syl_lkl);
        } else if (symbol.toUpperCase().equals("ETC")) {
            ((NormalHolder) holder).ivSyl.setImageResource(R.mipmap.syl_etc);
        } else if (symbol.toUpperCase().equals("ETH")) {
            ((NormalHolder) holder).ivSyl.setImageResource(R.mipmap.syl_eth);
        } else if (symbol.toUpperCase().equals("CTS")) {
            ((NormalHolder) holder).ivSyl.setImageResource(R.mipmap.syl_cts);
        } else {
            ((NormalHolder) holder).ivSyl.setImageDrawable(null);
        }
        ((NormalHolder) holder).tvTime.setText(createTime + "");
        ((NormalHolder) holder).linMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens ActivityRecordDetails with txid, symbol and txType as string extras. txid
                // and symbol were captured when the row was bound, while txType is read from the
                // list again, at the bound position, when the tap happens.
                Intent intent = new Intent(AdapterAssetDetails.this.mContext, ActivityRecordDetails.class);
                Bundle bundle = new Bundle();
                bundle.putString("txid", "" + txid);
                bundle.putString("symbol", "" + symbol);
                bundle.putString("txType", "" + AdapterAssetDetails.this.vListData.get(position).getType());
                intent.putExtras(bundle);
                AdapterAssetDetails.this.mContext.startActivity(intent);
            }
        });
    }

    /**
     * Inner holder for one row. ButterKnife.bind fills the six annotated fields from itemView by
     * id, so they can be used as soon as the constructor returns.
     */
    class NormalHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_syl)
        ImageView ivSyl;
        @BindView(R.id.lin_main)
        LinearLayout linMain;
        @BindView(R.id.tv_bal)
        TextView tvBal;
        @BindView(R.id.tv_sate)
        TextView tvSate;
        @BindView(R.id.tv_syl)
        TextView tvSyl;
        @BindView(R.id.tv_time)
        TextView tvTime;

        NormalHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
