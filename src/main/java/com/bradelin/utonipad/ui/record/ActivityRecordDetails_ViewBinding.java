/*
 * Binds the views of the ActivityRecordDetails layout to the activity's fields by looking each one
 * up by id under a root view. Five clickable rows also get debounced click listeners that all call
 * target.onViewClicked. The row views are kept in this object's own fields so that unbind can
 * later clear the activity's fields, detach those listeners and drop its reference to the
 * activity.
 */
package com.bradelin.utonipad.ui.record;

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

public class ActivityRecordDetails_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null and uses that to refuse a
   * second call.
   */
  private ActivityRecordDetails target;

  /**
   * Kept apart from the activity's topLinleft field because unbind clears the activity's fields
   * first and still needs this view to remove its listener; the four fields below do the same for
   * their rows.
   */
  private View topLinleftView;

  private View linSendView;

  private View linReceiveView;

  private View linPayIdView;

  private View linBlockIdView;

  /**
   * Uses the window's decor view as the search root, so any id in the activity's content can be
   * found; the content view has to be set before this runs or the required lookups fail.
   */
  @UiThread
  public ActivityRecordDetails_ViewBinding(ActivityRecordDetails target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityRecordDetails_ViewBinding(final ActivityRecordDetails target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from source, and the AsType form also throws
    // when the view is not of the given class, so a renamed or retyped view fails here instead of
    // leaving a null field.
    target.statusBarView = Utils.findRequiredViewAsType(source, R.id.statusBarView, "field 'statusBarView'", TextView.class);
    target.topIvleft = Utils.findRequiredViewAsType(source, R.id.top_ivleft, "field 'topIvleft'", ImageView.class);
    target.topTvleft = Utils.findRequiredViewAsType(source, R.id.top_tvleft, "field 'topTvleft'", TextView.class);
    // Clickable rows are looked up and cast in two steps because the raw view is needed both for
    // the field and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.top_linleft, "field 'topLinleft' and method 'onViewClicked'");
    target.topLinleft = Utils.castView(view, R.id.top_linleft, "field 'topLinleft'", LinearLayout.class);
    topLinleftView = view;
    // The debouncing listener drops a click that arrives before it has re-enabled itself, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topTvcentre = Utils.findRequiredViewAsType(source, R.id.top_tvcentre, "field 'topTvcentre'", TextView.class);
    target.topIvright = Utils.findRequiredViewAsType(source, R.id.top_ivright, "field 'topIvright'", ImageView.class);
    target.topLinright = Utils.findRequiredViewAsType(source, R.id.top_linright, "field 'topLinright'", LinearLayout.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvSyl = Utils.findRequiredViewAsType(source, R.id.tv_syl, "field 'tvSyl'", TextView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    // All five clickable rows forward to the same onViewClicked, so the activity has to tell them
    // apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.lin_send, "field 'linSend' and method 'onViewClicked'");
    target.linSend = Utils.castView(view, R.id.lin_send, "field 'linSend'", LinearLayout.class);
    linSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReceive = Utils.findRequiredViewAsType(source, R.id.tv_receive, "field 'tvReceive'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_receive, "field 'linReceive' and method 'onViewClicked'");
    target.linReceive = Utils.castView(view, R.id.lin_receive, "field 'linReceive'", LinearLayout.class);
    linReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.tvPayId = Utils.findRequiredViewAsType(source, R.id.tv_pay_id, "field 'tvPayId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_pay_id, "field 'linPayId' and method 'onViewClicked'");
    target.linPayId = Utils.castView(view, R.id.lin_pay_id, "field 'linPayId'", LinearLayout.class);
    linPayIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBlockId = Utils.findRequiredViewAsType(source, R.id.tv_block_id, "field 'tvBlockId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_block_id, "field 'linBlockId' and method 'onViewClicked'");
    target.linBlockId = Utils.castView(view, R.id.lin_block_id, "field 'linBlockId'", LinearLayout.class);
    linBlockIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHigh = Utils.findRequiredViewAsType(source, R.id.tv_high, "field 'tvHigh'", TextView.class);
    target.tvTimeStart = Utils.findRequiredViewAsType(source, R.id.tv_time_start, "field 'tvTimeStart'", TextView.class);
    target.tvTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_time_end, "field 'tvTimeEnd'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
  }

  /**
   * May run only once: the null check on target turns a second call into an IllegalStateException,
   * and CallSuper requires overriding code to call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    ActivityRecordDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.topIvleft = null;
    target.topTvleft = null;
    target.topLinleft = null;
    target.topTvcentre = null;
    target.topIvright = null;
    target.topLinright = null;
    target.ivQrcode = null;
    target.tvNumber = null;
    target.tvSyl = null;
    target.tvSend = null;
    target.linSend = null;
    target.tvReceive = null;
    target.linReceive = null;
    target.tvFee = null;
    target.tvPayId = null;
    target.linPayId = null;
    target.tvBlockId = null;
    target.linBlockId = null;
    target.tvHigh = null;
    target.tvTimeStart = null;
    target.tvTimeEnd = null;
    target.tvState = null;

    // The anonymous listeners capture the activity, so clearing them stops the bound views from
    // keeping it reachable after unbind.
    topLinleftView.setOnClickListener(null);
    topLinleftView = null;
    linSendView.setOnClickListener(null);
    linSendView = null;
    linReceiveView.setOnClickListener(null);
    linReceiveView = null;
    linPayIdView.setOnClickListener(null);
    linPayIdView = null;
    linBlockIdView.setOnClickListener(null);
    linBlockIdView = null;
  }
}
