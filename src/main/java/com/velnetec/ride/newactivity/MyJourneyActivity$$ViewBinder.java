/*
 * Wires MyJourneyActivity's toolbar views, tab strip and pager to views in its layout. bind finds
 * each required view by id, casts it to the field's type and assigns it. Clicks on iv_back and
 * tv_all_order go through debouncing listeners to the activity's onClick. The tab layout and view
 * pager only get field assignments here, and the activity sets them up. unbind nulls all five
 * fields.
 */
package com.velnetec.ride.newactivity;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velnetec.ride.R;

public class MyJourneyActivity$$ViewBinder<T extends MyJourneyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, naming the field and method from this string, if the layout
        // lacks iv_back.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
        target.tvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
        // The order link is bound the same way as the back icon, sharing the activity's single
        // onClick, which tells the two apart by view id.
        view = finder.findRequiredView(source, R.id.tv_all_order, "field 'tvAllOrder' and method 'onClick'");
        target.tvAllOrder = finder.castView(view, R.id.tv_all_order, "field 'tvAllOrder'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // No listener is attached here; the tabs get their behaviour when the activity calls
        // setupWithViewPager.
        view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
        target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    }

    @Override
    public void unbind(T target) {
        // The listeners set in bind stay on the views; only the activity's references are cleared.
        target.ivBack = null;
        target.tvToolbarTitle = null;
        target.tvAllOrder = null;
        target.tablayout = null;
        target.viewpager = null;
    }
}
