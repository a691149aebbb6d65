/*
 * Adds a Boolean redirect flag, read from the redirect key, to ApiResponse.
 */
package com.lanraren.apps.data.model;

import com.google.gson.annotations.SerializedName;

public final class FailedQuotaTT extends ApiResponse<FailedQuotaTT> {

    /**
     * Stays false when the key is absent; an explicit JSON null sets it to null.
     */
    @SerializedName("redirect")
    private Boolean redirect = false;


    public final Boolean getRedirect() {
        return redirect;
    }

    public final void setRedirect(Boolean redirect) {
        this.redirect = redirect;
    }
}
