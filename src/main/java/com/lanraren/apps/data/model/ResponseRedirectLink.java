/*
 * Maps the single JSON key redirect_link onto a field of the same name. Because the annotation
 * fixes the key, renaming the field keeps the mapping.
 */
package com.lanraren.apps.data.model;

import com.google.gson.annotations.SerializedName;

public class ResponseRedirectLink {

	@SerializedName("redirect_link")
	private String redirect_link;

	public String getRedirect_link(){
		return redirect_link;
	}

    public void setRedirect_link(String redirect_link) {
        this.redirect_link = redirect_link;
    }
}
