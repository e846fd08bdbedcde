// Price rules: the per-kilometre prices and the shared-ride factors of Member.moneyJson, which trips are priced with.
package com.velnetec.ride.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnetec.ride.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class PriceRulesFragment extends Fragment {
    TextView tvPriceRules;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_price_rules, null);
        tvPriceRules = view.findViewById(R.id.tv_price_rules);
        // tvPriceRules has to be assigned before the request starts, because both callbacks write
        // to it.
        getRules();
        return view;
    }

    private void getRules() {
        String url = "http://203.0.113.10/index.php?c=Member&a=moneyJson";
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.i("PriceRulesFragment", "获取计价规则出错：" + e.toString());
                // On a network failure the view shows a message asking the user to try again
                // later.
                tvPriceRules.setText("网络出错,请稍后再试");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject root = new JSONObject(response);
                    // Any flag other than "Success" leaves the text as the layout set it, and no
                    // message is shown.
                    if (root.getString("flag").equals("Success")) {
                        JSONObject data = root.getJSONObject("data");
                        // Each line puts a server value into a sentence: with cityOut 10, cityUp 2
                        // and countTwo 1.5, the text reads as 2 yuan per km within 10 km, and as
                        // two riders together charged at 1.5 times.
                        tvPriceRules.setText(data.getString("cityOut") + "公里内每公里" + data.getString("cityUp") + "元\n"
                                + "超出部分每公里" + data.getString("cityOutUp") + "元\n"
                                + "2人同行按" + data.getString("countTwo") + "倍计价\n"
                                + "3人同行按" + data.getString("countThree") + "倍计价\n"
                                + "4人同行按" + data.getString("countFour") + "倍计价");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed body, or a missing data object or key, ends up here, because
                    // getString throws for an absent key instead of returning null; the view then
                    // shows a failure message.
                    tvPriceRules.setText("获取计价规则失败,请稍后再试");
                }
            }
        });
    }
}
