/*
 * Finds the five views of one quotes list row inside a source view and stores them in the holder's
 * fields, then clears those fields on unbind. The constructor does all lookups at once, so the
 * holder is fully filled or the constructor fails. Unbind works once: it nulls target first, so a
 * second call throws.
 */
package com.bradelin.utonipad.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradelin.utonipad.R;

public class AdapterQuotes$ViewHolder_ViewBinding implements Unbinder {
  private AdapterQuotes.ViewHolder target;

  @UiThread
  public AdapterQuotes$ViewHolder_ViewBinding(AdapterQuotes.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required and cast to the given class; the quoted text names the holder field,
    // for use in any error about that view.
    target.ivSyl = Utils.findRequiredViewAsType(source, R.id.iv_syl, "field 'ivSyl'", ImageView.class);
    target.tvSyl = Utils.findRequiredViewAsType(source, R.id.tv_syl, "field 'tvSyl'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tvChange'", TextView.class);
    target.relList = Utils.findRequiredViewAsType(source, R.id.rel_list, "field 'relList'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterQuotes.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so any later unbind call hits the null
    // check above.
    this.target = null;

    target.ivSyl = null;
    target.tvSyl = null;
    target.tvPrice = null;
    target.tvChange = null;
    target.relList = null;
  }
}
