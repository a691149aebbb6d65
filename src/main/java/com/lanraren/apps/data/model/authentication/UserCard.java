/*
 * Gson fills each field from the key named above it. An absent status reads as 0, the same as not
 * sent, and an absent string reads as null; the class holds no logic, so callers compare the ints
 * with the codes above.
 */
package com.lanraren.apps.data.model.authentication;

import com.google.gson.annotations.SerializedName;

/**
 * Verification state of the user's identity card (KTP), selfie and tax card (NPWP): 0 not sent, 1
 * verified, 2 refused, 3 in review; popup is the message shown while a check is not done.
 */
public final class UserCard {

    @SerializedName("ktp_status")
    private int ktpStatus;

    @SerializedName("selfie_status")
    private int selfieStatus;

    /**
     * The field, getter and setter are spelled npwpSatus while the key is npwp_status, so callers
     * must use the names as spelled.
     */
    @SerializedName("npwp_status")
    private int npwpSatus;

    /**
     * npwp_message, npwp_reason and npwp_text are three separate keys, and each is null when the
     * server leaves it out.
     */
    @SerializedName("npwp_message")
    private String npwpMessage;

    @SerializedName("npwp_reason")
    private String npwpReason;

    @SerializedName("npwp_text")
    private String npwpText;

    @SerializedName("popup")
    private String popup;

    public final int getKtpStatus() {
        return this.ktpStatus;
    }

    public final int getSelfieStatus() {
        return this.selfieStatus;
    }

    public final int getNpwpSatus() {
        return this.npwpSatus;
    }

    public final String getNpwpMessage() {
        return this.npwpMessage;
    }

    public final String getNpwpReason() {
        return this.npwpReason;
    }

    public final String getNpwpText() {
        return this.npwpText;
    }

    public final String getPopup() {
        return this.popup;
    }

    public final void setKtpStatus(int ktpStatus) {
        this.ktpStatus = ktpStatus;
    }

    public final void setSelfieStatus(int selfieStatus) {
        this.selfieStatus = selfieStatus;
    }

    public final void setNpwpSatus(int npwpSatus) {
        this.npwpSatus = npwpSatus;
    }

    public final void setNpwpMessage(String npwpMessage) {
        this.npwpMessage = npwpMessage;
    }

    public final void setNpwpReason(String npwpReason) {
        this.npwpReason = npwpReason;
    }

    public final void setNpwpText(String npwpText) {
        this.npwpText = npwpText;
    }

    public final void setPopup(String popup) {
        this.popup = popup;
    }
}
