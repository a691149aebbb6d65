/*
 * Gson target for three integer counts, read from the JSON keys active, not_active and total
 * through SerializedName, with plain getters and setters.
 */
package com.lanraren.apps.data.model.temantreasury;

import com.google.gson.annotations.SerializedName;

public class ActiveUser {

    /**
     * A key missing from the JSON leaves its field at 0, so a missing count reads the same as a
     * real zero.
     */
    @SerializedName("active")
    private int active;

    @SerializedName("not_active")
    private int notActive;

    @SerializedName("total")
    private int total;

    public int getActive() {
        return active;
    }

    public int getNotActive() {
        return notActive;
    }

    public int getTotal() {
        return total;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public void setNotActive(int notActive) {
        this.notActive = notActive;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public String toString() {
        return
                "ActiveUser{" +
                        "not_active = '" + notActive + '\'' +
                        ",active = '" + active + '\'' +
                        "}";
    }
}
