/*
 * Fetches the current user's vehicle insurance review state and renders it. onCreate sets the
 * title and posts uid and session from SPUtils to NetValue.getIns on the shared RideApplication
 * queue. Gson parses a response into CarInsuranceBean. When the flag is "Success", the insurance
 * code picks the display: "3" is rejected with a reason, "1" is under review, and "4" is approved
 * or expired depending on the validity date. Network errors only show a toast, and the resubmit
 * action opens BaoDanActivity.
 */
package com.velnetec.ride.newactivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.velnetec.ride.bean.CarInsuranceBean;
import com.velnetec.ride.helpervolley.NetValue;
import com.velnetec.ride.ui.activity.BaoDanActivity;
import com.velnetec.ride.utils.SPUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Shows the verification state of the vehicle insurance policy fetched from NetValue.getIns. From
 * here the user can open the insurance upload screen (BaoDanActivity) to submit again.
 */
public class CarInsuranceStateActivity extends BaseActivity {
    private static final String TAG = "CarInsuranceStateActivi";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_veriry_state_up)
    TextView tvVeriryStateUp;
    @BindView(R.id.tv_veriry_state)
    TextView tvVeriryState;
    @BindView(R.id.iv_verify_state)
    ImageView ivVerifyState;
    @BindView(R.id.tv_fail_reason)
    TextView tvFailReason;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_verify)
    TextView tvVerify;
    @BindView(R.id.fl_verify)
    FrameLayout flVerify;
    @BindView(R.id.ll_fail_reason)
    LinearLayout llFailReason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_insurance_state);
        ButterKnife.bind(this);
        tvTitle.setText("车辆保单");
        // The request is asynchronous, so onCreate returns while the views still show their layout
        // defaults.
        getInsuranceInfor();
    }

    @OnClick({R.id.tv_verify, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_verify:
                // This screen finishes after starting the upload screen, so it leaves the back
                // stack and is not returned to with its old state.
                startActivity(new Intent(this, BaoDanActivity
                        .class));
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }


    /**
     * Sends a form-encoded POST and updates views straight from the listeners. Volley delivers
     * both success and error callbacks on the main thread.
     */
    private void getInsuranceInfor() {
        // uid and session are read once and declared final so the anonymous request's getParams
        // can capture them.
        final String uid = SPUtils.getInstance(this).takeUid();
        final String session = SPUtils.getInstance(this).takeSession_id();
        String uploadURL = NetValue.getIns;

        StringRequest request = new StringRequest(Request.Method.POST, uploadURL, new
                Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e(TAG, "getInsuranceInfor: " + response);
                        Gson gson = new Gson();
                        CarInsuranceBean insuranceBean = gson.fromJson
                                (response, CarInsuranceBean.class);
                        // Any flag other than "Success" leaves every view as laid out, with no
                        // message to the user.
                        if (insuranceBean.getFlag().equals("Success")) {
                            CarInsuranceBean.DataBean data = insuranceBean.getData();
                            String insurance = data.getInsurance();
                            String validityDate = data.getValidity_date();
                            String ins_reason = data.getIns_reason();
                            // A non-empty validity date is shown in every state, including codes
                            // that match no case below.
                            if (!TextUtils.isEmpty(validityDate)) {
                                tvTime.setText(validityDate);
                            }
                            // Only the codes "3", "1" and "4" change the state views. Any other
                            // value, such as "2", matches no case.
                            switch (insurance) {
                                case "3":
                                    tvVeriryStateUp.setText("您的车辆保单信息未通过");
                                    tvVeriryState.setText("未通过");
                                    ivVerifyState.setImageResource(R
                                            .drawable.ins_fail);
                                    llFailReason.setVisibility(View
                                            .VISIBLE);
                                    // Reason codes "1" to "4" mean an unclear photo, a mismatched
                                    // expiry date, no photo uploaded and mismatched policy
                                    // details. Any other code leaves tvFailReason at its layout
                                    // text while the reason row is still shown.
                                    switch (ins_reason) {
                                        case "1":
                                            tvFailReason.setText("保单照片不清晰");
                                            break;
                                        case "2":
                                            tvFailReason.setText("到期日期不符");
                                            break;
                                        case "3":
                                            tvFailReason.setText("未上传保单照片");
                                            break;
                                        case "4":
                                            tvFailReason.setText("保单信息不符");
                                            break;
                                    }

                                    // flVerify, which holds the resubmit action, is made visible
                                    // in the rejected, in-review and expired branches. The
                                    // approved branch never touches it.
                                    flVerify.setVisibility(View.VISIBLE);


                                    break;
                                case "1":
                                    tvVeriryStateUp.setText("您的车辆保单信息正在认证中");
                                    tvVeriryState.setText("认证中...");
                                    flVerify.setVisibility(View.VISIBLE);
                                    ivVerifyState.setImageResource(R.drawable.ins_ing);

                                    break;
                                case "4":

                                    // Approval is decided from the validity date. When the date is
                                    // empty, code "4" changes no state view at all.
                                    if (!TextUtils.isEmpty(validityDate)) {
                                        try {
                                            // The pattern parses to local midnight at the start of
                                            // the given day. A policy dated today is therefore
                                            // already in the past and shows as expired, while one
                                            // dated tomorrow still shows as approved.
                                            SimpleDateFormat simpleDateFormat =
                                                    new SimpleDateFormat
                                                            ("yyyy-MM-dd");

                                            java.util.Date endDate = simpleDateFormat.parse(validityDate);
                                            long endLong = endDate.getTime();
                                            tvTime.setText(validityDate);
                                            if (endLong > new Date().getTime()) {
                                                tvVeriryStateUp.setText("您已通过车辆保单认证");
                                                tvVeriryState.setText("审核通过");
                                                ivVerifyState.setImageResource(R.drawable.ins_pass);
                                                tvFailReason.setTextColor
                                                        (getResources()
                                                                .getColor(R.color.green_73b54f));
                                                llBack.setBackgroundColor
                                                        (getResources().getColor(R.color.blue_359df4));
                                            } else {
                                                tvVeriryStateUp.setText("您的车辆保单信息已过期");
                                                ivVerifyState.setImageResource(R.drawable.ins_out);
                                                tvVeriryState.setText("已过期");

                                                flVerify.setVisibility(View.VISIBLE);
                                            }

                                        } catch (ParseException e) {
                                            // A date not in yyyy-MM-dd form ends up here and
                                            // leaves the state views unchanged.
                                            e.printStackTrace();
                                        }
                                    }


                                    break;
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "getInsuranceInfor: " + error);
                // On failure only a toast appears, and the state views keep their layout defaults.
                Toast.makeText(CarInsuranceStateActivity.this, "网络请求失败，请稍后重试",
                        Toast.LENGTH_SHORT).show();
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
        // Requests go through the single queue held statically on RideApplication, and the
        // response arrives later through the listeners above.
        RideApplication.queue.add(request);

    }
}
