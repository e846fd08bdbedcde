/*
 * Lets the user withdraw part of their balance to an Alipay account. onCreate loads the current
 * balance with getBalance, which stores it in the balance field and shows it; the withdraw button
 * runs withDraw, which checks the account and amount against that stored balance before posting a
 * signed request through OkHttpUtils. A successful withdrawal calls getBalance again, so the
 * stored and shown balance follow the server. getBalance uses the shared Volley queue on
 * RideApplication, while withDraw uses OkHttpUtils.
 */
package com.velnetec.ride.newactivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.velnetec.ride.R;
import com.velnetec.ride.RideApplication;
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

public class WithDrawActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_whitdraw)
    TextView tvWhitdraw;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_money)
    EditText etMoney;
    /**
     * Balance text from the last successful getBalance reply; it stays null until that reply
     * arrives, and withDraw sends nothing while it is empty.
     */
    private String balance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_draw);
        ButterKnife.bind(this);
        tvTitle.setText("提现");
        getBalance();
    }


    /**
     * One handler serves both bound views and branches on the clicked view's id.
     */
    @OnClick({R.id.iv_back, R.id.tv_whitdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_whitdraw:
                withDraw();
                break;
        }
    }

    /**
     * Checks run in order: account, amount text, numeric amount, then balance; the first failure
     * shows a toast and stops, and an empty balance stops silently.
     */
    private void withDraw() {
        String acount = etAccount.getText().toString();
        if (acount.equals("")) {
            MyToast.showToast(getBaseContext(), "请填写支付宝账号！");
        } else {
            String money = etMoney.getText().toString();
            if (money.equals("")) {
                MyToast.showToast(getBaseContext(), "请填写提现金额");
            } else {
                // Text that does not parse as a number is treated as 0, so it gets the same
                // wrong-amount toast as an actual zero.
                Double amount;
                try {
                    amount = Double.parseDouble(money);
                } catch (NumberFormatException e) {
                    amount = 0.0;
                }
                if (amount==0) {
                    MyToast.showToast(getBaseContext(), "请输入正确金额");
                } else {
                    if (!TextUtils.isEmpty(balance)) {
                        // Compares as numbers, so an amount of 50.5 against a balance of "50.00"
                        // is rejected, while 50 passes because it is not greater than 50.0.
                        Double balanceValue = Double.parseDouble(balance);
                        if (amount > balanceValue) {
                            MyToast.showToast(getBaseContext(), "请输入正确金额");
                        } else {
                            String url = "http://203.0.113.10/index.php?c=Withdraw&a=withdraw";
                            String uid = SPUtils.getInstance(this).takeUid();
                            String session = SPUtils.getInstance(this).takeSession_id();
                            // The signature covers uid, the money text exactly as typed and the
                            // account, in that order, then the sign key; the same raw text is sent
                            // as money, so "50" and "50.0" sign differently but each matches what
                            // is posted.
                            String md5 = "uid=" + uid + "&money=" + money + "&zhifubao=" + acount + "YOUR_SIGN_KEY";
                            String token = MD5Util.md5(md5);
                            // The progress dialog opened here is closed first in both callbacks,
                            // before any toast is shown.
                            Tools.ShowProgressDialog("提现中...", this);
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("uid", uid);
                            map.put("zhifubao", acount);
                            map.put("money", money);
                            map.put("token", token);
                            map.put("session", session);
                            Log.i("WithDrawFragment", "url:" + url + "&uid=" + uid + "&zhifubao=" + acount + "&ismoney=" + money + "&token=" + token);
                            OkHttpUtils
                                    .post()
                                    .url(url)
                                    .params(map)
                                    .build()
                                    .execute(new StringCallback() {
                                                 @Override
                                                 public void onError(Call call, Exception e, int id) {
                                                     Tools.DissmisProgressDialog();
                                                     Log.i("WithDrawFragment", "获取的数据出错:" + e.toString());
                                                     MyToast.showToast(getApplicationContext(), "网络出错，请稍后再试");
                                                 }

                                                 @Override
                                                 public void onResponse(String response, int id) {
                                                     Log.i("WithDrawFragment", "response:" + response);
                                                     Tools.DissmisProgressDialog();
                                                     try {
                                                         JSONObject root = new JSONObject(response);
                                                         // On Success the balance is reloaded and the
                                                         // server's msg is shown; any other flag shows msg in
                                                         // a plain Toast.
                                                         if (root.getString("flag").equals("Success")) {
                                                             getBalance();
                                                             String msg = root.getString("msg");
                                                             MyToast.showToast(getApplicationContext(), msg);

                                                         } else {
                                                             Toast.makeText(WithDrawActivity.this, root.getString("msg"), Toast.LENGTH_SHORT).show();
                                                         }
                                                     } catch (JSONException e) {
                                                         e.printStackTrace();
                                                         // A reply that is not JSON or lacks flag or msg is
                                                         // reported as an unknown outcome, asking the user to
                                                         // check the balance, rather than as a failure.
                                                         MyToast.showToast(getApplicationContext(), "提现结果未知，请稍后查看余额");
                                                     }
                                                 }
                                             }
                                    );
                        }
                    }
                }
            }
        }
    }

    /**
     * uid and session go into the URL query, and uid is sent once more as a POST parameter through
     * getParams.
     */
    private void getBalance() {
        final String uid = SPUtils.getInstance(this).takeUid();
        String session = SPUtils.getInstance(this).takeSession_id();
        String url = "http://203.0.113.10/index.php?c=member&a=getUserInfo&uid=" + uid + "&session=" + session;
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject root = new JSONObject(response);
                    // A flag other than Success leaves balance and the shown text unchanged, so
                    // withDraw keeps the earlier value or stays blocked if none was loaded.
                    if (root.getString("flag").equals("Success")) {
                        JSONObject data = root.getJSONObject("data");
                        balance = data.getString("balance");
                        tvBalance.setText("账户余额" + balance+"元");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    MyToast.showToast(getApplicationContext(), "获取余额失败，请稍后再试");
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                MyToast.showToast(getApplicationContext(), "网络出错，请稍后再试");
            }

        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("uid", uid);
                return map;
            }
        };
        RideApplication.queue.add(request);
    }

}
