/*
 * Binds the new-user layout's top bar, grid and next button into ActivityNewUser's fields, using
 * the window's decor view as the search root when only the activity is given. Taps on the top-left
 * area and the next button go to onViewClicked through debounced listeners. unbind clears the
 * fields and detaches both listeners, and it may run only once.
 */
package com.bradelin.utonipad.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelin.utonipad.R;

public class ActivityNewUser_ViewBinding implements Unbinder {
  private ActivityNewUser target;

  /**
   * These two are the only views that get a click listener, so they are kept here for unbind.
   */
  private View topLinleftView;
  private View tvNextView;

  @UiThread
  public ActivityNewUser_ViewBinding(ActivityNewUser target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityNewUser_ViewBinding(final ActivityNewUser target, View source) {
    this.target = target;

    View view;
    // Throws if an id is missing or the view has the wrong type, naming the field in the error
    // text.
    target.statusBarView = Utils.findRequiredViewAsType(source, R.id.statusBarView, "field 'statusBarView'", TextView.class);
    target.topIvleft = Utils.findRequiredViewAsType(source, R.id.top_ivleft, "field 'topIvleft'", ImageView.class);
    target.topTvleft = Utils.findRequiredViewAsType(source, R.id.top_tvleft, "field 'topTvleft'", TextView.class);
    // Found as a plain View so it can be both cast into topLinleft and given the click listener.
    view = Utils.findRequiredView(source, R.id.top_linleft, "field 'topLinleft' and method 'onViewClicked'");
    target.topLinleft = Utils.castView(view, R.id.top_linleft, "field 'topLinleft'", LinearLayout.class);
    topLinleftView = view;
    // Debounced, so quick repeated taps on the back area are not all sent to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.topTvcentre = Utils.findRequiredViewAsType(source, R.id.top_tvcentre, "field 'topTvcentre'", TextView.class);
    target.topIvright = Utils.findRequiredViewAsType(source, R.id.top_ivright, "field 'topIvright'", ImageView.class);
    target.topLinright = Utils.findRequiredViewAsType(source, R.id.top_linright, "field 'topLinright'", LinearLayout.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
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
    ActivityNewUser target = this.target;
    // A second unbind throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.topIvleft = null;
    target.topTvleft = null;
    target.topLinleft = null;
    target.topTvcentre = null;
    target.topIvright = null;
    target.topLinright = null;
    target.gridview = null;
    target.tvNext = null;

    // Removing the listeners lets the views drop their references to the old activity.
    topLinleftView.setOnClickListener(null);
    topLinleftView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
