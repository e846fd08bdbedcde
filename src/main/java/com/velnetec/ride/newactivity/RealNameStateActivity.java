/*
 * Shows the signed-in user's real-name verification record and lets them restart verification. On
 * creation it posts uid and session to the server and parses the reply with Gson. It then fills in
 * the name, a masked ID number and a state-dependent header, icon, colours and failure reason.
 * Tapping the verify view fetches the same record again and opens IDCActivity only when the state
 * is not "2"; otherwise it shows a toast. Both requests go through the static
 * RideApplication.queue.
 */
package com.velnetec.ride.newactivity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.velnetec.ride.bean.RealNameResultBean;
import com.velnetec.ride.ui.activity.IDCActivity;
import com.velnetec.ride.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

public class RealNameStateActivity extends BaseActivity {

    private static final String TAG = "RealNameStateActivity";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_verify)
    TextView tvVerify;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id_card_num)
    TextView tvIdCardNum;
    @BindView(R.id.tv_veriry_state)
    TextView tvVeriryState;
    @BindView(R.id.tv_veriry_state_up)
    TextView tvVeriryStateUp;
    @BindView(R.id.iv_verify_state)
    ImageView ivVerifyState;
    @BindView(R.id.tv_fail_reason)
    TextView tvFailReason;
    @BindView(R.id.ll_fail_reason)
    LinearLayout llFailReason;
    @BindView(R.id.fl_verify)
    FrameLayout flVerify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name_state);
        ButterKnife.bind(this);
        tvTitle.setText("实名认证");
        getVerifyInfor();
    }

    @OnClick({R.id.tv_verify, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_verify:
                // Re-fetches the state instead of relying on what is on screen, so the decision to
                // reopen IDCActivity uses the server's current value.
                getVerifyInforAgain();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Sends uid and session from SPUtils as POST form fields; the response handler changes the
     * views only when flag equals "Success", and any other flag leaves the layout's defaults in
     * place.
     */
    private void getVerifyInfor() {
        final String session = SPUtils.getInstance(this).takeSession_id();
        final String uid = SPUtils.getInstance(this).takeUid();
        String url = "http://203.0.113.10/index.php?c=Apprmember&a=getApprMemberById";
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.e(TAG, "getVerifyInfor: " + s);

                Gson gson = new Gson();
                RealNameResultBean resultBean = gson.fromJson(s, RealNameResultBean.class);

                if(resultBean.getFlag().equals("Success")){
                    RealNameResultBean.DataBean data = resultBean.getData();
                    String idnumber = data.getIdnumber();
                    StringBuffer buffer = new StringBuffer(idnumber);
                    // Masking example: an 18-character number keeps its first 4 and last 4
                    // characters with 10 asterisks between. StringBuffer.replace clamps the end to
                    // the length, so a 10-character number becomes its first 4 characters followed
                    // by 10 asterisks. Numbers shorter than 4 characters skip masking, since
                    // replace throws when start exceeds the length.
                    if(buffer.length() >= 4){
                        buffer.replace(4,14,"**********");
                    }

                    //加载数据
                    tvName.setText(data.getTruename());
                    tvIdCardNum.setText(buffer);
                    String state = data.getAstate();
                    // Only "1", "2" and "3" change the views, and any other state keeps the
                    // layout's defaults; "1" and "3" reveal flVerify so the user can start again,
                    // while "2" leaves it as the layout set it and recolours the header instead.
                    switch (state) {
                        case "1":
                            tvVeriryState.setText("审核中...");
                            tvVeriryStateUp.setText("身份信息正在审核中");
                            flVerify.setVisibility(View.VISIBLE);
                            break;
                        case "2":
                            tvVeriryStateUp.setText("你已通过实名认证");
                            tvVeriryState.setText("审核通过");
                            ivVerifyState.setImageResource(R.drawable.verify_pass);
                            tvVeriryState.setTextColor(getResources().getColor(R.color.green_73b54f));
                            llBack.setBackgroundColor(getResources().getColor(R.color.blue_359df4));
                            break;
                        case "3":
                            ivVerifyState.setImageResource(R.drawable.verify_fail);
                            tvVeriryState.setText("审核失败");
                            tvVeriryStateUp.setText("身份信息审核失败");

                            llFailReason.setVisibility(View.VISIBLE);
                            flVerify.setVisibility(View.VISIBLE);

                            //失败原因
                            String namewhy = data.getNamewhy();
                            // Reason codes other than "1", "2" and "3" leave tvFailReason with its
                            // layout text, even though its container has just been made visible.
                            switch (namewhy) {
                                case "1":
                                    tvFailReason.setText("证件图片不清晰");
                                    break;
                                case "2":
                                    tvFailReason.setText("信息不符合");
                                    break;
                                case "3":
                                    tvFailReason.setText("身份证已过期");
                                    break;
                            }
                            break;
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e(TAG, "getVerifyInfor error: " + volleyError);
                Toast.makeText(RealNameStateActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("uid", uid);
                map.put("session", session);
                return map;
            }
        };
        // Goes through the static RideApplication.queue, which this activity never stops or
        // cancels.
        RideApplication.queue.add(request);
    }

    /**
     * Sends the same request as getVerifyInfor but with a different handler that reads only the
     * state and decides where to navigate.
     */
    private void getVerifyInforAgain() {

        final String session = SPUtils.getInstance(this).takeSession_id();
        final String uid = SPUtils.getInstance(this).takeUid();
        String url = "http://203.0.113.10/index.php?c=Apprmember&a=getApprMemberById";
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.e(TAG, "getVerifyInfor: " + s);

                Gson gson = new Gson();
                RealNameResultBean resultBean = gson.fromJson(s, RealNameResultBean.class);

                // A flag other than "Success" does nothing here: no toast and no navigation, so
                // the screen stays as it is.
                if(resultBean.getFlag().equals("Success")){
                    RealNameResultBean.DataBean data = resultBean.getData();

                    //不等于2就是不是-审核通过的
                    if(!data.getAstate().equals("2")) {
                        Intent intent = new Intent(RealNameStateActivity.this, IDCActivity.class);
                        startActivity(intent);
                        finish();
                    }else{
                        Toast.makeText(RealNameStateActivity.this,"实名认证已通过",Toast.LENGTH_SHORT).show();
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e(TAG, "getVerifyInforAgain error: " + volleyError);
                Toast.makeText(RealNameStateActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("uid", uid);
                map.put("session", session);
                return map;
            }
        };
        RideApplication.queue.add(request);
    }

}
