/*
 * Connects ActivityAssetDetails to its layout for ButterKnife: the constructor finds each bound
 * view by id under the source view, casts it to the field's type and stores it on the activity.
 * For the seven clickable views it also installs a DebouncingOnClickListener that forwards to
 * onViewClicked. ButterKnife.bind(activity) reaches the first constructor, which searches the
 * window's decor view, so the layout must already be set. unbind reverses the work by nulling
 * every field on the activity and removing the listeners from the saved views, and it may be
 * called once.
 */
package com.bradelin.utonipad.ui.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelin.utonipad.R;

public class ActivityAssetDetails_ViewBinding implements Unbinder {
  private ActivityAssetDetails target;

  /**
   * Kept apart from the activity's fields because unbind nulls those first and still needs these
   * references to remove the listeners.
   */
  private View topLinleftView;

  private View tvAllView;

  private View tvOutView;

  private View tvIntoView;

  private View tvFailView;

  private View btOutView;

  private View btIntoView;

  @UiThread
  public ActivityAssetDetails_ViewBinding(ActivityAssetDetails target) {
    // Searches the decor view, so views are found only after setContentView; ActivityAssetDetails
    // calls bind right after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityAssetDetails_ViewBinding(final ActivityAssetDetails target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted field description is used only in that error message.
    target.statusBarView = Utils.findRequiredViewAsType(source, R.id.statusBarView, "field 'statusBarView'", TextView.class);
    target.topIvleft = Utils.findRequiredViewAsType(source, R.id.top_ivleft, "field 'topIvleft'", ImageView.class);
    target.topTvleft = Utils.findRequiredViewAsType(source, R.id.top_tvleft, "field 'topTvleft'", TextView.class);
    // For clickable views the lookup and cast are split, so the untyped view can be saved for
    // unbind and given the click listener.
    view = Utils.findRequiredView(source, R.id.top_linleft, "field 'topLinleft' and method 'onViewClicked'");
    target.topLinleft = Utils.castView(view, R.id.top_linleft, "field 'topLinleft'", LinearLayout.class);
    topLinleftView = view;
    // DebouncingOnClickListener drops a click that comes before the main thread has run the
    // re-enable it posts after the previous click, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topTvcentre = Utils.findRequiredViewAsType(source, R.id.top_tvcentre, "field 'topTvcentre'", TextView.class);
    target.topIvright = Utils.findRequiredViewAsType(source, R.id.top_ivright, "field 'topIvright'", ImageView.class);
    target.topLinright = Utils.findRequiredViewAsType(source, R.id.top_linright, "field 'topLinright'", LinearLayout.class);
    target.tvSyl = Utils.findRequiredViewAsType(source, R.id.tv_syl, "field 'tvSyl'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_out, "field 'tvOut' and method 'onViewClicked'");
    target.tvOut = Utils.castView(view, R.id.tv_out, "field 'tvOut'", TextView.class);
    tvOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_into, "field 'tvInto' and method 'onViewClicked'");
    target.tvInto = Utils.castView(view, R.id.tv_into, "field 'tvInto'", TextView.class);
    tvIntoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fail, "field 'tvFail' and method 'onViewClicked'");
    target.tvFail = Utils.castView(view, R.id.tv_fail, "field 'tvFail'", TextView.class);
    tvFailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerDetails = Utils.findRequiredViewAsType(source, R.id.recycler_details, "field 'recyclerDetails'", RecyclerView.class);
    // Needed by getData, which scrolls it back near the top after a first-page load.
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.bt_out, "field 'btOut' and method 'onViewClicked'");
    target.btOut = Utils.castView(view, R.id.bt_out, "field 'btOut'", TextView.class);
    btOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_into, "field 'btInto' and method 'onViewClicked'");
    target.btInto = Utils.castView(view, R.id.bt_into, "field 'btInto'", TextView.class);
    btIntoView = view;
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
    ActivityAssetDetails target = this.target;
    // target is nulled on the first call, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in the activity sees null.
    target.statusBarView = null;
    target.topIvleft = null;
    target.topTvleft = null;
    target.topLinleft = null;
    target.topTvcentre = null;
    target.topIvright = null;
    target.topLinright = null;
    target.tvSyl = null;
    target.tvBalance = null;
    target.tvAll = null;
    target.tvOut = null;
    target.tvInto = null;
    target.tvFail = null;
    target.recyclerDetails = null;
    target.scroll = null;
    target.btOut = null;
    target.btInto = null;

    // Removing the listeners stops each view from holding the activity through the listener's
    // reference to target.
    topLinleftView.setOnClickListener(null);
    topLinleftView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvOutView.setOnClickListener(null);
    tvOutView = null;
    tvIntoView.setOnClickListener(null);
    tvIntoView = null;
    tvFailView.setOnClickListener(null);
    tvFailView = null;
    btOutView.setOnClickListener(null);
    btOutView = null;
    btIntoView.setOnClickListener(null);
    btIntoView = null;
  }
}
