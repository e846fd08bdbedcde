/*
 * Connects SendMessageActivity's view fields to the views in its layout and routes their clicks
 * back to the activity. bind looks up each view by id through the Finder and casts it into the
 * matching field on the target. For nine of the thirteen views it also attaches a listener that
 * forwards to the target's single onClick, where a switch on the view id picks the action. unbind
 * nulls all thirteen fields, so the activity must not use them after unbinding.
 */
package com.velnetec.ride.newactivity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velnetec.ride.R;

public class SendMessageActivity$$ViewBinder<T extends com.velnetec.ride.newactivity.SendMessageActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required and carries a description naming the field and, where bound, the
     * method. ButterKnife puts that description into the error it raises when an id is absent from
     * the layout, so a layout without any of these ids fails here instead of leaving a null field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // Every listener forwards to the same target.onClick, so a new clickable view needs its id
        // both here and in the activity's switch. The debouncing base class drops a repeat tap
        // that arrives before the first one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_start_place, "field 'tvStartPlace' and method 'onClick'");
        target.tvStartPlace = finder.castView(view, R.id.tv_start_place, "field 'tvStartPlace'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_new_get_start_place, "field 'tvNewGetStartPlace' and method 'onClick'");
        target.tvNewGetStartPlace = finder.castView(view, R.id.tv_new_get_start_place, "field 'tvNewGetStartPlace'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_end_place, "field 'tvEndPlace' and method 'onClick'");
        target.tvEndPlace = finder.castView(view, R.id.tv_end_place, "field 'tvEndPlace'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onClick'");
        target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_passenger_num, "field 'tvPassengerNum' and method 'onClick'");
        target.tvPassengerNum = finder.castView(view, R.id.tv_passenger_num, "field 'tvPassengerNum'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The message box, the outer layout, the car/passenger icon and the discount label are
        // bound as fields only and get no click listener.
        view = finder.findRequiredView(source, R.id.et_liuyan, "field 'etLiuyan'");
        target.etLiuyan = finder.castView(view, R.id.et_liuyan, "field 'etLiuyan'");
        view = finder.findRequiredView(source, R.id.btn_send_journey, "field 'btnSendJourney' and method 'onClick'");
        target.btnSendJourney = finder.castView(view, R.id.btn_send_journey, "field 'btnSendJourney'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.Rl_all, "field 'Rl_all'");
        target.Rl_all = finder.castView(view, R.id.Rl_all, "field 'Rl_all'");
        view = finder.findRequiredView(source, R.id.tv_price_rules, "field 'tv_prices_rules' and method 'onClick'");
        target.tv_prices_rules = finder.castView(view, R.id.tv_price_rules, "field 'tv_prices_rules'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_car_or_passenger, "field 'ivCarOrPassenger'");
        target.ivCarOrPassenger = finder.castView(view, R.id.iv_car_or_passenger, "field 'ivCarOrPassenger'");
        view = finder.findRequiredView(source, R.id.tv_discount_price, "field 'tvDiscountPrice'");
        target.tvDiscountPrice = finder.castView(view, R.id.tv_discount_price, "field 'tvDiscountPrice'");
        // The price box forwards its clicks too, but onClick has no case for this id, so a tap
        // reaches the switch and does nothing there; the field still takes typed text.
        view = finder.findRequiredView(source, R.id.et_send_journey_price, "field 'etSendJouryPrice' and method 'onClick'");
        target.etSendJouryPrice = finder.castView(view, R.id.et_send_journey_price, "field 'etSendJouryPrice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears the same thirteen fields that bind set; the click listeners stay attached to the
     * views themselves.
     */
    @Override public void unbind(T target) {
        target.ivBack = null;
        target.tvStartPlace = null;
        target.tvNewGetStartPlace = null;
        target.tvEndPlace = null;
        target.tvStartTime = null;
        target.tvPassengerNum = null;
        target.etLiuyan = null;
        target.btnSendJourney = null;
        target.Rl_all = null;
        target.tv_prices_rules = null;
        target.ivCarOrPassenger = null;
        target.tvDiscountPrice = null;
        target.etSendJouryPrice = null;
    }
}
