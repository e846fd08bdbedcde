/*
 * Runs a two-page ViewPager2 flow for a reservation: the first page picks a day and a start time,
 * and the second shows that day and picks an end time. The adapter's fields carry state between
 * the pages. The first page writes the chosen date, weekday, hour and minute, and the second page
 * reads them to set up its pickers. Position 0 gets the start layout and every later position the
 * end layout, with the page count taken from the data list's size. Results leave only through the
 * listener: OnNext with a yyyy-MM-dd HH:mm string, OnSuccess with start and end strings, plus OnUp
 * and OnCancel.
 */
package com.velnetec.ride.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.velnetec.ride.R;
import com.velnetec.ride.ui.view.dhmpicker.DatePicker_One;
import com.velnetec.ride.ui.view.dhmpicker.DatePicker_Reservation;
import com.velnetec.ride.ui.view.dhmpicker.TimePicker_filter;

import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang3.time.DateFormatUtils;

public class ViewPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private List<String> mData;
    private ViewPager2 viewPager2;
    /**
     * Last chosen start and end times; page two seeds its end picker from selectHour and
     * selectMinute.
     */
    int selectHour,selectHour_end;
    int selectMinute,selectMinute_end;
    /**
     * Time used to reset the start picker when today is chosen again; currentMinute holds the
     * rounded-up minute, not the raw one.
     */
    int currentHour,currentMinute;
    /**
     * Selected date as yyyy-MM-dd; it starts at today and is shared by both pages.
     */
    private String _selectDate_ok;//选择日期
    private String today;//当天日期
    int year,week;
    /**
     * True while the selected date equals today; it is passed to the start picker on every reset.
     */
    boolean isToday=true;
    private ButtonOnClickLisenter clickLisenter;


    public void setClickLisenter(ButtonOnClickLisenter clickLisenter) {
        this.clickLisenter = clickLisenter;
    }

    public ViewPagerAdapter(Context context,List<String> data, ViewPager2 viewPager2) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.viewPager2=viewPager2;
        Calendar calendar = Calendar.getInstance();
        //当天
        today=_selectDate_ok = DateFormatUtils.format(calendar.getTime(), "yyyy-MM-dd");
        //当前小时
        selectHour = currentHour=calendar.get(Calendar.HOUR_OF_DAY);
        currentMinute=calendar.get(Calendar.MINUTE);
        //分钟：向下取整到十分位，再加十分钟
        currentMinute=selectMinute=(calendar.get(Calendar.MINUTE)/10*10)+10;
        //星期
        week = calendar.get(Calendar.DAY_OF_WEEK);
        //年
        year = calendar.get(Calendar.YEAR);


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType==0){
            View view = mInflater.inflate(R.layout.time_reservation_select_start, parent, false);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new ViewHolder1(view);
        }

        View view = mInflater.inflate(R.layout.time_reservation_select_end, parent, false);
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
            // Copies the picker's own time into the shared fields first, then reapplies it with
            // the today flag, so the fields and the picker agree before any change.
            selectHour=holder1.seleTimeStart.getHourOfDay();
            selectMinute=holder1.seleTimeStart.getMinute();
            holder1.seleTimeStart.setHourAndMins(selectHour,selectMinute,isToday,true);
            holder1.seleDayStart.setOnChangeListener(new DatePicker_Reservation.OnChangeListener() {
                @Override
                public void onChange(int year, int month, int day_of_month, int day_of_week) {
                    // Builds the date with a two-digit month and day so it can equal today's
                    // yyyy-MM-dd string; for example, 3 and 7 become 03 and 07.
                    _selectDate_ok=year+"-"+String.format("%02d",month)+"-"+String.format("%02d",day_of_month);
                    ViewPagerAdapter.this.week = day_of_week;
                    // Choosing today resets the time to the rounded current time; any other day
                    // restores the last selected time.
                    if (today.equals(_selectDate_ok)){
                        ViewPagerAdapter.this.isToday=true;
                        holder1.seleTimeStart.setHourAndMins(currentHour,currentMinute,ViewPagerAdapter.this.isToday,true);
                    }else {
                        ViewPagerAdapter.this.isToday=false;
                        holder1.seleTimeStart.setHourAndMins(selectHour,selectMinute,ViewPagerAdapter.this.isToday,true);
                    }
                }
            });
            holder1.seleTimeStart.setOnChangeListener(new TimePicker_filter.OnChangeListener() {
                @Override
                public void onChange(int hourOfDay, int minute) {

                    // Only the fields change here; the values are read when bt_toend or bt_success
                    // is clicked.
                    selectHour=hourOfDay;
                    selectMinute=minute;
                }
            });
            holder1.bt_toend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Formats the start as the date plus a zero-padded HH:mm; for example, hour 9
                    // and minute 5 give 09:05.
                    if (clickLisenter!=null)
                        clickLisenter.OnNext(_selectDate_ok+" "+String.format("%02d",selectHour)+":"+String.format("%02d",selectMinute));

                }
            });
        }else if (holder instanceof ViewHolder2){
            ViewHolder2 holder1= (ViewHolder2) holder;
            // Date and weekday come from what the first page left in the fields at the moment this
            // page binds.
            holder1.seleDayEnd.setDate(_selectDate_ok,week);
            // The end picker is set from the chosen start time, and whatever it then holds is read
            // back as the initial end time.
            holder1.seleTimeEnd.setHourAndMins(selectHour,selectMinute,true,false);
            selectHour_end=holder1.seleTimeEnd.getHourOfDay();
            selectMinute_end=holder1.seleTimeEnd.getMinute();
            holder1.seleTimeEnd.setOnChangeListener(new TimePicker_filter.OnChangeListener() {
                @Override
                public void onChange(int hourOfDay, int minute) {
                    selectHour_end=hourOfDay;
                    selectMinute_end=minute;
                }
            });
            holder1.iv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickLisenter!=null)
                        clickLisenter.OnCancel();
                }
            });
            holder1.bt_toup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickLisenter!=null)
                        clickLisenter.OnUp();
                }
            });
            holder1.bt_success.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both strings use _selectDate_ok, so start and end always share one date.
                    if (clickLisenter==null)return;
                    if (clickLisenter!=null)
                        clickLisenter.OnSuccess(_selectDate_ok+" "+String.format("%02d",selectHour)+":"+String.format("%02d",selectMinute),_selectDate_ok+" "+String.format("%02d",selectHour_end)+":"+String.format("%02d",selectMinute_end));
                }
            });

        }
    }


    @Override
    public int getItemCount() {
        // Page count follows the list size; a list of two gives one start page and one end page.
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position ==0)
        return 0;
        else
            return 1;
    }

    public class ViewHolder1 extends RecyclerView.ViewHolder{
        final DatePicker_Reservation seleDayStart;
        final TimePicker_filter seleTimeStart;
        final Button bt_toend;
        final ImageView iv_cancel;

        ViewHolder1(View itemView) {
            super(itemView);
            seleDayStart=itemView.findViewById(R.id.dp_start_day);
            seleTimeStart=itemView.findViewById(R.id.tp_start_time);
            bt_toend=itemView.findViewById(R.id.bt_toend);
            iv_cancel=itemView.findViewById(R.id.iv_cancel);
        }
    }

    public class ViewHolder2 extends RecyclerView.ViewHolder {
        final DatePicker_One seleDayEnd;
        final TimePicker_filter seleTimeEnd;
        final Button bt_success,bt_toup;
        final ImageView iv_cancel;

        ViewHolder2(View itemView) {
          super(itemView);
          seleDayEnd=itemView.findViewById(R.id.dp_end_day);
          seleTimeEnd=itemView.findViewById(R.id.tp_end_time);
          bt_success=itemView.findViewById(R.id.bt_end_ok);
          bt_toup=itemView.findViewById(R.id.bt_up);
          iv_cancel=itemView.findViewById(R.id.iv_cancel);

      }
  }
    /**
     * Four callbacks: OnNext with the start string, OnUp from page two, OnSuccess with start and
     * end strings, and OnCancel from either page.
     */
    public interface ButtonOnClickLisenter {
        void OnNext(String selectDate_ok);
        void OnUp();
        void OnSuccess(String selectDate_ok,String selectDate_ok_end);
        void OnCancel();}
}
