/*
 * Lists the user's trips in four tabs (no driver yet, unpaid, completed, refund), each a fragment
 * in a ViewPager linked to a TabLayout, and puts a count badge on each tab. onCreate builds the
 * pager and tabs first, then sends four OkHttp POSTs, one per tab. Each request carries a status
 * code ("1", "2", "3", "5") and a tab index. Each response's "data" array length becomes the badge
 * on the tab with that index, so the tab order in initData must match the index passed here.
 */
package com.velnetec.ride.newactivity;

import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velnetec.ride.R;
import com.velnetec.ride.fragment.FragmentFour;
import com.velnetec.ride.fragment.FragmentOne;
import com.velnetec.ride.fragment.FragmentThree;
import com.velnetec.ride.fragment.FragmentTwo;
import com.velnetec.ride.fragment.MyFragmentPageAdapter;
import com.velnetec.ride.utils.MD5Util;
import com.velnetec.ride.utils.SPUtils;
import com.velnetec.ride.widget.BadgeView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyJourneyActivity extends FragmentActivity {


    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.tv_all_order)
    TextView tvAllOrder;
    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_journey);
        ButterKnife.bind(this);
        initData();
        // Must run after initData, because the callbacks read tab views that setupWithViewPager
        // creates. Only page 0 is requested, so a badge counts the items in that one response.
        getData(0, "1", 0);
        getData(0, "2", 1);
        getData(0, "3", 2);
        // Status "5" feeds the fourth tab (index 3); no request uses status "4".
        getData(0, "5", 3);
    }

    private void initData() {
        tvToolbarTitle.setText("我的行程");
        Fragment one = new FragmentOne();
        Fragment two = new FragmentTwo();
        Fragment three = new FragmentThree();
        Fragment four =  new FragmentFour();
        List<Fragment> data = new ArrayList<>();
        data.add(one);
        data.add(two);
        data.add(three);
        data.add(four);
        List<String> titles = new ArrayList<>();
        titles.add("未接单");
        titles.add("未支付");
        titles.add("已完成");
        titles.add("退款");
        // The fragments and titles lists pair up by index, so both must stay in the same order.
        MyFragmentPageAdapter adapter = new MyFragmentPageAdapter(getSupportFragmentManager(), this, data, titles);
        viewpager.setAdapter(adapter);
        // Creates one tab per adapter page and keeps tab selection and paging in step.
        tablayout.setupWithViewPager(viewpager);
    }


    @OnClick({R.id.iv_back, R.id.tv_all_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_all_order:
                Intent intent = new Intent(getBaseContext(), AllOrderActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void getData(int page, String cond, final int index) {
        String url = "http://203.0.113.10//index.php?c=Order&a=getMyOrderListNew";
        String uid = new SPUtils(this).takeUid();
        String session = new SPUtils(this).takeSession_id();
        // The token is the MD5 of "uid=<uid>&page=<page>" with a fixed string appended directly;
        // for uid 42 and page 0 the hashed text starts "uid=42&page=0". cond, session and isuser
        // are not covered by the hash.
        String params = "uid=" + uid + "&page=" + String.valueOf(page) + "TOKEN_SALT_PLACEHOLDER";
        String token = MD5Util.md5(params);
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("page", String.valueOf(page));
        map.put("token", token);
        map.put("session", session);
        map.put("cond", cond);
        map.put("isuser", "0");
        // The logged URL always shows cond=5 and isuser=0, whatever cond is actually sent.
        Log.i("MyJourneyActivity", "url:" + url + "&uid=" + uid + "&page=" + String.valueOf(page) + "&cond=5&isuser=0");
        OkHttpUtils.post().url(url).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the tab simply gets no badge.
                Log.i("MyJourneyActivity", "获取数据出错：" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("MyJourneyActivity", "获取数据：" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // Each response creates its own badge, so the four callbacks write to separate
                    // tabs.
                    BadgeView mBadgeView = new BadgeView(MyJourneyActivity.this);
                    // View target,你要给哪个控件设置角标，就填哪个控件，比如一个按钮，一个textview，imageview
                    mBadgeView.setTargetView(((ViewGroup) tablayout.getChildAt(0)).getChildAt(index));
                    // For example, a data array of 3 orders shows 3 on the badge; a response
                    // without a "data" array throws JSONException, so that tab gets no badge.
                    mBadgeView.setBadgeCount(jsonArray.length());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
