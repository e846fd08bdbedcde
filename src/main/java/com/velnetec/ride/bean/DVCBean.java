/*
 * Groups three nested records, car, dlc and vlc. Each has its own getter and each may be null when
 * it is never filled.
 */
package com.velnetec.ride.bean;

/**
 * 驾驶证/行驶证/车辆信息
 */
public class DVCBean {

    private CarBean car;
    private DlcBean dlc;
    private VlcBean vlc;

    public CarBean getCar() {
        return car;
    }

    public DlcBean getDlc() {
        return dlc;
    }

    public VlcBean getVlc() {
        return vlc;
    }

    public static class CarBean {

        private String brand;
        private String model;
        private String color;
        private String cno;
        /**
         * seats is the only numeric field here. As a primitive int, it reads 0 when missing.
         */
        private int seats;

        public String getBrand() {
            return brand;
        }

        public String getModel() {
            return model;
        }

        public String getColor() {
            return color;
        }

        public String getCno() {
            return cno;
        }

        public int getSeats() {
            return seats;
        }
    }

    public static class DlcBean {

        /**
         * DlcBean and VlcBean share pica and state but differ in their second field, fget against
         * picb, so code that handles both must not treat them alike.
         */
        private String pica;
        private String fget;
        private String state;

        public String getPica() {
            return pica;
        }

        public String getFget() {
            return fget;
        }

        /**
         * state is a String, so checks should compare by value and allow for null.
         */
        public String getState() {
            return state;
        }
    }

    public static class VlcBean {

        private String pica;
        private String picb;
        private String state;

        public String getPica() {
            return pica;
        }

        public String getPicb() {
            return picb;
        }

        public String getState() {
            return state;
        }
    }
}
