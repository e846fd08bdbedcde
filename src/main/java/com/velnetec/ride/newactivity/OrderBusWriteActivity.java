/*
 * Shows a form that takes a route, times and passenger count from the launching Intent, lets the
 * user add a name, phone and message, and posts everything to the server as a charter application.
 * onCreate binds the views, creates a request queue owned by this screen and then calls initData,
 * which must run after binding because it writes into the bound views. The commit button runs a
 * client-side check and then commit. The POST parameters come from the fields stored by initData
 * and from the views at the moment Volley builds the request body. The queue is stopped in
 * onDestroy.
 */
package com.velnetec.ride.newactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.velnetec.ride.R;
import com.velnetec.ride.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderBusWriteActivity extends Activity {

    private static final String TAG = "OrderBusWriteActivity";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_from)
    TextView tvFrom;
    @BindView(R.id.tv_to)
    TextView tvTo;
    @BindView(R.id.tv_from_time)
    TextView tvFromTime;
    @BindView(R.id.tv_to_time)
    TextView tvToTime;
    @BindView(R.id.tv_passenger_num)
    TextView tvPassengerNum;
    @BindView(R.id.ll_from)
    LinearLayout llFrom;
    @BindView(R.id.ll_to)
    LinearLayout llTo;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.et_message)
    EditText etMessage;
    @BindView(R.id.bt_commit)
    Button btCommit;
    /**
     * Owned by this activity: created in onCreate and stopped in onDestroy.
     */
    private RequestQueue queue;
    /**
     * Trip kind read from the Intent extra "type", or -1 when the extra is absent; it selects the
     * time labels in initData and is sent back as the "type" parameter.
     */
    private int type;
    private String from_time;
    /**
     * May be null or empty, in which case commit leaves out end_time.
     */
    private String to_time;
    private String passenger_num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_bus_write);
        ButterKnife.bind(this);
        queue = Volley.newRequestQueue(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // RequestQueue.stop halts the dispatcher threads of the queue made in onCreate.
        queue.stop();
    }

    private void initData() {

        tvTitle.setText("个人信息填写");

        //上个界面传过来的信息
        Intent intent = getIntent();
        // The -1 default matches no case in the switch below, so both time views keep whatever the
        // layout gives them.
        type = intent.getIntExtra("type", -1);
        String from = intent.getStringExtra("from");
        String to = intent.getStringExtra("to");
        to_time = intent.getStringExtra("to_time");
        from_time = intent.getStringExtra("from_time");
        passenger_num = intent.getStringExtra("passenger_num");

        //设置上个界面的信息
        tvFrom.setText(from);
        tvTo.setText(to);
        tvPassengerNum.setText("乘车人数 " + passenger_num + "人");

        // Example: type 1 with both times shows an outbound line and a return line, while type 0
        // hides the second line, so to_time stays off screen even if it was passed; type 2 shows a
        // start time and an end time.
        switch (type) {
            case 0:
                tvFromTime.setText("出发时间 " + from_time);
                tvToTime.setVisibility(View.GONE);
                break;
            case 1:
                tvFromTime.setText("去程时间 " + from_time);
                tvToTime.setVisibility(View.VISIBLE);
                tvToTime.setText("返程时间 " + to_time);
                break;
            case 2:
                tvFromTime.setText("出发时间 " + from_time);
                tvToTime.setText("结束时间 " + to_time);
                tvToTime.setVisibility(View.VISIBLE);
                break;
        }

    }

    @OnClick({R.id.iv_back, R.id.bt_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_commit:
                // Name and phone are trimmed first, so an entry of only spaces counts as empty and
                // blocks submission; the message field is optional.
                if (TextUtils.isEmpty(etName.getText().toString().trim()) || TextUtils.isEmpty(etPhoneNum.getText().toString().trim())) {
                    Toast.makeText(this, "姓名和联系方式必须填哦~", Toast.LENGTH_SHORT).show();
                } else {
                    commit();
                }
                break;
        }
    }

    /**
     * Disables the commit button before sending so repeated taps cannot queue duplicate
     * applications; every failure path (a flag other than Success, unparsable JSON, a network
     * error) makes it clickable again, while success closes the screen.
     */
    private void commit() {

        //提交按钮置为不可点击
        btCommit.setClickable(false);


        //获取字段
        final String session = SPUtils.getInstance(this).takeSession_id();
        final String uid = SPUtils.getInstance(this).takeUid();
        String url = "http://203.0.113.10/index.php?c=Appxb&a=applyCharter";
        Log.e(TAG, "commit:url= " + url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.e(TAG, "commit: " + s);

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // getString throws JSONException when "flag" is missing, which lands in the
                    // catch below and is handled like a failed submission.
                    String flag = jsonObject.getString("flag");
                    if (flag.equals("Success")) {
                        Toast.makeText(OrderBusWriteActivity.this, "提交成功,请等待客服人员跟您联系！", Toast.LENGTH_LONG).show();
                        OrderBusWriteActivity.this.finish();
                    } else {
                        btCommit.setClickable(true);
                        Toast.makeText(OrderBusWriteActivity.this, "提交失败,请重试", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    btCommit.setClickable(true);
                    Toast.makeText(OrderBusWriteActivity.this, "提交失败,请重试", Toast.LENGTH_SHORT).show();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                btCommit.setClickable(true);
                Toast.makeText(OrderBusWriteActivity.this, "提交失败,请重试", Toast.LENGTH_SHORT).show();
            }
        }) {
            // Volley calls this when it builds the POST body, so name, phone and message are read
            // from the views then rather than when commit was pressed; uid and session were
            // captured as finals beforehand.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();

                map.put("uid", uid);
                map.put("session", session);
                map.put("from_addr", tvFrom.getText().toString().trim());
                map.put("to_addr", tvTo.getText().toString().trim());
                map.put("start_time", from_time);
                if (!TextUtils.isEmpty(to_time)) {
                    map.put("end_time", to_time);
                }
                map.put("passenger_num", passenger_num);
                map.put("name", etName.getText().toString().trim());
                map.put("phone", etPhoneNum.getText().toString().trim());
                map.put("message", etMessage.getText().toString().trim());
                // Sent as the decimal text of the int, for example "1", or "-1" when no type extra
                // was passed.
                map.put("type", "" + type);

                return map;
            }
        };
        queue.add(stringRequest);
    }
}
