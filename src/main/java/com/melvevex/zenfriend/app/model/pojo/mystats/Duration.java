/*
 * Serializable block of meditation time figures from the personal stats payload, mapped by Gson
 * from the keys total, average, perDay, today, last7days and last30days. No unit is fixed here;
 * the values are stored as received. Every field has a setter except last7days, which can only be
 * set through the constructor.
 */
package com.melvevex.zenfriend.app.model.pojo.mystats;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Duration implements Serializable {

    @SerializedName("total")
    private Long total;

    @SerializedName("average")
    private Long average;

    @SerializedName("perDay")
    private Long perDay;

    @SerializedName("today")
    private Long today;

    @SerializedName("last7days")
    private Long last7days;

    @SerializedName("last30days")
    private Long last30days;

    /**
     * The parameters follow the field order, so a swapped argument silently lands in the wrong
     * bucket.
     */
    public Duration(Long total, Long average, Long perDay, Long today, Long last7days, Long last30days) {
        this.total = total;
        this.average = average;
        this.perDay = perDay;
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

    public Long getAverage() {
        return average;
    }

    public void setAverage(Long average) {
        this.average = average;
    }

    public Long getPerDay() {
        return perDay;
    }

    public void setPerDay(Long perDay) {
        this.perDay = perDay;
    }

    public Long getToday() {
        return today;
    }

    public void setToday(Long today) {
        this.today = today;
    }

    public Long getLast30days() {
        return last30days;
    }

    public void setLast30days(Long last30days) {
        this.last30days = last30days;
    }

    /**
     * There is no matching setter, so after construction this value changes only through Gson
     * deserialization.
     */
    public Long getLast7days() {
        return last7days;
    }
}
