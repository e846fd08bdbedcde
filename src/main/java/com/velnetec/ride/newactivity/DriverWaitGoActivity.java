// Car owner's trip after passengers joined: the trip, the passengers and a call to the one tapped.
package com.velnetec.ride.newactivity;

import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velnetec.ride.R;
import com.velnetec.ride.adpter.SonAdapter;
import com.velnetec.ride.bean.MyOrder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class DriverWaitGoActivity extends WaitGoActivity {
    /**
     * Filled only by getOrderByIds replies and shown through adapter. Nothing here removes
     * entries, so repeated replies add more rows.
     */
    private List<MyOrder> passengers = new ArrayList<>();
    private SonAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.iv_call).setVisibility(View.GONE);
        ListView lv = findViewById(R.id.lv);
        adapter = new SonAdapter(passengers, this);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes passengers directly, so this relies on the adapter
                // showing that list in the same order.
                DriverWaitGoActivityPermissionsDispatcher.callWithCheck(DriverWaitGoActivity.this, passengers.get(position).getPhone());
            }
        });
        // Two requests start here: the owner's trip by oid, and the list of related sunid values.
        String oid = getIntent().getStringExtra("oid");
        post("getOrderById", oid, null);
        post("getorderRel", oid, "sunid");
    }

    @Override
    protected void onReply(String a, String type, JSONObject object) throws JSONException {
        // Replies are told apart by action name with an exact, case-sensitive equals. Any name not
        // matched falls to the last branch.
        if (a.equals("getorderRel")) {
            JSONArray data = object.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                // One getOrderByIds request goes out per related entry: three sunid values give
                // three requests and up to three replies.
                post("getOrderByIds", data.getJSONObject(i).getString("sunid"), null);
            }
        } else if (a.equals("getOrderByIds")) {
            JSONArray data = object.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                passengers.add(new Gson().fromJson(data.getJSONObject(i).toString(), MyOrder.class));
            }
            // The list is refreshed and the header recounted after each reply. With two replies of
            // one order each, the count goes 1, then 2.
            adapter.notifyDataSetChanged();
            tvName.setText("同行乘客" + passengers.size() + "位");
        } else {
            // Reached by the getOrderById reply, whose data is a single object rather than an
            // array.
            MyOrder order = new Gson().fromJson(object.getJSONObject("data").toString(), MyOrder.class);
            showTrip(order);
            tvCar.setText(order.getCardesc());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets the dispatcher run the pending call once the user grants the
        // permission.
        DriverWaitGoActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
