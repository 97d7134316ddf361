/*
 * Connects the five view fields of an AdapterIndex.ViewHolder to the children of a list row, and
 * clears them again. The constructor looks up each child by id and type and stores it, and unbind
 * nulls the same fields. ButterKnife.bind, called in the holder's constructor, finds this class by
 * its name.
 */
package com.bradelin.utonipad.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradelin.utonipad.R;

public class AdapterIndex$ViewHolder_ViewBinding implements Unbinder {
    private AdapterIndex.ViewHolder target;

    @UiThread
    public AdapterIndex$ViewHolder_ViewBinding(AdapterIndex.ViewHolder target, View source) {
        this.target = target;
        // Each lookup throws, naming the field, when the id is missing or the view has another
        // type.
        target.ivSyl = Utils.findRequiredViewAsType(source, R.id.iv_syl, "field 'ivSyl'", ImageView.class);
        target.tvSyl = Utils.findRequiredViewAsType(source, R.id.tv_syl, "field 'tvSyl'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.relList = Utils.findRequiredViewAsType(source, R.id.rel_list, "field 'relList'", LinearLayout.class);
    }

    @CallSuper
    public void unbind() {
        AdapterIndex.ViewHolder target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivSyl = null;
        target.tvSyl = null;
        target.tvAmount = null;
        target.tvName = null;
        target.relList = null;
    }
}
