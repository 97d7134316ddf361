/*
 * Backs a list of assets with one row per entry, showing its type name, amount and an icon, and
 * opens an asset-details screen on tap. getView reuses a row view when it is given one and keeps
 * that row's ViewHolder in the view's tag. It fills the views from the entry at the position and
 * installs a fresh click listener that passes the entry's name, address, amount and URL as extras.
 */
package com.bradelin.utonipad.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradelin.utonipad.R;
import com.bradelin.utonipad.bean.IndexBean;
import com.bradelin.utonipad.ui.index.ActivityAssetDetails;

import java.util.List;

public class AdapterIndex extends BaseAdapter {
    private Context mContext;
    /**
     * Entries to show, kept as passed. getCount, getItem and getView all index into this list.
     */
    private List<IndexBean.ResultBean.DetailBean> vListData;

    public AdapterIndex(Context mContext, List<IndexBean.ResultBean.DetailBean> vListData) {
        this.vListData = vListData;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return this.vListData.size();
    }

    @Override
    public Object getItem(int i) {
        return this.vListData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is just the position, so ids do not stay with an entry when the list changes.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A null list returns the recycled view unchanged, and that view may itself be null.
        if (this.vListData == null) {
            return view;
        }
        ViewHolder viewHolder;
        // A new row is inflated and its holder is stored as the tag. A reused row gets its holder
        // back from the tag, so every view passed in must have come from this adapter.
        if (view == null) {
            view = LayoutInflater.from(this.mContext).inflate(R.layout.item_index, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final String name = this.vListData.get(position).getType();
        final String address = this.vListData.get(position).getAddress();
        final String symbolurl = this.vListData.get(position).getUrl();
        final String amount = this.vListData.get(position).getAmount();
        String minerCostMax = this.vListData.get(position).getMinerCostMax() + "";
        String minerCostMin = this.vListData.get(position).getMinerCostMin() + "";
        // The entry's type string serves as both the symbol label and the name label.
        viewHolder.tvSyl.setText(name + "");
        viewHolder.tvAmount.setText(amount + "");
        viewHolder.tvName.setText(name + "");
        // Names match in any letter case. Other names clear the image.
        if (name.toUpperCase().equals("LKL")) {
            viewHolder.ivSyl.setImageResource(R.mipmap.syl_lkl);
        } else if (name.toUpperCase().equals("ETC")) {
            viewHolder.ivSyl.setImageResource(R.mipmap.syl_etc);
        } else if (name.toUpperCase().equals("ETH")) {
            viewHolder.ivSyl.setImageResource(R.mipmap.syl_eth);
        } else if (name.toUpperCase().equals("CTS")) {
            viewHolder.ivSyl.setImageResource(R.mipmap.syl_cts);
        } else {
            viewHolder.ivSyl.setImageDrawable(null);
        }
        // Setting a new listener on each call replaces the one from the view's previous position,
        // so a reused row opens the details of the entry it now shows.
        viewHolder.relList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AdapterIndex.this.mContext, ActivityAssetDetails.class);
                Bundle bundle = new Bundle();
                bundle.putString("syl", "" + name);
                bundle.putString("address", "" + address);
                bundle.putString("balance", "" + amount);
                bundle.putString("loadUrl", "" + symbolurl);
                intent.putExtras(bundle);
                AdapterIndex.this.mContext.startActivity(intent);
            }
        });
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.iv_syl)
        ImageView ivSyl;
        @BindView(R.id.rel_list)
        LinearLayout relList;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_syl)
        TextView tvSyl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
