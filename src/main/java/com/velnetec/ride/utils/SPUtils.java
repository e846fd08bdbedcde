/*
 * Wraps two private SharedPreferences files: "settings" for login, profile, verification, car and
 * location values, and "setting2", which holds only the combined message text. Every value is a
 * String under a fixed key, and each take method returns null when the key was never saved or has
 * been cleared. Instances are thin wrappers made per call, all over the same files, so a value
 * saved through one instance is read through any other. Some saves use apply and others commit;
 * either way later reads see the new value at once.
 */
package com.velnetec.ride.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferencesUtils
 * <p/>
 * 基于SharedPreference的存储工具
 */
public class SPUtils {

    /**
     * Stays null when the constructor gets a null context; every method then throws
     * NullPointerException except saveNameState, which checks first.
     */
    SharedPreferences preferences;
    //单独的shardpreference,用来存储综合信息
    SharedPreferences preferences2;

    /**
     * A null context is not rejected here; the failure only shows up at the first read or write.
     */
    public SPUtils(Context context) {
        if (context != null) {
            preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
            preferences2 = context.getSharedPreferences("setting2", Context.MODE_PRIVATE);
        }
    }

    /**
     * Creates a new wrapper on each call; nothing is cached between calls.
     */
    public static SPUtils getInstance(Context context) {
        return new SPUtils(context);
    }

    //车主（认证通过）为 "1"，否则为 "0"
    public String takeIsCar() {
        // Derived from the stored car state: "2" gives "1", and any other value, including null
        // when nothing is saved, gives "0".
        return "2".equals(takeCarstate()) ? "1" : "0";
    }

    //存储验证码code
    public void saveCode(String code) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("code", code);
        editor.apply();
    }

    /**
     * 存储综合信息
     *
     * @param message 存储综合信息
     */
    public void saveMessage2(String message) {
        // Goes to the second file, so clearSP leaves this message in place; only clearSP2 removes
        // it.
        SharedPreferences.Editor editor = preferences2.edit();
        editor.putString("message", message);
        editor.apply();
    }

    /**
     * 获取综合信息
     *
     * @return 获取综合信息
     */
    public String takeMessage2() {

        // Null until saveMessage2 has run, or after clearSP2.
        return preferences2.getString("message", null);
    }

    /**
     * 获取验证码code
     *
     * @return 返回code
     */
    public String takeCode() {
        return preferences.getString("code", null);
    }

    //司机的在线状态
    public void saveCarstate(String carstate) {
        // This value drives takeIsCar, where only the exact string "2" counts as a certified car
        // owner.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("carstate", carstate);
        editor.apply();

    }

    public String takeCarstate() {
        return preferences.getString("carstate", null);
    }

    /**
     * 存储详单页面的位置
     *
     * @param detaileposition 位置
     */
    public void saveDetailePosition(String detaileposition) {
        // The key is spelled "detaileposition", and takeDetailPositon reads that same key.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("detaileposition", detaileposition);
        editor.apply();
    }

    public String takeDetailPositon() {
        return preferences.getString("detaileposition", null);
    }

    //存储提现信息
    public void saveWithdraw(String withdraw) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("withdraw", withdraw);
        editor.apply();
    }

    public String takeWithdraw() {
        return preferences.getString("withdraw", null);
    }

    /**
     * The only save that checks for missing preferences; with a null context it does nothing,
     * where the other saves throw.
     */
    public void saveNameState(String namestate) {
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("namestate", namestate);
            editor.apply();
        }
    }

    public String takeNamestate() {
        return preferences.getString("namestate", null);
    }

    /**
     * 存储设备deviceToken
     *
     * @param deviceToken
     */
    public void saveDevicetoken(String deviceToken) {
        // GetSession sends this value as its tsid parameter, which is null if it was never saved.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("deviceToken", deviceToken);
        editor.apply();
    }

    /**
     * 返回存储的deviceToken
     *
     * @return 返回deviceToken
     */
    public String takeDevicetoken() {
        return preferences.getString("deviceToken", null);
    }

    /**
     * 存储订单状态
     *
     * @param position 订单状态
     */
    public void savePosition(String position) {
        // Stored as free text; the class places no limits on which order states may be saved.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("position", position);
        editor.apply();
    }

    public String takePosition() {
        return preferences.getString("position", null);
    }

    /**
     * 存储车的描述
     *
     * @param cardesc 车的描述
     */
    public void saveCarDesc(String cardesc) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("cardesc", cardesc);
        // commit writes to disk before returning; its boolean result is ignored, so a failed write
        // goes unnoticed here.
        editor.commit();
    }

    /**
     * 获取保存车的描述
     *
     * @return 车的描述
     */
    public String takeCarDesc() {
        return preferences.getString("cardesc", null);
    }

    /**
     * 保存登录成功后的session
     *
     * @param session 密钥
     */
    public void saveSession(String session) {
        // The "session" key is separate from "session_id"; the two are saved and read
        // independently.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("session", session);
        editor.commit();
    }

    public void saveMsg(String msg) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("msg", msg);
        editor.commit();
    }

    public String takeMsg() {
        return preferences.getString("msg", null);
    }

    /**
     * 保存session_id
     * @param session_id  密钥
     */
    public void saveSession_id(String session_id) {
        // GetSession writes this after a successful login response; apply makes the value readable
        // at once, even before it reaches disk.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("session_id", session_id);
        editor.apply();
    }

    public String takeSession_id() {
        return preferences.getString("session_id", null);
    }

    public void saveUid(String uid) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("uid", uid);
        editor.commit();
    }

    public String takeUid() {
        return preferences.getString("uid", null);
    }

    public String takeSession() {
        return preferences.getString("session", null);
    }

    /**
     * 保存省份
     *
     * @param province 省份
     */
    public void saveProvince(String province) {
        // GetSession reads province and city and sends them as pro and city.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("province", province);
        editor.commit();
    }

    public String takeProvince() {
        return preferences.getString("province", null);
    }


    public void saveCity(String city) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("city", city);
        editor.commit();
    }

    public String takeCity() {
        return preferences.getString("city", null);
    }


    /**
     * 保存经纬度信息
     */
    public void saveLocation(String location) {
        // Kept as one string; the format of the latitude and longitude is set by whoever calls
        // this.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("location", location);
        editor.apply();
    }

    public String takeLocation() {
        return preferences.getString("location", null);
    }


    /**
     * 获取头像
     *
     * @return 返回头像
     */
    public String takeAvatar() {
        // "avatar", "head" and "weixinhead" are three separate keys, so saving one never updates
        // the others.
        return preferences.getString("avatar", null);
    }

    /**
     * 保存头像
     *
     * @param imge 头像
     */
    public void saveAvatar(String imge) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("avatar", imge);
        editor.commit();
    }


    public String takeDistrict() {
        return preferences.getString("district", null);
    }


    /**
     * 保存手机号码
     *
     * @param mobile 手机号码
     */
    public void saveMobile(String mobile) {
        // GetSession takes this mobile as the login value and for its token, so clearing it
        // affects the next login request.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("mobile", mobile);
        editor.commit();
    }

    public String takeMobile() {
        return preferences.getString("mobile", null);
    }


    /**
     * Removes every key in "settings" at once, including session, mobile, profile and car data,
     * but not the message in "setting2".
     */
    public void clearSP() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * 清除所有保存的综合信息
     */
    public void clearSP2() {
        // Only the message file is emptied; login and profile data are left in place.
        SharedPreferences.Editor editor2 = preferences2.edit();
        editor2.clear();
        editor2.apply();
    }

    /**
     * 保存微信头像信息
     *
     * @param weixinhead 微信头像信息
     */
    public void saveWeixinhead(String weixinhead) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("weixinhead", weixinhead);
        editor.apply();
    }

    /**
     * 获取微信头像信息
     *
     * @return 获取微信头像信息
     */
    public String takeWeinhead() {
        // Reads the same "weixinhead" key that saveWeixinhead writes.
        return preferences.getString("weixinhead", null);
    }

    /**
     * 保存头像
     *
     * @param head 头像
     */
    public void saveHead(String head) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("head", head);
        editor.apply();
    }

    /**
     * 获取头像
     *
     * @return 返回头像
     */
    public String takeHead() {
        return preferences.getString("head", null);
    }


    /**
     * 存储个人信息模块的昵称
     *
     * @param name 昵称
     */
    public void saveName(String name) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("name", name);
        editor.commit();
    }

    /**
     * 获取个人信息模块的昵称
     *
     * @return 返回昵称
     */
    public String takeName() {
        return preferences.getString("name", null);
    }


    /**
     * 保存性别
     *
     * @param sex 性别
     */
    public void saveSex(String sex) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("sex", sex);
        editor.commit();
    }

    /**
     * 获取性别
     *
     * @return 返回性别
     */
    public String takeSex() {
        return preferences.getString("sex", null);
    }

    public void saveAge(String age) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("age", age);
        editor.commit();
    }

    public String takeAge() {
        return preferences.getString("age", null);
    }

    public void saveWork(String work) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("work", work);
        editor.commit();
    }

    public String takeWork() {
        return preferences.getString("work", null);
    }

    public void saveIntroduce(String introduce) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("introduce", introduce);
        editor.commit();
    }

    public String takeIntroduce() {
        return preferences.getString("introduce", null);
    }


    public void saveRealName(String relName) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("realName", relName);
        editor.commit();
    }

    public String takeRealName() {
        return preferences.getString("realName", null);
    }

    /**
     * The ID card number is stored under the short key "id".
     */
    public void saveIDCard(String id) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("id", id);
        editor.commit();
    }

    public String takeIDCard() {
        return preferences.getString("id", null);
    }

    /**
     * The photo values zheng, fan, jia and xing each have their own key and are replaced whole on
     * every save.
     */
    public void saveZheng(String zhengPhoto) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("zheng", zhengPhoto);
        editor.commit();
    }

    public String takeZheng() {
        return preferences.getString("zheng", null);
    }

    public void saveFan(String fanPhoto) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("fan", fanPhoto);
        editor.commit();
    }

    public String takeFan() {
        return preferences.getString("fan", null);
    }

    public void saveJia(String jiaPhoto) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("jia", jiaPhoto);
        editor.commit();
    }

    public String takeJia() {
        return preferences.getString("jia", null);
    }

    public void saveXing(String xingPhoto) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("xing", xingPhoto);
        editor.commit();
    }

    //行驶证的获取
    public String takeXing() {
        return preferences.getString("xing", null);
    }

    /**
     * The account is stored as given, with no format check.
     */
    public void saveZhifubao(String zhifubaoAccount) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("zhifubao", zhifubaoAccount);
        editor.commit();
    }

    //支付宝账号的获取
    public String takeZhifubao() {
        return preferences.getString("zhifubao", null);
    }


    /**
     * 保存车牌号车型
     */


    public void saveCarType(String type) {
        // The car type uses the generic key "type", which takeCarType reads.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("type", type);
        editor.commit();
    }


    public String takeCarType() {
        return preferences.getString("type", null);
    }


    public void saveCarNum(String carnum) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("carnum", carnum);
        editor.commit();
    }


    public String takeCarNum() {
        return preferences.getString("carnum", null);
    }


    /**
     * Stored under the lowercase key "carcolor", which takeCarColor reads.
     */
    public void saveCarColor(String carColor) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("carcolor", carColor);
        editor.commit();
    }


    public String takeCarColor() {
        return preferences.getString("carcolor", null);
    }
}
