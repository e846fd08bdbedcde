/*
 * Shows the account balance and submits withdrawals. On creation it posts the stored uid to fetch
 * the balance and shows it in tvPrice; the user then enters an account and an amount, and the
 * withdraw button posts a signed request. The balance fetch uses a Volley queue tagged with the
 * fragment, while the withdrawal goes through OkHttpUtils with a progress dialog shown until its
 * callback runs. A successful withdrawal calls initData again to refresh the balance. tvPrice's
 * text is the only copy of the balance, and both the all-withdraw shortcut and withDraw's limit
 * check read it.
 */
package com.velnetec.ride.fragment;

import android.app.Fragment;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class WithDrawFragment extends Fragment {


    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.iv_toolbar_get_msg)
    ImageView ivToolbarGetMsg;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_all_withdraw)
    TextView tvAllWithdraw;
    @Bind(R.id.et_alipay_count)
    TextView etAlipayCount;
    @Bind(R.id.et_withdraw_money)
    EditText etWithdrawMoney;
    @Bind(R.id.btn_withdraw)
    Button btnWithdraw;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_withdraw, null);
        ButterKnife.bind(this, view);
        // The queue has to exist before initData runs, because initData adds the balance request
        // to it.
        queue = Volley.newRequestQueue(getActivity().getBaseContext());
        initData();
        return view;
    }

    private void initData() {
        // This also runs after each successful withdrawal, so it resets the title and sends a
        // fresh balance request every time.
        tvToolbarTitle.setText("提现");
        String url = "http://203.0.113.10/index.php?c=member&a=getSysInfo";
        final String uid = new SPUtils(getActivity().getBaseContext()).takeUid();
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            // cancelled in onDestroyView via the fragment tag
            @Override
            public void onResponse(String response) {
                Log.i("WithDrawFragment", "获取能提现的的数据：" + response);
                try {
                    JSONObject root = new JSONObject(response);
                    String flag = root.getString("flag");
                    // Only a Success flag updates tvPrice. Otherwise tvPrice keeps its previous
                    // text, which withDraw then uses as the limit.
                    if (flag.equals("Success")) {
                        JSONObject data = root.getJSONObject("data");
                        String balance = data.getString("balance");
                        tvPrice.setText(balance);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.i("WithDrawFragment", "获取个人金额的数据出错：" + volleyError.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("uid", uid);
                return params;
            }
        };
        request.setTag(this);
        queue.add(request);
    }

    /**
     * Built in onCreateView. onDestroyView cancels this fragment's tagged requests and then stops
     * it.
     */
    RequestQueue queue;

    String count, money;

    @Override
    public void onDestroyView() {
        // Cancelling by tag before stop means a balance reply still in flight is not delivered to
        // onResponse. Without that, onResponse would write to tvPrice after unbind has cleared it.
        queue.cancelAll(this);
        queue.stop();
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_all_withdraw, R.id.btn_withdraw})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.tv_all_withdraw:
                // Only the exact text 0.00 counts as an empty balance. Any other text is copied
                // into the amount field as it is; for example, 35.20 fills the field with 35.20.
                if (!tvPrice.getText().toString().equals("0.00")) {
                    etWithdrawMoney.setText(tvPrice.getText().toString());
                } else {
                    MyToast.showToast(getActivity().getBaseContext(), "您的账户余额不足！");
                }

                break;
            case R.id.btn_withdraw:
                withDraw();
                break;
            default:
                break;
        }
    }

    private void withDraw() {
        // The checks stop at the first failure, each with a toast: empty account, empty amount,
        // text that isn't a number, zero, then an amount above the balance.
        if (etAlipayCount.getText().toString().equals("")) {
            MyToast.showToast(getActivity().getBaseContext(), "请填写支付宝账号！");
        } else {
            String texta = etWithdrawMoney.getText().toString();
            if (texta.equals("")) {
                MyToast.showToast(getActivity().getBaseContext(), "请填写提现金额");
            } else {
                Double a, b;
                String textb = tvPrice.getText().toString();
                // Both texts are parsed together, so a non-numeric balance in tvPrice also gives
                // the wrong-amount toast. Example: an amount of 20 against a balance of 12.50
                // parses to 20.0 and 12.5 and is refused by a > b. An amount of 12.50 equals the
                // balance and goes through.
                try {
                    a = Double.parseDouble(texta);
                    b = Double.parseDouble(textb);
                } catch (NumberFormatException e) {
                    MyToast.showToast(getActivity().getBaseContext(), "请输入正确金额");
                    return;
                }
                // a is unboxed here, so 0 and 0.00 both compare equal to 0.0.
                if (a == 0.0) {
                    MyToast.showToast(getActivity().getBaseContext(), "请输入正确金额");
                } else {
                    if (a > b) {
                        MyToast.showToast(getActivity().getBaseContext(), "请输入正确金额");
                    } else {
                        String url = "http://203.0.113.10/index.php?c=Withdraw&a=withdrawData";
                        String uid = new SPUtils(getActivity().getBaseContext()).takeUid();
                        String zhifubao = etAlipayCount.getText().toString();
                        // ismoney is sent exactly as typed, not as the parsed double, so the
                        // signed text and the posted value match character for character.
                        String ismoney = etWithdrawMoney.getText().toString();
                        String session = new SPUtils(getActivity().getBaseContext()).takeSession_id();
                        // request signature: MD5 of the parameters followed by the shared salt
                        String md5 = "uid=" + uid + "&zhifubao=" + zhifubao + "&ismoney=" + ismoney +
                                "YOUR_SIGN_SALT";
                        // session is posted but is not part of the signed string.
                        String token = MD5Util.md5(md5);
                        // The dialog is closed first in both callbacks, before their detachment
                        // checks, so it closes whichever callback runs, even after the fragment is
                        // gone.
                        Tools.ShowProgressDialog("提现中...", getActivity());

                        Map<String, String> params = new HashMap<String, String>();
                        params.put("uid", uid);
                        params.put("zhifubao", zhifubao);
                        params.put("ismoney", ismoney);
                        params.put("token", token);
                        params.put("session", session);

                        // The logged line leaves out token and session.
                        Log.i("WithDrawFragment", "url:" + url +
                                "&uid=" + uid +
                                "&zhifubao=" + zhifubao +
                                "&ismoney=" + ismoney);

                        OkHttpUtils
                                .post()
                                .url(url)
                                .params(params)
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        Tools.DissmisProgressDialog();
                                        if (getActivity() == null) {
                                            return;
                                        }
                                        Log.i("WithDrawFragment", "获取的数据出错:" + e.toString());
                                        MyToast.showToast(getActivity().getBaseContext(), "网络出错，请稍后再试");
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        Log.i("WithDrawFragment", "response:" + response);
                                        Tools.DissmisProgressDialog();
                                        // unbind sets tvPrice to null, so a reply that arrives
                                        // after onDestroyView stops here instead of touching
                                        // released views.
                                        if (tvPrice == null) {
                                            return;
                                        }
                                        try {
                                            JSONObject root = new JSONObject(response);
                                            String flag = root.getString("flag");
                                            if (flag.equals("Success")) {
                                                // This refreshes the balance through a new Volley
                                                // request. The toast shows the server's msg, and
                                                // getString throws into the catch if msg is missing.
                                                initData();
                                                String msg = root.getString("msg");
                                                MyToast.showToast(getActivity().getBaseContext(), msg);
                                            } else {
                                                // On failure, optString falls back to a default
                                                // failure text when msg is absent.
                                                MyToast.showToast(getActivity().getBaseContext(), root.optString("msg", "提现失败"));
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    }
                }
            }

        }

    }
}
