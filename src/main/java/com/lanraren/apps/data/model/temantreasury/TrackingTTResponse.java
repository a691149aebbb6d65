/*
 * Gson target for a response that nests one ActiveUser object and a list of TrackingItem entries
 * beside top-level points, gold bonus, photo, referral code, share link and status. Gson uses the
 * declared List<TrackingItem> element type to build each entry, and ActiveUser is filled through
 * its own annotations. The class only stores what Gson produced; it computes nothing from the
 * nested data.
 */
package com.lanraren.apps.data.model.temantreasury;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrackingTTResponse {

    @SerializedName("accumulated_points")
    private int accumulatedPoints;

    /**
     * This stays null when active_user is absent or null in the JSON, so check it before reading
     * its counts.
     */
    @SerializedName("active_user")
    private ActiveUser activeUser;

    /**
     * gold_bonus is a double while both point fields are ints, so a fractional JSON value fits
     * here but would fail parsing in accumulated_points or my_points.
     */
    @SerializedName("gold_bonus")
    private double goldBonus;

    @SerializedName("my_points")
    private int myPoints;

    @SerializedName("photo")
    private String photo;

    @SerializedName("referral_code")
    private String referralCode;

    @SerializedName("share_link")
    private String shareLink;

    @SerializedName("status")
    private boolean status;

    /**
     * A missing tracking key leaves null rather than an empty list, while an empty JSON array
     * gives an empty list, so null-check before iterating. The getter and setter hand over the
     * same list reference rather than a copy.
     */
    @SerializedName("tracking")
    private List<TrackingItem> tracking;

    public int getAccumulatedPoints() {
        return accumulatedPoints;
    }

    public ActiveUser getActiveUser() {
        return activeUser;
    }

    public double getGoldBonus() {
        return goldBonus;
    }

    public int getMyPoints() {
        return myPoints;
    }

    public String getPhoto() {
        return photo;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public String getShareLink() {
        return shareLink;
    }

    public List<TrackingItem> getTracking() {
        return tracking;
    }

    public boolean isStatus() {
        return status;
    }

    public void setAccumulatedPoints(int accumulatedPoints) {
        this.accumulatedPoints = accumulatedPoints;
    }

    public void setActiveUser(ActiveUser activeUser) {
        this.activeUser = activeUser;
    }

    public void setGoldBonus(double goldBonus) {
        this.goldBonus = goldBonus;
    }

    public void setMyPoints(int myPoints) {
        this.myPoints = myPoints;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setTracking(List<TrackingItem> tracking) {
        this.tracking = tracking;
    }

    /**
     * active_user and tracking print through their own toString methods, so a two-item list shows
     * as [TrackingItem{...}, TrackingItem{...}] inside the quotes. A null nested value prints as
     * null.
     */
    @Override
    public String toString() {
        return
                "TrackingTTResponse{" +
                        "share_link = '" + shareLink + '\'' +
                        ",active_user = '" + activeUser + '\'' +
                        ",referral_code = '" + referralCode + '\'' +
                        ",photo = '" + photo + '\'' +
                        ",my_points = '" + myPoints + '\'' +
                        ",accumulated_points = '" + accumulatedPoints + '\'' +
                        ",gold_bonus = '" + goldBonus + '\'' +
                        ",tracking = '" + tracking + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }
}
