/*
 * Unwraps every reply envelope before Retrofit hands a result to the caller. The converter reads
 * the whole body as one JSON object, checks code, then shapes data by the declared raw type.
 * Returning null for Whole methods lets Retrofit try the next registered factory.
 */
package com.velnetec.ride.presenter.net;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.velnetec.ride.api.ApiService;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 服务器回复统一为 {"code":0,"msg":"","data":...,"time":0}：code 为 0 时把 data 转成接口声明的类型，
 * 否则抛出 ApiException。列表转成 PageList（带 time），String 取 data 的文本（没有 data 时取 msg），
 * 没有 data 的对象给一个空对象。标了 ApiService.Whole 的接口整段回复交给后面的 Gson 转换。
 */
public class ReplyConverterFactory extends Converter.Factory {

    private final Gson gson = new Gson();

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        for (Annotation annotation : annotations) {
            if (annotation instanceof ApiService.Whole) {
                return null;
            }
        }
        // The raw type decides the branch: for example, List<UUOrderBean> has raw type List and
        // takes the PageList path.
        Class<?> rawType = TypeToken.get(type).getRawType();
        return body -> {
            try {
                JsonObject reply = new JsonParser().parse(body.charStream()).getAsJsonObject();
                // A missing code counts as -1, so a reply without one fails as ApiException(-1,
                // msg).
                int code = reply.has("code") ? reply.get("code").getAsInt() : -1;
                String msg = text(reply.get("msg"));
                if (code != 0) {
                    throw new ApiException(code, msg);
                }
                JsonElement data = reply.get("data");
                boolean empty = data == null || data.isJsonNull();
                if (rawType == String.class) {
                    // For example, data "abc" gives "abc", data {"a":1} gives its JSON text, and
                    // no data gives msg, which is "" if msg is absent too.
                    return empty ? msg : text(data);
                }
                if (List.class.isAssignableFrom(rawType)) {
                    PageList<Object> list = new PageList<>(reply.has("time") ? reply.get("time").getAsLong() : 0);
                    // Data that is not an array, such as an object, leaves the list empty instead
                    // of failing; time defaults to 0.
                    if (!empty && data.isJsonArray()) {
                        List<?> items = gson.fromJson(data, type);
                        list.addAll(items);
                    }
                    return list;
                }
                // Object types with no data get an instance built from {}, so their fields keep
                // their defaults.
                return gson.fromJson(empty ? new JsonObject() : data, type);
            } finally {
                // The body is closed on every path, including the throws above.
                body.close();
            }
        };
    }

    private static String text(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return "";
        }
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }
}
