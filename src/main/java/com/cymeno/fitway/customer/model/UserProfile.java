/*
 * Mutable bill record whose fields are all filled through setters and read back unchanged. Nothing
 * links the counts to each other or checks the dates. Start and end dates are kept as unparsed
 * strings, so callers must parse them before ordering or comparing.
 */
package com.cymeno.fitway.customer.model;

/**
 * A member's bill (a package or program bought): its id, name, start and end dates, whether it can
 * be shown and is the active package, and its group classes and bookings.
 */
public class UserProfile {
    private int bookingCount;
    /**
     * Kept as an int rather than a boolean, so any value passes through unchanged; showBill works
     * the same way.
     */
    private int activePackage;
    private String name;
    public String getEndDate() {
        return endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getActivePackage() {
        return activePackage;
    }

    public int getBillId() {
        return billId;
    }
    private int billId;
    private String endDate;
    public int getBookingCount() {
        return bookingCount;
    }

    private String startDate;
    public int getGroupClassCount() {
        return groupClassCount;
    }

    public String getName() {
        return name;
    }
    private int groupClassCount;
    
    
    public int getShowBill() {
        return showBill ;
    }

    private int showBill ;

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setActivePackage(int activePackage) {
        this.activePackage = activePackage;
    }

    public void setBillId(int billId) {
        this.billId = billId;
    }

    public void setBookingCount(int bookingCount) {
        this.bookingCount = bookingCount;
    }

    public void setGroupClassCount(int groupClassCount) {
        this.groupClassCount = groupClassCount;
    }


    public void setName(String name) {
        this.name = name;
    }

    public void setShowBill(int showBill) {
        this.showBill = showBill;
    }

    /**
     * These three reserved setters accept a value and keep nothing, so those values cannot be read
     * back.
     */
    public void setReservedText(String v) {}

    public void setReservedCode(int v) {}

    public void setReservedLevel(int v) {}
}
