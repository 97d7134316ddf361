/*
 * Binds ActivitySettings' layout to the activity and forwards clicks to it. The constructor looks
 * up each required view under the root, casts it to the field's widget type and stores it on the
 * activity. The back area and the lin_pay, lin_app and tv_reset rows also get a debounced listener
 * that calls target.onViewClicked(v), where the activity switches on v's id. Those four views are
 * kept in this binder as well, so unbind can remove their listeners after nulling the activity's
 * fields; unbind throws on a second call.
 */
package com.bradelin.utonipad.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelin.utonipad.R;

public class ActivitySettings_ViewBinding implements Unbinder {
  private ActivitySettings target;

  /**
   * Binder-owned references to the four clickable views; they survive the field clearing in unbind
   * and are nulled only after their listeners are detached.
   */
  private View topLinleftView;

  private View linPayView;

  private View linAppView;

  private View tvResetView;

  @UiThread
  public ActivitySettings_ViewBinding(ActivitySettings target) {
    // The root is the window's decor view, so binding must come after setContentView or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitySettings_ViewBinding(final ActivitySettings target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException quoting the description string if the id is
    // missing under source or the view has another type.
    target.statusBarView = Utils.findRequiredViewAsType(source, R.id.statusBarView, "field 'statusBarView'", TextView.class);
    target.topIvleft = Utils.findRequiredViewAsType(source, R.id.top_ivleft, "field 'topIvleft'", ImageView.class);
    target.topTvleft = Utils.findRequiredViewAsType(source, R.id.top_tvleft, "field 'topTvleft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_linleft, "field 'topLinleft' and method 'onViewClicked'");
    target.topLinleft = Utils.castView(view, R.id.top_linleft, "field 'topLinleft'", LinearLayout.class);
    topLinleftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.topTvcentre = Utils.findRequiredViewAsType(source, R.id.top_tvcentre, "field 'topTvcentre'", TextView.class);
    target.topIvright = Utils.findRequiredViewAsType(source, R.id.top_ivright, "field 'topIvright'", ImageView.class);
    target.topLinright = Utils.findRequiredViewAsType(source, R.id.top_linright, "field 'topLinright'", LinearLayout.class);
    // tvPwd is only looked up, not made clickable; the activity's onResume sets its text.
    target.tvPwd = Utils.findRequiredViewAsType(source, R.id.tv_pwd, "field 'tvPwd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_pay, "field 'linPay' and method 'onViewClicked'");
    target.linPay = Utils.castView(view, R.id.lin_pay, "field 'linPay'", LinearLayout.class);
    linPayView = view;
    // Passes the tapped view so the activity's single handler can branch on its id; a second tap
    // on any debounced view before the posted re-enable runs is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_app, "field 'linApp' and method 'onViewClicked'");
    target.linApp = Utils.castView(view, R.id.lin_app, "field 'linApp'", LinearLayout.class);
    linAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onViewClicked'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    tvResetView = view;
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
    ActivitySettings target = this.target;
    // Throws on a second unbind before touching any field, so a double unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.topIvleft = null;
    target.topTvleft = null;
    target.topLinleft = null;
    target.topTvcentre = null;
    target.topIvright = null;
    target.topLinright = null;
    target.tvPwd = null;
    target.linPay = null;
    target.linApp = null;
    target.tvReset = null;

    // Detaching each listener drops the reference to the activity that its anonymous class
    // captured.
    topLinleftView.setOnClickListener(null);
    topLinleftView = null;
    linPayView.setOnClickListener(null);
    linPayView = null;
    linAppView.setOnClickListener(null);
    linAppView = null;
    tvResetView.setOnClickListener(null);
    tvResetView = null;
  }
}
