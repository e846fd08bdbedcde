/*
 * Shows a feedback form and posts its text to the server with Volley. onCreateView inflates the
 * layout, binds the views and creates the request queue, and onDestroyView unbinds and stops that
 * queue. Tapping send first stores the app's version code in a field; then feedback() checks the
 * text, builds a signed form request and shows a progress dialog that both response listeners
 * dismiss. A reply whose flag is Success closes the host activity.
 */
package com.velnetec.ride.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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
import com.velnetec.ride.utils.MD5Util;
import com.velnetec.ride.utils.MyToast;
import com.velnetec.ride.utils.SPUtils;
import com.velnetec.ride.utils.Tools;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户意见反馈界面
 */
public class FeedbackFragment extends Fragment {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.iv_toolbar_get_msg)
    ImageView ivToolbarGetMsg;
    @Bind(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @Bind(R.id.et_feedback)
    EditText etFeedback;
    @Bind(R.id.btn_send)
    Button btnSend;

    /**
     * Base context of the host activity, used for toasts, preferences and the request queue; set
     * in onCreateView.
     */
    Context context;
    RequestQueue queue;
    /**
     * content and version are filled by the send path just before each request; getParams reads
     * version when Volley builds the body.
     */
    String content;
    String version;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback, null);
        ButterKnife.bind(this, view);
        tvToolbarTitle.setText("反馈建议");
        context = getActivity().getBaseContext();
        queue = Volley.newRequestQueue(context);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Stops the queue's dispatchers, so requests still waiting in it when the view goes away
        // are not sent.
        queue.stop();
    }

    @OnClick({R.id.iv_back, R.id.btn_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.btn_send:
                // The version must be stored before feedback() runs, because getParams reads the
                // field and not this local.
                int version = getversion();
                this.version = String.valueOf(version);
                feedback();
                break;
        }
    }

    private void feedback() {
        content = etFeedback.getText().toString();
        // Empty or null text only shows a toast; no request is made and no dialog appears.
        if (TextUtils.isEmpty(content)) {
            MyToast.showToast(context, "反馈内容不能未空");
        } else {
            String url = "http://203.0.113.10/index.php?c=Feed&a=feedadd";
            final String uid = new SPUtils(context).takeUid();
            final String feedcontent = content;
            final String isphone = "2";
            // The token is the MD5 of uid and content, joined as uid=...&feedcontent=... with a
            // fixed suffix, so it must be built from exactly the values sent in the form below.
            String md5 = "uid=" + uid + "&feedcontent=" + feedcontent + "YOUR_TOKEN_SALT";
            final String token = MD5Util.md5(md5);
            Tools.ShowProgressDialog("上传中...", getActivity());
            StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Tools.DissmisProgressDialog();
                    Log.i("FeedbackFragment", "反馈获取的数据：" + response);
                    try {
                        JSONObject object = new JSONObject(response);
                        // getString throws if flag is absent, which lands in the catch and shows
                        // the same failure toast as any flag other than Success.
                        String flag = object.getString("flag");
                        if (flag.equals("Success")) {
                            MyToast.showToast(context, "反馈成功！");
                            getActivity().finish();
                        } else {
                            MyToast.showToast(context, "反馈失败，请重试");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        MyToast.showToast(context, "反馈失败，请重试");
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    Tools.DissmisProgressDialog();
                    Log.i("FeedbackFragment", "反馈获取的数据错误：" + volleyError.toString());
                    MyToast.showToast(context, "网络错误，请重试");
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> map = new HashMap<>();
                    map.put("uid", uid);
                    map.put("feedcontent", feedcontent);
                    map.put("isphone", isphone);
                    map.put("version", version);
                    map.put("token", token);
                    return map;
                }
            };
            queue.add(request);
        }
    }

    /**
     * 获取版本号
     */
    public int getversion() {
        PackageManager packageManager = getActivity().getPackageManager();
        PackageInfo packInfo = null;
        // Stays 0 when the package lookup fails, so the server then receives version "0".
        int version = 0;
        try {
            packInfo = packageManager.getPackageInfo(
                    getActivity().getPackageName(), 0);
            version = packInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }
}
