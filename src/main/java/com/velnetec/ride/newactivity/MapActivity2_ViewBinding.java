/*
 * Wires MapActivity2's fields to views in its layout. The constructor looks up each id under the
 * source view and stores the view in the activity's field. It also gives iv_back, fl_open_close
 * and btn_comfirm_go debouncing click listeners that all forward to onViewClicked with the clicked
 * view. unbind reverses this, clearing every field and listener, and can succeed only once per
 * binding.
 */
package com.velnetec.ride.newactivity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.amap.api.maps2d.MapView;
import com.velnetec.ride.R;
import com.velnetec.ride.widget.CircleImageView;

public class MapActivity2_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private MapActivity2 target;

  /**
   * Kept apart from target.ivBack so unbind can still remove the listener after the activity's
   * field is cleared.
   */
  private View ivBackView;

  private View flOpenCloseView;

  private View btnComfirmGoView;

  @UiThread
  public MapActivity2_ViewBinding(MapActivity2 target) {
    // Searches the activity's whole window, so setContentView must have run first or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapActivity2_ViewBinding(final MapActivity2 target, View source) {
    // Each required lookup throws IllegalStateException naming the field when the id is absent
    // under source. castView throws the same when the view has another type. A layout without
    // matching ids therefore fails here, at construction, rather than later.
    this.target = target;

    // Holds each view that also needs a click listener, so the same instance is cast, stored and
    // given the listener.
    View view;
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a click that arrives while an earlier debounced click still
    // waits for its re-enable post. All three listeners share one handler, so onViewClicked must
    // tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.flBottom = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'flBottom'", FrameLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvCar = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tvCar'", TextView.class);
    target.llInfomation = Utils.findRequiredViewAsType(source, R.id.ll_infomation, "field 'llInfomation'", LinearLayout.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_open_close, "field 'flOpenClose' and method 'onViewClicked'");
    target.flOpenClose = Utils.castView(view, R.id.fl_open_close, "field 'flOpenClose'", FrameLayout.class);
    flOpenCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_comfirm_go, "field 'btnComfirmGo' and method 'onViewClicked'");
    target.btnComfirmGo = Utils.castView(view, R.id.btn_comfirm_go, "field 'btnComfirmGo'", Button.class);
    btnComfirmGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGoTime = Utils.findRequiredViewAsType(source, R.id.tv_go_time, "field 'tvGoTime'", TextView.class);
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
    target.tvTo = Utils.findRequiredViewAsType(source, R.id.tv_to, "field 'tvTo'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTipHead = Utils.findRequiredViewAsType(source, R.id.tv_tip_head, "field 'tvTipHead'", TextView.class);
    target.tvPersonNum = Utils.findRequiredViewAsType(source, R.id.tv_person_num, "field 'tvPersonNum'", TextView.class);
    target.tvPriceType = Utils.findRequiredViewAsType(source, R.id.tv_price_type, "field 'tvPriceType'", TextView.class);
  }

  /**
   * Must be called at most once per binding. Afterwards every bound field in the activity is null.
   */
  @Override
  @CallSuper
  public void unbind() {
    MapActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.map = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.flBottom = null;
    target.tvTip = null;
    target.tvCar = null;
    target.llInfomation = null;
    target.ivArrow = null;
    target.flOpenClose = null;
    target.btnComfirmGo = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvGoTime = null;
    target.tvFrom = null;
    target.tvTo = null;
    target.tvMessage = null;
    target.tvPrice = null;
    target.tvTipHead = null;
    target.tvPersonNum = null;
    target.tvPriceType = null;

    // Detaches each listener, so the views no longer hold listeners that reference the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    flOpenCloseView.setOnClickListener(null);
    flOpenCloseView = null;
    btnComfirmGoView.setOnClickListener(null);
    btnComfirmGoView = null;
  }
}
