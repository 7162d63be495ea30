/*
 * Stats query that adds a timezone value to the access token held by the TokenRequest base class.
 */
package com.melvevex.zenfriend.app.model.pojo.mystats;

import com.google.gson.annotations.SerializedName;
import com.melvevex.core.core.model.TokenRequest;

import java.io.Serializable;

public class PersonalStatsRequest extends TokenRequest implements Serializable {
    /**
     * A fixed serialVersionUID keeps Java-serialized instances readable after compatible edits to
     * the class.
     */
    private static final long serialVersionUID = -6963084408149242789L;

    @SerializedName("timezone")
    private Long timezone;

    public PersonalStatsRequest(String accessToken, Long timezone) {
        super(accessToken);
        this.timezone = timezone;
    }

    public Long getTimezone() {
        return timezone;
    }
}
