/*
 * Delegates to CommontUtil.md5, so both give identical digests.
 */
package com.velnetec.ride.utils;

/**
 * 32 位小写 md5
 */
public class MD5Util {

    public static String md5(String string) {
        return CommontUtil.md5(string);
    }
}
