/*
 * Binds the views of WaitingOrderActivity to its fields through ButterKnife and wires seven
 * clickable views to its single onViewClicked handler. The two-argument constructor looks up each
 * view by id under a root view, casts it, and assigns it to the target field. For each clickable
 * view it also keeps the raw view in a field of this class. unbind later uses those fields to
 * detach the listeners after nulling every target field. Binding must come before unbind, and
 * unbind may run only once, because a second call throws.
 */
package com.velnetec.ride.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnetec.ride.R;
import com.ypk.library.view.YPKTabLayoutViewJava;

public class WaitingOrderActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. unbind sets it to null, and that null is how a repeated
     * unbind is detected.
     */
    private WaitingOrderActivity target;

    /**
     * These seven fields hold the views that got click listeners, each assigned once in the
     * constructor, so that unbind can remove exactly those listeners.
     */
    private View view7f080488;
    private View view7f0807f0;
    private View view7f080860;
    private View view7f0807f6;
    private View view7f0804b7;
    private View view7f0804e0;
    private View view7f0800d3;

    /**
     * Uses the window's decor view as the search root, so the whole window tree is searched. The
     * content view must already be set, because a required lookup throws when an id is not found.
     */
    public WaitingOrderActivity_ViewBinding(WaitingOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup here is required, so one missing id or wrong view type stops the whole binding
     * with an exception rather than leaving a null field.
     */
    public WaitingOrderActivity_ViewBinding(final WaitingOrderActivity target, View source) {
        this.target = target;

        // The quoted description names the field and is used only in the exception message when
        // the view is missing or has another type.
        target.llActMain = Utils.findRequiredViewAsType(source, R.id.act_main, "field 'llActMain'", LinearLayout.class);
        View view;
        // Clickable views take two steps: findRequiredView returns a plain View, then castView
        // checks the type for the field. The plain reference is kept so the listener can be set
        // and later cleared.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        view7f080488 = view;
        // DebouncingOnClickListener is ButterKnife's listener that drops rapid repeat taps before
        // handing the click to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All seven listeners forward the clicked view to the same onViewClicked, so the
                // activity must tell the clicks apart by the view's id.
                target.onViewClicked(p0);
            }
        });
        target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv' and method 'onViewClicked'");
        target.tvBaseRightIv = Utils.castView(view, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
        view7f0807f0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", RelativeLayout.class);
        target.tvCarEnd = Utils.findRequiredViewAsType(source, R.id.tv_car_end, "field 'tvCarEnd'", TextView.class);
        target.ivCaidan = Utils.findRequiredViewAsType(source, R.id.iv_caidan, "field 'ivCaidan'", ImageView.class);
        target.tvSetoutTime = Utils.findRequiredViewAsType(source, R.id.tv_setout_time, "field 'tvSetoutTime'", TextView.class);
        target.tvAddressStart = Utils.findRequiredViewAsType(source, R.id.tv_address_start, "field 'tvAddressStart'", TextView.class);
        target.tvAddressEnd = Utils.findRequiredViewAsType(source, R.id.tv_address_end, "field 'tvAddressEnd'", TextView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_receive, "field 'tvReceive' and method 'onViewClicked'");
        target.tvReceive = Utils.castView(view, R.id.tv_receive, "field 'tvReceive'", TextView.class);
        view7f080860 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        view7f0807f6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llshareBX = Utils.findRequiredViewAsType(source, R.id.ll_share_bx, "field 'llshareBX'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_open_detail, "field 'llOpenDetail' and method 'onViewClicked'");
        target.llOpenDetail = Utils.castView(view, R.id.ll_open_detail, "field 'llOpenDetail'", LinearLayout.class);
        view7f0804b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llShowDetail = Utils.findRequiredViewAsType(source, R.id.ll_show_detail, "field 'llShowDetail'", LinearLayout.class);
        target.ivDetailStatus = Utils.findRequiredViewAsType(source, R.id.iv_detail_status, "field 'ivDetailStatus'", ImageView.class);
        target.tvDetailStatus = Utils.findRequiredViewAsType(source, R.id.tv_detail_status, "field 'tvDetailStatus'", TextView.class);
        target.tvZxNameStar = Utils.findRequiredViewAsType(source, R.id.tv_zx_name_star, "field 'tvZxNameStar'", TextView.class);
        target.tvZxNameEnd = Utils.findRequiredViewAsType(source, R.id.tv_zx_name_end, "field 'tvZxNameEnd'", TextView.class);
        target.tvWayName = Utils.findRequiredViewAsType(source, R.id.tv_way_name, "field 'tvWayName'", TextView.class);
        target.tvZxMoney = Utils.findRequiredViewAsType(source, R.id.tv_zx_money, "field 'tvZxMoney'", TextView.class);
        target.tvZXDetailStatus = Utils.findRequiredViewAsType(source, R.id.tv_zx_detail_status, "field 'tvZXDetailStatus'", TextView.class);
        target.ivZXDetailStatus = Utils.findRequiredViewAsType(source, R.id.iv_zx_detail_status, "field 'ivZXDetailStatus'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_zx_open_detail, "field 'llZxOpenDetail' and method 'onViewClicked'");
        target.llZxOpenDetail = Utils.castView(view, R.id.ll_zx_open_detail, "field 'llZxOpenDetail'", LinearLayout.class);
        view7f0804e0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerViewZx = Utils.findRequiredViewAsType(source, R.id.recyclerView_zx, "field 'recyclerViewZx'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.bt_zx_invite, "field 'btZxInvite' and method 'onViewClicked'");
        target.btZxInvite = Utils.castView(view, R.id.bt_zx_invite, "field 'btZxInvite'", Button.class);
        view7f0800d3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llShowZhuanxian = Utils.findRequiredViewAsType(source, R.id.ll_show_zhuanxian, "field 'llShowZhuanxian'", LinearLayout.class);
        target.llShowZxAll = Utils.findRequiredViewAsType(source, R.id.ll_show_zx_all, "field 'llShowZxAll'", LinearLayout.class);
        // The field name and the id name differ here; only the id decides which view is found.
        target.mYPKTabLayoutView = Utils.findRequiredViewAsType(source, R.id.mYPKTabLayoutView4, "field 'mYPKTabLayoutView'", YPKTabLayoutViewJava.class);
        target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.view_pager2, "field 'viewPager2'", ViewPager2.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and this.target is cleared first. A second unbind then
        // sees null and throws instead of running the clearing twice.
        WaitingOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the activity's references to its views once they are no
        // longer in use.
        target.llActMain = null;
        target.llBack = null;
        target.tvBaseTitle = null;
        target.tvBaseRightIv = null;
        target.tops = null;
        target.tvCarEnd = null;
        target.ivCaidan = null;
        target.tvSetoutTime = null;
        target.tvAddressStart = null;
        target.tvAddressEnd = null;
        target.tvDes = null;
        target.tvReceive = null;
        target.tvCancel = null;
        target.llshareBX = null;
        target.llOpenDetail = null;
        target.llShowDetail = null;
        target.ivDetailStatus = null;
        target.tvDetailStatus = null;
        target.tvZxNameStar = null;
        target.tvZxNameEnd = null;
        target.tvWayName = null;
        target.tvZxMoney = null;
        target.tvZXDetailStatus = null;
        target.ivZXDetailStatus = null;
        target.llZxOpenDetail = null;
        target.recyclerViewZx = null;
        target.btZxInvite = null;
        target.llShowZhuanxian = null;
        target.llShowZxAll = null;
        target.mYPKTabLayoutView = null;
        target.viewPager2 = null;

        // Each anonymous listener captures target, so clearing it removes the path from the views
        // back to the activity. The saved field is then nulled as well.
        view7f080488.setOnClickListener(null);
        view7f080488 = null;
        view7f0807f0.setOnClickListener(null);
        view7f0807f0 = null;
        view7f080860.setOnClickListener(null);
        view7f080860 = null;
        view7f0807f6.setOnClickListener(null);
        view7f0807f6 = null;
        view7f0804b7.setOnClickListener(null);
        view7f0804b7 = null;
        view7f0804e0.setOnClickListener(null);
        view7f0804e0 = null;
        view7f0800d3.setOnClickListener(null);
        view7f0800d3 = null;
    }
}
