// Stand-in for AndroidPicker (cn.qqtheme.framework): a dialog with two wheels (NumberPicker) over two
// lists; "确定" reports the two picked indexes to the listener, "取消" just closes.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

public class DoublePicker {
    private final Activity activity;
    private final List<String> firstData;
    private final List<String> secondData;
    private int selectedFirstIndex;
    private int selectedSecondIndex;
    private boolean cycleDisable;
    private int textSize = -1;
    private int paddingLeftRight;
    private int paddingTopBottom;
    private OnPickListener onPickListener;
    private Dialog dialog;

    public interface OnPickListener {
        void onPicked(int selectedFirstIndex, int selectedSecondIndex);
    }

    public DoublePicker(Activity activity, List<String> firstData, List<String> secondData) {
        this.activity = activity;
        this.firstData = firstData;
        this.secondData = secondData;
    }

    /**
     * The body is empty in this stub, so the call has no effect; in AndroidPicker it shows or
     * hides the divider lines of the wheels.
     */
    public void setDividerVisible(boolean visible) {
    }

    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public void setSelectedIndex(int firstIndex, int secondIndex) {
        selectedFirstIndex = firstIndex;
        selectedSecondIndex = secondIndex;
    }

    public void setTextSize(int sp) {
        textSize = sp;
    }

    public void setContentPadding(int leftAndRight, int topAndBottom) {
        paddingLeftRight = leftAndRight;
        paddingTopBottom = topAndBottom;
    }

    public void setOnPickListener(OnPickListener listener) {
        onPickListener = listener;
    }

    public void show() {
        float density = activity.getResources().getDisplayMetrics().density;
        final NumberPicker first = wheel(firstData, selectedFirstIndex);
        final NumberPicker second = wheel(secondData, selectedSecondIndex);
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER);
        row.setPadding((int) (paddingLeftRight * density), (int) (paddingTopBottom * density),
                (int) (paddingLeftRight * density), (int) (paddingTopBottom * density));
        row.addView(first);
        row.addView(second);

        LinearLayout top = new LinearLayout(activity);
        TextView cancel = button("取消");
        TextView submit = button("确定");
        top.addView(cancel);
        top.addView(new View(activity), new LinearLayout.LayoutParams(0, 1, 1f));
        top.addView(submit);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedFirstIndex = first.getValue();
                selectedSecondIndex = second.getValue();
                dialog.dismiss();
                if (onPickListener != null) {
                    onPickListener.onPicked(selectedFirstIndex, selectedSecondIndex);
                }
            }
        });

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(row);
        dialog = new Dialog(activity);
        dialog.setContentView(root);
        dialog.show();
    }

    private NumberPicker wheel(List<String> data, int index) {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, data.size() - 1));
        wheel.setDisplayedValues(data.isEmpty() ? null : data.toArray(new String[0]));
        wheel.setValue(Math.max(0, Math.min(index, data.size() - 1)));
        wheel.setWrapSelectorWheel(!cycleDisable);
        if (textSize > 0) {
            wheel.setTextSize(textSize * activity.getResources().getDisplayMetrics().scaledDensity);
        }
        return wheel;
    }

    private TextView button(String text) {
        TextView view = new TextView(activity);
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setText(text);
        return view;
    }
}
