/*
 * Binds the login layout's views into ActivityLogin's fields and sends taps on the register, two
 * delete, login and find-password views to onViewClicked. ButterKnife.bind(activity) builds it
 * with the window's decor view as the search root. Each view that has a listener is also kept in a
 * field here, so unbind can remove its listener after the activity's fields are cleared.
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

/**
 * Holds the bound activity until unbind; a null target means the bindings are already gone.
 */
public class ActivityLogin_ViewBinding implements Unbinder {
  private ActivityLogin target;

  /**
   * Kept only so that unbind can detach the click listeners.
   */
  private View linRegisterView;
  private View linPhoneDelView;
  private View linPwdDelView;
  private View tvLoginView;
  private View tvFindpwdView;

  @UiThread
  public ActivityLogin_ViewBinding(ActivityLogin target) {
    // Searches the activity's whole window, so every id below must be in the content view set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityLogin_ViewBinding(final ActivityLogin target, View source) {
    this.target = target;

    View view;
    // The find-required helpers throw if an id is absent or the view has a different type; the
    // text passed in names the field for that error.
    target.tvTypebac = Utils.findRequiredViewAsType(source, R.id.tv_typebac, "field 'tvTypebac'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // A view that is both a field and a click target is found once as a plain View, then cast into
    // the field and given a listener.
    view = Utils.findRequiredView(source, R.id.lin_register, "field 'linRegister' and method 'onViewClicked'");
    target.linRegister = Utils.castView(view, R.id.lin_register, "field 'linRegister'", LinearLayout.class);
    linRegisterView = view;
    // DebouncingOnClickListener stops repeated taps that arrive in quick succession from being
    // dispatched one after another.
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
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lin_pwd_del, "field 'linPwdDel' and method 'onViewClicked'");
    target.linPwdDel = Utils.castView(view, R.id.lin_pwd_del, "field 'linPwdDel'", LinearLayout.class);
    linPwdDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'vLogin' and method 'onViewClicked'");
    target.vLogin = Utils.castView(view, R.id.tv_login, "field 'vLogin'", TextView.class);
    tvLoginView = view;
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
    ActivityLogin target = this.target;
    // A second call to unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTypebac = null;
    target.tvType = null;
    target.linRegister = null;
    target.etPhone = null;
    target.linPhoneDel = null;
    target.etPwd = null;
    target.linPwdDel = null;
    target.vLogin = null;
    target.tvFindpwd = null;

    // Listeners are removed so the views no longer hold the anonymous listeners that refer to the
    // old activity.
    linRegisterView.setOnClickListener(null);
    linRegisterView = null;
    linPhoneDelView.setOnClickListener(null);
    linPhoneDelView = null;
    linPwdDelView.setOnClickListener(null);
    linPwdDelView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvFindpwdView.setOnClickListener(null);
    tvFindpwdView = null;
  }
}
