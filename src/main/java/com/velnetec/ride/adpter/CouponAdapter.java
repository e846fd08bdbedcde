/*
 * Lists coupons in a ListView with a radio button on each row, and the one checked row is the one
 * whose index equals selected. To change the choice, callers call setSelected and then notify the
 * adapter, because the adapter never changes selected itself. Rows are recycled through a
 * ViewHolder stored in the view tag.
 */
package com.velnetec.ride.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.velnetec.ride.R;
import com.velnetec.ride.bean.Redbag;

import java.util.List;

public class CouponAdapter extends BaseAdapter {
    /**
     * Defaults to 0, so the first row shows as checked until setSelected is called.
     */
    private int selected;

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    private Context context;
    private List<Redbag> list;

    public CouponAdapter(Context context, List<Redbag> list) {
        this.list = list;
        this.context = context;

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;

        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_coupon, null);
            holder.tvNum = view.findViewById(R.id.tv_num);
            holder.rbCheck = view.findViewById(R.id.rb_check);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        String coutype = list.get(i).getCoutype();
        String costhow = list.get(i).getCosthow();
        boolean aChecked = list.get(i).isChecked();
        // Type "4" shows the cost as a discount rate (折), type "0" shows text meaning "don't use a
        // coupon", and every other type shows it as an amount in yuan (元). A null coutype throws.
        if (coutype.equals("4")) {
            holder.tvNum.setText(costhow + "折");
        } else if (coutype.equals("0")) {
            holder.tvNum.setText("不使用优惠券");
        } else {
            holder.tvNum.setText(costhow + "元");
        }
        // Both branches set the button, so a recycled row never keeps the check from the row it
        // showed before.
        if (selected == i) {
            holder.rbCheck.setChecked(true);
        } else {

            holder.rbCheck.setChecked(false);
        }

        return view;
    }

    class ViewHolder {
        TextView tvNum;
        RadioButton rbCheck;
    }
}
