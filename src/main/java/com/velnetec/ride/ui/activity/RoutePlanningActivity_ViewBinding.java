/*
 * Connects RoutePlanningActivity's annotated fields to views in its layout and sends clicks on the
 * four clickable views to onViewClicked. The constructor finds each required view by id, casts it
 * to the field's type and assigns it. It keeps the clickable views in the view7f… fields so that
 * unbind can detach their listeners. unbind clears every field and listener, and it throws if
 * called a second time.
 */
package com.velnetec.ride.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnetec.ride.R;

public class RoutePlanningActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value marks the bindings as already
     * cleared.
     */
    private RoutePlanningActivity target;

    /**
     * These fields hold the clickable views so that unbind can remove their listeners without
     * another lookup.
     */
    private View view7f080488;
    private View view7f0800cf;
    private View view7f08048e;
    private View view7f0800ca;

    /**
     * Uses the window's decor view as the root, so it must run after the layout is set, or the
     * required lookups fail.
     */
    public RoutePlanningActivity_ViewBinding(RoutePlanningActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the id is absent from source or the view has the wrong type, so a
     * layout change that drops one of these ids fails here at once.
     */
    public RoutePlanningActivity_ViewBinding(final RoutePlanningActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        view7f080488 = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled, so a fast double tap on bt_ok does not build two payment sheets.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handlers are found and cast in one call, and no reference to them is
        // kept here.
        target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
        target.tvBaseRightIv = Utils.findRequiredViewAsType(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
        target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
        target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onViewClicked'");
        target.btOk = Utils.castView(view, R.id.bt_ok, "field 'btOk'", Button.class);
        view7f0800cf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.atvStartTime = Utils.findRequiredViewAsType(source, R.id.atv_start_time, "field 'atvStartTime'", TextView.class);
        target.tvOrderDes = Utils.findRequiredViewAsType(source, R.id.tv_order_des, "field 'tvOrderDes'", TextView.class);
        target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
        target.tvFen = Utils.findRequiredViewAsType(source, R.id.tv_fen, "field 'tvFen'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_call_phone, "field 'llCallPhone' and method 'onViewClicked'");
        target.llCallPhone = Utils.castView(view, R.id.ll_call_phone, "field 'llCallPhone'", LinearLayout.class);
        view7f08048e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ll_waite_time = Utils.findRequiredViewAsType(source, R.id.ll_waite_time, "field 'll_waite_time'", LinearLayout.class);
        target.tvCarDes = Utils.findRequiredViewAsType(source, R.id.tv_car_des, "field 'tvCarDes'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_cancel, "field 'btCancel' and method 'onViewClicked'");
        target.btCancel = Utils.castView(view, R.id.bt_cancel, "field 'btCancel'", Button.class);
        view7f0800ca = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvWaittime = Utils.findRequiredViewAsType(source, R.id.tv_waittime, "field 'tvWaittime'", TextView.class);
    }

    /**
     * It clears the target first, then nulls every view field and removes the four click
     * listeners, so views are no longer reachable from the activity.
     */
    @Override
    public void unbind() {
        RoutePlanningActivity target = this.target;
        // A second unbind finds target null and throws instead of touching views that are already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBack = null;
        target.tvBaseTitle = null;
        target.tvBaseRightIv = null;
        target.tvBaseRight = null;
        target.tops = null;
        target.btOk = null;
        target.atvStartTime = null;
        target.tvOrderDes = null;
        target.tvDriverName = null;
        target.tvFen = null;
        target.tvMoney = null;
        target.llCallPhone = null;
        target.ll_waite_time = null;
        target.tvCarDes = null;
        target.btCancel = null;
        target.tvWaittime = null;

        // Removing each listener matters because it captures target, and leaving it in place would
        // keep the activity reachable from the view.
        view7f080488.setOnClickListener(null);
        view7f080488 = null;
        view7f0800cf.setOnClickListener(null);
        view7f0800cf = null;
        view7f08048e.setOnClickListener(null);
        view7f08048e = null;
        view7f0800ca.setOnClickListener(null);
        view7f0800ca = null;
    }
}
