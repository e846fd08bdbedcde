/*
 * Connects BinMobActivity's annotated fields to views in its layout and routes clicks on five
 * views to onViewClicked. The one-argument constructor uses the window's decor view as the root;
 * the other looks up each id, failing when a view is missing or of the wrong type, and keeps each
 * clickable view so unbind can later remove its listener. unbind clears the activity's view fields
 * and those listeners, and may run only once.
 */
package com.velnetec.ride.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnetec.ride.R;

public class BinMobActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind finds it null and throws.
     */
    private BinMobActivity target;

    /**
     * Each clickable view is held here only so unbind can detach its listener; the field names are
     * used as they stand.
     */
    private View view7f0801ee;

    private View view7f0801ef;

    private View view7f0800e6;

    private View view7f0800e2;

    private View view7f080488;

    public BinMobActivity_ViewBinding(BinMobActivity target) {
        // The decor view is the root, so every id is searched in the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public BinMobActivity_ViewBinding(final BinMobActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another type raises an exception naming the field in the
        // message.
        target.etMob = Utils.findRequiredViewAsType(source, R.id.et_mob, "field 'etMob'", EditText.class);
        target.etVcode = Utils.findRequiredViewAsType(source, R.id.et_vcode, "field 'etVcode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clear_mob, "field 'ivClearMob' and method 'onViewClicked'");
        target.ivClearMob = Utils.castView(view, R.id.iv_clear_mob, "field 'ivClearMob'", ImageView.class);
        view7f0801ee = view;
        // The debouncing listener drops rapid repeat taps, so one quick double tap calls
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_clear_vcode, "field 'ivClearVcode' and method 'onViewClicked'");
        target.ivClearVcode = Utils.castView(view, R.id.iv_clear_vcode, "field 'ivClearVcode'", ImageView.class);
        view7f0801ef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_vcode, "field 'btnVcode' and method 'onViewClicked'");
        target.btnVcode = Utils.castView(view, R.id.btn_vcode, "field 'btnVcode'", TextView.class);
        view7f0800e6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        view7f0800e2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        view7f080488 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The title is bound without a listener because it is not clickable.
        target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        BinMobActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etMob = null;
        target.etVcode = null;
        target.ivClearMob = null;
        target.ivClearVcode = null;
        target.btnVcode = null;
        target.btnLogin = null;
        target.llBack = null;
        target.tvBaseTitle = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        view7f0801ee.setOnClickListener(null);
        view7f0801ee = null;
        view7f0801ef.setOnClickListener(null);
        view7f0801ef = null;
        view7f0800e6.setOnClickListener(null);
        view7f0800e6 = null;
        view7f0800e2.setOnClickListener(null);
        view7f0800e2 = null;
        view7f080488.setOnClickListener(null);
        view7f080488 = null;
    }
}
