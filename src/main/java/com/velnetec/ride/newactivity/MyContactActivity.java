/*
 * Shows and saves the user's emergency contact phone number. On create, a POST carrying uid and
 * session in the URL query fetches the user info, and its sosphone fills the field only if it is
 * still empty. When the screen is destroyed, savePhone posts whatever the field holds, so the
 * number is saved only on leaving.
 */
package com.velnetec.ride.newactivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.velnetec.ride.R;
import com.velnetec.ride.RideApplication;
import com.velnetec.ride.bean.UserInforBean;
import com.velnetec.ride.helpervolley.NetValue;
import com.velnetec.ride.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

public class MyContactActivity extends BaseActivity {


    private static final String TAG = "MyContactActivity";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_contact)
    EditText etContact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_contact);
        ButterKnife.bind(this);
        tvTitle.setText("紧急联系人");
        //联网请求
        getUserInfor();
    }

    private void getUserInfor() {
        String session = SPUtils.getInstance(getApplicationContext()).takeSession_id();
        String uid = SPUtils.getInstance(getApplicationContext()).takeUid();
        String url="http://203.0.113.10/index.php?c=member&a=getUserInfo&uid="+uid+"&session="+session;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e(TAG, "getUserInfor: "+response);
                // The whole reply is parsed into UserInforBean; a flag other than "Success" leaves
                // the field as it is.
                UserInforBean bean = new Gson().fromJson(response, UserInforBean.class);
                if (bean.getFlag().equals("Success")){
                    String sosphone = bean.getData().getSosphone();
                    // The empty check keeps text the user typed before the reply arrived from
                    // being overwritten.
                    if (TextUtils.isEmpty(etContact.getText())) etContact.setText(sosphone);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        RideApplication.queue.add(stringRequest);
    }



    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, including finish() from the back arrow, so leaving the screen is
        // what saves the number.
        savePhone();
    }

    private void savePhone() {
        String url = NetValue.saveSos;
        final String session = SPUtils.getInstance(this).takeSession_id();
        final String uid = SPUtils.getInstance(this).takeUid();
        // An empty field sends nothing, so clearing the number does not clear it on the server.
        final String phone = etContact.getText().toString();

        if (!TextUtils.isEmpty(phone)) {
            StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.e(TAG, "savePhone: "+response);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Only a network error is reported to the user; a server reply of any kind is
                    // just logged.
                    Toast.makeText(getApplicationContext(), "紧急联系人保存失败", Toast.LENGTH_SHORT).show();
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> map = new HashMap<>();
                    map.put("uid", uid);
                    map.put("session", session);
                    map.put("phone", phone);
                    return map;
                }
            };
            RideApplication.queue.add(request);

        }
    }
}
