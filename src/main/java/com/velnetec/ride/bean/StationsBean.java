/*
 * Holds one intercity station as six read-only fields; nothing here sets them, so each stays null
 * unless filled reflectively, for example by a JSON mapper.
 */
package com.velnetec.ride.bean;

import java.util.List;

/**
 * 城际站点
 */
public class StationsBean {

    private String id;
    private String name;
    private String city;
    private String code;
    private String scode;
    private List<String> target;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCity() {
        return city;
    }

    public String getCode() {
        return code;
    }

    public String getScode() {
        return scode;
    }

    public List<String> getTarget() {
        return target;
    }
}
