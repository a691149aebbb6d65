/*
 * Carries the body, title and status flags of an alert that Gson builds from a JSON object. Gson
 * assigns only the keys that are present, so the declared defaults stand for any key the payload
 * leaves out. Callers read the result through the getters, and the setters let them change it
 * before use.
 */
package com.lanraren.apps.data.model.authentication;

import com.google.gson.annotations.SerializedName;

public final class AlertKTPNPWP {

    @SerializedName("body")
    private String body;

    @SerializedName("title")
    private String title;

    /**
     * This field has no default, so it stays null when kyc_status is absent; unboxing it straight
     * into an int would then throw a NullPointerException.
     */
    @SerializedName("kyc_status")
    private Integer kycStatus;

    /**
     * This flag and the other Boolean flags start at false, so an absent key reads as false rather
     * than null. A flag passed as null through its setter would still throw when unboxed.
     */
    @SerializedName("job_status")
    private Boolean jobStatus = false;

    @SerializedName("compare_limit")
    private Boolean compareLimit = false;

    /**
     * The nested detail object is left null when the key is missing, so callers must check it
     * before use.
     */
    @SerializedName("detail")
    private DialogLimitContent detail;

    @SerializedName("ocr_limit")
    private Boolean ocrLimit = false;

    @SerializedName("smma_limit")
    private Boolean smmaLimit = false;

    @SerializedName("status")
    private Boolean status = false;

    public final String getBody() {
        return body;
    }

    public final Boolean getCompareLimit() {
        return compareLimit;
    }

    public final DialogLimitContent getDetail() {
        return detail;
    }

    public final Boolean getJobStatus() {
        return jobStatus;
    }

    public final Integer getKycStatus() {
        return kycStatus;
    }

    public final Boolean getOcrLimit() {
        return ocrLimit;
    }

    public final Boolean getSmmaLimit() {
        return smmaLimit;
    }

    public final Boolean getStatus() {
        return status;
    }

    public final String getTitle() {
        return title;
    }

    public final void setBody(String body) {
        this.body = body;
    }

    public final void setCompareLimit(Boolean compareLimit) {
        this.compareLimit = compareLimit;
    }

    public final void setDetail(DialogLimitContent detail) {
        this.detail = detail;
    }

    public final void setJobStatus(Boolean jobStatus) {
        this.jobStatus = jobStatus;
    }

    public final void setKycStatus(Integer kycStatus) {
        this.kycStatus = kycStatus;
    }

    public final void setOcrLimit(Boolean ocrLimit) {
        this.ocrLimit = ocrLimit;
    }

    public final void setSmmaLimit(Boolean smmaLimit) {
        this.smmaLimit = smmaLimit;
    }

    public final void setStatus(Boolean status) {
        this.status = status;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
