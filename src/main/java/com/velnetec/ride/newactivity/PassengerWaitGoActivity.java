// Passenger's trip after it is linked to a car owner: the trip, the car owner and a call to the car owner.
package com.velnetec.ride.newactivity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.velnetec.ride.R;
import com.velnetec.ride.RideApplication;
import com.velnetec.ride.bean.MyOrder;
import com.velnetec.ride.utils.MD5Util;
import com.velnetec.ride.utils.SPUtils;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class PassengerWaitGoActivity extends BaseActivity {
    private TextView tvGoTime, tvFrom, tvTo, tvMessage, tvName, tvCar;
    private MyOrder carOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_go);
        ((TextView) findViewById(R.id.tv_title)).setText("等待出发");
        tvGoTime = (TextView) findViewById(R.id.tv_go_time);
        tvFrom = (TextView) findViewById(R.id.tv_from);
        tvTo = (TextView) findViewById(R.id.tv_to);
        tvMessage = (TextView) findViewById(R.id.tv_message);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvCar = (TextView) findViewById(R.id.tv_car);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.iv_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (carOrder != null) {
                    PassengerWaitGoActivityPermissionsDispatcher.callWithCheck(PassengerWaitGoActivity.this, carOrder.getPhone());
                }
            }
        });
        String oid = getIntent().getStringExtra("oid");
        post("getOrderById", oid, null);
        post("getorderRel", oid, "fatherid");
    }

    private void post(final String a, final String oid, final String type) {
        final String session = SPUtils.getInstance(this).takeSession_id();
        final String token = MD5Util.md5("oid=" + oid + "YOUR_SIGN_SECRET");
        StringRequest request = new StringRequest(Request.Method.POST, "http://203.0.113.10/index.php?c=Order&a=" + a, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (!object.getString("flag").equals("Success")) {
                        return;
                    }
                    if (type != null) {
                        JSONArray data = object.getJSONArray("data");
                        if (data.length() > 0) {
                            post("getOrderById", data.getJSONObject(0).getString("fatherid"), null);
                        }
                        return;
                    }
                    MyOrder order = new Gson().fromJson(object.getJSONObject("data").toString(), MyOrder.class);
                    if ("1".equals(order.getIscar())) {
                        carOrder = order;
                        tvName.setText(order.getNickname());
                        tvCar.setText(order.getCardesc());
                    } else {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
                        tvGoTime.setText(sdf.format(Long.valueOf(order.getStarttime()) * 1000));
                        tvFrom.setText(order.getFromcity() + order.getFromadd());
                        tvTo.setText(order.getTocity() + order.getToadd());
                        tvMessage.setText(order.getMessage());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("oid", oid);
                if (type != null) {
                    map.put("type", type);
                }
                map.put("session", session);
                map.put("token", token);
                return map;
            }
        };
        RideApplication.queue.add(request);
    }

    @NeedsPermission(Manifest.permission.CALL_PHONE)
    public void call(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phoneNum));
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(intent);
    }

    @OnPermissionDenied(Manifest.permission.CALL_PHONE)
    void showDeniedForCamera() {
        Toast.makeText(this, "拨打电话需要您开启权限", Toast.LENGTH_SHORT).show();
    }

    @OnNeverAskAgain(Manifest.permission.CALL_PHONE)
    void showNeverAskForCamera() {
        Toast.makeText(this, "请到设置开启拨打电话权限", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PassengerWaitGoActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
