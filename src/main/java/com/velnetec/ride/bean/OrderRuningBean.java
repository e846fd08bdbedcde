/*
 * Plain data holder for one entry of the list handed to
 * CrossCityFragmentContract.View.showSucessOrderRuningData. It combines scalar fields with three
 * nested static beans, LineBean, PlanBean and RouteBean, reached through getLine, getPlan and
 * getRoute. Every field is private, and each getter or setter returns or stores the value with no
 * check or conversion. As a result the object keeps no invariants and needs no call order. Unset
 * String and nested-bean fields read as null, while int, long and boolean fields read as 0 or
 * false.
 */
package com.velnetec.ride.bean;

/**
 * Instances are mutable, and getters hand back the stored references themselves. So
 * getPlan().setDate(...) changes the plan held by this order, not a detached copy.
 */
public class OrderRuningBean {

    /**
     * Null until setLine is called, so callers reading getLine().getName() must handle a missing
     * line.
     */
    private LineBean line;
    /**
     * Defaults to false when never set, so an unset value cannot be told apart from an explicit
     * false.
     */
    private boolean book;
    private String memo;
    /**
     * oamt, tamt, ramt, camt and pamt are all kept as String rather than a numeric type. A caller
     * that compares or adds them has to parse each one itself and cope with null or non-numeric
     * text.
     */
    private String oamt;
    private String source;
    private String sloc;
    /**
     * create and depart are int, so they default to 0 and cannot be null; a value of 0 may mean
     * either "not set" or a real zero.
     */
    private int create;
    private String id;
    private int depart;
    /**
     * Holds the PlanBean reference as given, with no copy. Null until setPlan is called.
     */
    private PlanBean plan;
    private String tamt;
    private String ramt;
    private String saddr;
    private String tname;
    private String pay;
    private String camt;
    private String pamt;
    private String tids;
    /**
     * Holds the RouteBean reference as given, with no copy. Null until setRoute is called.
     */
    private RouteBean route;
    private String taddr;
    private String sname;
    private String pbid;
    private String tloc;
    private String rmob;
    /**
     * adult, thing and child are plain ints with no range check. Any value passed to their
     * setters, including a negative one, is stored unchanged, and each defaults to 0.
     */
    private int adult;
    private int thing;
    private int child;

    public LineBean getLine() {
        return line;
    }

    public void setLine(LineBean line) {
        this.line = line;
    }

    public boolean isBook() {
        return book;
    }

    public void setBook(boolean book) {
        this.book = book;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getOamt() {
        return oamt;
    }

    public void setOamt(String oamt) {
        this.oamt = oamt;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSloc() {
        return sloc;
    }

    public void setSloc(String sloc) {
        this.sloc = sloc;
    }

    public int getCreate() {
        return create;
    }

    public void setCreate(int create) {
        this.create = create;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getDepart() {
        return depart;
    }

    public void setDepart(int depart) {
        this.depart = depart;
    }

    public PlanBean getPlan() {
        return plan;
    }

    /**
     * Plain reference assignment, so a later change to the passed PlanBean is visible through
     * getPlan.
     */
    public void setPlan(PlanBean plan) {
        this.plan = plan;
    }

    public String getTamt() {
        return tamt;
    }

    public void setTamt(String tamt) {
        this.tamt = tamt;
    }

    public String getRamt() {
        return ramt;
    }

    public void setRamt(String ramt) {
        this.ramt = ramt;
    }

    public String getSaddr() {
        return saddr;
    }

    public void setSaddr(String saddr) {
        this.saddr = saddr;
    }

    public String getTname() {
        return tname;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }

    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public String getCamt() {
        return camt;
    }

    public void setCamt(String camt) {
        this.camt = camt;
    }

    public String getPamt() {
        return pamt;
    }

    public void setPamt(String pamt) {
        this.pamt = pamt;
    }

    public String getTids() {
        return tids;
    }

    public void setTids(String tids) {
        this.tids = tids;
    }

    public RouteBean getRoute() {
        return route;
    }

    public void setRoute(RouteBean route) {
        this.route = route;
    }

    public String getTaddr() {
        return taddr;
    }

    public void setTaddr(String taddr) {
        this.taddr = taddr;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    /**
     * Reads the paid field declared further down the class. Java lets methods refer to a field
     * declared later in the same class, so the position has no effect on behaviour.
     */
    public boolean isPaid() {
        return paid;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public String getPbid() {
        return pbid;
    }

    public void setPbid(String pbid) {
        this.pbid = pbid;
    }

    public String getTloc() {
        return tloc;
    }

    public void setTloc(String tloc) {
        this.tloc = tloc;
    }

    public String getRmob() {
        return rmob;
    }

    public void setRmob(String rmob) {
        this.rmob = rmob;
    }

    public int getAdult() {
        return adult;
    }

    public void setAdult(int adult) {
        this.adult = adult;
    }

    public int getThing() {
        return thing;
    }

    public void setThing(int thing) {
        this.thing = thing;
    }

    public int getChild() {
        return child;
    }

    public void setChild(int child) {
        this.child = child;
    }

    /**
     * Defaults to false until setPaid(true) is called.
     */
    private boolean paid;

    /**
     * Static nested class, so a PlanBean can be built without any OrderRuningBean instance. All
     * four of its fields are Strings, with no parsing of date, dhm or phm.
     */
    public static class PlanBean {

        private String date;
        private String dhm;
        private String id;
        private String phm;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getPhm() {
            return phm;
        }

        public void setPhm(String phm) {
            this.phm = phm;
        }

        public String getDhm() {
            return dhm;
        }

        public void setDhm(String dhm) {
            this.dhm = dhm;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Static nested class holding the route details. dtime and ptime are long and default to 0;
     * every other field is a String and defaults to null.
     */
    public static class RouteBean {

        private String mob;
        private String cno;
        /**
         * Stored as a raw long with no unit conversion; the setter and getter pass the number
         * through unchanged.
         */
        private long dtime;
        private String name;
        private String memo;
        private String id;
        private String state;
        private long ptime;
        private String info;

        public String getMob() {
            return mob;
        }

        public void setMob(String mob) {
            this.mob = mob;
        }

        public String getCno() {
            return cno;
        }

        public void setCno(String cno) {
            this.cno = cno;
        }

        public long getDtime() {
            return dtime;
        }

        public void setDtime(long dtime) {
            this.dtime = dtime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public long getPtime() {
            return ptime;
        }

        public void setPtime(long ptime) {
            this.ptime = ptime;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }
    }

    /**
     * Static nested class for the line data; back is the only non-String field and reads false
     * until set.
     */
    public static class LineBean {

        private String htel;
        private String name;
        private boolean back;
        private String id;
        private String info;

        public String getHtel() {
            return htel;
        }

        public void setHtel(String htel) {
            this.htel = htel;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isBack() {
            return back;
        }

        public void setBack(boolean back) {
            this.back = back;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }
    }
}
