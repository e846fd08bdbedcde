/*
 * Lets a driver work through the passenger invites attached to one ongoing trip. Each invite is a
 * card in a horizontally snapping list, and the map shows the chosen invite's pickup and drop-off
 * points. Accept and reject requests go through the presenter one at a time, guarded by the
 * handling field. On success, removeHandling drops the invite, posts a refresh event, and either
 * shows the next invite or returns RESULT_OK once none remain. Seats accepted on this screen are
 * counted locally so later accepts are checked against the seats still free.
 */
package com.velnetec.ride.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.braritix.msrlib.utils.CommonUtils;
import com.velnetec.ride.EvetBus.Event;
import com.velnetec.ride.R;
import com.velnetec.ride.base.BaseActivity;
import com.velnetec.ride.bean.SFOrderDriverRuningBean;
import com.velnetec.ride.bean.VmobBean;
import com.velnetec.ride.contract.MapDriverListInviteActivityContract;
import com.velnetec.ride.presenter.activity.MapDriverListInviteActivityPresenter;
import com.velnetec.ride.ui.adapter.MapDriverListInviteAdapter;
import com.velnetec.ride.utils.AMapSearchUtil;
import com.velnetec.ride.utils.AMapUtil;
import com.velnetec.ride.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 乘客邀请：司机的进行中行程收到的乘客邀请，逐个同意或拒绝，可联系乘客
 */
public class MapDriverListInviteActivity extends BaseActivity<MapDriverListInviteActivityPresenter> implements MapDriverListInviteActivityContract.View {

    private MapView mapView;
    private AMap aMap;
    /**
     * 司机的进行中行程
     */
    private SFOrderDriverRuningBean bean;
    /**
     * A copy of the trip's invite list; removing handled invites from it leaves the bean's own
     * list unchanged.
     */
    private final List<SFOrderDriverRuningBean.InviteBean> invites = new ArrayList<>();
    private MapDriverListInviteAdapter adapter;
    /**
     * 正在同意或拒绝的邀请
     */
    private SFOrderDriverRuningBean.InviteBean handling;
    /**
     * 本页已同意的邀请占用的座位数
     */
    private int accepted;

    @Override
    public int getLayout() {
        return R.layout.activity_map_dirver_list_invite;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mapView is assigned in initEventAndData, so this line relies on that method having run
        // inside super.onCreate.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initEventAndData() {
        ((TextView) findViewById(R.id.tv_base_title)).setText("乘客邀请");
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        mapView = findViewById(R.id.mapview);
        aMap = mapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        bean = (SFOrderDriverRuningBean) getIntent().getSerializableExtra("bean");
        // The screen needs at least one invite because it shows the first one immediately;
        // otherwise it closes.
        if (bean == null || bean.getInvite() == null || bean.getInvite().isEmpty()) {
            finish();
            return;
        }
        invites.addAll(bean.getInvite());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // A horizontal layout plus a PagerSnapHelper makes each card settle fully into view after
        // a swipe.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        adapter = new MapDriverListInviteAdapter(R.layout.adapter_map_driver_list_invite, invites);
        recyclerView.setAdapter(adapter);
        // Tapping a card only moves the map to that invite. Each button acts on the invite at its
        // own adapter position, not on the one shown on the map.
        adapter.setOnItemClickListener((a, view, position) -> showInvite(invites.get(position)));
        adapter.addChildClickViewIds(R.id.bt_ok, R.id.bt_reject, R.id.ll_call_phone);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            SFOrderDriverRuningBean.InviteBean invite = invites.get(position);
            HashMap<String, String> map = new HashMap<>();
            map.put("oid", invite.getId());
            switch (view.getId()) {
                case R.id.bt_ok:
                    // Only one accept or reject may be in flight. Taps are ignored until success
                    // or showErrorData clears handling.
                    if (handling != null) {
                        return;
                    }
                    // Free seats are max minus seat minus seats accepted here. For example, max 4,
                    // seat 1 and accepted 2 leave 1 free, so an invite for 2 adults is refused
                    // with a not-enough-seats toast.
                    if (invite.getAdult() + invite.getChild() > bean.getMax() - bean.getSeat() - accepted) {
                        ToastUtil.showToast("余座不足");
                        return;
                    }
                    // handling is set before the request so the success callback knows which
                    // invite to count and remove.
                    handling = invite;
                    map.put("rid", bean.getId());
                    mPresenter.driverInviteEnter(map);
                    break;
                case R.id.bt_reject:
                    if (handling != null) {
                        return;
                    }
                    handling = invite;
                    map.put("rid", bean.getId());
                    mPresenter.driverInviteReject(map);
                    break;
                case R.id.ll_call_phone:
                    // The phone lookup takes no lock and leaves the list untouched. The number
                    // comes back in showSucessVmobData.
                    map.put("idt", "DUser");
                    map.put("biz", "SF");
                    mPresenter.getVmob(map);
                    break;
            }
        });
        showInvite(invites.get(0));
    }

    /**
     * 地图上标出该邀请的上下车点
     */
    private void showInvite(SFOrderDriverRuningBean.InviteBean invite) {
        // Clearing first means only one invite's markers are on the map at a time.
        aMap.clear();
        LatLonPoint start = AMapSearchUtil.convertToLatLonPointString(invite.getSource().getLoc());
        LatLonPoint end = AMapSearchUtil.convertToLatLonPointString(invite.getTarget().getLoc());
        if (end != null) {
            aMap.addMarker(new MarkerOptions().position(AMapUtil.convertToLatLng(end)).icon(BitmapDescriptorFactory.fromResource(R.drawable.end)));
        }
        if (start != null) {
            LatLng latLng = AMapUtil.convertToLatLng(start);
            aMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.start)));
            // The camera centres on the pickup point at zoom level 13. If that point is missing,
            // the drop-off marker is still drawn but the camera stays where it was.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13));
        }
    }

    /**
     * 处理完的邀请移出列表，全部处理完后返回
     */
    private void removeHandling() {
        // Other screens listening for RefreshDriver reload after every accept or reject.
        EventBus.getDefault().post(new Event.RefreshDriver());
        // The handled invite is removed by object from the local list, and the lock is released so
        // the next card can be acted on.
        invites.remove(handling);
        handling = null;
        // After the last invite, the screen returns RESULT_OK and closes rather than showing an
        // empty list.
        if (invites.isEmpty()) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        adapter.notifyDataSetChanged();
        showInvite(invites.get(0));
    }

    @Override
    public void showSucessEnterData(String dataBean) {
        ToastUtil.showToast("已同意");
        // Seats must be added before removeHandling clears handling. For example, an invite for
        // one adult and one child raises accepted by 2.
        if (handling != null) {
            accepted += handling.getAdult() + handling.getChild();
        }
        removeHandling();
    }

    @Override
    public void showSucessRejectData(String dataBean) {
        ToastUtil.showToast("已拒绝");
        removeHandling();
    }

    @Override
    public void showSucessVmobData(VmobBean dataBean) {
        CommonUtils.callPhone(this, dataBean.getMob());
    }

    @Override
    public void showErrorData(String dataBean) {
        // A failed request only releases the lock, so the same invite stays in the list and can be
        // tried again.
        handling = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }
}
