/*
 * Token-bearing request that holds one date as a string in the db_date_format resource pattern;
 * the setter formats a Calendar into that string, and the getter parses it back.
 */
package com.melvevex.core.webservice.model.session;

import com.melvevex.core.webservice.model.general.TokenRequest;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.avm.base.BaseContext;
import com.melvevex.zenfriend.avm.utils.DateUtils;

import java.util.Calendar;

public class HistoryRequest
        extends TokenRequest {

    private String date;

    public Calendar getDate() {
        return DateUtils.dateFromString(date, BaseContext.getString(R.string.db_date_format));
    }

    public void setDate(Calendar date) {
        this.date = DateUtils.dateToString(date, BaseContext.getString(R.string.db_date_format));
    }
}
