/*
 * Lets the user replace the bound mobile number by typing it twice and posting it to the member
 * service. Clicking confirm runs revampphone, which checks the two inputs in order and stops at
 * the first failure with a toast. If all checks pass it builds a signed POST with Volley. On a
 * success flag the new number is saved locally and the activity closes. The request queue is
 * created when the view is created and stopped when the view is destroyed, and no other code uses
 * it.
 */
package com.velnetec.ride.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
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
import com.velnetec.ride.utils.MD5Util;
import com.velnetec.ride.utils.MyToast;
import com.velnetec.ride.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RevampPhoneFragment extends Fragment {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.iv_toolbar_get_msg)
    ImageView ivToolbarGetMsg;
    @Bind(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @Bind(R.id.et_new_phone)
    EditText etNewPhone;
    @Bind(R.id.et_verify_phone)
    EditText etVerifyPhone;
    @Bind(R.id.btn_set_phone_confirm)
    Button btnSetPhoneConfirm;
    /**
     * Filled in by revampphone and read later by getParams, so they hold the values from the most
     * recent confirm click.
     */
    String phonenumber;
    String confirmnum;
    RequestQueue queue;
    Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_revamp_phone,null);
        ButterKnife.bind(this,view);
        tvToolbarTitle.setText("修改手机号");
        // Keeps the base context so that toasts and preference writes in the callbacks do not need
        // getActivity().
        context = getActivity().getBaseContext();
        queue = Volley.newRequestQueue(context);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the queue before the views are unbound, so that pending requests are no longer
        // dispatched once the fields are cleared.
        queue.stop();
        ButterKnife.unbind(this);
    }
    /**
     * Both ids are also wired by the view binder, so this switch must cover every id listed in the
     * annotation.
     */
    @OnClick({R.id.iv_back, R.id.btn_set_phone_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.btn_set_phone_confirm:
               revampphone();
                break;
        }
    }

    /**
     * Checks are nested in a fixed order: new number empty, then length, then confirmation empty,
     * then equality. The request is sent only when all four checks pass.
     */
    private void revampphone() {
        phonenumber = etNewPhone.getText().toString();
        if (TextUtils.isEmpty(phonenumber)) {
            MyToast.showToast(context, "手机号不能为空");
        } else {
            // Checks only the character count: "1380000000" has 10 characters and is rejected,
            // while any 11-character text passes this step.
            if (phonenumber.length() != 11) {
                MyToast.showToast(context, "请检查手机号的格式");
            } else {
                confirmnum = etVerifyPhone.getText().toString();
                if (TextUtils.isEmpty(confirmnum)) {
                    MyToast.showToast(context, "确认手机号码不能为空");
                } else {
                    if (!TextUtils.equals(phonenumber, confirmnum)) {
                        MyToast.showToast(context, "两次输入的手机号不一致！");
                    } else {
                        String url = "http://203.0.113.1/index.php?c=Member&a=bandMob";
                        final String uid = new SPUtils(context).takeUid();
                        // The token is the MD5 of the same id and new number that go in the body,
                        // plus a fixed suffix. For uid 42 and 13800000000 the hashed text starts
                        // with "id=42&newmob=13800000000".
                        String md5 = "id=" + uid + "&newmob=" + phonenumber + "SALT_PLACEHOLDER";
                        final String token = MD5Util.md5(md5);
                        final String session = new SPUtils(context).takeSession_id();
                        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                            @Override
                            public void onResponse(String s) {
                                Log.i("RevampPhoneFragment", "修改手机号获取的数据：" + s);
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    // A missing "flag" key or a body that is not JSON throws
                                    // JSONException and goes to the catch block, where no toast is
                                    // shown.
                                    if (jsonObject.getString("flag").equals("Success")) {
                                        MyToast.showToast(context, "修改成功!");
                                        new SPUtils(context).saveMobile(phonenumber);
                                        // The response can arrive after the fragment has been
                                        // detached, so the activity is closed only if it still
                                        // exists.
                                        if (getActivity() != null) {
                                            getActivity().finish();
                                        }
                                    } else {
                                        String msg = jsonObject.getString("msg");
                                        // Only this one server message is shown as sent; every
                                        // other failure message is replaced by a generic toast.
                                        if (msg.equals("手机号被占用")) {
                                            MyToast.showToast(context, msg);
                                        } else {
                                            MyToast.showToast(context, "修改失败，请确认输入的是新手机号！");
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                Log.i("RevampPhoneFragment", "修改手机号获取的数据出现错误：" + volleyError.toString());
                                MyToast.showToast(context, "网络错误，请稍后重试");
                            }
                        }) {
                            @Override
                            protected Map<String, String> getParams() throws AuthFailureError {
                                Map<String, String> map = new HashMap<String, String>();
                                map.put("id", uid);
                                map.put("newmob", phonenumber);
                                map.put("token", token);
                                map.put("session", session);
                                Log.i("RevampPhoneFragment", "&id=" + uid + "&newmob=" + phonenumber);
                                return map;
                            }
                        };
                        // The request runs asynchronously, so revampphone returns before any
                        // response is received.
                        queue.add(request);
                    }


                }
            }
        }
    }
}
