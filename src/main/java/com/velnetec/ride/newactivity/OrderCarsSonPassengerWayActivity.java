// Old screen of one passenger riding in my car: who, when, how many, from where to where, the note, and a call.
package com.velnetec.ride.newactivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.velnetec.ride.R;
import com.velnetec.ride.RideApplication;
import com.velnetec.ride.bean.MyOrder;
import com.velnetec.ride.utils.DateChange;

/**
 * Expects a serializable MyOrder under the extra "order". Without one, the screen shows only its
 * title and a working back button.
 */
public class OrderCarsSonPassengerWayActivity extends BaseActivity {
    MyOrder order;
    ImageView ivHead;
    /**
     * This queue belongs to this activity and is used only for the avatar request. It is stopped
     * in onDestroy so it does not outlive the screen.
     */
    RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because the window rejects feature requests once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_order_cars_son_passenger_way);
        RideApplication.getInstance().addActivity(this);
        queue = Volley.newRequestQueue(this);
        ivHead = findViewById(R.id.iv_head);
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText("乘客行程");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        order = (MyOrder) getIntent().getSerializableExtra("order");
        if (order != null) {
            initData();
        }
    }

    private void initData() {
        // Both a real null and the literal text "null" count as no nickname, and then the
        // anonymous label is shown instead.
        if (order.getNickname() == null || order.getNickname().equals("null")) {
            ((TextView) findViewById(R.id.tv_passenger_name)).setText("匿名");
        } else {
            ((TextView) findViewById(R.id.tv_passenger_name)).setText(order.getNickname());
        }
        ((TextView) findViewById(R.id.tv_go_time)).setText(DateChange.timeStamp2Date(order.getStarttime(), "yyyy-MM-dd HH:mm"));
        ((TextView) findViewById(R.id.tv_person)).setText(order.getMycount() + "人");
        ((TextView) findViewById(R.id.tv_go_from)).setText(order.getFromcity() + order.getFromadd());
        ((TextView) findViewById(R.id.tv_go_destination)).setText(order.getTocity() + order.getToadd());
        ((TextView) findViewById(R.id.tv_message)).setText(order.getMessage());
        // Opens the dialer with the order's phone number already filled in. ACTION_DIAL needs no
        // call permission, because the user still places the call.
        findViewById(R.id.iv_tell).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + order.getPhone()));
                startActivity(intent);
            }
        });
        // The avatar address is built from the order's uid alone, so each user's picture sits at a
        // fixed path under that id.
        String url = "http://203.0.113.10/upload/" + order.getUid() + "/face.jpg";
        // Width and height of 0 ask Volley for the image at its full decoded size, and RGB_565
        // uses two bytes per pixel instead of four. A failed load is ignored, leaving ivHead as
        // the layout set it.
        ImageRequest request = new ImageRequest(url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {
                ivHead.setImageBitmap(response);
            }
        }, 0, 0, Bitmap.Config.RGB_565, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        queue.add(request);
    }

    @Override
    protected void onDestroy() {
        if (queue != null) {
            queue.stop();
        }
        super.onDestroy();
    }
}
