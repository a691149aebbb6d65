/*
 * Gson maps the two JSON keys onto these fields and the nested Copytext, and the setters let code
 * build a response by hand.
 */
package com.lanraren.apps.data.model.temantreasury;

import com.google.gson.annotations.SerializedName;

/**
 * Whether the user may still join Teman Treasury: the texts of the registration dialog, and the
 * link of an invoice still open.
 */
public class CheckQuotaTTResponse {

    /**
     * Null when the response has no "redirect_link" key; nothing in this class checks or parses
     * the link.
     */
    @SerializedName("redirect_link")
    private String redirectLink;

    /**
     * Maps the JSON object "copytext"; it stays null when absent, so reading its title needs a
     * null check first.
     */
    @SerializedName("copytext")
    private Copytext copytext;

    public String getRedirectLink() {
        return redirectLink;
    }

    public Copytext getCopytext() {
        return copytext;
    }

    public void setRedirectLink(String redirectLink) {
        this.redirectLink = redirectLink;
    }

    public void setCopytext(Copytext copytext) {
        this.copytext = copytext;
    }

    /**
     * Static nested, so Gson can create it without an enclosing CheckQuotaTTResponse; "sub_body"
     * maps to subBody.
     */
    public static class Copytext {

        @SerializedName("title")
        private String title;

        @SerializedName("body")
        private String body;

        @SerializedName("sub_body")
        private String subBody;

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public String getSubBody() {
            return subBody;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public void setSubBody(String subBody) {
            this.subBody = subBody;
        }
    }
}
