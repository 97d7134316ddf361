/*
 * Connects ActivityProtocol to its layout. The constructor finds each required view under the
 * root, casts it to the field's type and stores it on the activity. It also gives the back area a
 * debounced listener that calls onViewClicked() with no arguments. unbind nulls the fields,
 * detaches that listener and throws if called a second time.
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

public class ActivityProtocol_ViewBinding implements Unbinder {
  private ActivityProtocol target;

  private View topLinleftView;

  @UiThread
  public ActivityProtocol_ViewBinding(ActivityProtocol target) {
    // Uses the decor view as the lookup root, so setContentView must have run first or the
    // required lookups throw an IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityProtocol_ViewBinding(final ActivityProtocol target, View source) {
    this.target = target;

    View view;
    target.statusBarView = Utils.findRequiredViewAsType(source, R.id.statusBarView, "field 'statusBarView'", TextView.class);
    target.topIvleft = Utils.findRequiredViewAsType(source, R.id.top_ivleft, "field 'topIvleft'", ImageView.class);
    target.topTvleft = Utils.findRequiredViewAsType(source, R.id.top_tvleft, "field 'topTvleft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_linleft, "field 'topLinleft' and method 'onViewClicked'");
    target.topLinleft = Utils.castView(view, R.id.top_linleft, "field 'topLinleft'", LinearLayout.class);
    // Kept in the binder so unbind can still reach the view to clear its listener after
    // target.topLinleft has been nulled.
    topLinleftView = view;
    // A second tap on any debounced view is ignored until the re-enable posted to the main thread
    // runs, so a double tap finishes the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.topTvcentre = Utils.findRequiredViewAsType(source, R.id.top_tvcentre, "field 'topTvcentre'", TextView.class);
    target.topIvright = Utils.findRequiredViewAsType(source, R.id.top_ivright, "field 'topIvright'", ImageView.class);
    target.topLinright = Utils.findRequiredViewAsType(source, R.id.top_linright, "field 'topLinright'", LinearLayout.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityProtocol target = this.target;
    // Fails at once on a second unbind, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.topIvleft = null;
    target.topTvleft = null;
    target.topLinleft = null;
    target.topTvcentre = null;
    target.topIvright = null;
    target.topLinright = null;
    target.tvAgreement = null;

    topLinleftView.setOnClickListener(null);
    topLinleftView = null;
  }
}
