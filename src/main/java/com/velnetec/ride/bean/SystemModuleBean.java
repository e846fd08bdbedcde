/*
 * One home-page module entry as four read-only strings; nothing here checks that type holds one of
 * the two values named above.
 */
package com.velnetec.ride.bean;

/**
 * 首页功能模块, type 为 Native 或 H5
 */
public class SystemModuleBean {

    private String name;
    private String icon;
    private String type;
    private String info;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getType() {
        return type;
    }

    public String getInfo() {
        return info;
    }
}
