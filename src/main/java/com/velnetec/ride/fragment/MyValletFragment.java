/*
 * Shows the user's wallet balance and routes three taps to other screens. The balance is fetched
 * by posting the stored uid to the server from both onCreateView and onStart, so the first display
 * sends two requests and each later return to the fragment refreshes the figure. ButterKnife
 * injects the views in onCreateView and releases them in onDestroyView, which is why the async
 * reply checks its view before writing to it.
 */
package com.velnetec.ride.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.velnetec.ride.R;
import com.velnetec.ride.newactivity.FragmentActivity;
import com.velnetec.ride.newactivity.PersonalCenterActivity;
import com.velnetec.ride.utils.MyToast;
import com.velnetec.ride.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MyValletFragment extends Fragment {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.iv_toolbar_get_msg)
    ImageView ivToolbarGetMsg;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.iv_click_surprice)
    ImageView ivClickSurprice;
    @Bind(R.id.btn_tixian)
    Button btnTixian;
    RequestQueue queue;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_vallet, null);
        ButterKnife.bind(this, view);
        tvToolbarTitle.setText("我的钱包");
        // The Volley queue is only created here and stopped in onDestroyView; the balance request
        // in initData goes through OkHttpUtils.
        queue = Volley.newRequestQueue(getActivity().getBaseContext());
        initData();
        return view;
    }

    private void initData() {
        final String url ="http://203.0.113.10/index.php?c=member&a=getSysInfo";
        // The uid is read from SPUtils on every call, so the next refresh picks up any value
        // stored there since.
        String uid=new SPUtils(getActivity().getBaseContext()).takeUid();
        Map<String ,String> params=new HashMap<>();
        params.put("uid",uid);
        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                    // The error callback may run after the fragment is detached, when getActivity
                    // returns null; the toast is skipped in that case.
                    if (getActivity() == null) {
                        return;
                    }
                    MyToast.showToast(getActivity().getBaseContext(),"网络出错,请稍后再试]");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    // A reply like {"flag":"Success","data":{"balance":"12.50"}} puts "12.50" into
                    // tvMoney as given. Any other flag leaves the old text. A missing key throws
                    // JSONException, which is only printed.
                    String state=jsonObject.getString("flag");
                    if(state.equals("Success")){
                        String balance=jsonObject.getJSONObject("data").getString("balance");
                        // tvMoney is null once onDestroyView has unbound the views, so a late
                        // reply is dropped here.
                        if (tvMoney != null) {
                            tvMoney.setText(balance);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields. An OkHttp request already sent is not cancelled here
        // and can still complete, which the tvMoney check above handles.
        ButterKnife.unbind(this);
        if (queue != null) {
            queue.stop();
            queue = null;
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_click_surprice, R.id.btn_tixian})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back closes the whole host activity, not just this fragment.
                getActivity().finish();
                break;
            case R.id.iv_click_surprice:
                Intent surpriceIntent = new Intent(getActivity().getBaseContext(), PersonalCenterActivity.class);
                // PersonalCenterActivity receives type "5" as a string extra, not as an int.
                surpriceIntent.putExtra("type", "5");
                startActivity(surpriceIntent);
                break;
            case R.id.btn_tixian:
                Intent tixianIntent = new Intent(getActivity().getBaseContext(), FragmentActivity.class);
                // FragmentActivity is started with a string "name" extra.
                tixianIntent.putExtra("name", "提现");
                startActivity(tixianIntent);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Because this runs on each start, the balance reloads after returning from the screens
        // opened in onClick.
        initData();
    }
}
