/*
 * Fills CarDataActivity's view fields from its layout, including two pinned-header lists, a drawer
 * and a side index bar. It routes back-button clicks to onViewClicked. Lookups fail if any id is
 * missing or its view has the wrong type. unbind nulls the fields, detaches the listener, and can
 * run only once.
 */
package com.velnetec.ride.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritix.msrlib.view.indexbar.WaveSideBarView;
import com.velnetec.ride.R;
import com.velnetec.ride.ui.widget.pinnedheader.PinnedHeaderRecyclerView;

public class CarDataActivity_ViewBinding implements Unbinder {
    private CarDataActivity target;

    /**
     * Kept so unbind can clear the listener it set.
     */
    private View llBackView;

    public CarDataActivity_ViewBinding(CarDataActivity target) {
        // The decor view is the root, so the ids can sit anywhere in the activity window.
        this(target, target.getWindow().getDecorView());
    }

    public CarDataActivity_ViewBinding(final CarDataActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        llBackView = view;
        // Debounced, so repeated taps in quick succession call onViewClicked only once.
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
        // Both lists must be PinnedHeaderRecyclerView, or the cast check fails.
        target.rvBrand = Utils.findRequiredViewAsType(source, R.id.rv_brand, "field 'rvBrand'", PinnedHeaderRecyclerView.class);
        target.rvCorp = Utils.findRequiredViewAsType(source, R.id.rv_corp, "field 'rvCorp'", PinnedHeaderRecyclerView.class);
        target.llRightMenu = Utils.findRequiredViewAsType(source, R.id.ll_right_menu, "field 'llRightMenu'", LinearLayout.class);
        // The layout id dl_main feeds the field named drawer.
        target.drawer = Utils.findRequiredViewAsType(source, R.id.dl_main, "field 'drawer'", DrawerLayout.class);
        // The layout id main_side_bar feeds mWaveSideBarView.
        target.mWaveSideBarView = Utils.findRequiredViewAsType(source, R.id.main_side_bar, "field 'mWaveSideBarView'", WaveSideBarView.class);
    }

    @Override
    public void unbind() {
        CarDataActivity target = this.target;
        // Guards against clearing the same binding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBack = null;
        target.tvBaseTitle = null;
        target.tvBaseRightIv = null;
        target.tvBaseRight = null;
        target.tops = null;
        target.rvBrand = null;
        target.rvCorp = null;
        target.llRightMenu = null;
        target.drawer = null;
        target.mWaveSideBarView = null;

        // The listener is removed last, after the fields, so the back view no longer holds the
        // activity.
        llBackView.setOnClickListener(null);
        llBackView = null;
    }
}
