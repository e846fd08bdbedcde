/*
 * Holds the signed-in user for the whole process in one lazily created instance, and mirrors each
 * change of that user into SharedPreferenceAPI through setUser and logout. The getters read only
 * the in-memory user and fall back to 0 or an empty string while nobody is signed in.
 */
package com.velnetec.ride;

import android.content.Context;

import com.velnetec.ride.api.SharedPreferenceAPI;
import com.velnetec.ride.bean.User;

public class RideAppContext {
    private static volatile RideAppContext _instance = null;
    private static Object _lock = new Object();

    private User user;
    private Context context;

    private RideAppContext(Context context){
        this.context = context;
    }

    /**
     * Double-checked locking on the volatile field builds the instance once, so only the first
     * caller's context is kept and the context passed on later calls is ignored.
     */
    public static RideAppContext getInstance(Context context){
        if(_instance == null){
            synchronized (_lock){
                if(_instance == null){
                    _instance = new RideAppContext(context);
                }
            }
        }
        return _instance;
    }

    public void setUser(User user){
        this.user = user;

        SharedPreferenceAPI.getInstance(this.context).saveUser(user);
    }

    public int getUserId(){
        return this.user == null ? 0 : this.user.getId();
    }

    public void logout(){
        this.user = null;

        SharedPreferenceAPI.getInstance(this.context).logout();
    }

    public boolean isLogin(){
        return this.user != null;
    }

    public String getName(){
        return this.user == null ? "" : this.user.getName();
    }

    public int getDriverNum(){
        return this.user == null ? 0 : this.user.getDriverNum();
    }

    public int getPassengerNum(){
        return this.user == null ? 0 : this.user.getPassengerNum();
    }
}
