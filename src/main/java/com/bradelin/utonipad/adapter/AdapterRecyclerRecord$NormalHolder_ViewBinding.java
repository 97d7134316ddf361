/*
 * Finds the icon, symbol, amount, time and details-container views of one transaction row and
 * stores them in the holder's fields. Unbind nulls those fields. Unbind may run only once: target
 * is cleared first, so a repeat call throws.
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

public class AdapterRecyclerRecord$NormalHolder_ViewBinding implements Unbinder {
  private AdapterRecyclerRecord.NormalHolder target;

  @UiThread
  public AdapterRecyclerRecord$NormalHolder_ViewBinding(AdapterRecyclerRecord.NormalHolder target,
      View source) {
    this.target = target;

    // Each view is required and checked against the given class; the quoted string names the field
    // it fills.
    target.ivSyl = Utils.findRequiredViewAsType(source, R.id.iv_syl, "field 'ivSyl'", ImageView.class);
    target.tvSyl = Utils.findRequiredViewAsType(source, R.id.tv_syl, "field 'tvSyl'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.linDetails = Utils.findRequiredViewAsType(source, R.id.lin_details, "field 'linDetails'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterRecyclerRecord.NormalHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes the null check above catch a repeat unbind.
    this.target = null;

    target.ivSyl = null;
    target.tvSyl = null;
    target.tvNumber = null;
    target.tvTime = null;
    target.linDetails = null;
  }
}
