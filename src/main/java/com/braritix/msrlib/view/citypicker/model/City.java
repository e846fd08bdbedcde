/*
 * A plain immutable value holding a city's name, province and region code, set once in the
 * constructor and only read afterwards.
 */
package com.braritix.msrlib.view.citypicker.model;

/**
 * 城市：名称、省份与行政区划代码
 */
public class City {
    private String name;
    private String province;
    private String code;

    public City(String name, String province, String code) {
        this.name = name;
        this.province = province;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public String getCode() {
        return code;
    }
}
