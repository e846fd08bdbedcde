/*
 * Keeps one static socket to the push server for the whole app. init builds a single-thread event
 * loop and a bootstrap once; connect opens a channel, and its listener sends the login frame and
 * starts the heartbeat. send writes a frame on the current channel. close tears everything down,
 * and connect then refuses until init runs again. init, connect and close are synchronized on the
 * class; send is not.
 */
package com.velnetec.ride.tcp;

import android.text.TextUtils;

import com.velnetec.ride.utils.CacheUtil;
import com.velnetec.ride.utils.MyLog;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.LineBasedFrameDecoder;
import io.netty.handler.codec.string.StringDecoder;
import io.netty.handler.codec.string.StringEncoder;
import io.netty.handler.timeout.IdleStateHandler;
import io.netty.util.concurrent.ScheduledFuture;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 推送长连接。服务器地址取自系统属性 ride.socket.host 和 ride.socket.port，未设置时不连接。
 * 每帧一行：类型:::时间戳:::json。连上后先发 C01 {token, uid} 登记，之后每 30 秒发 C02 心跳（服务器回 T），
 * 收到的消息由 TcpHandler 处理并回 C03；90 秒收不到任何数据即断开，TcpHandler 10 秒后重连。
 */
public class TcpClient {
    private static final String TAG = "TcpClient";

    /**
     * Set only after a successful connect and cleared by close; send reads it without locking.
     */
    public static Channel channel;
    private static EventLoopGroup group;
    private static Bootstrap bootstrap;
    private static ScheduledFuture<?> heartbeat;

    public static synchronized void init() {
        if (channel != null && channel.isActive()) {
            return;
        }
        if (group == null) {
            group = new NioEventLoopGroup(1);
            bootstrap = new Bootstrap()
                    .group(group)
                    .channel(NioSocketChannel.class)
                    .option(ChannelOption.TCP_NODELAY, true)
                    .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 10000)
                    .handler(new ChannelInitializer<SocketChannel>() {
                        @Override
                        protected void initChannel(SocketChannel ch) {
                            // The order follows the inbound path: the idle check sees every read,
                            // lines are split (at most 64 KB each) and decoded as UTF-8, then
                            // TcpHandler gets them; the encoder handles outbound strings.
                            ch.pipeline()
                                    .addLast(new IdleStateHandler(90, 0, 0))
                                    .addLast(new LineBasedFrameDecoder(64 * 1024))
                                    .addLast(new StringDecoder(StandardCharsets.UTF_8))
                                    .addLast(new StringEncoder(StandardCharsets.UTF_8))
                                    .addLast(new TcpHandler());
                        }
                    });
        }
        connect();
    }

    /**
     * 按设置的地址连接；close 之后不再连接
     */
    public static synchronized void connect() {
        String host = System.getProperty("ride.socket.host");
        // A non-numeric port throws NumberFormatException; an unset one reads as 0 and is refused
        // below.
        int port = Integer.parseInt(System.getProperty("ride.socket.port", "0"));
        if (group == null || TextUtils.isEmpty(host) || port <= 0) {
            MyLog.e(TAG, "socket not connected: no client or no ride.socket.host/ride.socket.port");
            return;
        }
        bootstrap.connect(host, port).addListener(new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture future) {
                // Runs on the event loop; a failed connect only logs, and no retry is scheduled
                // here.
                if (!future.isSuccess()) {
                    MyLog.e(TAG, "connect failed: " + future.cause());
                    return;
                }
                channel = future.channel();
                Map<String, Object> login = new HashMap<>();
                login.put("token", CacheUtil.getStringData("tokenId", "Guest"));
                login.put("uid", CacheUtil.getUid());
                // Login goes out before the heartbeat starts, so it is the first frame on each new
                // channel.
                send("C01", login);
                // Each successful connect replaces the timer; cancelling the old one keeps only
                // one heartbeat running.
                if (heartbeat != null) {
                    heartbeat.cancel(false);
                }
                // The timer is scheduled on the event loop, not tied to the channel, so it
                // outlives a dropped channel; its sends are skipped until a new channel is active.
                heartbeat = channel.eventLoop().scheduleAtFixedRate(new Runnable() {
                    @Override
                    public void run() {
                        send("C02", new HashMap<String, Object>());
                    }
                }, 30, 30, TimeUnit.SECONDS);
            }
        });
    }

    public static void send(String type, Map<String, Object> map) {
        // A local copy, so close clearing the field between the check and the write cannot cause a
        // null dereference.
        Channel ch = channel;
        if (ch == null || !ch.isActive()) {
            MyLog.e(TAG, "send " + type + " skipped: not connected");
            return;
        }
        // For example, send("C02", an empty map) writes "C02:::<current millis>:::{}" followed by
        // the newline that ends the frame.
        ch.writeAndFlush(type + ":::" + System.currentTimeMillis() + ":::" + new JSONObject(map) + "\n");
    }

    /**
     * 断开并释放，之后不再重连，直到再次 init
     */
    public static synchronized void close() {
        if (heartbeat != null) {
            heartbeat.cancel(false);
            heartbeat = null;
        }
        if (channel != null) {
            channel.close();
            channel = null;
        }
        if (group != null) {
            // Setting group to null makes connect refuse, so nothing reconnects until init builds
            // a new group.
            group.shutdownGracefully();
            group = null;
            bootstrap = null;
        }
    }
}
