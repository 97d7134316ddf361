/*
 * Wires ActivityFindPayPwd to its layout: the constructor looks up each annotated view by id,
 * stores it in the activity's field, and for the five clickable views attaches a listener that
 * forwards to onViewClicked. Those five views are also kept in this object's own fields so unbind
 * can detach their listeners. unbind then clears the activity's fields and this object's
 * references, and may run only once.
 */
package com.bradelin.utonipad.ui.user;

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

public class ActivityFindPayPwd_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null means the bindings are already gone.
   */
  private ActivityFindPayPwd target;

  /**
   * Kept only so unbind can remove the listener from this view.
   */
  private View topLinleftView;

  private View pwdDelView;

  private View pwd2DelView;

  private View tvResetView;

  private View tvConfirmView;

  @UiThread
  public ActivityFindPayPwd_ViewBinding(ActivityFindPayPwd target) {
    // With only the activity given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityFindPayPwd_ViewBinding(final ActivityFindPayPwd target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the quoted field when the id is missing or
    // the view has another type, so the layout and the fields must stay in step.
    target.statusBarView = Utils.findRequiredViewAsType(source, R.id.statusBarView, "field 'statusBarView'", TextView.class);
    target.topIvleft = Utils.findRequiredViewAsType(source, R.id.top_ivleft, "field 'topIvleft'", ImageView.class);
    target.topTvleft = Utils.findRequiredViewAsType(source, R.id.top_tvleft, "field 'topTvleft'", TextView.class);
    // Clickable views are looked up first as a plain View, then cast for the field, because the
    // same instance also receives the listener.
    view = Utils.findRequiredView(source, R.id.top_linleft, "field 'topLinleft' and method 'onViewClicked'");
    target.topLinleft = Utils.castView(view, R.id.top_linleft, "field 'topLinleft'", LinearLayout.class);
    topLinleftView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly and forwards the
    // rest to onViewClicked, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topTvcentre = Utils.findRequiredViewAsType(source, R.id.top_tvcentre, "field 'topTvcentre'", TextView.class);
    target.topIvright = Utils.findRequiredViewAsType(source, R.id.top_ivright, "field 'topIvright'", ImageView.class);
    target.topLinright = Utils.findRequiredViewAsType(source, R.id.top_linright, "field 'topLinright'", LinearLayout.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pwd_del, "field 'pwdDel' and method 'onViewClicked'");
    target.pwdDel = Utils.castView(view, R.id.pwd_del, "field 'pwdDel'", LinearLayout.class);
    pwdDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPwd2 = Utils.findRequiredViewAsType(source, R.id.et_pwd2, "field 'etPwd2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pwd2_del, "field 'pwd2Del' and method 'onViewClicked'");
    target.pwd2Del = Utils.castView(view, R.id.pwd2_del, "field 'pwd2Del'", LinearLayout.class);
    pwd2DelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onViewClicked'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    tvResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityFindPayPwd target = this.target;
    // A second call throws, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields, so this binder no longer holds the
    // activity.
    this.target = null;

    target.statusBarView = null;
    target.topIvleft = null;
    target.topTvleft = null;
    target.topLinleft = null;
    target.topTvcentre = null;
    target.topIvright = null;
    target.topLinright = null;
    target.etPwd = null;
    target.pwdDel = null;
    target.etPwd2 = null;
    target.pwd2Del = null;
    target.tvReset = null;
    target.tvConfirm = null;

    // Listeners are removed before the references are nulled, so these views no longer call into
    // the activity.
    topLinleftView.setOnClickListener(null);
    topLinleftView = null;
    pwdDelView.setOnClickListener(null);
    pwdDelView = null;
    pwd2DelView.setOnClickListener(null);
    pwd2DelView = null;
    tvResetView.setOnClickListener(null);
    tvResetView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
