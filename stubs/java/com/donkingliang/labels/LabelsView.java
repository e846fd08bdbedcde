// Stand-in for LabelsView (com.donkingliang.labels): a flow layout of text labels that can be selected.
// Layout attributes are read by name from the app's attrs when declared: selectType (NONE=1, SINGLE=2,
// SINGLE_IRREVOCABLY=3, MULTI=4; default NONE), maxSelect, labelTextColor, labelTextSize,
// labelBackground, labelTextPadding, wordMargin, lineMargin.
package com.donkingliang.labels;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class LabelsView extends ViewGroup implements View.OnClickListener {
    public static final int NONE = 1;
    public static final int SINGLE = 2;
    public static final int SINGLE_IRREVOCABLY = 3;
    public static final int MULTI = 4;

    private int selectType;
    private int maxSelect;
    private ColorStateList textColor;
    private float textSize;
    private int backgroundRes;
    private int textPadding;
    private int wordMargin;
    private int lineMargin;
    private final List<String> labels = new ArrayList<>();
    private OnLabelClickListener labelClickListener;

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        selectType = (int) attr(attrs, "selectType", NONE);
        maxSelect = (int) attr(attrs, "maxSelect", 0);
        textSize = attr(attrs, "labelTextSize", 14 * context.getResources().getDisplayMetrics().scaledDensity);
        backgroundRes = (int) attr(attrs, "labelBackground", 0);
        textPadding = (int) attr(attrs, "labelTextPadding", 8 * density);
        wordMargin = (int) attr(attrs, "wordMargin", 8 * density);
        lineMargin = (int) attr(attrs, "lineMargin", 8 * density);
        int id = attrId("labelTextColor");
        if (attrs != null && id != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
            textColor = a.getColorStateList(0);
            a.recycle();
        }
    }

    private int attrId(String name) {
        return getResources().getIdentifier(name, "attr", getContext().getPackageName());
    }

    /** Reads one app attribute: an int/enum, a resource id (references) or a dimension in pixels. */
    private float attr(AttributeSet attrs, String name, float defValue) {
        int id = attrId(name);
        if (attrs == null || id == 0) {
            return defValue;
        }
        TypedArray a = getContext().obtainStyledAttributes(attrs, new int[]{id});
        try {
            TypedValue value = a.peekValue(0);
            if (value == null) {
                return defValue;
            }
            if (value.type == TypedValue.TYPE_DIMENSION) {
                return a.getDimension(0, defValue);
            }
            if (value.resourceId != 0) {
                return value.resourceId;
            }
            return a.getInt(0, (int) defValue);
        } finally {
            a.recycle();
        }
    }

    public void setLabels(List<String> data) {
        removeAllViews();
        labels.clear();
        if (data == null) {
            return;
        }
        labels.addAll(data);
        for (int i = 0; i < data.size(); i++) {
            TextView label = new TextView(getContext());
            label.setText(data.get(i));
            label.setGravity(Gravity.CENTER);
            label.setPadding(textPadding, textPadding / 2, textPadding, textPadding / 2);
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            if (textColor != null) {
                label.setTextColor(textColor);
            }
            if (backgroundRes != 0) {
                label.setBackgroundResource(backgroundRes);
            }
            label.setTag(i);
            label.setOnClickListener(this);
            addView(label);
        }
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        this.labelClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getSelectLabelDatas() {
        List<T> selected = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isSelected()) {
                selected.add((T) labels.get(i));
            }
        }
        return selected;
    }

    @Override
    public void onClick(View v) {
        TextView label = (TextView) v;
        if (selectType == SINGLE || selectType == SINGLE_IRREVOCABLY) {
            if (!label.isSelected()) {
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).setSelected(false);
                }
                label.setSelected(true);
            } else if (selectType == SINGLE) {
                label.setSelected(false);
            }
        } else if (selectType == MULTI) {
            if (label.isSelected()) {
                label.setSelected(false);
            } else if (maxSelect <= 0 || getSelectLabelDatas().size() < maxSelect) {
                label.setSelected(true);
            }
        }
        if (labelClickListener != null) {
            int position = (Integer) label.getTag();
            labelClickListener.onLabelClick(label, labels.get(position), position);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            if (lineWidth > 0 && !unbounded && lineWidth + wordMargin + w > maxWidth) {
                height += lineHeight + lineMargin;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? wordMargin : 0) + w;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        height += lineHeight;
        setMeasuredDimension(
                resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + lineMargin;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + child.getMeasuredHeight());
            x += w + wordMargin;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
