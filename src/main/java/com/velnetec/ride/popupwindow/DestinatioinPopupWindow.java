/*
 * Shows a full-width popup with a grid of destination cities built from the given list. Tapping a
 * city marks only that entry as selected, posts its tocity value on the default EventBus as an
 * EventChooseDestination, and closes the popup. Tapping the blank view also closes it. The list is
 * changed in place, so the caller's list keeps the latest selection.
 */
package com.velnetec.ride.popupwindow;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.velnetec.ride.R;
import com.velnetec.ride.adpter.DestinationGridAdapter;
import com.velnetec.ride.bean.CityListBean;
import com.velnetec.ride.event.EventChooseDestination;
import com.velnetec.ride.utils.DisplayUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择目的地的弹框
 */

public class DestinatioinPopupWindow extends PopupWindow{

    /**
     * Kept so that lighton and lightoff can change the host window's attributes.
     */
    private Activity activity;
    public DestinatioinPopupWindow(final Activity activity, final List<CityListBean.DataBean> dada) {
        this.activity = activity;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.FadeStyle);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0,0,0, DisplayUtil.dip2px(activity,200));
        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background is set so that touches outside the popup can dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_window_destination,null);
        setContentView(contentView);
        GridView gvCity = contentView.findViewById(R.id.gv_city);
        // The adapter and the click listener share the same list object, so selection flags set
        // below are visible to the adapter.
        gvCity.setAdapter(new DestinationGridAdapter(activity,dada));
        gvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every flag is cleared first, so at most one city stays selected after a tap.
                clearSelected(dada);
                dada.get(position).setSelected(true);
                EventBus.getDefault().post(new EventChooseDestination(dada.get(position).getTocity()));
                dismiss();
            }
        });
        View vBlank = contentView.findViewById(R.id.v_blank);
        vBlank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
    /**
     * Sets the selected flag of every entry to false. An empty list leaves nothing to do.
     */
    private void clearSelected(List<CityListBean.DataBean> dada){
        for(int i = 0;i<dada.size();i++){
            dada.get(i).setSelected(false);
        }
    }
    /**
     * Restores the host window's alpha to fully opaque, 1.0.
     */
    private void lighton(){
        WindowManager.LayoutParams lp =activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }
    /**
     * Dims the host window by setting its alpha to 0.3.
     */
    private void lightoff(){
        WindowManager.LayoutParams lp =activity.getWindow().getAttributes();
        lp.alpha = 0.3f;
        activity.getWindow().setAttributes(lp);
    }
}
