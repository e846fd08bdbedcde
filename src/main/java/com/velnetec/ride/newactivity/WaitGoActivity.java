// The wait-to-go screens' common part: the trip from the old order endpoints, and a call by phone.
package com.velnetec.ride.newactivity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.velnetec.ride.R;
import com.velnetec.ride.RideApplication;
import com.velnetec.ride.bean.MyOrder;
import com.velnetec.ride.utils.MD5Util;
import com.velnetec.ride.utils.SPUtils;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;

/**
 * Subclasses call post() to fetch data and receive successful replies in onReply(). showTrip()
 * fills the trip rows, and call() dials directly once CALL_PHONE is granted.
 */
public abstract class WaitGoActivity extends BaseActivity {
    private TextView tvGoTime, tvFrom, tvTo, tvMessage;
    protected TextView tvName, tvCar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the shared layout before any lookup, so subclasses must call super.onCreate before
        // touching tvName or tvCar.
        setContentView(R.layout.activity_wait_go);
        ((TextView) findViewById(R.id.tv_title)).setText("等待出发");
        tvGoTime = findViewById(R.id.tv_go_time);
        tvFrom = findViewById(R.id.tv_from);
        tvTo = findViewById(R.id.tv_to);
        tvMessage = findViewById(R.id.tv_message);
        tvName = findViewById(R.id.tv_name);
        tvCar = findViewById(R.id.tv_car);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /** A successful reply of {@link #post}. */
    protected abstract void onReply(String a, String type, JSONObject object) throws JSONException;

    /**
     * Posts to the order endpoint named by a, with form fields oid, an optional type, session and
     * token. The reply reaches onReply only when its flag is "Success"; a network error, any other
     * flag or a parse failure each shows a short toast instead.
     */
    protected void post(final String a, final String oid, final String type) {
        // The session is read when post() is called, not when the request is sent.
        final String session = SPUtils.getInstance(this).takeSession_id();
        // The token is the MD5 of "oid=" plus the oid plus a fixed suffix, so it is the same for
        // every endpoint and type used with one oid.
        final String token = MD5Util.md5("oid=" + oid + "YOUR_SIGN_SECRET");
        StringRequest request = new StringRequest(Request.Method.POST, "http://203.0.113.10/index.php?c=Order&a=" + a, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // A reply without a flag throws here and ends in the catch below, just like
                    // malformed JSON.
                    if (!object.getString("flag").equals("Success")) {
                        Toast.makeText(WaitGoActivity.this, "请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // a and type come back unchanged, so a subclass with several requests in
                    // flight can tell which one this reply answers. A JSONException thrown by
                    // onReply also ends in the parse-failure toast.
                    onReply(a, type, object);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(WaitGoActivity.this, "数据解析失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(WaitGoActivity.this, "网络错误，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("oid", oid);
                // With type null, no type field is sent at all.
                if (type != null) {
                    map.put("type", type);
                }
                map.put("session", session);
                map.put("token", token);
                return map;
            }
        };
        // Uses the application-wide queue, and nothing here cancels the request when this screen
        // closes.
        RideApplication.queue.add(request);
    }

    protected void showTrip(MyOrder order) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        // starttime holds whole seconds as digits, and multiplying by 1000 gives the milliseconds
        // the formatter expects; for example, "90" becomes 90000.
        tvGoTime.setText(sdf.format(Long.valueOf(order.getStarttime()) * 1000));
        tvFrom.setText(order.getFromcity() + order.getFromadd());
        tvTo.setText(order.getTocity() + order.getToadd());
        tvMessage.setText(order.getMessage());
    }

    @NeedsPermission(Manifest.permission.CALL_PHONE)
    public void call(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phoneNum));
        // Without CALL_PHONE the method returns before starting the call.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(intent);
    }

    /**
     * Shown when the user refuses the request. The never-ask handler below covers the case where
     * the system will no longer ask.
     */
    @OnPermissionDenied(Manifest.permission.CALL_PHONE)
    void showDeniedForCamera() {
        Toast.makeText(this, "拨打电话需要您开启权限", Toast.LENGTH_SHORT).show();
    }

    @OnNeverAskAgain(Manifest.permission.CALL_PHONE)
    void showNeverAskForCamera() {
        Toast.makeText(this, "请到设置开启拨打电话权限", Toast.LENGTH_SHORT).show();
    }
}
