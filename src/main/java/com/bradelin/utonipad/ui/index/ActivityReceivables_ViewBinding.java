/*
 * Connects an ActivityReceivables to its inflated layout. The constructor looks up every view
 * field by id and casts it, and registers click listeners on the back area and the copy label,
 * both of which call target.onViewClicked. unbind reverses this by nulling the fields and
 * detaching the two listeners, which is why those two views are also held in fields of this class.
 * ButterKnife.bind(this) in the activity builds this object, so it must run after setContentView.
 */
package com.bradelin.utonipad.ui.index;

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

public class ActivityReceivables_ViewBinding implements Unbinder {
  private ActivityReceivables target;

  private View topLinleftView;

  private View tvCopyView;

  @UiThread
  public ActivityReceivables_ViewBinding(ActivityReceivables target) {
    // The window's decor view is the search root, so every id in the content view is reachable,
    // but only after setContentView has inflated it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityReceivables_ViewBinding(final ActivityReceivables target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws IllegalStateException when the id is missing from the
    // layout or the view is not of the given class; the quoted text names the field in that
    // message.
    target.statusBarView = Utils.findRequiredViewAsType(source, R.id.statusBarView, "field 'statusBarView'", TextView.class);
    target.topIvleft = Utils.findRequiredViewAsType(source, R.id.top_ivleft, "field 'topIvleft'", ImageView.class);
    target.topTvleft = Utils.findRequiredViewAsType(source, R.id.top_tvleft, "field 'topTvleft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_linleft, "field 'topLinleft' and method 'onViewClicked'");
    target.topLinleft = Utils.castView(view, R.id.top_linleft, "field 'topLinleft'", LinearLayout.class);
    topLinleftView = view;
    // DebouncingOnClickListener ignores a tap that arrives before the main thread has processed
    // the previous one, so a quick double tap reaches onViewClicked once; this holds across both
    // listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topTvcentre = Utils.findRequiredViewAsType(source, R.id.top_tvcentre, "field 'topTvcentre'", TextView.class);
    target.topIvright = Utils.findRequiredViewAsType(source, R.id.top_ivright, "field 'topIvright'", ImageView.class);
    target.topLinright = Utils.findRequiredViewAsType(source, R.id.top_linright, "field 'topLinright'", LinearLayout.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityReceivables target = this.target;
    // Calling unbind twice throws here because target is cleared on the first call. Afterwards the
    // activity holds no view references and the two views no longer point back to it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.topIvleft = null;
    target.topTvleft = null;
    target.topLinleft = null;
    target.topTvcentre = null;
    target.topIvright = null;
    target.topLinright = null;
    target.ivQrcode = null;
    target.tvAddr = null;
    target.tvCopy = null;
    target.tvMsg = null;

    topLinleftView.setOnClickListener(null);
    topLinleftView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
  }
}
