/*
 * A flat login result of seven read-only strings plus the nuser boolean.
 */
package com.velnetec.ride.bean;

/**
 * 登录结果, uid 为空时需绑定手机
 */
public class LoginActivityBean {

    private String token;
    /**
     * Check uid for null as well as for the empty string before deciding on phone binding.
     */
    private String uid;
    private String name;
    private String avatar;
    private String mob;
    /**
     * A missing nuser reads false.
     */
    private boolean nuser;
    private String oid;
    private String wuid;

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMob() {
        return mob;
    }

    public boolean isNuser() {
        return nuser;
    }

    public String getOid() {
        return oid;
    }

    public String getWuid() {
        return wuid;
    }
}
