/*
 * Wraps a server reply as a JSONObject and reads it with defaults instead of exceptions. The
 * status is read from "statusCode" and the message from "msg". isSuccess, isFailure and
 * isNetProblem all derive from getCode, which falls back to -1 when the status cannot be read.
 * getData and getListData read other top-level keys: JSON objects become T through toBean, and
 * plain values go through the Jodd type converter. Each reader prints any JSONException and
 * returns a default.
 */
package com.velnetec.ride.api;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jodd.bean.BeanUtil;
import jodd.typeconverter.TypeConverterManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ResponseBean<T> extends JSONObject {
    /**
     * 成功
     */
    private static final int SUCCESS = 200;
    /**
     * 网络连接失败
     */
    private static final int NETPROBLEM = -1;
    /**
     * 状态代码的kay
     */
    private static final String CODE = "statusCode";
    /**
     * 提示信息的kay
     */
    private static final String MSG = "msg";

    /**
     * 是否成功？
     * @return
     */
    public boolean isSuccess(){
        return getCode() == SUCCESS;
    }

    /**
     * 是否失败？
     * @return
     */
    public boolean isFailure(){
        // True for any code but 200, so an unreadable status, reported as -1, counts as a failure.
        return getCode() != SUCCESS;
    }

    /**
     * 是否显示网络连接失败？
     * @return
     */
    public boolean isNetProblem(){
        // Also true when "statusCode" is absent or unreadable, since getCode returns -1 in that
        // case rather than throwing.
        return getCode() == NETPROBLEM;
    }

    /**
     * 获取状态码
     * @return
     */
    public int getCode() {
        int code = NETPROBLEM;
        try {
            code = getInt(CODE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * 获取提示信息
     * @return
     */
    public String getMsg() {
        String msg = "";
        try {
            msg = getString(MSG);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return msg;
    }

    /**
     * 获取单个bean
     * @param clasz
     * @param key
     * @return
     */
    public T getData(Class<T> clasz, String key){
        T data = null;
        try {
            // Returns null when the key is missing or its value is not a JSON object.
            data = toBean(getJSONObject(key), clasz);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 获取data中的单个字符串
     * @param key
     * @return
     */
    public String getData(String key){
        String data = "";
        try {
            // Reads the key at the top level of this object and returns "" if it is absent.
            data = getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 默认获取data的列表
     * @param clasz
     * @param key
     * @return
     */
    public List<T> getListData(Class<T> clasz, String key){
        return getListData(key, clasz);
    }

    /**
     * 获取data中的某一个list
     * @param key
     * @param claszT
     * @return
     */
    public List<T> getListData(String key, Class<T> claszT){
        List<T> lists = new ArrayList<T>();
        try {
            // A missing key or a non-array value throws here, so the method returns an empty list.
            JSONArray arr = getJSONArray(key);
            int count = arr.length();
            for (int i = 0; i < count; i++) {
                JSONObject jsonObject = arr.optJSONObject(i);
                // Example: [{"a":1}, "x"] sends the first element through toBean and the second
                // through the converter, which must be able to turn "x" into T.
                if (jsonObject != null) {//jsonobject
                    lists.add(toBean(arr.getJSONObject(i), claszT));
                } else {//string|int,其他基础类型
                    Object jo = arr.get(i);
                    lists.add(TypeConverterManager.convertType(jo, claszT));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return lists;
    }


    /**
     * convert jsonObject to beanObject
     *
     * @param jsonObj
     * @param claszT
     * @return
     */
    public T toBean(JSONObject jsonObj, Class<T> claszT) {
        Iterator<String> it = jsonObj.keys();
        T entity = null;
        try {
            // Needs an accessible no-arg constructor; if creation fails, the exception is dropped
            // and entity stays null.
            entity = claszT.newInstance();
        } catch (Exception e) {
        }
        while (it.hasNext()) {
            String key = it.next();
            Object value = jsonObj.opt(key);
            // A Map target receives every key with its raw JSON value, nested objects included.
            // Other types get properties set by key name through BeanUtil, which silently skips
            // keys it cannot set.
            if (entity instanceof Map)
                ((Map)entity).put(key, value);
            else
                BeanUtil.setPropertyForcedSilent(entity, key, value);
        }
        return entity;
    }

    /******构造方法*******/

    public ResponseBean() {
    }

    public ResponseBean(JSONObject copyFrom, String[] names) throws JSONException {
        super(copyFrom, names);
    }

    public ResponseBean(JSONTokener readFrom) throws JSONException {
        super(readFrom);
    }

    @SuppressWarnings("unchecked")
    public ResponseBean(Map copyFrom) {
        super(copyFrom);
    }

    public ResponseBean(String json) throws JSONException {
        super(json);
    }
}
