/*
 * The mobile check runs locally; the ID-card check delegates to the library class of the same
 * name.
 */
package com.velnetec.ride.utils;

import android.text.TextUtils;

public class RegexpKit {

    /**
     * 大陆手机号：11 位，1 开头，第二位 3-9
     */
    public static boolean verifyMobile(String mobile) {
        // isEmpty guards against null, and matches needs the whole string, so spaces or a +86
        // prefix fail.
        return !TextUtils.isEmpty(mobile) && mobile.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 18 位身份证号（含校验位）
     */
    public static boolean verifyIdCard(String idCard) {
        return com.braritix.msrlib.utils.RegexpKit.verifyIdCard(idCard);
    }
}
