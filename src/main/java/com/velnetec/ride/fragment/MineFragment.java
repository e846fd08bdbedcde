/*
 * Shows the signed-in user's profile page: avatar, nickname, gender icon, three verification
 * badges (real name, car owner, car insurance) and a set of entries that open other screens. Each
 * time the fragment resumes or becomes visible to the user, it reloads the avatar over OkHttp, the
 * user info through its own Volley queue and the insurance info through the application-wide
 * queue. The responses write namestate, carstate and insurance into fields, and onViewClicked
 * reads those fields to choose which screen to open. Until a response arrives, namestate and
 * carstate stay "0" and insurance stays null. A user-info reply with msg "1013" clears the stored
 * login and sends the user to LoginActivity.
 */
package com.velnetec.ride.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.gson.Gson;
import com.velnetec.ride.R;
import com.velnetec.ride.RideApplication;
import com.velnetec.ride.bean.CarInsuranceBean;
import com.velnetec.ride.helpervolley.NetValue;
import com.velnetec.ride.newactivity.CarInsuranceStateActivity;
import com.velnetec.ride.ui.activity.BaoDanActivity;
import com.velnetec.ride.newactivity.CarOwnerStateActivity;
import com.velnetec.ride.newactivity.CarOwnerVerifyActivity;
import com.velnetec.ride.newactivity.ContactUsActivity;
import com.velnetec.ride.newactivity.CouponActivity;
import com.velnetec.ride.newactivity.LoginActivity;
import com.velnetec.ride.newactivity.MyContactActivity;
import com.velnetec.ride.ui.activity.PingAnKouDaiActivity;
import com.velnetec.ride.newactivity.PersonalCenterActivity;
import com.velnetec.ride.newactivity.RealNameStateActivity;
import com.velnetec.ride.ui.activity.IDCActivity;
import com.velnetec.ride.utils.MyToast;
import com.velnetec.ride.utils.SPUtils;
import com.velnetec.ride.widget.CircleImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;

import java.net.CookieStore;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MineFragment extends Fragment {


    /**
     * Used only by the insurance log line; the other log calls pass the literal tag
     * "LeftMenuFragment".
     */
    private static final String TAG = "MineFragment";
    /**
     * ButterKnife fills these view fields in onCreateView, so they are null until the view has
     * been created and bound.
     */
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.iv_gender)
    ImageView ivGender;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    @BindView(R.id.tv_real_name_verify)
    TextView tvRealNameVerify;
    @BindView(R.id.tv_car_owner)
    TextView tvCarOwner;
    @BindView(R.id.tv_car_owner_verify)
    TextView tvCarOwnerVerify;
    @BindView(R.id.tv_car_insurance)
    TextView tvCarInsurance;
    @BindView(R.id.tv_car_insurance_verify)
    TextView tvCarInsuranceVerify;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_my_wallet)
    TextView tvMyWallet;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.ll_personal)
    LinearLayout llPersonal;
    @BindView(R.id.tv_help)
    TextView tvHelp;
    @BindView(R.id.tv_contact_us)
    TextView tvContactUs;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.tv_my_orders)
    TextView tvMyOrders;
    /**
     * Read once in onCreateView; it feeds both the avatar URL and the user-info POST parameters.
     */
    private String uid;
    /**
     * Insurance verification state from getInsuranceInfor, or null until a reply with data
     * arrives; while it is empty, a tap on the insurance row does nothing even when carstate is
     * "2".
     */
    private String insurance;
    /**
     * Car-owner state written by getUserInfor; "0" sends taps to the verification form, and only
     * "2" unlocks the insurance entry.
     */
    private String carstate="0";
    /**
     * Real-name state written by getUserInfor; it decides the real-name screen and also gates the
     * car-owner entry.
     */
    private String namestate="0";
    /**
     * Queue owned by this fragment: created in onCreateView, stopped in onDestroyView and used
     * only by getUserInfor.
     */
    private RequestQueue queue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates without attaching, because the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Binding has to come first, because every view field and the click handler depend on it.
        ButterKnife.bind(this, view);
        uid = new SPUtils(getActivity()).takeUid();
        // A new queue is built each time the view is created, and the one for the previous view is
        // stopped in onDestroyView.
        queue = Volley.newRequestQueue(getActivity().getBaseContext());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping halts the queue's dispatchers, so user-info requests still waiting on this
        // queue are not handled after the view is gone.
        queue.stop();


    }



    /**
     * Views bound to the single click handler below, which branches on the clicked view's id; an
     * id that has no case falls through the switch and does nothing.
     */
    @OnClick({2131690190, 2131690194, 2131690181, 2131690179, 2131690132, 2131690182, 2131690183, 2131690184, 2131690187, 2131690193, 2131690195})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_coupon:
                intent=new Intent(getActivity().getBaseContext(),CouponActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_personal:

                intent = new Intent(getActivity(), PersonalCenterActivity.class);
                // PersonalCenterActivity serves three entries, told apart by the "type" extra: "1"
                // here, the feedback string for help and "2" for settings.
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.tv_contact:
                startActivity(new Intent(getActivity(), MyContactActivity.class));
                break;
            case R.id.tv_my_wallet:
                intent = new Intent(getActivity(), PingAnKouDaiActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_real_name_verify://实名
                // Only "0" (not verified) opens the ID capture screen; every other value,
                // including "3" (failed), opens the status page.
                if (namestate.equals("0")){
                    Intent realName = new Intent(getActivity(), IDCActivity.class);
                    startActivity(realName);
                }else {
                    Intent realName = new Intent(getActivity(), RealNameStateActivity.class);
                    startActivity(realName);
                }
                break;
            case R.id.ll_car_verify://车主认证
                // Car-owner verification needs namestate "1" or "2" (or any value other than "0"
                // and "3"); for example, namestate "1" with carstate "0" opens
                // CarOwnerVerifyActivity, while namestate "3" only shows the toast.
                if (namestate.equals("0") || namestate.equals("3") ){
                    MyToast.showToast(getActivity(),"请先实名认证!");
                }else {
                    // Any carstate other than "0" opens the status page instead of the form.
                    if (carstate.equals("0")) {
                        Intent realName = new Intent(getActivity(), CarOwnerVerifyActivity.class);
                        startActivity(realName);
                    } else {
                        Intent realName = new Intent(getActivity(), CarOwnerStateActivity.class);
                        startActivity(realName);
                    }
                }

                break;
            case R.id.ll_car_insurance_verify://车险
                // Insurance opens only once car-owner state is "2". Insurance "0" or "2" opens
                // BaoDanActivity to submit a policy, any other non-empty value opens the status
                // page, and an empty value is ignored without a message.
                if (carstate.equals("2")){
                    if (!TextUtils.isEmpty(insurance)){
                        if (insurance.equals("0")||insurance.equals("2")){
                            startActivity( new Intent(getActivity(), BaoDanActivity.class));

                        }else {
                            startActivity( new Intent(getActivity(), CarInsuranceStateActivity.class));
                        }
                    }
                }else {
                    Toast.makeText(getActivity(), "请先完成车主认证", Toast.LENGTH_SHORT).show();

                }

                break;
            case R.id.tv_help://帮助与反馈
                intent = new Intent(getActivity(), PersonalCenterActivity.class);
                intent.putExtra("type", "反馈");
                startActivity(intent);
                break;
            case R.id.tv_contact_us:
                startActivity(new Intent(getActivity(), ContactUsActivity.class));
                break;
            case R.id.tv_setting:
                intent = new Intent(getActivity(), PersonalCenterActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
        }
    }

    /**
     * 功能描述：初始化的头像信息
     */
    private void initHead() {
        // The stored third-party avatar URL is only logged; the image that is shown always comes
        // from takehead.
        SPUtils utiles = new SPUtils(getActivity());
        String head = utiles.takeWeinhead();// 第三方登录时weiheadurl
        Log.i("LeftMenuFragment", "-------------头像" + head);
        takehead();
    }

    // 获取头像

    private void takehead() {
        // The avatar path is built from uid, so a null uid produces the segment "null" and the
        // request takes the error path.
        final String url = "http://203.0.113.10/upload/" + uid + "/face.jpg";
        Log.i("LeftMenuFragment", "url:" + url);
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new BitmapCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On any failure the head view shows the fallback drawable.
                        ivHead.setImageResource(R.drawable.icon_beijing);

                    }

                    @Override
                    public void onResponse(Bitmap response, int id) {
                        // The bitmap is set only when decoding produced one and the view is bound.
                        if (null != response && null != ivHead) {
                            ivHead.setImageBitmap(response);
                        }

                    }
                });
    }

    private void getUserInfor() {
        // The session token is read again on every call and sent with uid as POST form fields.
        String session = new SPUtils(getActivity()).takeSession_id();
        final String url = "http://203.0.113.10/index.php?c=member&a=getUserInfo";
        Log.i("LeftMenuFragment", "uid---" + uid);
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Replies can arrive after the fragment has been detached, and getResources and
                // getActivity below need it attached, so a late reply is dropped.
                if (!isAdded()) {
                    return;
                }
                Log.i("LeftMenuFragment", "获取的个人信息---" + response);
                try {
                    JSONObject root = new JSONObject(response);
                    // Any flag other than "Success" skips the profile update and only checks msg
                    // for a session-expired code.
                    if (root.getString("flag").equals("Success")) {
                        JSONObject data = root.getJSONObject("data");
                        String nickname = data.getString("nickname");
                        if (!TextUtils.isEmpty(nickname)) {//昵称
                            if (tvName != null) {
                                tvName.setText(nickname);
                            }

                        }
                        //性别
                        if (data.getString("sex").equals("1")) {
                            ivGender.setImageResource(R.drawable.male);
                        } else {
                            ivGender.setImageResource(R.drawable.female);
                        }
                        // Both fields are overwritten before the checks below, so onViewClicked
                        // sees the new values even when the badges are not updated.
                        carstate = data.getString("carstate");
                        namestate = data.getString("namestate");
                        Log.i("LeftMenuFragment",carstate + "=======" + namestate);
                        // A JSON null read with getString comes back as the text "null", so this
                        // check skips storing state and updating badges for an empty or null
                        // carstate.
                        if (!TextUtils.isEmpty(carstate) && !carstate.equals("null")) {// 存储其认证状态

                            SPUtils.getInstance(getActivity()).saveCarstate(carstate);
                            if (tvCarOwnerVerify != null) {
                                // Maps 0 to not verified (gray), 1 to in progress (gray), 2 to
                                // verified (blue with border) and 3 to failed (red); any other
                                // value leaves the badge as it was.
                                switch (carstate) {
                                    case "0":
                                        tvCarOwnerVerify.setText("未认证");
                                        tvCarOwnerVerify.setTextColor(getResources().getColor(R.color.gray_666666));
                                        tvCarOwnerVerify.setBackgroundResource(0);
                                        break;
                                    case "1":
                                        tvCarOwnerVerify.setText("认证中");
                                        tvCarOwnerVerify.setTextColor(getResources().getColor(R.color.gray_666666));
                                        tvCarOwnerVerify.setBackgroundResource(0);
                                        break;
                                    //已完成认证
                                    case "2":
                                        tvCarOwnerVerify.setText("已认证");
                                        tvCarOwnerVerify.setTextColor(getResources().getColor(R.color.blue_007aff));
                                        tvCarOwnerVerify.setBackgroundResource(R.drawable.shape_blue_boder);
                                        break;
                                    case "3":
                                        tvCarOwnerVerify.setText("未通过");
                                        tvCarOwnerVerify.setTextColor(getResources().getColor(R.color.red_ff0000));
                                        tvCarOwnerVerify.setBackgroundResource(0);
                                        break;
                                }
                            }

                            // Nested inside the carstate branch, so the real-name badge refreshes
                            // only when carstate is present; it uses the same 0 to 3 mapping as
                            // the car-owner badge.
                            if (!TextUtils.isEmpty(carstate) && namestate != "null") {// 存储其认证状态
                                new SPUtils(getActivity()).saveNameState(namestate);
                                switch (namestate) {
                                    case "0":
                                        tvRealNameVerify.setText("未认证");
                                        tvRealNameVerify.setTextColor(getResources().getColor(R.color.gray_666666));
                                        tvRealNameVerify.setBackgroundResource(0);
                                        break;
                                    case "1":
                                        tvRealNameVerify.setText("认证中");
                                        tvRealNameVerify.setTextColor(getResources().getColor(R.color.gray_666666));
                                        tvRealNameVerify.setBackgroundResource(0);
                                        break;
                                    //已完成认证
                                    case "2":
                                        tvRealNameVerify.setText("已认证");
                                        tvRealNameVerify.setTextColor(getResources().getColor(R.color.blue_007aff));
                                        tvRealNameVerify.setBackgroundResource(R.drawable.shape_blue_boder);
                                        break;
                                    case "3":
                                        tvRealNameVerify.setText("未通过");
                                        tvRealNameVerify.setTextColor(getResources().getColor(R.color.red_ff0000));
                                        tvRealNameVerify.setBackgroundResource(0);
                                        break;

                                }
                            }
                        }
                    } else {
                        // Code "1013" means the login has expired: the stored preferences and the
                        // app cookie store are cleared, LoginActivity is started, and then the
                        // application's exit is called.
                        if (root.getString("msg").equals("1013")) {//登陆过期
                            SPUtils.getInstance(getActivity()).clearSP();
                            CookieStore cookieStore = RideApplication.getInstance().cookieManager.getCookieStore();
                            cookieStore.removeAll();//清除手机本地因为用户登录而获得的cookie值
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                            RideApplication rApplication = (RideApplication) getActivity().getApplication();
                            rApplication.exit();
                        }
                    }
                } catch (JSONException e) {
                    // A missing key or malformed body ends parsing here, so fields not yet
                    // assigned keep their previous values.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network errors are only logged, so the badges and state fields keep whatever
                // they showed before.
                Log.i("LeftMenuFragment", "网络获取数据出现错误");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley sends this map as the form-encoded POST body.
                Map<String, String> map = new HashMap<String, String>();
                map.put("uid", uid);
                map.put("session", session);
                return map;
            }
        };
        // Queued on the fragment's own queue, so stopping that queue in onDestroyView affects this
        // request.
        queue.add(request);


    }


    //获取车险认证信息
    private void getInsuranceInfor() {
        //获取用户登陆uid
        String uid = SPUtils.getInstance(getActivity()).takeUid();
        // This local uid shadows the field and is read fresh from storage on each call, so it can
        // differ from the value captured in onCreateView.
        String session = SPUtils.getInstance(getActivity()).takeSession_id();
        // The endpoint is taken from NetValue.
        String uploadURL = NetValue.getIns;
        StringRequest request = new StringRequest(Request.Method.POST, uploadURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                if (!isAdded()) {
                    return;
                }
                Log.e(TAG, "initData: "+s );
                Gson gson = new Gson();
                // Gson maps the reply into CarInsuranceBean; only the flag and the data block are
                // used afterwards.
                CarInsuranceBean carInsuranceBean = gson.fromJson(s, CarInsuranceBean.class);

                if (carInsuranceBean.getFlag().equals("Success")) {

                    CarInsuranceBean.DataBean data = carInsuranceBean.getData();
                        if (data != null){
                            insurance = data.getInsurance();
                            String validity_date = data.getValidity_date();
                            // "0" and "2" both show not verified, "1" shows in progress, "3" shows
                            // failed in red, and "4" depends on the validity date; any other code
                            // leaves the badge unchanged.
                            switch (insurance) {
                                case "0":
                                    tvCarInsuranceVerify.setText("未认证");
                                    tvCarInsuranceVerify.setBackgroundResource(0);
                                    tvCarInsuranceVerify.setTextColor(getResources().getColor(R.color.gray_666666));

                                    break;
                                case "1":
                                    tvCarInsuranceVerify.setText("认证中");
                                    tvCarInsuranceVerify.setBackgroundResource(0);
                                    tvCarInsuranceVerify.setTextColor(getResources().getColor(R.color.gray_666666));
                                    break;
                                case "2":
                                    tvCarInsuranceVerify.setText("未认证");
                                    tvCarInsuranceVerify.setBackgroundResource(0);
                                    tvCarInsuranceVerify.setTextColor(getResources().getColor(R.color.gray_666666));
                                    break;
                                case "3":
                                    tvCarInsuranceVerify.setText("未通过");
                                    tvCarInsuranceVerify.setTextColor(getResources().getColor(R.color.red_ff0000));
                                    tvCarInsuranceVerify.setBackgroundResource(0);

                                    break;
                                case "4":
                                    // The date is parsed as "yyyy-MM-dd" at local midnight and
                                    // compared with now. For example, "2030-01-01" shows verified
                                    // until that midnight; on the expiry day itself, midnight is
                                    // already past, so it shows expired. An empty date or a parse
                                    // failure leaves the badge as it was.
                                    if (!TextUtils.isEmpty(validity_date)){
                                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                                        Date date;
                                        try {
                                            date = sdf.parse(validity_date);
                                            long l = date.getTime();
                                            if (l>new Date().getTime()){
                                                tvCarInsuranceVerify.setText("已认证");
                                                tvCarInsuranceVerify.setTextColor(getResources().getColor(R.color.blue_007aff));
                                                tvCarInsuranceVerify.setBackgroundResource(R.drawable.shape_blue_boder);

                                            }else {
                                                tvCarInsuranceVerify.setText("已过期");
                                                tvCarInsuranceVerify.setTextColor(getResources().getColor(R.color.gray_666666));
                                                tvCarInsuranceVerify.setBackgroundResource(0);

                                            }

                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    break;
                            }

                        }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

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

        // Uses the application-wide queue, which onDestroyView does not stop.
        RideApplication.queue.add(request);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the page becomes visible to the user, the avatar, profile and insurance state are
        // reloaded; onResume issues the same three loads, so both can fire, and each reply simply
        // overwrites the same fields.
        if (isVisibleToUser) {
            initHead();
            getUserInfor();
            getInsuranceInfor();
        }
    }

    @Override
    public void onResume() {
        // Reloading on each resume means the badges show changes made on the verification screens
        // as soon as the user returns.
        super.onResume();
        initHead();
        getUserInfor();
        getInsuranceInfor();
    }
}
