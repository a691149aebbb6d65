/*
 * Extends BaseResponse with a string payload and a redirect link. Both are read and written
 * through plain accessors.
 */
package com.lanraren.apps.data.model;

public class ResponseDataString extends BaseResponse{

    private String data;
    private String redirect_link;

    public String getData() {
        return data;
    }

    public String getRedirect_link() {
        return redirect_link;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setRedirect_link(String redirect_link) {
        this.redirect_link = redirect_link;
    }
}
