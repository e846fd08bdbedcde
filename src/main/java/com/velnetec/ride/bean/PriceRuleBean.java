/*
 * Holds a flag and a DataBean of four int counts plus one nested block, keyed "1" in the data,
 * that carries level3_km.
 */
package com.velnetec.ride.bean;

import com.google.gson.annotations.SerializedName;

public class PriceRuleBean {

    private String flag;
    private DataBean data;

    public String getFlag() {
        return flag;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int countOne;
        private int countTwo;
        private int countThree;
        private int countFour;
        /**
         * The JSON key "1" cannot be a Java field name, so Gson maps it to _$1 through this
         * annotation. Without the annotation the block would stay null.
         */
        @SerializedName("1")
        private _$1Bean _$1;

        public int getCountOne() {
            return countOne;
        }

        public int getCountTwo() {
            return countTwo;
        }

        public int getCountThree() {
            return countThree;
        }

        public int getCountFour() {
            return countFour;
        }

        public _$1Bean get_$1() {
            return _$1;
        }

        public static class _$1Bean {

            private int level3_km;

            public int getLevel3_km() {
                return level3_km;
            }
        }
    }
}
