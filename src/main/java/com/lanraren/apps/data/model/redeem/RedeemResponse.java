/*
 * Gson-mapped redeem result holding three strings: a redirect link, the hashed id and a
 * transaction id. It has plain getters and setters and does not override toString, so printing it
 * shows the default Object form.
 */
package com.lanraren.apps.data.model.redeem;

import com.google.gson.annotations.SerializedName;

public class RedeemResponse {

	@SerializedName("redirect_link")
	private String redirectLink;

	@SerializedName("hashed_id")
	private String hashedId;

	@SerializedName("trans_id")
	private String transId;

	public String getRedirectLink(){
		return redirectLink;
	}

	public String getHashedId(){
		return hashedId;
	}

	public String getTransId(){
		return transId;
	}

	public void setHashedId(String hashedId) {
		this.hashedId = hashedId;
	}

	public void setRedirectLink(String redirectLink) {
		this.redirectLink = redirectLink;
	}

	public void setTransId(String transId) {
		this.transId = transId;
	}
}
