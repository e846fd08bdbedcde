/*
 * Thin static wrappers around one shared Gson instance for turning objects into JSON and JSON back
 * into beans, lists and string-keyed maps.
 */
package com.braritix.msrlib.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/**
 * Gson 的常用转换
 */
public class GsonUtil {

    private static final Gson gson = new Gson();

    public static String GsonString(Object object) {
        return gson.toJson(object);
    }

    public static <T> T GsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /**
     * 数组 json 转 List，cls 为数组类型，如 Bean[].class；返回的列表可修改
     */
    public static <T> ArrayList<T> GsonToList2(String json, Class<T[]> cls) {
        // Gson can return null here, for example for empty input, and that case becomes an empty
        // list.
        T[] array = gson.fromJson(json, cls);
        // Copying into a new ArrayList matters because Arrays.asList is fixed-size and would throw
        // on add or remove.
        return array == null ? new ArrayList<T>() : new ArrayList<T>(Arrays.asList(array));
    }

    /**
     * 对象 json 转 Map，值的类型为 cls
     */
    public static <T> Map<String, T> GsonToMaps(String json, Class<T> cls) {
        // The parameterized Map type makes Gson build values of class cls rather than its generic
        // map objects.
        return gson.fromJson(json, TypeToken.getParameterized(Map.class, String.class, cls).getType());
    }
}
