package com.cymeno.fitway.customer.model;

/**
 * State, slot id and session cost are boxed, so each getter returns null until set.
 */
public class UserProfile4 {
    private Integer state;
    private String closeTime;
    private Integer slotId;
    private Double sessionCost;
    private String openTime;

    /**
     * Empty: the open timestamp is not kept.
     */
    public void setOpenTimestamp(int openTimestamp){

    }

    public Integer getState() {
        return state;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public Integer getSlotId() {
        return slotId;
    }

    public String getOpenTime() {
        return openTime;
    }

    public Double getSessionCost() {
        return sessionCost;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public void setSlotId(Integer slotId) {
        this.slotId = slotId;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public void setSessionCost(Double sessionCost) {
        this.sessionCost = sessionCost;
    }
}
