/*
 * A profile record with eight scalar fields, seven of them strings plus the boolean settag, and
 * three nested objects: bind, sos and withdraw.
 */
package com.velnetec.ride.bean;

/**
 * 个人中心数据
 */
public class MyDataBean {

    private String name;
    private String mob;
    private String driver;
    private String ida;
    private String pingan;
    /**
     * settag reads false when absent.
     */
    private boolean settag;
    /**
     * amount and lamt are strings, so any sums need parsing and a null check.
     */
    private String amount;
    private String lamt;
    /**
     * bind, sos and withdraw may each be null, so guard them before calling their getters.
     */
    private BindBean bind;
    private SosBean sos;
    private WithdrawBean withdraw;

    public String getName() {
        return name;
    }

    public String getMob() {
        return mob;
    }

    public String getDriver() {
        return driver;
    }

    public String getIda() {
        return ida;
    }

    public String getPingan() {
        return pingan;
    }

    public boolean isSettag() {
        return settag;
    }

    public String getAmount() {
        return amount;
    }

    public String getLamt() {
        return lamt;
    }

    public BindBean getBind() {
        return bind;
    }

    public SosBean getSos() {
        return sos;
    }

    public WithdrawBean getWithdraw() {
        return withdraw;
    }

    public static class BindBean {

        /**
         * wx is a primitive boolean, so a missing value reads false.
         */
        private boolean wx;

        public boolean isWx() {
            return wx;
        }
    }

    public static class SosBean {

        private String name;
        private String mob;

        public String getName() {
            return name;
        }

        public String getMob() {
            return mob;
        }
    }

    /**
     * Holds the aname and akey strings as received.
     */
    public static class WithdrawBean {

        private String aname;
        private String akey;

        public String getAname() {
            return aname;
        }

        public String getAkey() {
            return akey;
        }
    }
}
