/*
 * Thin static wrappers over the MMKV store with ID "app" that save and read string and boolean
 * values, plus getters for user and driver fields stored under fixed keys. Every method opens that
 * same instance, so all values share one namespace and clear() wipes all of them, the business
 * fields included.
 */
package com.velnetec.ride.utils;

import android.content.Context;

import com.tencent.mmkv.MMKV;

/**
 * 缓存工具
 */
public class CacheUtil {

    /**
     * 保存String类型数据
     */
    public static void saveStringData(String key, String value) {
        MMKV mmkv = MMKV.mmkvWithID("app");
        mmkv.encode(key, value);
    }

    /**
     * 获取String类型数据
     */
    public static String getStringData(String key, String defValue) {
        MMKV mmkv = MMKV.mmkvWithID("app");
        return mmkv.decodeString(key, defValue);
    }

    public static String getStringData(Context context, String key, String defValue) {
        MMKV mmkv = MMKV.mmkvWithID("app");
        return mmkv.decodeString(key, defValue);
    }

    /**
     * 保存Boolean类型数据
     */
    public static void saveBooleanData(Context context, String key, boolean value) {
        MMKV mmkv = MMKV.mmkvWithID("app");
        mmkv.encode(key, value);
    }

    /**
     * 获取Boolean类型数据
     */
    public static boolean getBooleanData(String key, boolean defValue) {
        MMKV mmkv = MMKV.mmkvWithID("app");
        return mmkv.decodeBool(key, defValue);
    }

    /**
     * Removes every key in the "app" store, so getUid and the other getters return their defaults
     * afterwards.
     */
    public static void clear() {
        MMKV mmkv = MMKV.mmkvWithID("app");
        mmkv.clearAll();
    }

    public static void remove(String... keys) {
        MMKV mmkv = MMKV.mmkvWithID("app");
        mmkv.removeValuesForKeys(keys);
    }


    /**
     * 以下为业务层
     */

    public static String getUid() {
        // An empty string means no uid has been saved.
        return getStringData("uid", "");
    }

    public static String getUserName() {
        return getStringData("userName", "");
    }

    public static String getAvatar() {
        return getStringData("avatar", "");
    }

    public static boolean getisNuser() {
        return getBooleanData("nuser", false);
    }

    public static String getMob() {
        return getStringData("mob", "");
    }

    public static void setSignDriver(boolean isSignDriver) {
        MMKV mmkv = MMKV.mmkvWithID("app");
        // Writes under "sign_driver", the key isSignDriver reads; isSignDriver returns false until
        // this has been called.
        mmkv.encode("sign_driver", isSignDriver);
    }

    public static boolean isSignDriver() {
        return getBooleanData("sign_driver", false);
    }

}
