/*
 * Connects ActivityConfirmUser's @BindView fields to views and routes clicks on top_linleft,
 * tv_reset and tv_finish to onViewClicked, which switches on the view id. The constructor fills
 * the activity's fields, including both MyGridView grids, and keeps the three clickable views
 * here. unbind clears the activity's fields, then detaches and drops those three listeners, and it
 * may run only once.
 */
package com.bradelin.utonipad.ui.user;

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
import com.bradelin.utonipad.adapter.MyGridView;

public class ActivityConfirmUser_ViewBinding implements Unbinder {
  private ActivityConfirmUser target;

  private View topLinleftView;

  private View tvResetView;

  private View tvFinishView;

  @UiThread
  public ActivityConfirmUser_ViewBinding(ActivityConfirmUser target) {
    // The decor view holds the layout's views only after setContentView, which ActivityConfirmUser
    // calls before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityConfirmUser_ViewBinding(final ActivityConfirmUser target, View source) {
    this.target = target;

    View view;
    target.statusBarView = Utils.findRequiredViewAsType(source, R.id.statusBarView, "field 'statusBarView'", TextView.class);
    target.topIvleft = Utils.findRequiredViewAsType(source, R.id.top_ivleft, "field 'topIvleft'", ImageView.class);
    target.topTvleft = Utils.findRequiredViewAsType(source, R.id.top_tvleft, "field 'topTvleft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_linleft, "field 'topLinleft' and method 'onViewClicked'");
    target.topLinleft = Utils.castView(view, R.id.top_linleft, "field 'topLinleft'", LinearLayout.class);
    topLinleftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topTvcentre = Utils.findRequiredViewAsType(source, R.id.top_tvcentre, "field 'topTvcentre'", TextView.class);
    target.topIvright = Utils.findRequiredViewAsType(source, R.id.top_ivright, "field 'topIvright'", ImageView.class);
    target.topLinright = Utils.findRequiredViewAsType(source, R.id.top_linright, "field 'topLinright'", LinearLayout.class);
    // The grids are bound as MyGridView; a view of another class under these ids makes the lookup
    // throw rather than assign.
    target.gridviewEt = Utils.findRequiredViewAsType(source, R.id.gridview_et, "field 'gridviewEt'", MyGridView.class);
    target.gridviewTv = Utils.findRequiredViewAsType(source, R.id.gridview_tv, "field 'gridviewTv'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onViewClicked'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    tvResetView = view;
    // Reset and finish each get their own debouncing listener, yet a quick tap on one right after
    // the other is still dropped, because every DebouncingOnClickListener shares one debounce
    // flag.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    tvFinishView = view;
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
    ActivityConfirmUser target = this.target;
    // The null check turns a second unbind into an IllegalStateException rather than a
    // NullPointerException on the listener fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.topIvleft = null;
    target.topTvleft = null;
    target.topLinleft = null;
    target.topTvcentre = null;
    target.topIvright = null;
    target.topLinright = null;
    target.gridviewEt = null;
    target.gridviewTv = null;
    target.tvReset = null;
    target.tvFinish = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the activity.
    topLinleftView.setOnClickListener(null);
    topLinleftView = null;
    tvResetView.setOnClickListener(null);
    tvResetView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
  }
}
