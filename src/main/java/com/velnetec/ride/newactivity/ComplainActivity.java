/*
 * Complaint screen for an order: it shows the other party's name, car description and avatar, and
 * lets the user call the stored phone number. onCreate binds the views through ButterKnife.
 * initData then reads the serialized MyOrder from the "order" extra, fills the text views and
 * queues an avatar request on a Volley queue owned by this activity. onClick dispatches on the
 * view id, and onDestroy stops the queue.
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
import android.widget.EditText;
import android.widget.ImageView;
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
import com.velnetec.ride.widget.CircleImageView;

public class ComplainActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.iv_toolbar_get_msg)
    ImageView ivToolbarGetMsg;
    @Bind(R.id.iv_head)
    CircleImageView ivHead;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_cartype)
    TextView tvCartype;
    @Bind(R.id.iv_tell)
    ImageView ivTell;
    @Bind(R.id.iv_message)
    ImageView ivMessage;
    @Bind(R.id.et_complain)
    EditText etComplain;
    @Bind(R.id.btn_commit)
    Button btnCommit;
    /**
     * Null when the launching intent carries no "order" extra; the views then keep their layout
     * defaults and phone stays null.
     */
    MyOrder order;
    String phone;
    RequestQueue queue;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_complain);
        RideApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);
        context = this;
        queue = Volley.newRequestQueue(context);
        initData();
    }

    private void initData() {
        order = (MyOrder) getIntent().getSerializableExtra("order");
        if (order != null) {
            tvName.setText(order.getNickname());
            tvCartype.setText(order.getCardesc());
            String uid = order.getUid();
            // The avatar is fetched from a per-uid path on the server.
            String url = "http://203.0.113.10/upload/" + uid + "/face.jpg";
            // A maximum width and height of 0 make Volley decode the image at full size, and
            // RGB_565 uses two bytes per pixel instead of four. A failed load is ignored, so the
            // default image stays.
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
            phone = order.getPhone();
        }
    }

    @OnClick({R.id.iv_tell, R.id.iv_back, R.id.btn_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_tell:
                getcall();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void getcall() {
        Intent intent = new Intent();
        // This first tries to place the call directly. ACTION_CALL needs the CALL_PHONE permission
        // and throws SecurityException without it; in that case the same number is opened in the
        // dialer with ACTION_DIAL, which needs no permission.
        intent.setData(Uri.parse("tel://" + phone));
        intent.setAction(Intent.ACTION_CALL);
        try {
            startActivity(intent);
        } catch (SecurityException e) {
            intent.setAction(Intent.ACTION_DIAL);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatchers, so pending image replies are not delivered to
        // the finished activity.
        if (queue != null) {
            queue.stop();
        }
        super.onDestroy();
    }

}
