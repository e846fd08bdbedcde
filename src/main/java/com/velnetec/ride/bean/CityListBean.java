/*
 * Only the nested DataBean holds data. Its selected flag is the one writable field and defaults to
 * false, while tocity stays as received.
 */
package com.velnetec.ride.bean;

public class CityListBean {


    public static class DataBean {

        private String tocity;
        private boolean selected;

        public String getTocity() {
            return tocity;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isSelected() {
            return selected;
        }
    }
}
