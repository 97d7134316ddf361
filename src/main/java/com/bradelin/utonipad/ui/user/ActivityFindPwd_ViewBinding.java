/*
 * Binds ActivityFindPwd's annotated fields to the views in its layout and routes clicks on eight
 * of them to the activity's onViewClicked. The constructor looks up each view by id and assigns it
 * to the activity field. For clickable views it keeps a reference and attaches a
 * DebouncingOnClickListener. unbind reverses this: it nulls the activity fields, removes those
 * listeners and drops the target, and calling it a second time throws.
 */
package com.bradelin.utonipad.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelin.utonipad.R;

public class ActivityFindPwd_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value means the bindings have already
   * been released.
   */
  private ActivityFindPwd target;

  /**
   * Views that carry click listeners are kept here so unbind can detach those listeners after the
   * activity's fields are nulled.
   */
  private View linLoginView;
  private View linRegionView;
  private View linPhoneDelView;
  private View linCodeDelView;
  private View tvSendView;
  private View linPwd1DelView;
  private View linPwd2DelView;
  private View tvFindpwdView;

  @UiThread
  public ActivityFindPwd_ViewBinding(ActivityFindPwd target) {
    // With no source view given, the activity window's decor view is searched, which holds the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityFindPwd_ViewBinding(final ActivityFindPwd target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field description if the id is missing from the
    // layout or the view has the wrong type.
    target.statusBarView = Utils.findRequiredViewAsType(source, R.id.statusBarView, "field 'statusBarView'", TextView.class);
    target.tvTypebac = Utils.findRequiredViewAsType(source, R.id.tv_typebac, "field 'tvTypebac'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_login, "field 'linLogin' and method 'onViewClicked'");
    target.linLogin = Utils.castView(view, R.id.lin_login, "field 'linLogin'", LinearLayout.class);
    linLoginView = view;
    // Every clickable view shares one entry point, onViewClicked, which tells them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tvRegion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_region, "field 'linRegion' and method 'onViewClicked'");
    target.linRegion = Utils.castView(view, R.id.lin_region, "field 'linRegion'", LinearLayout.class);
    linRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lin_phone_del, "field 'linPhoneDel' and method 'onViewClicked'");
    target.linPhoneDel = Utils.castView(view, R.id.lin_phone_del, "field 'linPhoneDel'", LinearLayout.class);
    linPhoneDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lin_code_del, "field 'linCodeDel' and method 'onViewClicked'");
    target.linCodeDel = Utils.castView(view, R.id.lin_code_del, "field 'linCodeDel'", LinearLayout.class);
    linCodeDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPwd1 = Utils.findRequiredViewAsType(source, R.id.et_pwd1, "field 'etPwd1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lin_pwd1_del, "field 'linPwd1Del' and method 'onViewClicked'");
    target.linPwd1Del = Utils.castView(view, R.id.lin_pwd1_del, "field 'linPwd1Del'", LinearLayout.class);
    linPwd1DelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPwd2 = Utils.findRequiredViewAsType(source, R.id.et_pwd2, "field 'etPwd2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lin_pwd2_del, "field 'linPwd2Del' and method 'onViewClicked'");
    target.linPwd2Del = Utils.castView(view, R.id.lin_pwd2_del, "field 'linPwd2Del'", LinearLayout.class);
    linPwd2DelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_findpwd, "field 'tvFindpwd' and method 'onViewClicked'");
    target.tvFindpwd = Utils.castView(view, R.id.tv_findpwd, "field 'tvFindpwd'", TextView.class);
    tvFindpwdView = view;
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
    ActivityFindPwd target = this.target;
    // A second call finds target already null and throws, so unbind must run at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.tvTypebac = null;
    target.tvType = null;
    target.linLogin = null;
    target.tvRegion = null;
    target.linRegion = null;
    target.etPhone = null;
    target.linPhoneDel = null;
    target.etCode = null;
    target.linCodeDel = null;
    target.tvSend = null;
    target.etPwd1 = null;
    target.linPwd1Del = null;
    target.etPwd2 = null;
    target.linPwd2Del = null;
    target.tvFindpwd = null;

    // Detaching listeners drops each listener's reference to the activity before the view
    // reference itself is cleared.
    linLoginView.setOnClickListener(null);
    linLoginView = null;
    linRegionView.setOnClickListener(null);
    linRegionView = null;
    linPhoneDelView.setOnClickListener(null);
    linPhoneDelView = null;
    linCodeDelView.setOnClickListener(null);
    linCodeDelView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    linPwd1DelView.setOnClickListener(null);
    linPwd1DelView = null;
    linPwd2DelView.setOnClickListener(null);
    linPwd2DelView = null;
    tvFindpwdView.setOnClickListener(null);
    tvFindpwdView = null;
  }
}
