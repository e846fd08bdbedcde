/*
 * Marks a city as one of the picker's hot cities.
 */
package com.braritix.msrlib.view.citypicker.model;

/**
 * 热门城市
 */
public class HotCity extends City {
    public HotCity(String name, String province, String code) {
        super(name, province, code);
    }
}
