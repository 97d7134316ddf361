/*
 * Connects the views of the ActivityTurnOut layout to that activity's fields and sends clicks on
 * five of them to its onViewClicked method, then undoes all of it in unbind. The constructor looks
 * up every view by id under a source view and stops with an error if one is missing or has the
 * wrong type. It keeps its own references to the clickable views so that unbind can detach their
 * listeners after the activity's fields are cleared. unbind may run only once per binding, because
 * the second call finds target already null and throws.
 */
package com.bradelin.utonipad.ui.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelin.utonipad.R;

public class ActivityTurnOut_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a null here is the marker that the bindings
   * were already cleared.
   */
  private ActivityTurnOut target;

  /**
   * These five are held here, not read back from target, because unbind nulls target's fields
   * before it removes the listeners.
   */
  private View topLinleftView;
  private View linScanView;
  private View tvDefView;
  private View tvResetView;
  private View tvConfirmView;

  @UiThread
  public ActivityTurnOut_ViewBinding(ActivityTurnOut target) {
    // Searches from the window's decor view, so every view in the activity is reachable; the
    // content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityTurnOut_ViewBinding(final ActivityTurnOut target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not the given class, and
    // the quoted text names the field in that error.
    target.statusBarView = Utils.findRequiredViewAsType(source, R.id.statusBarView, "field 'statusBarView'", TextView.class);
    target.topIvleft = Utils.findRequiredViewAsType(source, R.id.top_ivleft, "field 'topIvleft'", ImageView.class);
    target.topTvleft = Utils.findRequiredViewAsType(source, R.id.top_tvleft, "field 'topTvleft'", TextView.class);
    // Clickable views are first fetched as plain Views so that one reference can be cast into the
    // field and also kept for detaching its listener.
    view = Utils.findRequiredView(source, R.id.top_linleft, "field 'topLinleft' and method 'onViewClicked'");
    target.topLinleft = Utils.castView(view, R.id.top_linleft, "field 'topLinleft'", LinearLayout.class);
    topLinleftView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same method, so onViewClicked must tell them apart by the
        // view's id.
        target.onViewClicked(v);
      }
    });
    target.topTvcentre = Utils.findRequiredViewAsType(source, R.id.top_tvcentre, "field 'topTvcentre'", TextView.class);
    target.topIvright = Utils.findRequiredViewAsType(source, R.id.top_ivright, "field 'topIvright'", ImageView.class);
    target.topLinright = Utils.findRequiredViewAsType(source, R.id.top_linright, "field 'topLinright'", LinearLayout.class);
    target.etAddr = Utils.findRequiredViewAsType(source, R.id.et_addr, "field 'etAddr'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lin_scan, "field 'linScan' and method 'onViewClicked'");
    target.linScan = Utils.castView(view, R.id.lin_scan, "field 'linScan'", LinearLayout.class);
    linScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.tvSyl = Utils.findRequiredViewAsType(source, R.id.tv_syl, "field 'tvSyl'", TextView.class);
    target.tvBan = Utils.findRequiredViewAsType(source, R.id.tv_ban, "field 'tvBan'", TextView.class);
    target.etFee = Utils.findRequiredViewAsType(source, R.id.et_fee, "field 'etFee'", EditText.class);
    target.tvFeesyl = Utils.findRequiredViewAsType(source, R.id.tv_feesyl, "field 'tvFeesyl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_def, "field 'tvDef' and method 'onViewClicked'");
    target.tvDef = Utils.castView(view, R.id.tv_def, "field 'tvDef'", TextView.class);
    tvDefView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFeemsg = Utils.findRequiredViewAsType(source, R.id.tv_feemsg, "field 'tvFeemsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onViewClicked'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    tvResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityTurnOut target = this.target;
    // A second unbind, or an unbind after a failed constructor that never set target, ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the layout's views.
    target.statusBarView = null;
    target.topIvleft = null;
    target.topTvleft = null;
    target.topLinleft = null;
    target.topTvcentre = null;
    target.topIvright = null;
    target.topLinright = null;
    target.etAddr = null;
    target.linScan = null;
    target.etNumber = null;
    target.tvSyl = null;
    target.tvBan = null;
    target.etFee = null;
    target.tvFeesyl = null;
    target.tvDef = null;
    target.tvFeemsg = null;
    target.tvReset = null;
    target.tvConfirm = null;

    // The listeners capture target, so removing them keeps views that outlive this binding from
    // holding the activity.
    topLinleftView.setOnClickListener(null);
    topLinleftView = null;
    linScanView.setOnClickListener(null);
    linScanView = null;
    tvDefView.setOnClickListener(null);
    tvDefView = null;
    tvResetView.setOnClickListener(null);
    tvResetView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
