/*
 * Handles text messages from the Netty TCP channel and reacts to channel lifecycle events. Data
 * messages have the form "TYPE:::X:::json". The type selects either an EventBus refresh event, a
 * connection close, or a forced return to MainActivity on the main thread, after which the raw
 * message is echoed back as "C03". When the channel goes inactive, a single reconnect through
 * TcpClient is scheduled 10 seconds later. An idle-state event closes the channel, which in turn
 * leads to that reconnect path.
 */
package com.velnetec.ride.tcp;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.velnetec.ride.EvetBus.Event;
import com.velnetec.ride.application.MyApplication;
import com.velnetec.ride.ui.activity.MainActivity;
import com.velnetec.ride.utils.MyLog;
import com.velnetec.ride.utils.ToastUtil;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.timeout.IdleStateEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class TcpHandler extends SimpleChannelInboundHandler<String> {
    private static final String TAG = "TcpHandler";

    @Override
    protected void channelRead0(final ChannelHandlerContext ctx, String msg) throws Exception {
        MyLog.e(TAG, "msg=" + msg);
        // Bare error codes start with "E" and carry no ":::" separator; only E2 and E3 close the
        // connection, and other such messages are ignored.
        if (msg.startsWith("E") && !msg.contains(":::")) {
            if (msg.startsWith("E2") || msg.startsWith("E3")) {
                TcpClient.close();
                MyLog.e(TAG, "socketE2、E3 关闭了");
            }
        } else if (msg.startsWith("T")) {//心跳检测
        } else {
            String[] s = msg.split(":::");
            String type = s[0];
            // Strips "TYPE:::X:::" from the front, so for "SP1:::9:::{...}" the JSON text is
            // "{...}", even if the JSON itself contains ":::".
            String jsonStr = msg.replace(type + ":::" + s[1] + ":::", "");
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (type.equalsIgnoreCase("S01")) {
                MyLog.e(TAG, "紧急通知" + jsonObject.optString("info"));
            } else if (type.equalsIgnoreCase("S02")) {//支付通知
                MyLog.e(TAG, "channelRead0:支付通知 S02");
                EventBus.getDefault().post(new Event.RefreshDriver());
            } else if (type.equalsIgnoreCase("S03")) {//强制退出
                MyLog.e(TAG, "socket 关闭了");
                TcpClient.close();
            } else if (type.equalsIgnoreCase("SD1")) {//行程刷新
                EventBus.getDefault().post(new Event.RefreshDriver());
                MyLog.e(TAG, "channelRead0:行程刷新 SD1");
            } else if (type.equalsIgnoreCase("SD2")) {//订单刷新
                EventBus.getDefault().post(new Event.RefreshPassenger());
                MyLog.e(TAG, "channelRead0:订单刷新 SD2");
            } else if (type.equalsIgnoreCase("SP1")) {//带订单数据的订单刷新
                Event.RefreshPassenger refreshPassenger = new Event.RefreshPassenger();
                refreshPassenger.oid = jsonObject.optString("oid");
                refreshPassenger.stat = jsonObject.optString("stat");

                EventBus.getDefault().post(refreshPassenger);
                MyLog.e(TAG, "订单刷新 SP1");
            }else if (type.equalsIgnoreCase("E02")||type.equalsIgnoreCase("E03") ){
                TcpClient.close();
                // The toast and startActivity must run on the main looper, not on the Netty I/O
                // thread this handler runs on.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast("账号在其他终端登录了");
                        // 交给首页结束会话：MainActivity.onNewIntent 清除登录并打开登录页
                        Context context = MyApplication.getContext();
                        context.startActivity(new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                });
            }
            // Every framed message is acknowledged with C03 carrying the full raw text, including
            // types not matched above.
            Map<String, Object> map = new HashMap<>();
            map.put("info", msg);
            TcpClient.send("C03", map);

        }


    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        MyLog.e("tcp_debug","被触发一定是和服务器断开了");
        // One-shot task: after 10000 ms it reconnects only if TcpClient.channel is missing or
        // inactive, and the timer is cancelled once the task has run.
        timer.schedule(new TimerTask() {


            @Override
            public void run() {

                if (TcpClient.channel != null && TcpClient.channel.isActive()) {
                    timer.cancel();
                } else {
                    try {
                        TcpClient.connect();
                    } catch (Exception e) {
                    } finally {
                        timer.cancel();
                    }
                }
            }
        }, 10000);

        super.channelInactive(ctx);
    }

    /**
     * Shared by all reconnect tasks this handler instance schedules.
     */
    private final Timer timer=new Timer();

    /**
     * 空闲超时时断开连接
     */
    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        Log.e("tcp_debug","userEventTriggered: 轮询时间查询");
        // Closing here makes Netty fire channelInactive, which schedules the delayed reconnect.
        if (IdleStateEvent.class.isAssignableFrom(evt.getClass())) {
            Log.e("tcp_debug","userEventTriggered: 也就是设置时间内没有与服务端交互则发送ping");

            Channel channel = ctx.channel();
            try {
                channel.disconnect();
                channel.close();
            } catch (Exception e) {
                MyLog.e(TAG, e.getMessage());
            }

        } else {
            super.userEventTriggered(ctx, evt);
        }
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        // Only logs the cause; the channel is neither closed nor passed further down the pipeline.
        MyLog.e(TAG, "在服务器端不使用心跳检测的情况下" + cause.getMessage());

    }
}
