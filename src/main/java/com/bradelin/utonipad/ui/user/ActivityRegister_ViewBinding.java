/*
 * Wires the register screen's views into the fields of an ActivityRegister and sends clicks on
 * eleven of them to its single onViewClicked handler. The two-argument constructor looks up each
 * view by id under a source view, casts it to the field's type and stores it on the target. For
 * each clickable view it also keeps the view in a private field and attaches a debouncing
 * listener. unbind reverses this: it drops the target, nulls every bound field and detaches every
 * listener. It must therefore run once, after construction, and never again.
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

public class ActivityRegister_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views. The constructor sets it and unbind nulls it, and
   * unbind also uses that null to detect a second call.
   */
  private ActivityRegister target;

  /**
   * Each ...ClickView field keeps the exact view that got a click listener, so unbind can still
   * detach it after it has already cleared the target's own field.
   */
  private View linLoginClickView;

  private View linRegionClickView;

  private View linPhoneDelClickView;

  private View linNameDelClickView;

  private View linCodeDelClickView;

  private View tvSendClickView;

  private View linPwd1DelClickView;

  private View linPwd2DelClickView;

  private View linCheckClickView;

  private View tvAgreementClickView;

  private View tvRegisterClickView;

  /**
   * Binds against the activity's window decor view, so setContentView must have run first or the
   * required lookups fail.
   */
  @UiThread
  public ActivityRegister_ViewBinding(ActivityRegister target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in layout order. Every lookup is required, so a missing id or a view of another type
   * throws IllegalStateException naming the field, and any fields bound before that point stay set
   * on the target.
   */
  @UiThread
  public ActivityRegister_ViewBinding(final ActivityRegister target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view: the view is found once, cast into the
    // target field, remembered in its ClickView field and given a listener.
    View view;
    // Views with no click handler are found and cast in one call. The quoted string only feeds the
    // error message.
    target.statusBarView = Utils.findRequiredViewAsType(source, R.id.statusBarView, "field 'statusBarView'", TextView.class);
    target.tvTypebac = Utils.findRequiredViewAsType(source, R.id.tv_typebac, "field 'tvTypebac'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_login, "field 'linLogin' and method 'onViewClicked'");
    target.linLogin = Utils.castView(view, R.id.lin_login, "field 'linLogin'", LinearLayout.class);
    linLoginClickView = view;
    // Every listener forwards to the same target.onViewClicked, which must tell the views apart by
    // id. The debouncing base class drops clicks that arrive before the main thread has finished
    // handling the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tvRegion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_region, "field 'linRegion' and method 'onViewClicked'");
    target.linRegion = Utils.castView(view, R.id.lin_region, "field 'linRegion'", LinearLayout.class);
    linRegionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lin_phone_del, "field 'linPhoneDel' and method 'onViewClicked'");
    target.linPhoneDel = Utils.castView(view, R.id.lin_phone_del, "field 'linPhoneDel'", LinearLayout.class);
    linPhoneDelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lin_name_del, "field 'linNameDel' and method 'onViewClicked'");
    target.linNameDel = Utils.castView(view, R.id.lin_name_del, "field 'linNameDel'", LinearLayout.class);
    linNameDelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lin_code_del, "field 'linCodeDel' and method 'onViewClicked'");
    target.linCodeDel = Utils.castView(view, R.id.lin_code_del, "field 'linCodeDel'", LinearLayout.class);
    linCodeDelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvSend, tvAgreement and tvRegister are TextViews rather than LinearLayouts, but they go
    // through the same find, cast and listen steps.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPwd1 = Utils.findRequiredViewAsType(source, R.id.et_pwd1, "field 'etPwd1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lin_pwd1_del, "field 'linPwd1Del' and method 'onViewClicked'");
    target.linPwd1Del = Utils.castView(view, R.id.lin_pwd1_del, "field 'linPwd1Del'", LinearLayout.class);
    linPwd1DelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPwd2 = Utils.findRequiredViewAsType(source, R.id.et_pwd2, "field 'etPwd2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lin_pwd2_del, "field 'linPwd2Del' and method 'onViewClicked'");
    target.linPwd2Del = Utils.castView(view, R.id.lin_pwd2_del, "field 'linPwd2Del'", LinearLayout.class);
    linPwd2DelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_check, "field 'linCheck' and method 'onViewClicked'");
    target.linCheck = Utils.castView(view, R.id.lin_check, "field 'linCheck'", LinearLayout.class);
    linCheckClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    tvAgreementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterClickView = view;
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
    ActivityRegister target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the null check above catches any repeated call.
    this.target = null;

    // Nulling the target's fields lets the views be reclaimed even while the activity object is
    // still referenced.
    target.statusBarView = null;
    target.tvTypebac = null;
    target.tvType = null;
    target.linLogin = null;
    target.tvRegion = null;
    target.linRegion = null;
    target.etPhone = null;
    target.linPhoneDel = null;
    target.etUsername = null;
    target.linNameDel = null;
    target.etCode = null;
    target.linCodeDel = null;
    target.tvSend = null;
    target.etPwd1 = null;
    target.linPwd1Del = null;
    target.etPwd2 = null;
    target.linPwd2Del = null;
    target.tvCheck = null;
    target.linCheck = null;
    target.tvAgreement = null;
    target.tvRegister = null;

    // Each listener holds the target through its captured constructor parameter, so detaching it
    // cuts the view's path back to the activity. The remembered views are then dropped as well.
    linLoginClickView.setOnClickListener(null);
    linLoginClickView = null;
    linRegionClickView.setOnClickListener(null);
    linRegionClickView = null;
    linPhoneDelClickView.setOnClickListener(null);
    linPhoneDelClickView = null;
    linNameDelClickView.setOnClickListener(null);
    linNameDelClickView = null;
    linCodeDelClickView.setOnClickListener(null);
    linCodeDelClickView = null;
    tvSendClickView.setOnClickListener(null);
    tvSendClickView = null;
    linPwd1DelClickView.setOnClickListener(null);
    linPwd1DelClickView = null;
    linPwd2DelClickView.setOnClickListener(null);
    linPwd2DelClickView = null;
    linCheckClickView.setOnClickListener(null);
    linCheckClickView = null;
    tvAgreementClickView.setOnClickListener(null);
    tvAgreementClickView = null;
    tvRegisterClickView.setOnClickListener(null);
    tvRegisterClickView = null;
  }
}
