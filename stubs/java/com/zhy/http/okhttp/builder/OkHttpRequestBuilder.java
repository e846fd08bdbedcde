// Stand-in for okhttputils (com.zhy.http.okhttp, a wrapper over OkHttp 3): the common request builder (url, parameters).
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

@SuppressWarnings("unchecked")
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {
    protected String url;
    protected Map<String, String> params = new LinkedHashMap<>();

    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    public T params(Map<String, String> params) {
        this.params = params == null ? new LinkedHashMap<String, String>() : params;
        return (T) this;
    }

    public abstract RequestCall build();
}
