/*
 * Fills a RecyclerView with version history entries. Each row shows the entry's title, time and
 * content text. onCreateViewHolder always returns a NormalHolder, so the cast in onBindViewHolder
 * holds. There is no click handling.
 */
package com.bradelin.utonipad.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradelin.utonipad.R;
import com.bradelin.utonipad.bean.VersionDetailsBean;

import java.util.List;

public class AdapterVersionDetails extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<VersionDetailsBean.ResultBean> vListData;
    private Context mContext;

    public AdapterVersionDetails(Context mContext, List<VersionDetailsBean.ResultBean> _ListData) {
        this.mContext = mContext;
        vListData = _ListData;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null here; it is used as given at construction.
        return vListData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        // This cast is valid only because onCreateViewHolder makes nothing but NormalHolder
        // instances.
        NormalHolder normalHolder = ((NormalHolder) holder);

        // A null title, time or content shows as the text "null", because of the concatenation
        // with an empty string.
        normalHolder.tvCode.setText("" + vListData.get(i).getTitle());
        normalHolder.tvTime.setText("" + vListData.get(i).getTime());
        normalHolder.tvMsg.setText("" + vListData.get(i).getContent());

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing no parent means the root layout params of the item layout are dropped.
        return new NormalHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_versiondetails, null));
    }

    class NormalHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_code)
        TextView tvCode;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_msg)
        TextView tvMsg;

        NormalHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
