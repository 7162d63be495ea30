/*
 * Session list response that adds a last_datetime value, kept as a string and converted to and
 * from Calendar with the db_date_format resource pattern.
 */
package com.melvevex.core.webservice.model.session;

import com.google.gson.annotations.SerializedName;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.avm.base.BaseContext;
import com.melvevex.zenfriend.avm.utils.DateUtils;

import java.util.Calendar;

public class HistoryResponse
        extends SessionListResponse {

    @SerializedName("last_datetime")
    private String date; // last_datetime

    public Calendar getDate() {
        // When last_datetime is absent, this returns a Calendar set to time zero in the default
        // zone instead of null.
        if (date == null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(0);
            return calendar;
        }
        return DateUtils.dateFromString(date, BaseContext.getString(R.string.db_date_format));
    }

    public void setDate(Calendar dateCalendar) {
        this.date = DateUtils.dateToString(dateCalendar, BaseContext.getString(R.string.db_date_format));
    }
}
