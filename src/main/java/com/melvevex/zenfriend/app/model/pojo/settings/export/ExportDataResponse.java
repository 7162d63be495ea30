/*
 * Gson-mapped reply to a data export that adds to the shared result fields an "export" string and
 * an "isSupporter" flag; it is Serializable so an instance can be passed whole.
 */
package com.melvevex.zenfriend.app.model.pojo.settings.export;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melvevex.zenfriend.app.model.data.ResultResponse;

import java.io.Serializable;

public class ExportDataResponse extends ResultResponse implements Serializable {

    /**
     * A fixed id keeps serialized instances readable while the field set stays compatible.
     */
    private final static long serialVersionUID = 8601720140969888086L;
    @SerializedName("export")
    @Expose
    private String export;
    /**
     * Boxed Boolean, so it stays null when the reply omits the key; unboxing it then throws.
     */
    @SerializedName("isSupporter")
    @Expose
    private Boolean isSupporter;

    public String getExport() {
        return export;
    }

    public void setExport(String export) {
        this.export = export;
    }

    public Boolean getIsSupporter() {
        return isSupporter;
    }

    public void setIsSupporter(Boolean isSupporter) {
        this.isSupporter = isSupporter;
    }

}
