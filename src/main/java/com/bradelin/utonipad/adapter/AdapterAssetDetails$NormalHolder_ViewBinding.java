/*
 * Connects the six view fields of an AdapterAssetDetails.NormalHolder to the children of a row
 * view, and clears them again. The constructor looks up each child by id and type and stores it in
 * the holder, and unbind nulls the same fields. ButterKnife.bind, called in the holder's
 * constructor, finds this class by its name and runs the constructor.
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

public class AdapterAssetDetails$NormalHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound. unbind sets this to null, which marks the bindings as cleared.
     */
    private AdapterAssetDetails.NormalHolder target;

    @UiThread
    public AdapterAssetDetails$NormalHolder_ViewBinding(AdapterAssetDetails.NormalHolder target, View source) {
        this.target = target;
        // Each lookup throws, naming the field, when the id is missing from source or the view has
        // another type.
        target.ivSyl = Utils.findRequiredViewAsType(source, R.id.iv_syl, "field 'ivSyl'", ImageView.class);
        target.tvSyl = Utils.findRequiredViewAsType(source, R.id.tv_syl, "field 'tvSyl'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvBal = Utils.findRequiredViewAsType(source, R.id.tv_bal, "field 'tvBal'", TextView.class);
        target.tvSate = Utils.findRequiredViewAsType(source, R.id.tv_sate, "field 'tvSate'", TextView.class);
        target.linMain = Utils.findRequiredViewAsType(source, R.id.lin_main, "field 'linMain'", LinearLayout.class);
    }

    @CallSuper
    public void unbind() {
        AdapterAssetDetails.NormalHolder target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivSyl = null;
        target.tvSyl = null;
        target.tvTime = null;
        target.tvBal = null;
        target.tvSate = null;
        target.linMain = null;
    }
}
