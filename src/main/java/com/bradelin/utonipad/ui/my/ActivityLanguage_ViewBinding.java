/*
 * Binds ActivityLanguage's title-bar views and its language list, and attaches the only listener,
 * on the back row, which calls the no-argument onViewClicked. unbind clears the activity's fields
 * and that listener, and throws if called a second time.
 */
package com.bradelin.utonipad.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelin.utonipad.R;

public class ActivityLanguage_ViewBinding implements Unbinder {
  private ActivityLanguage target;

  /**
   * Holds the back row so unbind can remove its listener after the activity's fields are nulled.
   */
  private View view2131165427;

  @UiThread
  public ActivityLanguage_ViewBinding(ActivityLanguage target) {
    // Searches the activity's whole decor view for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityLanguage_ViewBinding(final ActivityLanguage target, View source) {
    this.target = target;

    View view;
    target.statusBarView = Utils.findRequiredViewAsType(source, R.id.statusBarView, "field 'statusBarView'", TextView.class);
    target.topIvleft = Utils.findRequiredViewAsType(source, R.id.top_ivleft, "field 'topIvleft'", ImageView.class);
    target.topTvleft = Utils.findRequiredViewAsType(source, R.id.top_tvleft, "field 'topTvleft'", TextView.class);
    // Found untyped first so the same view can be cast into topLinleft and also kept for the
    // listener.
    view = Utils.findRequiredView(source, R.id.top_linleft, "field 'topLinleft' and method 'onViewClicked'");
    target.topLinleft = Utils.castView(view, R.id.top_linleft, "field 'topLinleft'", LinearLayout.class);
    view2131165427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.topTvcentre = Utils.findRequiredViewAsType(source, R.id.top_tvcentre, "field 'topTvcentre'", TextView.class);
    target.topIvright = Utils.findRequiredViewAsType(source, R.id.top_ivright, "field 'topIvright'", ImageView.class);
    target.topLinright = Utils.findRequiredViewAsType(source, R.id.top_linright, "field 'topLinright'", LinearLayout.class);
    // The ListView is bound without a listener; row clicks are handled by the adapter's per-row
    // listeners.
    target.languageList = Utils.findRequiredViewAsType(source, R.id.language_list, "field 'languageList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityLanguage target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.topIvleft = null;
    target.topTvleft = null;
    target.topLinleft = null;
    target.topTvcentre = null;
    target.topIvright = null;
    target.topLinright = null;
    target.languageList = null;

    view2131165427.setOnClickListener(null);
    view2131165427 = null;
  }
}
