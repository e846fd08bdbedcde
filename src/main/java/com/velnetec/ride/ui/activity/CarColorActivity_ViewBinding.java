/*
 * Fills CarColorActivity's annotated view fields from the layout and routes back-button clicks to
 * its onViewClicked. Each field is looked up by id, and the lookup fails if the view is missing or
 * has the wrong type. unbind reverses this: it nulls every field and detaches the click listener.
 * unbind may run only once per binding.
 */
package com.velnetec.ride.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnetec.ride.R;

public class CarColorActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    private CarColorActivity target;

    /**
     * Held only so unbind can remove the click listener it attached.
     */
    private View llBackView;

    public CarColorActivity_ViewBinding(CarColorActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    public CarColorActivity_ViewBinding(final CarColorActivity target, View source) {
        this.target = target;

        View view;
        // Throws if ll_back is absent; the description string goes into that error message.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        // Checks that the found view is a LinearLayout before assigning it.
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        llBackView = view;
        // The debouncing listener ignores a second click that arrives before it re-enables itself,
        // so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
        target.tvBaseRightIv = Utils.findRequiredViewAsType(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
        target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
        target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", RelativeLayout.class);
        // The ten color rows are bound as fields only; no click handler is attached to them here.
        target.tmp1 = Utils.findRequiredViewAsType(source, R.id.tmp_1, "field 'tmp1'", LinearLayout.class);
        target.tmp2 = Utils.findRequiredViewAsType(source, R.id.tmp_2, "field 'tmp2'", LinearLayout.class);
        target.tmp3 = Utils.findRequiredViewAsType(source, R.id.tmp_3, "field 'tmp3'", LinearLayout.class);
        target.tmp4 = Utils.findRequiredViewAsType(source, R.id.tmp_4, "field 'tmp4'", LinearLayout.class);
        target.tmp5 = Utils.findRequiredViewAsType(source, R.id.tmp_5, "field 'tmp5'", LinearLayout.class);
        target.tmp6 = Utils.findRequiredViewAsType(source, R.id.tmp_6, "field 'tmp6'", LinearLayout.class);
        target.tmp7 = Utils.findRequiredViewAsType(source, R.id.tmp_7, "field 'tmp7'", LinearLayout.class);
        target.tmp8 = Utils.findRequiredViewAsType(source, R.id.tmp_8, "field 'tmp8'", LinearLayout.class);
        target.tmp9 = Utils.findRequiredViewAsType(source, R.id.tmp_9, "field 'tmp9'", LinearLayout.class);
        target.tmp10 = Utils.findRequiredViewAsType(source, R.id.tmp_10, "field 'tmp10'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CarColorActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBack = null;
        target.tvBaseTitle = null;
        target.tvBaseRightIv = null;
        target.tvBaseRight = null;
        target.tops = null;
        target.tmp1 = null;
        target.tmp2 = null;
        target.tmp3 = null;
        target.tmp4 = null;
        target.tmp5 = null;
        target.tmp6 = null;
        target.tmp7 = null;
        target.tmp8 = null;
        target.tmp9 = null;
        target.tmp10 = null;

        // Detaching the listener stops the back view from keeping a reference to the activity
        // after unbind.
        llBackView.setOnClickListener(null);
        llBackView = null;
    }
}
