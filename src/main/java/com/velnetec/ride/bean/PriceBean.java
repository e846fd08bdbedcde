/*
 * Holds a price response: a top-level ap string, a back block with its own ap, and a tconf block
 * with an id and a price string.
 */
package com.velnetec.ride.bean;

/**
 * 专线票价
 */
public class PriceBean {

    private String ap;
    private BackBean back;
    private TconfBean tconf;

    public String getAp() {
        return ap;
    }

    public BackBean getBack() {
        return back;
    }

    public TconfBean getTconf() {
        return tconf;
    }

    /**
     * BackBean repeats ap one level down, so the two ap values are read from different paths.
     */
    public static class BackBean {

        private String ap;

        public String getAp() {
            return ap;
        }
    }

    public static class TconfBean {

        private String id;
        private String price;

        public String getId() {
            return id;
        }

        public String getPrice() {
            return price;
        }
    }
}
