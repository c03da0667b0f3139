package com.cymeno.fitway.customer.model;

/**
 * Every value is boxed, so any getter can return null until its setter is called.
 */
public class RangeStats {

    public RangeStats() {

    }

    private String subtitle;
    private String title;
    private Integer min, max, avg;
    private Integer low, high;
    private Integer start, end;
    private Integer count;

    public String getSubtitle() {
        return subtitle;
    }
    public Integer getMin() {
        return min;
    }
    public Integer getMax() {
        return max;
    }
    public Integer getAvg() {
        return avg;
    }
    public Integer getLow() {
        return low;
    }
    public Integer getHigh() {
        return high;
    }

    public Integer getStart() {
        return start;
    }
    public Integer getEnd() {
        return end;
    }


    public String getTitle() {
        return title;
    }
    public Integer getCount() {
        return count;
    }




    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setMin(Integer min) {
        this.min = min;
    }

    public void setMax(Integer max) {
        this.max = max;
    }

    public void setAvg(Integer avg) {
        this.avg = avg;
    }

    public void setLow(Integer low) {
        this.low = low;
    }

    public void setHigh(Integer high) {
        this.high = high;
    }

    public void setStart(Integer start) {
        this.start = start;
    }

    public void setEnd(Integer end) {
        this.end = end;
    }

    /**
     * The reserved setters discard their arguments.
     */
    public void setReservedA(Integer reserved) { }

    public void setReservedB(Integer reserved) { }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setReservedC(Integer reserved) {}

    public void setReservedD(String reserved) { }
}
