// Stand-in for jzxiang pickerview (com.jzxiang.pickerview): a dialog fragment with one wheel
// (NumberPicker) per field of its Type, kept between the min and max time. "确定" reports the picked
// time (seconds zeroed, clamped to the range) to the callback; "取消" just closes.
package com.jzxiang.pickerview;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE};
    private static final String[] UNITS = {"年", "月", "日", "时", "分"};

    private Type type = Type.ALL;
    private long minMillseconds;
    private long maxMillseconds = Long.MAX_VALUE;
    private int toolBarTextColor = 0xffffffff;
    private int themeColor = 0xffe60012;
    private String title = "";
    private boolean cyclic = true;
    private OnDateSetListener callBack;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];

    private boolean shows(int field) {
        switch (type) {
            case YEAR_MONTH_DAY:
                return field <= 2;
            case YEAR_MONTH:
                return field <= 1;
            case MONTH_DAY_HOUR_MIN:
                return field >= 1;
            case HOURS_MINS:
                return field >= 3;
            case YEAR:
                return field == 0;
            default:
                return true;
        }
    }

    private long clamp(long millis) {
        return Math.max(minMillseconds, Math.min(maxMillseconds, millis));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout toolbar = new LinearLayout(getContext());
        toolbar.setBackgroundColor(themeColor);
        toolbar.addView(button("取消", false));
        TextView titleView = button(title, false);
        titleView.setOnClickListener(null);
        toolbar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        toolbar.addView(button("确定", true));
        root.addView(toolbar);

        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(clamp(System.currentTimeMillis()));
        Calendar min = Calendar.getInstance();
        min.setTimeInMillis(minMillseconds);
        Calendar max = Calendar.getInstance();
        max.setTimeInMillis(maxMillseconds);
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            if (!shows(i)) {
                continue;
            }
            NumberPicker wheel = new NumberPicker(getContext());
            int offset = FIELDS[i] == Calendar.MONTH ? 1 : 0;
            wheel.setMinValue(i == 0 ? min.get(Calendar.YEAR) : now.getActualMinimum(FIELDS[i]) + offset);
            // Only the year wheel is bounded by the min and max time in this stub. The month, day,
            // hour and minute wheels always span their full calendar range, and an out-of-range
            // pick is only clamped when it is read. The library's wheels instead narrow their
            // ranges at the boundary years and months.
            wheel.setMaxValue(i == 0 ? max.get(Calendar.YEAR) : now.getActualMaximum(FIELDS[i]) + offset);
            wheel.setValue(now.get(FIELDS[i]) + offset);
            wheel.setWrapSelectorWheel(cyclic);
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    updateDayRange();
                }
            });
            wheels[i] = wheel;
            row.addView(wheel);
            TextView unit = new TextView(getContext());
            unit.setText(UNITS[i]);
            row.addView(unit);
        }
        root.addView(row);
        return root;
    }

    private TextView button(String text, final boolean sure) {
        TextView view = new TextView(getContext());
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(toolBarTextColor);
        view.setText(text);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sure && callBack != null) {
                    callBack.onDateSet(TimePickerDialog.this, getCurrentMillSeconds());
                }
                dismiss();
            }
        });
        return view;
    }

    private Calendar picked(boolean withDay) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(clamp(System.currentTimeMillis()));
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        int day = withDay && wheels[2] != null ? wheels[2].getValue() : c.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] != null && FIELDS[i] != Calendar.DAY_OF_MONTH) {
                c.set(FIELDS[i], wheels[i].getValue() - (FIELDS[i] == Calendar.MONTH ? 1 : 0));
            }
        }
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c;
    }

    private void updateDayRange() {
        NumberPicker day = wheels[2];
        if (day != null) {
            day.setMaxValue(picked(false).getActualMaximum(Calendar.DAY_OF_MONTH));
        }
    }

    public long getCurrentMillSeconds() {
        return clamp(picked(true).getTimeInMillis());
    }

    public static class Builder {
        private final TimePickerDialog dialog = new TimePickerDialog();

        public Builder setType(Type type) {
            dialog.type = type;
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            dialog.minMillseconds = millseconds;
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            dialog.maxMillseconds = millseconds;
            return this;
        }

        public Builder setToolBarTextColor(int color) {
            dialog.toolBarTextColor = color;
            return this;
        }

        public Builder setThemeColor(int color) {
            dialog.themeColor = color;
            return this;
        }

        public Builder setTitleStringId(String title) {
            dialog.title = title;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            dialog.cyclic = cyclic;
            return this;
        }

        /**
         * The color is ignored in this stub, unlike the library, which applies it to the
         * unselected wheel items.
         */
        public Builder setWheelItemTextNormalColor(int color) {
            return this;
        }

        /**
         * The color is ignored in this stub, unlike the library, which applies it to the selected
         * wheel item.
         */
        public Builder setWheelItemTextSelectorColor(int color) {
            return this;
        }

        public Builder setCallBack(OnDateSetListener listener) {
            dialog.callBack = listener;
            return this;
        }

        public TimePickerDialog build() {
            return dialog;
        }
    }
}
