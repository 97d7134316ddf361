/*
 * Wires ActivityAbout to its layout: the constructor looks up each annotated view by id, stores it
 * into the activity's fields, and attaches click listeners to the three clickable rows, all
 * forwarding to onViewClicked. It keeps those three views in its own fields so unbind can detach
 * their listeners after clearing the activity's fields. unbind may run once; a second call throws.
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

public class ActivityAbout_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is how a repeated unbind is
   * detected.
   */
  private ActivityAbout target;

  /**
   * These three fields hold the back row, the version row and the protocol row, the only views
   * that get a listener.
   */
  private View view2131165427;

  private View view2131165329;

  private View view2131165317;

  /**
   * Used when binding an activity directly: the whole decor view is the search root for every id.
   */
  @UiThread
  public ActivityAbout_ViewBinding(ActivityAbout target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityAbout_ViewBinding(final ActivityAbout target, View source) {
    this.target = target;

    View view;
    target.statusBarView = Utils.findRequiredViewAsType(source, R.id.statusBarView, "field 'statusBarView'", TextView.class);
    target.topIvleft = Utils.findRequiredViewAsType(source, R.id.top_ivleft, "field 'topIvleft'", ImageView.class);
    target.topTvleft = Utils.findRequiredViewAsType(source, R.id.top_tvleft, "field 'topTvleft'", TextView.class);
    // Views that also take a click listener are found untyped first and then cast, so the same
    // view object can be stored for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.top_linleft, "field 'topLinleft' and method 'onViewClicked'");
    target.topLinleft = Utils.castView(view, R.id.top_linleft, "field 'topLinleft'", LinearLayout.class);
    view2131165427 = view;
    // Each listener captures target, keeping the activity reachable until unbind removes it.
    // DebouncingOnClickListener also drops repeat clicks until it re-enables itself on the main
    // thread, on top of the activity's isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topTvcentre = Utils.findRequiredViewAsType(source, R.id.top_tvcentre, "field 'topTvcentre'", TextView.class);
    target.topIvright = Utils.findRequiredViewAsType(source, R.id.top_ivright, "field 'topIvright'", ImageView.class);
    target.topLinright = Utils.findRequiredViewAsType(source, R.id.top_linright, "field 'topLinright'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_version, "field 'linVersion' and method 'onViewClicked'");
    target.linVersion = Utils.castView(view, R.id.lin_version, "field 'linVersion'", LinearLayout.class);
    view2131165329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_protocol, "field 'linProtocol' and method 'onViewClicked'");
    target.linProtocol = Utils.castView(view, R.id.lin_protocol, "field 'linProtocol'", LinearLayout.class);
    view2131165317 = view;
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
    ActivityAbout target = this.target;
    // The first call nulls target, so a second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.topIvleft = null;
    target.topTvleft = null;
    target.topLinleft = null;
    target.topTvcentre = null;
    target.topIvright = null;
    target.topLinright = null;
    target.tvName = null;
    target.tvCode = null;
    target.linVersion = null;
    target.linProtocol = null;

    // Listeners are removed through the stored views because the activity's own fields are already
    // null at this point.
    view2131165427.setOnClickListener(null);
    view2131165427 = null;
    view2131165329.setOnClickListener(null);
    view2131165329 = null;
    view2131165317.setOnClickListener(null);
    view2131165317 = null;
  }
}
