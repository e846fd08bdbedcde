/*
 * Lets the user type a mobile number twice and posts it to the server to bind it to the stored
 * user id. onCreateView binds the views, sets the title, and builds the context and Volley queue
 * that setPhone needs. The confirm button runs setPhone, which validates the input, signs the
 * request and posts it. A 'Success' flag in the JSON reply stores the number through SPUtils and
 * moves to MainActivity. onDestroyView stops the queue and releases the bound views.
 */
package com.velnetec.ride.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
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
import com.velnetec.ride.newactivity.MainActivity;
import com.velnetec.ride.utils.MD5Util;
import com.velnetec.ride.utils.MyToast;
import com.velnetec.ride.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WeixinFragment extends Fragment {


    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.iv_toolbar_get_msg)
    ImageView ivToolbarGetMsg;
    @Bind(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @Bind(R.id.et_phone1)
    EditText etPhone1;
    @Bind(R.id.et_phone2)
    EditText etPhone2;
    @Bind(R.id.btn_comfirm)
    Button btnComfirm;
    /**
     * Created in initData and stopped in onDestroyView. setPhone adds requests to it, so setPhone
     * can only run after onCreateView.
     */
    RequestQueue queue;

    @OnClick({R.id.iv_back, R.id.btn_comfirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back closes the whole host activity, not just this fragment.
                getActivity().finish();
                break;
            case R.id.btn_comfirm:
                setPhone();
                break;
            default:
                break;
        }
    }


    /**
     * These are fields because the reply handler reads phone1 after setPhone has returned, when it
     * saves the bound number.
     */
    String phone1;
    String phone2;

    private void setPhone() {
        phone1 = etPhone1.getText().toString();
        // The checks run in order and stop at the first failure, each with its own toast. The
        // order is: empty first number, a length other than 11 (a 10-digit entry stops here),
        // empty second number, then a mismatch at the else further down.
        if (phone1.equals("")) {
            MyToast.showToast(context, "手机号不能为空");
        } else if (phone1.length() != 11) {
            MyToast.showToast(context, "手机号有误,请检查！");
        } else {
            phone2 = etPhone2.getText().toString();
            if (phone2.equals("")) {
                MyToast.showToast(context, "确认手机号不能为空");
            } else {
                if (TextUtils.equals(phone1, phone2)) {
                    // id, newmob, token and session are final locals so that the anonymous
                    // getParams can read them when Volley builds the request body.
                    final String id = new SPUtils(context).takeUid();
                    final String newmob = phone1;
                    // request signature: MD5 of the parameters followed by the shared salt
                    String md5 = "id=" + id + "&newmob=" + phone1 + "YOUR_SIGN_SALT";
                    // The signed string covers only id and newmob; session is sent alongside it
                    // unsigned.
                    final String token = MD5Util.md5(md5);
                    final String session = new SPUtils(context).takeSession_id();
                    StringRequest request = new StringRequest(Request.Method.POST, "http://203.0.113.10/index.php?c=Member&a=bandMob",
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    Log.i("WeixinFragment", "获取的绑定数据：" + response);
                                    try {
                                        JSONObject root = new JSONObject(response);
                                        // getString throws JSONException when flag is absent,
                                        // which lands in the catch below. Any flag other than
                                        // Success is ignored without a toast.
                                        String flag = root.getString("flag");
                                        if (flag.equals("Success")) {
                                            MyToast.showToast(context, "绑定成功!");
                                            new SPUtils(context).saveMobile(phone1);
                                            // The reply can arrive after the fragment has left its
                                            // activity, and this check avoids starting
                                            // MainActivity from a detached fragment.
                                            if (getActivity() != null) {
                                                Intent intent = new Intent(context, MainActivity.class);
                                                startActivity(intent);
                                                getActivity().finish();
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }


                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Network and HTTP errors are only logged; the user sees no toast.
                            Log.i("WeixinFragment", "获取的绑定数据出错：" + error.toString());
                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("id", id);
                            params.put("newmob", newmob);
                            params.put("token", token);
                            params.put("session", session);
                            // The logged line shows id and newmob but leaves out token and
                            // session.
                            Log.i("WeixinFragment", "url:" + "http://203.0.113.10/index.php?c=Member&a=bandMob" +
                                    "&id=" + id +
                                    "&newmob=" + newmob);
                            return params;
                        }
                    };
                    queue.add(request);
                } else {
                    MyToast.showToast(context, "手机号不一致!");
                }
            }
        }


    }

    Context context;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_weixin, null);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        tvToolbarTitle.setText("绑定手机号");
        // This is the host activity's base context, used for toasts, SPUtils and the queue.
        // onCreateView must run before any click reads it.
        context = getActivity().getBaseContext();
        queue = Volley.newRequestQueue(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (queue != null) {
            queue.stop();
        }
        ButterKnife.unbind(this);
    }
}
