/*
 * Shows a city list in a system AlertDialog and reports the user's choice through OnPickListener.
 * show builds mCities as the located city at index 0, then the hot cities, then a fixed table, and
 * refreshNames mirrors that order into the adapter, so a row position indexes mCities directly. A
 * null at index 0 means "not located yet"; tapping it calls onLocate, and the caller later reports
 * back through locateComplete. The static sShowing points at the open picker, so locateComplete
 * can update it even when called on a different instance for the same Activity.
 */
package com.braritix.msrlib.view.citypicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.braritix.msrlib.view.citypicker.adapter.OnPickListener;
import com.braritix.msrlib.view.citypicker.model.City;
import com.braritix.msrlib.view.citypicker.model.HotCity;
import com.braritix.msrlib.view.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择框：第一行是定位城市（未定位时点击发起定位），其后是热门城市和全部城市
 */
public class CityPicker {

    /**
     * locateComplete 的定位状态
     */
    public static final int LOCATING = 123;
    /**
     * Only SUCCESS and FAILURE change the list; any other state, such as LOCATING, leaves it as
     * is.
     */
    public static final int SUCCESS = 132;
    public static final int FAILURE = 321;

    /**
     * Each row is name, province and region code, in the order the City constructor takes them.
     */
    private static final String[][] ALL_CITIES = {
            {"北京", "北京", "110100"}, {"天津", "天津", "120100"}, {"石家庄", "河北", "130100"},
            {"太原", "山西", "140100"}, {"呼和浩特", "内蒙古", "150100"}, {"沈阳", "辽宁", "210100"},
            {"大连", "辽宁", "210200"}, {"长春", "吉林", "220100"}, {"哈尔滨", "黑龙江", "230100"},
            {"上海", "上海", "310100"}, {"南京", "江苏", "320100"}, {"苏州", "江苏", "320500"},
            {"杭州", "浙江", "330100"}, {"宁波", "浙江", "330200"}, {"合肥", "安徽", "340100"},
            {"福州", "福建", "350100"}, {"厦门", "福建", "350200"}, {"南昌", "江西", "360100"},
            {"济南", "山东", "370100"}, {"青岛", "山东", "370200"}, {"郑州", "河南", "410100"},
            {"开封", "河南", "410200"}, {"洛阳", "河南", "410300"}, {"新乡", "河南", "410700"},
            {"许昌", "河南", "411000"}, {"武汉", "湖北", "420100"}, {"长沙", "湖南", "430100"},
            {"广州", "广东", "440100"}, {"深圳", "广东", "440300"}, {"南宁", "广西", "450100"},
            {"海口", "海南", "460100"}, {"重庆", "重庆", "500100"}, {"成都", "四川", "510100"},
            {"贵阳", "贵州", "520100"}, {"昆明", "云南", "530100"}, {"拉萨", "西藏", "540100"},
            {"西安", "陕西", "610100"}, {"兰州", "甘肃", "620100"}, {"西宁", "青海", "630100"},
            {"银川", "宁夏", "640100"}, {"乌鲁木齐", "新疆", "650100"}
    };

    /**
     * 正在显示的选择框，定位结束时由 locateComplete 更新
     */
    private static CityPicker sShowing;

    private final Activity mActivity;
    private LocatedCity mLocatedCity;
    /**
     * Its size decides how many rows after row 0 get the hot-city prefix.
     */
    private List<HotCity> mHotCities = new ArrayList<>();
    private OnPickListener mOnPickListener;

    private AlertDialog mDialog;
    private final List<City> mCities = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    private CityPicker(Activity activity) {
        mActivity = activity;
    }

    public static CityPicker from(Activity activity) {
        return new CityPicker(activity);
    }

    /**
     * 系统对话框自带进出动画
     */
    public CityPicker enableAnimation(boolean enable) {
        return this;
    }

    public CityPicker setLocatedCity(LocatedCity location) {
        mLocatedCity = location;
        return this;
    }

    public CityPicker setHotCities(List<HotCity> hotCities) {
        mHotCities = hotCities == null ? new ArrayList<HotCity>() : hotCities;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        mOnPickListener = listener;
        return this;
    }

    public void show() {
        // Rebuilding from empty lets show be called again without duplicating rows.
        mCities.clear();
        // Added even when null, so index 0 is always the located-city slot.
        mCities.add(mLocatedCity);
        mCities.addAll(mHotCities);
        for (String[] c : ALL_CITIES) {
            mCities.add(new City(c[0], c[1], c[2]));
        }
        // The adapter gets its own mutable list, so refreshNames can clear and add items.
        mAdapter = new ArrayAdapter<>(mActivity, android.R.layout.simple_list_item_1, new ArrayList<String>());
        refreshNames("点击定位");
        ListView listView = new ListView(mActivity);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position matches mCities because refreshNames adds exactly one row per entry, in
                // the same order.
                City city = mCities.get(position);
                if (city == null) {
                    // Row 0 with no city starts location instead of picking, and the dialog stays
                    // open.
                    refreshNames("正在定位…");
                    if (mOnPickListener != null) {
                        mOnPickListener.onLocate();
                    }
                    return;
                }
                // Dismissing before onPick clears sShowing first; dismiss does not fire the cancel
                // listener, so onCancel only follows back presses or outside taps.
                mDialog.dismiss();
                if (mOnPickListener != null) {
                    mOnPickListener.onPick(position, city);
                }
            }
        });
        mDialog = new AlertDialog.Builder(mActivity)
                .setTitle("选择城市")
                .setView(listView)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (mOnPickListener != null) {
                            mOnPickListener.onCancel();
                        }
                    }
                })
                .create();
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The identity check stops an older picker's dismissal from clearing a newer
                // picker that is already showing.
                if (sShowing == CityPicker.this) {
                    sShowing = null;
                }
            }
        });
        // Set just before showing so that locateComplete finds this dialog while it is open.
        sShowing = this;
        mDialog.show();
    }

    /**
     * 定位结束：state 为 SUCCESS 时第一行换成定位到的城市，否则提示定位失败
     */
    public void locateComplete(LocatedCity location, int state) {
        // Works on the open picker rather than on this instance, so any picker built from the same
        // Activity can report the result.
        CityPicker picker = sShowing;
        if (picker == null || picker.mActivity != mActivity) {
            return;
        }
        // A SUCCESS with a null location changes nothing.
        if (state == SUCCESS && location != null) {
            picker.mLocatedCity = location;
            picker.mCities.set(0, location);
            // Row 0 is no longer null, so the placeholder text is not used.
            picker.refreshNames(null);
        } else if (state == FAILURE) {
            // Row 0 stays null, so tapping it again calls onLocate once more.
            picker.refreshNames("定位失败，点击重试");
        }
    }

    private void refreshNames(String locateText) {
        mAdapter.clear();
        for (int i = 0; i < mCities.size(); i++) {
            City city = mCities.get(i);
            if (i == 0) {
                mAdapter.add("定位城市：" + (city == null ? locateText : city.getName()));
            } else {
                // Rows 1 to the hot-city count are hot cities, e.g. with 2 hot cities rows 1 and 2
                // are prefixed and row 3 is the first city from the fixed table.
                mAdapter.add(i <= mHotCities.size() ? "热门 · " + city.getName() : city.getName());
            }
        }
        mAdapter.notifyDataSetChanged();
    }
}
