/*
 * Binds the views of ActivityUserChoose: the constructor looks up each required view under a root
 * view and casts it into the activity's field. The three clickable ones (create, restore and the
 * language row) get a listener that forwards to target.onViewClicked. unbind reverses this once,
 * nulling the fields and detaching the listeners, and can only follow construction.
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

public class ActivityUserChoose_ViewBinding implements Unbinder {
    private ActivityUserChoose target;
    /**
     * The clickable views are kept here, apart from the typed fields, so that unbind can still
     * detach their listeners after the activity's fields are cleared.
     */
    private View tvCreateView;
    private View tvRestoreView;
    private View linLangView;

    @UiThread
    public ActivityUserChoose_ViewBinding(ActivityUserChoose target) {
        // With no root given, lookups search the whole window from its decor view, so the
        // activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityUserChoose_ViewBinding(final ActivityUserChoose target, View source) {
        this.target = target;

        target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
        View view;
        // The untyped view is fetched once and used both for the cast field and for the click
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_create, "field 'tvCreate' and method 'onViewClicked'");
        target.tvCreate = Utils.castView(view, R.id.tv_create, "field 'tvCreate'", TextView.class);
        tvCreateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_restore, "field 'tvRestore' and method 'onViewClicked'");
        target.tvRestore = Utils.castView(view, R.id.tv_restore, "field 'tvRestore'", TextView.class);
        tvRestoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvLang = Utils.findRequiredViewAsType(source, R.id.tv_lang, "field 'tvLang'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin_lang, "field 'linLang' and method 'onViewClicked'");
        target.linLang = Utils.castView(view, R.id.lin_lang, "field 'linLang'", LinearLayout.class);
        linLangView = view;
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
        ActivityUserChoose target = this.target;
        // Clearing target before anything else makes a second unbind fail here rather than touch
        // views it has already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTop = null;
        target.tvCreate = null;
        target.tvRestore = null;
        target.tvLang = null;
        target.linLang = null;

        tvCreateView.setOnClickListener(null);
        tvCreateView = null;
        tvRestoreView.setOnClickListener(null);
        tvRestoreView = null;
        linLangView.setOnClickListener(null);
        linLangView = null;
    }
}
