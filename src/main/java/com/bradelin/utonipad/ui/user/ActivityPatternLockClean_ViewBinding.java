/*
 * Connects the views in ActivityPatternLockClean's layout to the activity's fields, and sends taps
 * on the top-left bar to the activity's no-argument onViewClicked. The constructor finds each
 * required view by id under the source view, and fails if a view is missing or has the wrong type.
 * unbind later clears those fields and removes the click listener. Each binding may be unbound
 * only once.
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

public class ActivityPatternLockClean_ViewBinding implements Unbinder {
  private ActivityPatternLockClean target;

  /**
   * Held separately so unbind can remove the click listener after the target's own field has been
   * set to null.
   */
  private View topLinleftView;

  @UiThread
  public ActivityPatternLockClean_ViewBinding(ActivityPatternLockClean target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityPatternLockClean_ViewBinding(final ActivityPatternLockClean target, View source) {
    this.target = target;

    View view;
    target.statusBarView = Utils.findRequiredViewAsType(source, R.id.statusBarView, "field 'statusBarView'", TextView.class);
    target.topIvleft = Utils.findRequiredViewAsType(source, R.id.top_ivleft, "field 'topIvleft'", ImageView.class);
    target.topTvleft = Utils.findRequiredViewAsType(source, R.id.top_tvleft, "field 'topTvleft'", TextView.class);
    // Found as a plain View first because the same view serves as both the field and the click
    // source.
    view = Utils.findRequiredView(source, R.id.top_linleft, "field 'topLinleft' and method 'onViewClicked'");
    target.topLinleft = Utils.castView(view, R.id.top_linleft, "field 'topLinleft'", LinearLayout.class);
    topLinleftView = view;
    // The debouncing listener suppresses rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.topTvcentre = Utils.findRequiredViewAsType(source, R.id.top_tvcentre, "field 'topTvcentre'", TextView.class);
    target.topIvright = Utils.findRequiredViewAsType(source, R.id.top_ivright, "field 'topIvright'", ImageView.class);
    target.topLinright = Utils.findRequiredViewAsType(source, R.id.top_linright, "field 'topLinright'", LinearLayout.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    // This layout uses the id pattern_lock_clean, not the pattern_lock_view id used by the open
    // and setting screens.
    target.mPatternLockView = Utils.findRequiredViewAsType(source, R.id.pattern_lock_clean, "field 'mPatternLockView'", PatternLockView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityPatternLockClean target = this.target;
    // Clearing target first makes a second unbind throw instead of writing to fields that were
    // already cleared.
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

    // Removing the listener drops the anonymous class's reference to the activity.
    topLinleftView.setOnClickListener(null);
    topLinleftView = null;
  }
}
