/*
 * Builds the one shared ApiService on the first call and returns it afterwards; the method is
 * synchronized, so concurrent first calls still build it only once.
 */
package com.velnetec.ride.presenter.net;

import com.velnetec.ride.api.ApiService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 接口实例：OkHttp 加签名拦截器，回复经 ReplyConverterFactory 解包，RxJava2 返回 Flowable。
 */
public class RetrofitHelper {

    /**
     * 服务地址由系统属性 ride.api.base 设置，未设置时为占位地址
     */
    public static final String BASE_URL_KEY = "ride.api.base";
    private static final String DEFAULT_BASE_URL = "http://api.carpool.example/";

    /**
     * Null until the first getApis call.
     */
    private static ApiService apis;

    public static synchronized ApiService getApis() {
        if (apis == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new SignInterceptor())
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .build();
            apis = new Retrofit.Builder()
                    .baseUrl(System.getProperty(BASE_URL_KEY, DEFAULT_BASE_URL))
                    .client(client)
                    .addConverterFactory(new ReplyConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return apis;
    }
}
