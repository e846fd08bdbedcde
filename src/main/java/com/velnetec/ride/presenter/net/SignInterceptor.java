/*
 * Signs every outgoing HTTP request and post-processes its response in a single OkHttp interceptor
 * step. GET query parameters or POST form fields are merged with the token, time and version
 * values into a key-sorted map. That map is flattened into a string, hashed into the X-PK-Sign
 * header, and sent together with the other X-PK headers. The response body is then read fully,
 * decrypted with AES when it does not start with "{", logged in pieces, and returned as a new
 * plain-text body.
 */
package com.velnetec.ride.presenter.net;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.braritix.msrlib.utils.CommonUtils;
import com.velnetec.ride.R;
import com.velnetec.ride.application.MyApplication;
import com.velnetec.ride.utils.CacheUtil;
import com.velnetec.ride.utils.CommontUtil;
import com.velnetec.ride.utils.SMSUtil;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.commons.lang3.StringUtils;

public class SignInterceptor implements Interceptor {
    public SignInterceptor() {
    }

    private final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        // TreeMap keeps keys in ascending order, so the flattened string and its signature do not
        // depend on the order parameters were added.
        TreeMap<String, String> params = new TreeMap<>();
        if ("GET".equalsIgnoreCase(chain.request().method())) {
            HttpUrl url = chain.request().url();
            if (url.querySize() > 0) {
                for (String key : url.queryParameterNames()) {
                    String queryParameter;
                    try {
                        queryParameter = url.queryParameter(key);
                    } catch (Exception e) {
                        queryParameter = null;
                    }
                    // Missing or blank query values are signed as the literal "Empty", and
                    // non-blank values are trimmed first.
                    params.put(key, queryParameter != null && !TextUtils.isEmpty(queryParameter.trim()) ? queryParameter.trim() : "Empty");
                }
            }
        } else if ("POST".equalsIgnoreCase(chain.request().method())) {
            RequestBody requestBody = chain.request().body();

            // Only FormBody fields are signed; any other POST body contributes no parameters
            // beyond the three added below.
            if (requestBody instanceof FormBody) {
                FormBody body = (FormBody) requestBody;
                for (int j = 0; j < body.size(); ++j) {
                    if (TextUtils.isEmpty(body.value(j))) {
                        params.put(body.name(j), "Empty");
                    } else {
                        params.put(body.name(j), body.value(j));
                    }
                }
            } else if (requestBody instanceof MultipartBody) {

            }
        }
        //在params中加入timestamp access_token
        long systemTime = System.currentTimeMillis();
        // Falls back to "Guest" when no "tokenId" is cached, so requests made before login are
        // still signed and sent.
        String accessToken = CacheUtil.getStringData("tokenId", "Guest");
        String timestamp = String.valueOf(systemTime);

        params.put("Token", accessToken);
        params.put("Time", timestamp);
        params.put("Version", "220006");

        StringBuilder sb = new StringBuilder();
        for (String key : params.keySet()) {
            sb.append(key).append("=").append(params.get(key)).append("&");
        }
        // Produces "key=value" pairs joined by "&" in key order; the loop leaves a trailing "&",
        // which is removed here.
        String paramsStr = sb.deleteCharAt(sb.length() - 1).toString();
//        取出时间戳中最后两位数字，假设为p，q。
        int p = Integer.parseInt(timestamp.substring(timestamp.length() - 2, timestamp.length() - 1));
        int q = Integer.parseInt(timestamp.substring(timestamp.length() - 1));

//        sign = MD5(params[p:p + q] + params + params[q:p + q])

        String token = paramsStr.substring(p, p + q) + paramsStr + paramsStr.substring(q, p + q);
        String sign = CommontUtil.md5(token);

        Request.Builder requestBuilder = chain.request().newBuilder();

        // The header values repeat the Token, Time and Version values that went into the
        // signature.
        requestBuilder.addHeader("X-PK-Token", accessToken);
        requestBuilder.addHeader("X-PK-App", MyApplication.getContext().getString(R.string.x_pk_app));
        requestBuilder.addHeader("X-PK-Time", timestamp);
        requestBuilder.addHeader("X-PK-Version", "220006");
        requestBuilder.addHeader("X-PK-Sign", sign);
        requestBuilder.addHeader("X-PK-Channel", CommonUtils.getChannelName(MyApplication.getContext()));
        requestBuilder.addHeader("X-PK-Client", SMSUtil.getDeviceInfo());


        Request request = requestBuilder.build();
        Response response = chain.proceed(request);


        String n = response.header("n");

        if (n != null && !TextUtils.isEmpty(n) && !TextUtils.isEmpty(n.trim())) {


        }
        long et = System.nanoTime();

        String content = null;
        try {
            // The body stream can be read only once, which is why a new ResponseBody is built from
            // content further down.
            content = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
        String figure = response.header("E-Data");
        if (!content.startsWith("{")) {
            try {
                // The key is characters 2 to 17 of the reversed E-Data header and the IV is
                // characters 4 to 19 of the header itself, 16 characters each; if this throws,
                // content stays as the undecrypted text.
                content = decrypt(StringUtils.reverse(figure).substring(2, 18), figure.substring(4, 20), content);
            } catch (Exception ex) {

            }
        }


        et = System.nanoTime();

        if (content != null) {


            // Logs the body in pieces of at most 3983 characters; an 8000-character body gives
            // pieces of 3983, 3983 and 34.
            final int CHUNK_SIZE = 3983;
            String copy = content;
            while (copy.length() > CHUNK_SIZE) {
                String chunk = copy.substring(0, CHUNK_SIZE);
                Log.e("http_response--->", chunk);
                copy = copy.substring(CHUNK_SIZE);

            }
            // print the remaining
            Log.e("http_response--->", copy);

        }
        ResponseBody body = ResponseBody.create(MediaType.parse("text/plain; charset=utf-8"), content);
        Response.Builder b = response.newBuilder();
        b.body(body);
        Response re = b.build();
        re.close();
        return re;


    }

    /**
     * Decodes the Base64 text, then decrypts it with AES in CBC mode with PKCS5 padding. Key and
     * IV are the UTF-8 bytes of the given strings. On any failure it logs the error and returns
     * "{code:-1}" instead of throwing.
     */
    private static String decrypt(String key, String initVector, String encrypted) {
        try {
            IvParameterSpec iv = new IvParameterSpec(initVector.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");

            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);

            byte[] original = cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT));

            return new String(original);
        } catch (Exception ex) {
            Log.e("http_", ex.getMessage(), ex);
            return "{code:-1}";
        }
    }

}
