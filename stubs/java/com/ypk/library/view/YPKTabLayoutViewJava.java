// Stand-in for the YPK tab layout library (com.ypk.library): a row of equal-width text tabs. Tapping a
// tab selects it (bold, selected state) and tells the listeners its position; tab 0 starts selected.
package com.ypk.library.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ypk.library.interfac.OnTabClickListener;

import java.util.ArrayList;
import java.util.List;

public class YPKTabLayoutViewJava extends LinearLayout {
    private final List<OnTabClickListener> listeners = new ArrayList<>();

    public YPKTabLayoutViewJava(Context context) {
        super(context);
    }

    public YPKTabLayoutViewJava(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabTextList(List<String> texts) {
        removeAllViews();
        setOrientation(HORIZONTAL);
        for (int i = 0; i < texts.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(texts.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                    for (OnTabClickListener listener : listeners) {
                        listener.tabSelectedListener(position);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        select(0);
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == position);
            tab.setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    public void addTabSelectedListener(OnTabClickListener listener) {
        listeners.add(listener);
    }
}
