package com.velnetec.ride.ui.view.dhmpicker;

/**
 * 时、分对象  "18时","30分"
 */
public class DateObject {
    private int hour;
    private int minute;
    private String listItem;

    /**
     * Same rules as DateObject_Reservation: the hour is passed plus one and wraps past 24, the
     * minute folds into 0..59; -1 marks the field not in use.
     */
    public DateObject(int hour, int minute, boolean ishour) {
        if (ishour && hour != -1) {
            this.hour = hour > 24 ? hour % 24 : hour;
            this.hour--;
            if (this.hour < 0) {
                this.hour = 23;
            }
            listItem = String.format("%02d", this.hour) + "时";
        } else if (!ishour && minute != -1) {
            this.minute = minute % 60;
            listItem = String.format("%02d", this.minute) + "分";
        }
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public String getListItem() {
        return listItem;
    }
}
