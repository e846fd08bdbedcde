/*
 * Holds a user's identity, counts and car details, all set once by the constructor and never
 * changed afterwards.
 */
package com.velnetec.ride.bean;

public class User {

    private int id;
    private String name;
    private String userName;
    private int driverNum;
    private int passengerNum;
    private String carType;
    private String carNum;
    private String carColor;
    private int seat;

    /**
     * Argument order matters: name and userName are both Strings and driverNum and passengerNum
     * both ints, so swapping either pair compiles and silently stores wrong values.
     */
    public User(int id, String name, String userName, int driverNum, int passengerNum, String carType, String carNum, String carColor, int seat) {
        this.id = id;
        this.name = name;
        this.userName = userName;
        this.driverNum = driverNum;
        this.passengerNum = passengerNum;
        this.carType = carType;
        this.carNum = carNum;
        this.carColor = carColor;
        this.seat = seat;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUserName() {
        return userName;
    }

    public int getDriverNum() {
        return driverNum;
    }

    public int getPassengerNum() {
        return passengerNum;
    }
}
