/*
 * Pairs one exchange ticket code with a fixed user flag and a checked flag; only checked can
 * change after construction, through setChecked.
 */
package com.velnetec.ride.bean;

/**
 * 专线兑换票
 */
public class TicketBean {

    private String ticket;
    private boolean checked;
    private boolean user;

    //user: 用户自己的车票, 默认选中; 手动添加的兑换票默认不选
    public TicketBean(String ticket, boolean user) {
        this.ticket = ticket;
        this.user = user;
        this.checked = user;
    }

    public String getTicket() {
        return ticket;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isUser() {
        return user;
    }
}
