/*
 * Binds UUAddressCommonEndSearchActivity's views into its fields and routes three clickable views
 * to the activity's single onClick(View): the back row, the city label and the clear icon. The
 * constructor finds each view by id under the source view, casts it to the field's widget type and
 * stores it. unbind nulls those fields and detaches the three listeners. Construction and unbind
 * pair one to one, and a second unbind throws because target is already cleared.
 */
package com.velnetec.ride.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnetec.ride.R;

public class UUAddressCommonEndSearchActivity_ViewBinding implements Unbinder {
  private UUAddressCommonEndSearchActivity target;

  /**
   * The three clickable views are kept here, apart from the activity's fields, so unbind can
   * detach their listeners after those fields are nulled.
   */
  private View llBackView;

  private View tvCityView;

  private View ivClearMobView;

  /**
   * Looks views up under the window's decor view, so the content view must already be set.
   */
  public UUAddressCommonEndSearchActivity_ViewBinding(UUAddressCommonEndSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UUAddressCommonEndSearchActivity_ViewBinding(final UUAddressCommonEndSearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so onClick has to tell the back row, city label and
        // clear icon apart by id.
        target.onClick(p0);
      }
    });
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseRightIv = Utils.findRequiredViewAsType(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onClick'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The search box gets only a field, no listener.
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_mob, "field 'ivClearMob' and method 'onClick'");
    target.ivClearMob = Utils.castView(view, R.id.iv_clear_mob, "field 'ivClearMob'", ImageView.class);
    ivClearMobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UUAddressCommonEndSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here is what makes a second unbind fail at the check above.
    this.target = null;

    target.llBack = null;
    target.tvBaseTitle = null;
    target.tvBaseRightIv = null;
    target.tvBaseRight = null;
    target.tops = null;
    target.tvCity = null;
    target.tvSearch = null;
    target.mRecyclerView = null;
    target.ivClearMob = null;

    // Listeners are detached through the saved views rather than through target's fields, which
    // were nulled just above.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    ivClearMobView.setOnClickListener(null);
    ivClearMobView = null;
  }
}
