/*
 * Fills a RecyclerView with transaction rows. Each row shows a symbol, an amount and a creation
 * time, plus an icon for a few known symbols. onCreateViewHolder always builds a NormalHolder, and
 * onBindViewHolder casts to it. The row's id, uppercased symbol and type are captured for the
 * click listener, which passes them to the OnClick set through setOnClick.
 */
package com.bradelin.utonipad.adapter;

import android.content.Context;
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
import com.bradelin.utonipad.bean.RecordBean;

import java.util.List;

/**
 * 最新交易
 */
public class AdapterRecyclerRecord extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<RecordBean.ResultBean.DetailBean> vListData;
    private Context mContext;
    /**
     * Must be set through setOnClick before a row is tapped; the click handler uses it without a
     * null check.
     */
    private OnClick lis;

    public AdapterRecyclerRecord(Context mContext, List<RecordBean.ResultBean.DetailBean> _ListData) {
        this.mContext = mContext;
        vListData = _ListData;
    }

    @Override
    public int getItemCount() {
        return vListData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        final String txid = vListData.get(i).getId();
        final String type = vListData.get(i).getType();
        // The symbol must not be null, since toUpperCase is called on it directly.
        final String symbol = vListData.get(i).getSymbol().toUpperCase();
        String amount = vListData.get(i).getAmount();
        String createTime = vListData.get(i).getCreateTime();
        final NormalHolder normalHolder = ((NormalHolder) holder);

        normalHolder.tvSyl.setText("" + symbol);
        // For example, amount "1.5" and symbol "eth" show as "1.5 ETH".
        normalHolder.tvNumber.setText(amount + " " +symbol);
        normalHolder.tvTime.setText("" + createTime);

        // Only these four symbols set an icon. Any other symbol clears the image a recycled row
        // showed before.
        if (symbol.toUpperCase().equals("LKL")) {
            normalHolder.ivSyl.setImageResource(R.mipmap.syl_lkl);
        } else if (symbol.toUpperCase().equals("ETC")) {
            normalHolder.ivSyl.setImageResource(R.mipmap.syl_etc);
        } else if (symbol.toUpperCase().equals("ETH")) {
            normalHolder.ivSyl.setImageResource(R.mipmap.syl_eth);
        } else if (symbol.toUpperCase().equals("CTS")) {
            normalHolder.ivSyl.setImageResource(R.mipmap.syl_cts);
        } else {
            normalHolder.ivSyl.setImageDrawable(null);
        }

        // The values captured here are those of the row now bound, so a recycled holder reports
        // its current item.
        normalHolder.linDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lis.onClickDetails(txid, symbol, type);
            }
        });
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // With no parent passed to inflate, any layout_ params on the item layout's root are not
        // applied.
        return new NormalHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_record, null));
    }

    /**
     * The view fields are filled by ButterKnife.bind through the generated NormalHolder binding.
     */
    class NormalHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_syl)
        ImageView ivSyl;
        @BindView(R.id.tv_syl)
        TextView tvSyl;
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.lin_details)
        LinearLayout linDetails;

        NormalHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnClick(OnClick lis) {
        this.lis = lis;
    }

    public interface OnClick {
        void onClickDetails(String txid, String symbol, String type);
    }
}
