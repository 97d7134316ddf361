/*
 * Binds ActivityUserInput's header, grid and button views by id under a root view. It routes
 * clicks on the back row, the reset button and the finish button to target.onViewClicked. The
 * three clickable views are also held here so that unbind can detach their listeners; unbind
 * clears every bound field and can run only once per binding.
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

public class ActivityUserInput_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; the null check on this field is what stops a second unbind.
     */
    private ActivityUserInput target;
    private View topLinleftView;
    private View tvResetView;
    private View tvFinishView;

    @UiThread
    public ActivityUserInput_ViewBinding(ActivityUserInput target) {
        // The one-argument form searches from the window's decor view, so the activity's layout
        // must be set first, as onCreate does before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityUserInput_ViewBinding(final ActivityUserInput target, View source) {
        this.target = target;

        // Each required lookup fails, naming the field in its description string, when the id is
        // missing or the view has another type, so binding stops at the first such view.
        target.statusBarView = Utils.findRequiredViewAsType(source, R.id.statusBarView, "field 'statusBarView'", TextView.class);
        target.topIvleft = Utils.findRequiredViewAsType(source, R.id.top_ivleft, "field 'topIvleft'", ImageView.class);
        target.topTvleft = Utils.findRequiredViewAsType(source, R.id.top_tvleft, "field 'topTvleft'", TextView.class);
        View view;
        // Views with a click handler are found untyped first, so that the same object can be cast
        // into the field and kept for unbind.
        view = Utils.findRequiredView(source, R.id.top_linleft, "field 'topLinleft' and method 'onViewClicked'");
        target.topLinleft = Utils.castView(view, R.id.top_linleft, "field 'topLinleft'", LinearLayout.class);
        topLinleftView = view;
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
        view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onViewClicked'");
        target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
        tvResetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
        target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
        tvFinishView = view;
        // Finish clicks reach onViewClicked, which validates the words before any request is sent.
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
        ActivityUserInput target = this.target;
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
        target.tvReset = null;
        target.tvFinish = null;

        // Listeners are detached after the fields are nulled, using the views kept in this object,
        // since the activity no longer refers to them.
        topLinleftView.setOnClickListener(null);
        topLinleftView = null;
        tvResetView.setOnClickListener(null);
        tvResetView = null;
        tvFinishView.setOnClickListener(null);
        tvFinishView = null;
    }
}
