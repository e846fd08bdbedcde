/*
 * Marks a city as the result of location lookup.
 */
package com.braritix.msrlib.view.citypicker.model;

/**
 * 定位得到的城市
 */
public class LocatedCity extends City {
    public LocatedCity(String name, String province, String code) {
        super(name, province, code);
    }
}
