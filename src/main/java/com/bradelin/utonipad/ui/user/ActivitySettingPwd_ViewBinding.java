/*
 * Binds the password-setting screen's views to an ActivitySettingPwd and sends clicks on its back
 * row, both delete buttons and the confirm text to the activity's onViewClicked. The constructor
 * finds every view by id under a source view and stores it on the target. It also attaches a
 * debouncing listener to each of the four clickable views and remembers them. unbind later clears
 * those fields and listeners, and it may be called only once.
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

public class ActivitySettingPwd_ViewBinding implements Unbinder {
  /**
   * Bound activity. It is null after unbind, which is how a repeated unbind is detected.
   */
  private ActivitySettingPwd target;

  /**
   * Clickable views kept apart from the target, so unbind can still reach them to remove their
   * listeners after clearing the target's fields.
   */
  private View topLinleftClickView;

  private View pwd1DelClickView;

  private View pwd2DelClickView;

  private View tvConfirmClickView;

  /**
   * Uses the activity's decor view as the search root, so the layout must already be set.
   */
  @UiThread
  public ActivitySettingPwd_ViewBinding(ActivitySettingPwd target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, so an absent id or a wrong view type throws IllegalStateException
   * with the field name in the message. Fields bound before the failure stay set.
   */
  @UiThread
  public ActivitySettingPwd_ViewBinding(final ActivitySettingPwd target, View source) {
    this.target = target;

    View view;
    target.statusBarView = Utils.findRequiredViewAsType(source, R.id.statusBarView, "field 'statusBarView'", TextView.class);
    target.topIvleft = Utils.findRequiredViewAsType(source, R.id.top_ivleft, "field 'topIvleft'", ImageView.class);
    target.topTvleft = Utils.findRequiredViewAsType(source, R.id.top_tvleft, "field 'topTvleft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_linleft, "field 'topLinleft' and method 'onViewClicked'");
    target.topLinleft = Utils.castView(view, R.id.top_linleft, "field 'topLinleft'", LinearLayout.class);
    topLinleftClickView = view;
    // Each of the four listeners calls the same handler, which branches on the clicked view's id.
    // The debouncing base drops clicks that arrive before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.topTvcentre = Utils.findRequiredViewAsType(source, R.id.top_tvcentre, "field 'topTvcentre'", TextView.class);
    // topIvright and topLinright are bound but get no listener here, so clicks on them are not
    // routed to the activity.
    target.topIvright = Utils.findRequiredViewAsType(source, R.id.top_ivright, "field 'topIvright'", ImageView.class);
    target.topLinright = Utils.findRequiredViewAsType(source, R.id.top_linright, "field 'topLinright'", LinearLayout.class);
    target.etPwd1 = Utils.findRequiredViewAsType(source, R.id.et_pwd1, "field 'etPwd1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pwd1_del, "field 'pwd1Del' and method 'onViewClicked'");
    target.pwd1Del = Utils.castView(view, R.id.pwd1_del, "field 'pwd1Del'", LinearLayout.class);
    pwd1DelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPwd2 = Utils.findRequiredViewAsType(source, R.id.et_pwd2, "field 'etPwd2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pwd2_del, "field 'pwd2Del' and method 'onViewClicked'");
    target.pwd2Del = Utils.castView(view, R.id.pwd2_del, "field 'pwd2Del'", LinearLayout.class);
    pwd2DelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Throws if called again; clearing target first is what makes the repeat detectable. The
   * remaining steps null the fields and detach the listeners so the views no longer hold the
   * activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    ActivitySettingPwd target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.topIvleft = null;
    target.topTvleft = null;
    target.topLinleft = null;
    target.topTvcentre = null;
    target.topIvright = null;
    target.topLinright = null;
    target.etPwd1 = null;
    target.pwd1Del = null;
    target.etPwd2 = null;
    target.pwd2Del = null;
    target.tvConfirm = null;

    topLinleftClickView.setOnClickListener(null);
    topLinleftClickView = null;
    pwd1DelClickView.setOnClickListener(null);
    pwd1DelClickView = null;
    pwd2DelClickView.setOnClickListener(null);
    pwd2DelClickView = null;
    tvConfirmClickView.setOnClickListener(null);
    tvConfirmClickView = null;
  }
}
