/*
 * Connects ActivityVersionDetails' annotated fields to the views in its layout and wires the back
 * button to onViewClicked. The constructor looks up each view by id in the source view and stores
 * it in the target, keeping the clickable view so unbind can detach its listener. unbind nulls the
 * target's fields and may be called once per binding.
 */
package com.bradelin.utonipad.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelin.utonipad.R;

public class ActivityVersionDetails_ViewBinding implements Unbinder {
  private ActivityVersionDetails target;

  /**
   * Held only so unbind can remove the click listener from this view.
   */
  private View view2131165427;

  @UiThread
  public ActivityVersionDetails_ViewBinding(ActivityVersionDetails target) {
    // With no source given, views are looked up in the activity window's decor view, which covers
    // the whole content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityVersionDetails_ViewBinding(final ActivityVersionDetails target, View source) {
    this.target = target;

    View view;
    target.statusBarView = Utils.findRequiredViewAsType(source, R.id.statusBarView, "field 'statusBarView'", TextView.class);
    target.topIvleft = Utils.findRequiredViewAsType(source, R.id.top_ivleft, "field 'topIvleft'", ImageView.class);
    target.topTvleft = Utils.findRequiredViewAsType(source, R.id.top_tvleft, "field 'topTvleft'", TextView.class);
    // Found and cast in two steps because this one view both fills a field and receives a click
    // listener.
    view = Utils.findRequiredView(source, R.id.top_linleft, "field 'topLinleft' and method 'onViewClicked'");
    target.topLinleft = Utils.castView(view, R.id.top_linleft, "field 'topLinleft'", LinearLayout.class);
    view2131165427 = view;
    // ButterKnife's debouncing listener drops repeat clicks fired in quick succession, so
    // onViewClicked runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.topTvcentre = Utils.findRequiredViewAsType(source, R.id.top_tvcentre, "field 'topTvcentre'", TextView.class);
    target.topIvright = Utils.findRequiredViewAsType(source, R.id.top_ivright, "field 'topIvright'", ImageView.class);
    target.topLinright = Utils.findRequiredViewAsType(source, R.id.top_linright, "field 'topLinright'", LinearLayout.class);
    target.recyclerDetails = Utils.findRequiredViewAsType(source, R.id.recycler_details, "field 'recyclerDetails'", RecyclerView.class);
    target.swipeDetails = Utils.findRequiredViewAsType(source, R.id.swipe_details, "field 'swipeDetails'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityVersionDetails target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.topIvleft = null;
    target.topTvleft = null;
    target.topLinleft = null;
    target.topTvcentre = null;
    target.topIvright = null;
    target.topLinright = null;
    target.recyclerDetails = null;
    target.swipeDetails = null;

    // Removing the listener drops its reference to the activity.
    view2131165427.setOnClickListener(null);
    view2131165427 = null;
  }
}
