/*
 * Binds the activity's layout views to its fields and wires its click handlers. bind looks up each
 * view id in source through the Finder, casts it to the field's type and stores it on the target;
 * findRequiredView throws when an id is absent, and the quoted description names the field in that
 * error. The back icon and the confirm button also get a click listener that forwards to
 * target.onClick. unbind sets each bound field back to null, so the target stops holding view
 * references once the views are gone.
 */
package com.velnetec.ride.newactivity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps2d.MapView;
import com.velnetec.ride.R;

/**
 * The type bound T is the activity or a subclass of it, so every field written here must stay
 * visible to this package and keep the type its view is cast to.
 */
public class CarOwerWayActivity$$ViewBinder<T extends CarOwerWayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup reuses the local view, so a click listener is attached right after its own lookup
   * and before view is reassigned to the next id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing listener lets through one click and ignores further ones until it resets on
    // the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.iv_toolbar_get_msg, "field 'ivToolbarGetMsg'");
    target.ivToolbarGetMsg = finder.castView(view, R.id.iv_toolbar_get_msg, "field 'ivToolbarGetMsg'");
    view = finder.findRequiredView(source, R.id.iv_car_ower_head, "field 'ivCarOwerHead'");
    target.ivCarOwerHead = finder.castView(view, R.id.iv_car_ower_head, "field 'ivCarOwerHead'");
    view = finder.findRequiredView(source, R.id.tv_car_ower_name, "field 'tvCarOwerName'");
    target.tvCarOwerName = finder.castView(view, R.id.tv_car_ower_name, "field 'tvCarOwerName'");
    view = finder.findRequiredView(source, R.id.tv_car_ower_cartype, "field 'tvCarOwerCartype'");
    target.tvCarOwerCartype = finder.castView(view, R.id.tv_car_ower_cartype, "field 'tvCarOwerCartype'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_go_time, "field 'tvGoTime'");
    target.tvGoTime = finder.castView(view, R.id.tv_go_time, "field 'tvGoTime'");
    view = finder.findRequiredView(source, R.id.tv_last_seat_num, "field 'tvLastSeatNum'");
    target.tvLastSeatNum = finder.castView(view, R.id.tv_last_seat_num, "field 'tvLastSeatNum'");
    view = finder.findRequiredView(source, R.id.tv_go_from, "field 'tvGoFrom'");
    target.tvGoFrom = finder.castView(view, R.id.tv_go_from, "field 'tvGoFrom'");
    view = finder.findRequiredView(source, R.id.tv_go_destination, "field 'tvGoDestination'");
    target.tvGoDestination = finder.castView(view, R.id.tv_go_destination, "field 'tvGoDestination'");
    view = finder.findRequiredView(source, R.id.tv_useless_beihzu, "field 'tvUselessBeihzu'");
    target.tvUselessBeihzu = finder.castView(view, R.id.tv_useless_beihzu, "field 'tvUselessBeihzu'");
    view = finder.findRequiredView(source, R.id.iv_down, "field 'ivDown'");
    target.ivDown = finder.castView(view, R.id.iv_down, "field 'ivDown'");
    view = finder.findRequiredView(source, R.id.map, "field 'map'");
    target.map = finder.castView(view, R.id.map, "field 'map'");
    // The confirm button shares the same onClick as the back icon; the activity tells them apart
    // by switching on the view id.
    view = finder.findRequiredView(source, R.id.btn_ok_together_go, "field 'btnOkTogetherGo' and method 'onClick'");
    target.btnOkTogetherGo = finder.castView(view, R.id.btn_ok_together_go, "field 'btnOkTogetherGo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last lookup; a field added to the activity with its own view needs a matching
    // pair here and a matching null in unbind.
    view = finder.findRequiredView(source, R.id.tv_beizhu, "field 'tvBeizhu'");
    target.tvBeizhu = finder.castView(view, R.id.tv_beizhu, "field 'tvBeizhu'");
  }

  /**
   * Only the fields are cleared; the click listeners stay on their views and drop away with them.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvToolbarTitle = null;
    target.ivToolbarGetMsg = null;
    target.ivCarOwerHead = null;
    target.tvCarOwerName = null;
    target.tvCarOwerCartype = null;
    target.tvPrice = null;
    target.tvGoTime = null;
    target.tvLastSeatNum = null;
    target.tvGoFrom = null;
    target.tvGoDestination = null;
    target.tvUselessBeihzu = null;
    target.ivDown = null;
    target.map = null;
    target.btnOkTogetherGo = null;
    target.tvBeizhu = null;
  }
}
