/*
 * Connects HitchhikerMainFragment's MagicIndicator and ViewPager2 fields to views in the
 * fragment's layout, and nulls them again on unbind.
 */
package com.velnetec.ride.ui.fragment;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnetec.ride.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class HitchhikerMainFragment_ViewBinding implements Unbinder {
  private HitchhikerMainFragment target;

  /**
   * Both views are required: if either id is missing, or belongs to another widget class,
   * construction throws.
   */
  public HitchhikerMainFragment_ViewBinding(HitchhikerMainFragment target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.view_pager2, "field 'viewPager2'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    HitchhikerMainFragment target = this.target;
    // target doubles as the bound flag, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager2 = null;
  }
}
