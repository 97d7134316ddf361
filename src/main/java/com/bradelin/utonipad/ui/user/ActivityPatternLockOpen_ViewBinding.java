/*
 * Connects ActivityPatternLockOpen's view fields to its layout. Taps on both the top-left bar and
 * the tv_find link go to onViewClicked(View), which tells them apart by view id. The constructor
 * requires every id to be present with the expected type, or lookup fails at bind time. unbind
 * clears the fields and both click listeners, and throws if called a second time.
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

import com.andrognito.patternlockview.PatternLockView;
import com.bradelin.utonipad.R;

public class ActivityPatternLockOpen_ViewBinding implements Unbinder {
  private ActivityPatternLockOpen target;

  /**
   * Kept so unbind can detach this listener even after the target's topLinleft field has been
   * cleared.
   */
  private View topLinleftView;

  /**
   * Same role as topLinleftView, for the tv_find link.
   */
  private View tvFindView;

  @UiThread
  public ActivityPatternLockOpen_ViewBinding(ActivityPatternLockOpen target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityPatternLockOpen_ViewBinding(final ActivityPatternLockOpen target, View source) {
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
        // p0 is the clicked view, so the shared handler can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.topTvcentre = Utils.findRequiredViewAsType(source, R.id.top_tvcentre, "field 'topTvcentre'", TextView.class);
    target.topIvright = Utils.findRequiredViewAsType(source, R.id.top_ivright, "field 'topIvright'", ImageView.class);
    target.topLinright = Utils.findRequiredViewAsType(source, R.id.top_linright, "field 'topLinright'", LinearLayout.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    // Bound to pattern_lock_view, which matches the activity's @BindView id.
    target.mPatternLockView = Utils.findRequiredViewAsType(source, R.id.pattern_lock_view, "field 'mPatternLockView'", PatternLockView.class);
    // Looked up last, but the order does not matter because each lookup is independent.
    view = Utils.findRequiredView(source, R.id.tv_find, "field 'tvFind' and method 'onViewClicked'");
    target.tvFind = Utils.castView(view, R.id.tv_find, "field 'tvFind'", TextView.class);
    tvFindView = view;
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
    ActivityPatternLockOpen target = this.target;
    // The first unbind nulls target, so any later call fails here instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.topIvleft = null;
    target.topTvleft = null;
    target.topLinleft = null;
    target.topTvcentre = null;
    target.topIvright = null;
    target.topLinright = null;
    target.tvMsg = null;
    target.mPatternLockView = null;
    target.tvFind = null;

    // Uses the binding's private references because the target's fields were nulled just above.
    topLinleftView.setOnClickListener(null);
    topLinleftView = null;
    tvFindView.setOnClickListener(null);
    tvFindView = null;
  }
}
