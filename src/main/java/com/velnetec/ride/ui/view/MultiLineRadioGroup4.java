/*
 * Builds a vertical stack of rows of radio buttons from a list, four per row. Because the buttons
 * are not inside a RadioGroup, single choice is enforced by setPosition, which unchecks every
 * button but the chosen one. A click first updates the checks and then notifies the listener with
 * the item's index.
 */
package com.velnetec.ride.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 多行单选组，每行4个选项
 */
public class MultiLineRadioGroup4 extends LinearLayout {

    private static final int COLUMNS = 4;
    private final List<RadioButton> buttons = new ArrayList<>();
    private OnChoseListener onChoseListener;

    public MultiLineRadioGroup4(Context context) {
        this(context, null);
    }

    public MultiLineRadioGroup4(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Replaces all earlier rows and buttons. Each item's text comes from String.valueOf, so a null
     * item shows as "null".
     */
    public void setData(List<?> data) {
        removeAllViews();
        buttons.clear();
        LinearLayout row = null;
        for (int i = 0; i < data.size(); i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                // A weight sum of 4 and width 0 with weight 1 per button give each button a
                // quarter of the row, even in a last row that is only partly filled.
                row.setWeightSum(COLUMNS);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            RadioButton button = new RadioButton(getContext());
            button.setText(String.valueOf(data.get(i)));
            // The listener is read at click time, so it may be set before or after setData.
            final int position = i;
            button.setOnClickListener(v -> {
                setPosition(position);
                if (onChoseListener != null) {
                    onChoseListener.onChose(position);
                }
            });
            row.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            buttons.add(button);
        }
    }

    /**
     * 选中第position项，超出范围（如-1）则全部不选
     */
    public void setPosition(int position) {
        // Checks by index in the order the buttons were added, which matches the list order.
        for (int i = 0; i < buttons.size(); i++) {
            buttons.get(i).setChecked(i == position);
        }
    }

    public void setOnChoseListener(OnChoseListener onChoseListener) {
        this.onChoseListener = onChoseListener;
    }

    public interface OnChoseListener {
        void onChose(int position);
    }
}
