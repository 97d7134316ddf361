/*
 * Fills each bound field of ActivityQuotesDetails with its view found under a root view, and sends
 * clicks on the four clickable views to onViewClicked. The one-argument constructor uses the
 * activity window's decor view as that root. The required lookups fail when a view is missing or
 * has another type. unbind undoes all of it: it clears the target, nulls every bound field and
 * removes the four click listeners; a second call throws.
 */
package com.bradelin.utonipad.ui.quotes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.bradelin.utonipad.R;

public class ActivityQuotesDetails_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses null to detect a repeated call.
   */
  private ActivityQuotesDetails target;

  /**
   * The four clickable views are kept here only so that unbind can detach their listeners.
   */
  private View view2131165427;

  private View view2131165428;

  private View view2131165464;

  private View view2131165452;

  @UiThread
  public ActivityQuotesDetails_ViewBinding(ActivityQuotesDetails target) {
    // The decor view is the root of the whole window, so the lookups search the full content set
    // by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityQuotesDetails_ViewBinding(final ActivityQuotesDetails target, View source) {
    this.target = target;

    View view;
    target.statusBarView = Utils.findRequiredViewAsType(source, R.id.statusBarView, "field 'statusBarView'", TextView.class);
    target.topIvleft = Utils.findRequiredViewAsType(source, R.id.top_ivleft, "field 'topIvleft'", ImageView.class);
    target.topTvleft = Utils.findRequiredViewAsType(source, R.id.top_tvleft, "field 'topTvleft'", TextView.class);
    // The view is fetched uncast first because the same object is both assigned to the field and
    // given a click listener.
    view = Utils.findRequiredView(source, R.id.top_linleft, "field 'topLinleft' and method 'onViewClicked'");
    target.topLinleft = Utils.castView(view, R.id.top_linleft, "field 'topLinleft'", LinearLayout.class);
    view2131165427 = view;
    // Each click is routed through DebouncingOnClickListener before reaching onViewClicked, and all
    // four views share that one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topTvcentre = Utils.findRequiredViewAsType(source, R.id.top_tvcentre, "field 'topTvcentre'", TextView.class);
    target.topIvright = Utils.findRequiredViewAsType(source, R.id.top_ivright, "field 'topIvright'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.top_linright, "field 'topLinright' and method 'onViewClicked'");
    target.topLinright = Utils.castView(view, R.id.top_linright, "field 'topLinright'", LinearLayout.class);
    view2131165428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tvChange'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'", TextView.class);
    target.tvMax = Utils.findRequiredViewAsType(source, R.id.tv_max, "field 'tvMax'", TextView.class);
    target.tvMin = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tvMin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_hour, "field 'tvHour' and method 'onViewClicked'");
    target.tvHour = Utils.castView(view, R.id.tv_hour, "field 'tvHour'", TextView.class);
    view2131165464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_day, "field 'tvDay' and method 'onViewClicked'");
    target.tvDay = Utils.castView(view, R.id.tv_day, "field 'tvDay'", TextView.class);
    view2131165452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
    target.swipeDetails = Utils.findRequiredViewAsType(source, R.id.swipe_details, "field 'swipeDetails'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityQuotesDetails target = this.target;
    // Calling unbind twice throws instead of nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that a later call sees null and throws.
    this.target = null;

    target.statusBarView = null;
    target.topIvleft = null;
    target.topTvleft = null;
    target.topLinleft = null;
    target.topTvcentre = null;
    target.topIvright = null;
    target.topLinright = null;
    target.tvPrice = null;
    target.tvChange = null;
    target.tvNumber = null;
    target.tvDefault = null;
    target.tvMax = null;
    target.tvMin = null;
    target.tvHour = null;
    target.tvDay = null;
    target.lineChart = null;
    target.swipeDetails = null;

    // Removing the listeners drops their references to the activity, since each listener calls
    // target.onViewClicked.
    view2131165427.setOnClickListener(null);
    view2131165427 = null;
    view2131165428.setOnClickListener(null);
    view2131165428 = null;
    view2131165464.setOnClickListener(null);
    view2131165464 = null;
    view2131165452.setOnClickListener(null);
    view2131165452 = null;
  }
}
