/*
 * Feeds a ListView-style widget with rows for a list of quote results. Each row shows a name, a
 * price, a change value and a picture. getView reuses a recycled row through the ViewHolder stored
 * in its tag and fills it from the item at that position. It colors the change red when it
 * contains a minus sign and loads the picture with Glide. A tap on a row goes to the OnClick
 * listener with that row's position, so setOnClick must be called before rows can be tapped.
 */
package com.bradelin.utonipad.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bradelin.utonipad.R;
import com.bradelin.utonipad.bean.QuotesBean;

import java.util.List;

/**
 * 私募行情列表
 */

public class AdapterQuotes extends BaseAdapter {

    /**
     * The caller's list is kept by reference, so changes to it show after the caller refreshes the
     * adapter.
     */
    private List<QuotesBean.ResultBean> vListData;
    private Context mContext;
    /**
     * Set through setOnClick; the row click handler calls it with no null check.
     */
    private OnClick lis;

    public AdapterQuotes(Context _context, List<QuotesBean.ResultBean> _ListData) {
        vListData = _ListData;
        mContext = _context;
    }

    @Override
    public int getCount() {
        return vListData.size();
    }

    @Override
    public Object getItem(int position) {
        return vListData.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // The id is just the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (vListData == null) {
            return convertView;
        }

        ViewHolder holder;

        // A new row view is built only when there is none to recycle; the holder goes in its tag
        // so later calls skip the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_quotes, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final String name = vListData.get(position).getName();
        String pic = vListData.get(position).getPic();
        String price = vListData.get(position).getPrice();
        String flow = vListData.get(position).getFlow();

        // Concatenating with an empty string makes a null field show as the text "null" instead of
        // throwing.
        holder.tvSyl.setText("" + name);
        holder.tvPrice.setText("" + price);
        holder.tvChange.setText("" + flow);
        // negative change in red, otherwise green (a missing flow too)
        if (flow != null && flow.indexOf("-") != -1) {
            holder.tvChange.setTextColor(mContext.getResources().getColor(R.color.redC83));
        } else {
            holder.tvChange.setTextColor(mContext.getResources().getColor(R.color.lv54A));
        }

        try {
            // Glide's memory cache is cleared on every row bind. With disk caching off below, each
            // bind loads the picture again from its source.
            Glide.get(mContext).clearMemory();
            DrawableTypeRequest requestBuilder = Glide.with(mContext).load("" + pic);
            // If the load fails, the row shows the error placeholder.
            requestBuilder.error(R.mipmap.symbol_err);
            requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);
            requestBuilder.into(holder.ivSyl);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A new listener is set on each bind, so a recycled row reports its current position and
        // not the position it had before.
        holder.relList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lis.onClickDetails(position);
            }
        });

        return convertView;
    }


    /**
     * The fields are filled by ButterKnife.bind through the matching generated ViewBinding class.
     */
    static class ViewHolder {

        @BindView(R.id.iv_syl)
        ImageView ivSyl;
        @BindView(R.id.tv_syl)
        TextView tvSyl;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_change)
        TextView tvChange;
        @BindView(R.id.rel_list)
        RelativeLayout relList;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    public void setOnClick(OnClick lis) {
        this.lis = lis;
    }

    public interface OnClick {
        void onClickDetails(int position);
    }

}
