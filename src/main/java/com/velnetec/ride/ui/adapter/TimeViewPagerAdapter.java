/*
 * Runs a two-page ViewPager2 flow that picks a start time and then an end time, each page with its
 * own layout and picker. Position 0 gets the start page and every other position gets the end
 * page, and the item count is fixed at two. The start picker's choice is kept in timeStart and
 * passed on through OnNext. The end page later reads timeStart to build its own picker values and
 * reports both strings through OnSuccess, so a start selection has to exist before the end page
 * binds. Cancel on either page and OnUp on the end page go straight to the listener.
 */
package com.velnetec.ride.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.braritix.msrlib.utils.DateFormatUtils;
import com.velnetec.ride.R;
import com.velnetec.ride.ui.view.timeselect.TimeEndPicker;
import com.velnetec.ride.ui.view.timeselect.TimeStartPicker;

public class TimeViewPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private ViewPager2 viewPager2;
    /**
     * Receives the page events; every call site checks it for null, so leaving it unset silently
     * drops them.
     */
    private ButtonOnClickLisenter clickLisenter;

    /**
     * Start time string from the start picker, shared with the end page; it stays null until a
     * selection is made while a listener is set.
     */
    String timeStart;


    public void setClickLisenter(ButtonOnClickLisenter clickLisenter) {
        this.clickLisenter = clickLisenter;
    }

    public TimeViewPagerAdapter(Context context, ViewPager2 viewPager2) {
        this.mInflater = LayoutInflater.from(context);
        this.viewPager2=viewPager2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType==0){
            View view = mInflater.inflate(R.layout.time_select_start, parent, false);
            // Forces the page to fill the pager, which ViewPager2 requires of its pages, whatever
            // root params the layout declares.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new ViewHolder1(view);
        }

        View view = mInflater.inflate(R.layout.time_select_end, parent, false);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new ViewHolder2(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder1){
            ViewHolder1 holder1= (ViewHolder1) holder;
            holder1.iv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickLisenter!=null)
                        clickLisenter.OnCancel();
                }
            });

            // Passes three values: the current time, seven days after the current time via
            // getDayAfter, and the current time again, each read separately from the clock.
            holder1.timeStartPicker.setTimeDate(
                    new TimeStartPicker.Callback() {
                        @Override
                        public void onTimeSelected(String timestamp) {

                            // timeStart is recorded only when a listener exists, so without one
                            // the end page has no start string to work from.
                            if (clickLisenter!=null){
                                timeStart=timestamp;
                                clickLisenter.OnNext(timestamp);
                            }

                        }
                    },
                    System.currentTimeMillis(),
                    DateFormatUtils.getDayAfter(System.currentTimeMillis(),7),
                    System.currentTimeMillis()
            );
        }else if (holder instanceof ViewHolder2){
            // Any exception while building the end values, such as a null timeStart or a string
            // DateFormatUtils cannot parse, is printed and swallowed. Because the cancel listener
            // is set later in the same try, a failure also leaves cancel unwired on this page.
            try {
                ((ViewHolder2) holder).timeEndPicker.setTimeDate(
                        new TimeEndPicker.Callback() {
                            @Override
                            public void onTimeSelected(String timestamp) {

                                // Pairs the start string stored by the first page with the end
                                // picker's value.
                                if (clickLisenter!=null){
                                    clickLisenter.OnSuccess(timeStart,timestamp);
                                }
                            }

                            @Override
                            public void onUp() {

                                if (clickLisenter != null) {
                                    clickLisenter.OnUp();
                                }
                            }
                        },
                        DateFormatUtils.str2Long(timeStart + "：50"),
                        DateFormatUtils.str2Long(timeStart.split(" ")[0] + " 23:50", true),
                        DateFormatUtils.str2Long(timeStart + "：50")
                );

                ((ViewHolder2) holder).iv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickLisenter != null)
                            clickLisenter.OnCancel();
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();

            }

        }
    }


    @Override
    public int getItemCount() {
        // Fixed at two pages, so getItemViewType only ever sees positions 0 and 1.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position ==0)
            return 0;
        else
            return 1;
    }

    public class ViewHolder1 extends RecyclerView.ViewHolder{

        TimeStartPicker timeStartPicker;
        ImageView iv_cancel;

        ViewHolder1(View itemView) {
            super(itemView);
            timeStartPicker=itemView.findViewById(R.id.timeStartPicker);
            timeStartPicker.setScrollLoop(false);
            iv_cancel=itemView.findViewById(R.id.iv_cancel);
        }
    }

    public class ViewHolder2 extends RecyclerView.ViewHolder {

        TimeEndPicker timeEndPicker;
        ImageView iv_cancel;

        ViewHolder2(View itemView) {
            super(itemView);
            timeEndPicker=itemView.findViewById(R.id.timeEndPicker);
            timeEndPicker.setScrollLoop(false);
            iv_cancel=itemView.findViewById(R.id.iv_cancel);

        }
    }

    /**
     * Four callbacks: OnNext with the start value, OnUp from the end page, OnSuccess with start
     * and end, and OnCancel from either page's cancel icon.
     */
    public interface ButtonOnClickLisenter {
        void OnNext(String selectDate_ok);
        void OnUp();
        void OnSuccess(String selectDate_ok,String selectDate_ok_end);
        void OnCancel();}
}
