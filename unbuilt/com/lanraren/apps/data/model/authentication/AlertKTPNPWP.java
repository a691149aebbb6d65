package com.lanraren.apps.data.model.authentication;

import e.d.c.y.c_2;

/**
 * Every accessor is final and does no conversion, so null or missing values pass straight through
 * to callers.
 */
public final class AlertKTPNPWP {

    @c_2("body")
    private String body;

    @c_2("title")
    private String title;

    /**
     * kycStatus has no default, so it stays null unless filled, and unboxing it to int would throw
     * NullPointerException.
     */
    @c_2("kyc_status")
    private Integer kycStatus;

    @c_2("job_status")
    private Boolean jobStatus = false;

    @c_2("compare_limit")
    private Boolean compareLimit = false;

    @c_2("detail")
    private DialogLimitContent detail;

    @c_2("ocr_limit")
    private Boolean ocrLimit = false;

    @c_2("smma_limit")
    private Boolean smmaLimit = false;

    @c_2("status")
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
