/*
 * Shows a finished, paid trip. onCreate inflates the layout and binds the views, then initData
 * fills them from a MyOrder passed in the launching Intent under "order", including an avatar
 * fetched over HTTP. The phone number kept from that order backs the call icon, and the same order
 * object is forwarded to the complaint and evaluation screens. Start times arrive as Unix-second
 * strings and are formatted by timeStamp2Date.
 */
package com.velnetec.ride.newactivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.velnetec.ride.R;
import com.velnetec.ride.RideApplication;
import com.velnetec.ride.bean.MyOrder;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <pre>
 *     desc   : 支付成功的页面
 * </pre>
 */
public class PaySuccessActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.iv_toolbar_get_msg)
    ImageView ivToolbarGetMsg;
    @Bind(R.id.rl_btn)
    RelativeLayout rl_btn;

    Context context;
    MyOrder order;
    @Bind(R.id.tv_cartype)
    TextView tvCartype;
    @Bind(R.id.iv_tell)
    ImageView ivTell;
    @Bind(R.id.tv_start)
    TextView tvStart;
    @Bind(R.id.tv_end)
    TextView tvEnd;
    @Bind(R.id.iv_head)
    ImageView ivHead;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.iv_message)
    ImageView ivMessage;
    @Bind(R.id.tv_last_num)
    TextView tvLastNum;
    @Bind(R.id.tv_useless_beihzu)
    TextView tvUselessBeihzu;
    @Bind(R.id.tv_message)
    TextView tvMessage;
    @Bind(R.id.btn_complain)
    Button btnCompalin;
    @Bind(R.id.btn_evaluate)
    Button btnEvaluate;

    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_discount_price)
    TextView tvDiscountPrice;
    @Bind(R.id.tv_price_juti)
    TextView tvPriceJuti;

    String phone;

    /**
     * requestWindowFeature has to come before setContentView, because Android throws once content
     * has been added. ButterKnife.bind has to follow setContentView so that the ids exist, and
     * initData runs last because it writes into the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置无标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_pay_success);
        RideApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);
        context = this;
        initData();
    }


    private void initData() {
        order = (MyOrder) getIntent().getSerializableExtra("order");
        if(null != order){
            // onCreate already runs on the main thread, so runOnUiThread executes this block
            // immediately rather than posting it for later.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvToolbarTitle.setText("我的行程");
                    if (order.getCardesc() == null) {
                        tvCartype.setText("无");
                    } else {
                        tvCartype.setText(order.getCardesc());
                    }
                    // 出发时间
                    tvTime.setText(order.getStarttime());
                    // 空位
                    tvLastNum.setText(order.getSitcount());
                    // This overwrites the raw timestamp set just above, so the visible start time
                    // is always the formatted one, or empty when the timestamp is missing.
                    final String date = timeStamp2Date(order.getStarttime(), "yyyy-MM-dd HH:mm");
                    tvTime.setText(date);
                    // 起点
                    StringBuffer str = new StringBuffer();
                    // StringBuffer.append writes the text "null" for a null value, so a missing
                    // city or address shows up literally as "null" next to the other part.
                    str.append(order.getFromcity());
                    str.append(order.getFromadd());
                    tvStart.setText(str.toString());
                    // 终点
                    StringBuffer stbt = new StringBuffer();
                    stbt.append(order.getTocity());
                    stbt.append(order.getToadd());
                    tvEnd.setText(stbt.toString());
                    // 备注
                    tvMessage.setText(order.getMessage());

                    // 支付金额
                    StringBuffer str_price = new StringBuffer();
                    str_price.append(order.getMoney());
                    str_price.append("元");
                    tvPrice.setText(str_price.toString());

                    // 姓名
                    if (order.getNickname() == null) {
                        tvName.setText("匿名");
                    } else {
                        tvName.setText(order.getNickname());
                    }
                    final String uid = order.getUid();
                    // 加载头像
                    RequestQueue queue = RideApplication.queue;
                    String url = "http://203.0.113.10/upload/" + uid + "/face.jpg";
                    // A maxWidth and maxHeight of 0 tell Volley not to scale the decoded image,
                    // and RGB_565 uses two bytes per pixel with no alpha. The success listener
                    // runs on the main thread, so it can set the bitmap directly. The empty error
                    // listener leaves ivHead as the layout defines it.
                    ImageRequest imageRequest = new ImageRequest(url,
                            new Response.Listener<Bitmap>() {

                                @Override
                                public void onResponse(Bitmap response) {
                                    // 显示头像
                                    ivHead.setImageBitmap(response);
                                }
                            }, 0, 0, Bitmap.Config.RGB_565,
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {

                                }
                            });
                    queue.add(imageRequest);
                    phone = order.getPhone();
                }
            });
        }

    }

    /**
     * Dispatches by view id; ids without a case, such as iv_message and tv_price_juti, leave the
     * switch with no effect.
     */
    @OnClick({R.id.iv_back, R.id.iv_tell, R.id.iv_message, R.id.tv_price_juti, R.id.btn_evaluate, R.id.btn_complain})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_tell:
                getcall();
                break;
            case R.id.iv_back:

                finish();
                break;
            case R.id.btn_complain:
                // The order is passed on under the same "order" key this screen reads, so the
                // complaint and evaluation screens look it up the same way.
                Intent intent = new Intent(context,ComplainActivity.class);
                // 携带数据
                Bundle b = new Bundle();
                b.putSerializable("order",order);
                intent.putExtras(b);
                startActivity(intent);
                break;
            case R.id.btn_evaluate:
                Intent intent1 = new Intent(context,EvaluateActivity.class);
                Bundle b1 = new Bundle();
                b1.putSerializable("order",order);
                intent1.putExtras(b1);
                startActivity(intent1);
                break;
        }

    }

    /**
     * ACTION_CALL needs the CALL_PHONE permission. Without it, startActivity throws
     * SecurityException, and the fallback switches the same Intent to ACTION_DIAL, which only
     * opens the dialer with the number filled in.
     */
    private void getcall() {
        Intent intent = new Intent();
        intent.setData(Uri.parse("tel://" + phone));
        intent.setAction(Intent.ACTION_CALL);
        try {
            startActivity(intent);
        } catch (SecurityException e) {
            intent.setAction(Intent.ACTION_DIAL);
            startActivity(intent);
        }
    }
    // 日期的格式化
    public static String timeStamp2Date(String seconds, String format) {
        // Null, empty and the literal text "null" all map to an empty string, so callers can pass
        // a server field without checking it first.
        if (seconds == null || seconds.isEmpty() || seconds.equals("null")) {
            return "";
        }
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Appending "000" turns seconds into milliseconds by text; for example, "1500000000"
        // becomes 1500000000000. A non-numeric string makes Long.valueOf throw
        // NumberFormatException, and the output uses the device's default time zone and locale.
        return sdf.format(new Date(Long.valueOf(seconds + "000")));
    }
}
