/*
 * Hosts one of three fragments in a frame, picked by the "name" string extra of the launching
 * intent. initData builds the fragment list in a fixed order: price rules, withdrawal, then
 * WeChat. It maps the extra to an index, and getindex swaps the fragment at that index into the
 * frame. The back button finishes the activity.
 */
package com.velnetec.ride.newactivity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velnetec.ride.R;
import com.velnetec.ride.RideApplication;
import com.velnetec.ride.fragment.PriceRulesFragment;
import com.velnetec.ride.fragment.WeixinFragment;
import com.velnetec.ride.fragment.WithDrawFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.fl_fragment_activity)
    FrameLayout flFragmentActivity;
    FragmentTransaction transaction;
    FragmentManager manager;
    /**
     * Positions matter, because getindex(0), getindex(1) and getindex(2) refer to them; adding a
     * fragment must keep the existing ones in place.
     */
    List<Fragment> fragments;
    String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_fragment);
        RideApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        manager = getFragmentManager();
        fragments = new ArrayList<>();
        PriceRulesFragment fragment1 = new PriceRulesFragment();
        WithDrawFragment fragment2 = new WithDrawFragment();
        WeixinFragment fragment3 = new WeixinFragment();
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        Intent intent = getIntent();
        // An empty or missing extra leaves the frame empty, and so does any value other than the
        // three checked below.
        if (!"".equals(intent.getStringExtra("name"))) {
            name = intent.getStringExtra("name");
            Log.i("FragmentActivity", "name:---" + name);
            if (name != null) {
                // Only "1" also sets the toolbar title; the other two choices keep the layout's
                // default title.
                if (name.equals("1")) {
                    getindex(0);
                    tvToolbarTitle.setText("计价规则");
                }
                if (name.equals("提现")) {
                    getindex(1);
                }
                if (name.equals("微信")) {
                    getindex(2);
                }
            }
        }
    }

    private void getindex(int index) {
        transaction = manager.beginTransaction();
        // replace removes whatever fragment is currently in the container before adding this one,
        // and commit schedules the change rather than running it at once.
        transaction.replace(R.id.fl_fragment_activity, fragments.get(index));
        transaction.commit();
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
