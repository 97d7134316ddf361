/*
 * Attaches the views of ActivityPayPwd's layout to the activity's fields, routes their clicks to
 * it, and detaches everything again in unbind. The constructor looks up each required id under the
 * given root view, casts it to the field's widget type and stores it on the activity. Six of those
 * views also get a debounced click listener that calls target.onViewClicked with the tapped view,
 * so that one method must tell them apart by id. Each clickable view is also kept in a private
 * field of this binder, because unbind clears the activity's fields first and still needs those
 * references to remove the listeners. The binder must be built on the UI thread after the layout
 * is set, and unbind may run only once.
 */
package com.bradelin.utonipad.ui.my;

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

public class ActivityPayPwd_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here; unbind sets this to null, which also marks the binding
   * as cleared.
   */
  private ActivityPayPwd target;

  /**
   * Binder-owned reference to the back area so its listener can still be removed after unbind
   * nulls target.topLinleft; the five view fields below serve the same purpose for the other
   * clickable views.
   */
  private View topLinleftView;

  private View oldDelView;

  private View pwdDelView;

  private View pwd2DelView;

  private View tvResetView;

  private View tvConfirmView;

  @UiThread
  public ActivityPayPwd_ViewBinding(ActivityPayPwd target) {
    // Uses the window's decor view as the lookup root, so the whole activity layout is searched;
    // setContentView must already have run or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityPayPwd_ViewBinding(final ActivityPayPwd target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException quoting the description string if the
    // id is absent under source or the view has a different type.
    target.statusBarView = Utils.findRequiredViewAsType(source, R.id.statusBarView, "field 'statusBarView'", TextView.class);
    target.topIvleft = Utils.findRequiredViewAsType(source, R.id.top_ivleft, "field 'topIvleft'", ImageView.class);
    target.topTvleft = Utils.findRequiredViewAsType(source, R.id.top_tvleft, "field 'topTvleft'", TextView.class);
    // A view that is both a field and a click target is found once as a plain View and then cast,
    // so the same instance is stored and gets the listener.
    view = Utils.findRequiredView(source, R.id.top_linleft, "field 'topLinleft' and method 'onViewClicked'");
    target.topLinleft = Utils.castView(view, R.id.top_linleft, "field 'topLinleft'", LinearLayout.class);
    topLinleftView = view;
    // The debounced listener ignores a further tap on any debounced view until the re-enable it
    // posts to the main thread has run, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.topTvcentre = Utils.findRequiredViewAsType(source, R.id.top_tvcentre, "field 'topTvcentre'", TextView.class);
    target.topIvright = Utils.findRequiredViewAsType(source, R.id.top_ivright, "field 'topIvright'", ImageView.class);
    target.topLinright = Utils.findRequiredViewAsType(source, R.id.top_linright, "field 'topLinright'", LinearLayout.class);
    target.etOld = Utils.findRequiredViewAsType(source, R.id.et_old, "field 'etOld'", EditText.class);
    view = Utils.findRequiredView(source, R.id.old_del, "field 'oldDel' and method 'onViewClicked'");
    target.oldDel = Utils.castView(view, R.id.old_del, "field 'oldDel'", LinearLayout.class);
    oldDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linOld = Utils.findRequiredViewAsType(source, R.id.lin_old, "field 'linOld'", LinearLayout.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pwd_del, "field 'pwdDel' and method 'onViewClicked'");
    target.pwdDel = Utils.castView(view, R.id.pwd_del, "field 'pwdDel'", LinearLayout.class);
    pwdDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPwd2 = Utils.findRequiredViewAsType(source, R.id.et_pwd2, "field 'etPwd2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pwd2_del, "field 'pwd2Del' and method 'onViewClicked'");
    target.pwd2Del = Utils.castView(view, R.id.pwd2_del, "field 'pwd2Del'", LinearLayout.class);
    pwd2DelView = view;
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
    ActivityPayPwd target = this.target;
    // A second call throws here before touching any field, so a double unbind fails at once
    // instead of calling methods on already nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the widget fields, so the guard above treats the binder as unbound from this
    // point on.
    this.target = null;

    target.statusBarView = null;
    target.topIvleft = null;
    target.topTvleft = null;
    target.topLinleft = null;
    target.topTvcentre = null;
    target.topIvright = null;
    target.topLinright = null;
    target.etOld = null;
    target.oldDel = null;
    target.linOld = null;
    target.etPwd = null;
    target.pwdDel = null;
    target.etPwd2 = null;
    target.pwd2Del = null;
    target.tvReset = null;
    target.tvConfirm = null;

    // Listeners are removed through the binder's own copies because the activity fields were just
    // nulled; each anonymous listener holds the activity, and this drops that reference.
    topLinleftView.setOnClickListener(null);
    topLinleftView = null;
    oldDelView.setOnClickListener(null);
    oldDelView = null;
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
