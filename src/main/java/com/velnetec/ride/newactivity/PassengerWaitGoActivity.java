// Passenger's trip after it is linked to a car owner: the trip, the car owner and a call to the car owner.
package com.velnetec.ride.newactivity;

import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.View;

import com.google.gson.Gson;
import com.velnetec.ride.R;
import com.velnetec.ride.bean.MyOrder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.RuntimePermissions;

/**
 * The annotation lets PermissionsDispatcher provide PassengerWaitGoActivityPermissionsDispatcher,
 * used below to run call() only once CALL_PHONE is granted.
 */
@RuntimePermissions
public class PassengerWaitGoActivity extends WaitGoActivity {
    /**
     * Stays null until the car owner's order arrives, and until then a tap on the call button is
     * ignored.
     */
    private MyOrder carOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.iv_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (carOrder != null) {
                    PassengerWaitGoActivityPermissionsDispatcher.callWithCheck(PassengerWaitGoActivity.this, carOrder.getPhone());
                }
            }
        });
        String oid = getIntent().getStringExtra("oid");
        // Two requests use the same oid. The first returns this passenger's own order. The second,
        // typed "fatherid", returns the link to the car owner's order.
        post("getOrderById", oid, null);
        post("getorderRel", oid, "fatherid");
    }

    @Override
    protected void onReply(String a, String type, JSONObject object) throws JSONException {
        // A non-null type marks the link reply. Only the first entry's fatherid is fetched, and an
        // empty array fetches nothing.
        if (type != null) {
            JSONArray data = object.getJSONArray("data");
            if (data.length() > 0) {
                post("getOrderById", data.getJSONObject(0).getString("fatherid"), null);
            }
            return;
        }
        MyOrder order = new Gson().fromJson(object.getJSONObject("data").toString(), MyOrder.class);
        // Both order replies arrive with type null, so iscar sorts them: "1" fills the owner's
        // name and car, and anything else becomes the trip.
        if ("1".equals(order.getIscar())) {
            carOrder = order;
            tvName.setText(order.getNickname());
            tvCar.setText(order.getCardesc());
        } else {
            showTrip(order);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets the dispatcher run call() after a grant, or the denial
        // handlers otherwise.
        PassengerWaitGoActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
