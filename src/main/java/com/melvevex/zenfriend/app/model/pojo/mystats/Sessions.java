/*
 * Serializable session-count block from the stats payload: total, current streak (inRow), best
 * streak (maxInRow) and counts for today, the last 7 days and the last 30 days. Gson fills it by
 * key name. Every field has a setter except last7days.
 */
package com.melvevex.zenfriend.app.model.pojo.mystats;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Sessions implements Serializable {

    @SerializedName("total")
    private Long total;

    @SerializedName("inRow")
    private Long inRow;

    @SerializedName("maxInRow")
    private Long maxInRow;

    @SerializedName("today")
    private Long today;

    @SerializedName("last7days")
    private Long last7days;

    @SerializedName("last30days")
    private Long last30days;

    /**
     * The arguments are taken in field order, and all six are boxed, so any of them may be null.
     */
    public Sessions(Long total, Long inRow, Long maxInRow, Long today, Long last7days, Long last30days) {
        this.total = total;
        this.inRow = inRow;
        this.maxInRow = maxInRow;
        this.today = today;
        this.last7days = last7days;
        this.last30days = last30days;
    }

    public Long getTotal() {
        return total;
    }

    public void setTotal(Long total) {
        this.total = total;
    }

    public Long getInRow() {
        return inRow;
    }

    public void setInRow(Long inRow) {
        this.inRow = inRow;
    }

    public Long getMaxInRow() {
        return maxInRow;
    }

    public void setMaxInRow(Long maxInRow) {
        this.maxInRow = maxInRow;
    }

    public Long getToday() {
        return today;
    }

    public void setToday(Long today) {
        this.today = today;
    }

    /**
     * last7days has no setter, so it is fixed after construction except through Gson.
     */
    public Long getLast7days() {
        return last7days;
    }

    public Long getLast30days() {
        return last30days;
    }

    public void setLast30days(Long last30days) {
        this.last30days = last30days;
    }
}
