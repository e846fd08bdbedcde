/*
 * Keeps the user profile, car details, location and an ad flag in one private SharedPreferences
 * file, "sfcar", behind a process-wide singleton. Each save commits synchronously, and each getter
 * returns a fixed default when its key is absent. getUser merges the profile keys written by
 * saveUser with the car keys from saveCar. logout clears only the profile keys, so car, location,
 * password and name/mobile values outlive it.
 */
package com.velnetec.ride.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.velnetec.ride.bean.User;

import jodd.typeconverter.Convert;

public class SharedPreferenceAPI {

    private static SharedPreferenceAPI instance;
    private static Object lock = new Object();
    private SharedPreferences sp;

    private SharedPreferenceAPI(Context context) {
        this.sp = context.getSharedPreferences("sfcar", Context.MODE_PRIVATE);
    }

    /**
     * The context is used only on the first call; later calls return the existing instance,
     * whatever context they pass.
     */
    public static SharedPreferenceAPI getInstance(Context context) {
        synchronized (lock) {
            if (null == instance) {
                instance = new SharedPreferenceAPI(context);
            }
        }
        return instance;
    }

    public void saveNameAndMobile(String name, String mobile) {
        // These keys differ from "name" and "userName" written by saveUser, so getName reads only
        // what this method stored.
        sp.edit().putString("user_name", name).putString("user_mobile", mobile).commit();
    }

    public void saveCar(String carType, String carNum, String carColor, int seat) {
        sp.edit().putString("carType", carType).putString("carNum", carNum).putString("carColor", carColor).putInt("seat", seat).commit();
    }

    public String getName() {
        return sp.getString("user_name", "");
    }

    public String getMobile() {
        return sp.getString("user_mobile", "");
    }

    public void saveLocation(double latitude, double longitude, String city) {
        // Coordinates are saved as strings and parsed back by getLatitude and getLongitude, which
        // return 0 when the value is missing or unparsable.
        sp.edit().putString("latitude", "" + latitude).putString("longitude", "" + longitude).putString("city", city).commit();
    }

    public void updatePassword(String password) {
        sp.edit().putString("password", password).commit();
    }


    public double getLatitude() {
        return Convert.toDoubleValue(sp.getString("latitude", "0"),0);
    }

    public double getLongitude() {
        return Convert.toDoubleValue(sp.getString("longitude", "0"),0);

    }

    public void saveUser(User user) {
        if (user != null)
            sp.edit().putInt("id", user.getId()).putString("name", user.getName())
                    .putString("userName", user.getUserName()).putInt("driverNum",user.getDriverNum())
                    .putInt("passengerNum",user.getPassengerNum()).commit();
    }

    public void logout(){
        sp.edit().remove("id").remove("name").remove("userName")
                .remove("driverNum").remove("passengerNum").commit();
    }

    public User getUser() {
        int id = sp.getInt("id", 0);
        String name = sp.getString("name", "");
        String userName = sp.getString("userName", "");
        int driverNum = sp.getInt("driverNum", 0);
        int passengerNum = sp.getInt("passengerNum", 0);
        String carType = sp.getString("carType", "");
        String carNum = sp.getString("carNum", "");
        String carColor = sp.getString("carColor", "");
        int seat = sp.getInt("seat", 0);
        User user = new User(id, name, userName, driverNum, passengerNum, carType, carNum, carColor, seat);
        // An id of 0, the default before saveUser or after logout, means no stored user, so null
        // is returned.
        if (id == 0) {
            user = null;
        }
        return user;
    }
    public String getCity (){
        String city =sp.getString("city", "");
        return city;
    }

    public void savePublishNum(int driverNum, int passengerNum) {
        // Overwrites the counts that saveUser stored; getUser then reads these newer values.
        sp.edit().putInt("driverNum", driverNum).putInt("passengerNum", passengerNum).commit();
    }

    public void saveCloseFlag(boolean adVisible) {
        sp.edit().putBoolean("adVisible",adVisible).commit();
    }

    public boolean getCloseFlag() {
        return sp.getBoolean("adVisible",false);
    }
}
