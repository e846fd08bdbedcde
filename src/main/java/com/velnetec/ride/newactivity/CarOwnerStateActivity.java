/*
 * Shows the car owner's verification status. On creation it reads the stored user id and session,
 * asks the server for the driver verification record, and fills the status text, icon and car
 * details from the parsed JSON. The verify button repeats the same query. Unless the returned
 * state is "2" (passed), it opens CarOwnerVerifyActivity and closes this screen; if it is "2", it
 * only shows a toast. Both requests go through the shared Volley queue on RideApplication, and
 * their listeners write to views bound in onCreate, so binding must happen before any request is
 * sent.
 */
package com.velnetec.ride.newactivity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.velnetec.ride.R;
import com.velnetec.ride.RideApplication;
import com.velnetec.ride.bean.CarVerifyResultBean;
import com.velnetec.ride.utils.SPUtils;

/**
 * 车主状态
 */

public class CarOwnerStateActivity extends BaseActivity {

    /**
     * Tag for the error-level logs of raw responses and parse failures.
     */
    private static final String TAG = "CarOwnerStateActivity";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_state)
    ImageView ivState;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_car_color)
    TextView tvCarColor;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.tv_verify)
    TextView tvVerify;
    /**
     * Stays as the layout sets it until state "1" or "3" makes it visible, which shows the
     * re-verify button.
     */
    @BindView(R.id.fl_verify)
    FrameLayout flVerify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_owner_state);
        // Must run before getVerifyState, because the response listener writes to these bound
        // fields.
        ButterKnife.bind(this);
        tvTitle.setText("车主认证");
        // Asynchronous, so the views keep their layout defaults until the response arrives.
        getVerifyState();
    }

    @OnClick({R.id.tv_verify, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_verify:
                // Queries the server again instead of using the displayed state, so navigation
                // depends on the current record.
                getVerifyStateAgain();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    //获取认证状态
    private void getVerifyState() {
        // Both values are appended unencoded as query parameters.
        String uid = SPUtils.getInstance(getApplicationContext()).takeUid();
        String session = SPUtils.getInstance(getApplicationContext()).takeSession_id();
        String url = "http://203.0.113.1/index.php?c=Apprdeiver&a=getApprDriverById&uid="
                + uid + "&session=" + session;
        // The single-URL StringRequest constructor sends a GET, and Volley delivers the listeners
        // on the main thread, so views can be touched directly.
        StringRequest request = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e(TAG, "getVerifyState: " + response);
                Gson gson = new Gson();
                CarVerifyResultBean carVerifyResultBean;
                // A body that fails to parse is logged, and the method returns with the screen
                // unchanged.
                try {
                    carVerifyResultBean = gson.fromJson
                            (response, CarVerifyResultBean.class);
                } catch (JsonParseException e) {
                    Log.e(TAG, "getVerifyState: ", e);
                    return;
                }
                // Only a "Success" flag updates the views; a null bean or any other flag leaves
                // the screen as it is, with no message.
                if (carVerifyResultBean != null && "Success".equals(carVerifyResultBean.getFlag())) {
                    CarVerifyResultBean.DataBean data =
                            carVerifyResultBean.getData();
                    // Codes handled: "3" failed, "2" passed, "1" in review. "0" and unknown codes
                    // change no status views, but the car fields below are still filled.
                    switch (data.getAdstate()) {
                        case "3":
                            //认证失败
                            switch (data.getCarwhy()) {
                                case "0":
                                    break;
                                case "1":
                                    tvState.setText("车主认证失败(图片不清晰)");
                                    break;
                                case "2":
                                    //车牌号信息不符
                                    tvState.setText("车主认证失败(车牌号信息不符)");
                                    break;
                                case "3":
                                    //实名认证未通过
                                    tvState.setText("车主认证失败(实名认证未通过)");
                                    break;
                                case "4":
                                    //未上传驾驶证
                                    tvState.setText("车主认证失败(未上传驾驶证)");
                                    break;
                                case "5":
                                    //未上传行驶证
                                    tvState.setText("车主认证失败(未上传行驶证)");
                                    break;
                            }
                            // Applied for every failure reason, including those that set no text.
                            ivState.setImageResource(R.drawable.warning);
                            flVerify.setVisibility(View.VISIBLE);
                            break;
                        case "2":
                            tvState.setText("车主认证通过");
                            ivState.setImageResource(R.drawable.right_blue);
                            break;
                        case "1":
                            //认证中
                            tvState.setText("车主认证中");
                            ivState.setImageResource(R.drawable.warning_gray);
                            flVerify.setVisibility(View.VISIBLE);
                            break;
                        case "0":
                            break;
                    }
                    // Runs for every adstate value, including "0".
                    tvCarColor.setText(data.getCarcolor());
                    tvCarNum.setText(data.getCarnumber());
                    tvCarType.setText(data.getCartype());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network or HTTP error, only a toast is shown and the views are left as they
                // are.
                Toast.makeText(CarOwnerStateActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();

            }
        });
        RideApplication.queue.add(request);
    }

    //重新认证：未通过时进入认证页面
    private void getVerifyStateAgain() {
        String uid = SPUtils.getInstance(getApplicationContext()).takeUid();
        String session = SPUtils.getInstance(getApplicationContext()).takeSession_id();
        String url = "http://203.0.113.1/index.php?c=Apprdeiver&a=getApprDriverById&uid="
                + uid + "&session=" + session;
        StringRequest request = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e(TAG, "getVerifyState: " + response);
                Gson gson = new Gson();
                // Starts as null so that a parse failure falls through to the else branch and
                // shows the network toast instead of returning silently.
                CarVerifyResultBean carVerifyResultBean = null;
                try {
                    carVerifyResultBean = gson.fromJson
                            (response, CarVerifyResultBean.class);
                } catch (JsonParseException e) {
                    Log.e(TAG, "getVerifyStateAgain: ", e);
                }
                if (carVerifyResultBean != null && "Success".equals(carVerifyResultBean.getFlag())) {
                    CarVerifyResultBean.DataBean data = carVerifyResultBean.getData();
                    // Any state other than "2" opens the form. For example, an in-review "1" or a
                    // failed "3" both lead to CarOwnerVerifyActivity.
                    if (!data.getAdstate().equals("2")) {
                        startActivity(new Intent(CarOwnerStateActivity.this,
                                CarOwnerVerifyActivity.class));
                        // Removes this screen from the back stack, so returning from the form does
                        // not show the old status.
                        finish();
                    } else {
                        Toast.makeText(CarOwnerStateActivity.this, "车主认证已通过", Toast
                                .LENGTH_SHORT).show();
                    }
                } else {
                    // An unparsable body or a non-"Success" flag is reported to the user with the
                    // same message as a network failure.
                    Toast.makeText(CarOwnerStateActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(CarOwnerStateActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();

            }
        });
        RideApplication.queue.add(request);
    }
}
