/*
 * Checks the request signing by sending a form POST through an OkHttp client where SignInterceptor
 * runs ahead of a second interceptor. That second interceptor records the outgoing request and
 * answers it itself without calling proceed, so nothing reaches the network. The test then
 * rebuilds the expected signature from the recorded X-PK-Time header and compares it and the other
 * X-PK headers with what the interceptor added.
 */
package com.velnetec.ride.presenter.net;

import static org.junit.Assert.assertEquals;

import com.velnetec.ride.utils.CacheUtil;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The request signing: sign = MD5(params[p:p+q] + params + params[q:p+q]) over the sorted parameters. */
@RunWith(RobolectricTestRunner.class)
public class SignInterceptorTest {

    @Test
    public void signsSortedParametersWithTokenAndTime() throws Exception {
        // The saved token is what the test later expects both inside the signed text and in the
        // X-PK-Token header.
        CacheUtil.saveStringData("tokenId", "tk1");
        AtomicReference<Request> seen = new AtomicReference<>();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new SignInterceptor())
                .addInterceptor(chain -> {
                    seen.set(chain.request());
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK")
                            .body(ResponseBody.create(MediaType.parse("application/json"), "{\"code\":0}")).build();
                }).build();
        Request request = new Request.Builder().url("http://127.0.0.1:1/api/toLogin")
                .post(new FormBody.Builder().add("mob", "13800138000").add("vcode", "").build()).build();

        assertEquals("{\"code\":0}", client.newCall(request).execute().body().string());

        Request signed = seen.get();
        String time = signed.header("X-PK-Time");
        // Keys are listed in sorted order, with Time, Token and Version added and the empty vcode
        // written as Empty; the Version value is fixed here, so it has to match what the
        // interceptor sends.
        String params = "Time=" + time + "&Token=tk1&Version=220006&mob=13800138000&vcode=Empty";
        // p and q are the last two digits of the time header: a time ending in 37 gives p 3 and q
        // 7, so the signed text is params[3:10] + params + params[7:10].
        int p = time.charAt(time.length() - 2) - '0';
        int q = time.charAt(time.length() - 1) - '0';
        String text = params.substring(p, p + q) + params + params.substring(q, p + q);
        byte[] md5 = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // %032x zero-pads the unsigned digest to 32 lowercase hex digits, so a hash that starts
        // with zero bytes still matches.
        assertEquals(String.format("%032x", new BigInteger(1, md5)), signed.header("X-PK-Sign"));
        assertEquals("tk1", signed.header("X-PK-Token"));
        assertEquals("A03", signed.header("X-PK-App"));
    }
}
