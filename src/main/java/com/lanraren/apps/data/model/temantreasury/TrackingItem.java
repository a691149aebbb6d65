/*
 * Gson target for one entry of the tracking list in TrackingTTResponse. It holds a name, photo,
 * referral code, integer points and a boolean status, each bound to its JSON key by
 * SerializedName.
 */
package com.lanraren.apps.data.model.temantreasury;

import com.google.gson.annotations.SerializedName;

public class TrackingItem {

    @SerializedName("name")
    private String name;

    @SerializedName("photo")
    private String photo;

    /**
     * A missing points key leaves 0, and a fractional JSON number here makes Gson fail the whole
     * parse.
     */
    @SerializedName("points")
    private int points;

    @SerializedName("referral_code")
    private String referralCode;

    /**
     * Gson accepts JSON true and false here, and also a string, which it reads with
     * Boolean.parseBoolean. A missing key reads as false.
     */
    @SerializedName("status")
    private boolean status;

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public int getPoints() {
        return points;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public boolean isStatus() {
        return status;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Every value is wrapped in quotes, including points and status, so 5 points prints as '5'.
     */
    @Override
    public String toString() {
        return
                "TrackingItem{" +
                        "referral_code = '" + referralCode + '\'' +
                        ",name = '" + name + '\'' +
                        ",photo = '" + photo + '\'' +
                        ",points = '" + points + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }
}
