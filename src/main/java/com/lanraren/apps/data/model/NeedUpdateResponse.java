/*
 * Gson fills it from the app-version check. Its own Meta holds the same code and message as
 * BaseResponse.Meta plus versionStatus, and the class does not extend BaseResponse.
 */
package com.lanraren.apps.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the app-version check: meta tells whether this version must be updated.
 */
public class NeedUpdateResponse {

    @SerializedName("meta")
    private Meta meta;

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public static class Meta {

        @SerializedName("code")
        private int code;

        @SerializedName("message")
        private String message;

        /**
         * Kept as the raw string from version_status; no value is checked or mapped here, and it
         * is null when the key is absent.
         */
        @SerializedName("version_status")
        private String versionStatus;

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public String getVersionStatus() {
            return versionStatus;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setVersionStatus(String versionStatus) {
            this.versionStatus = versionStatus;
        }
    }
}
