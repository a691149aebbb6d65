package com.lanraren.apps.data.model.donation;

import com.google.gson.annotations.SerializedName;

/**
 * One institution that can receive a donation; the donation is sent to its email. A zakat
 * institution also receives zakat.
 */
public class DonationRecipientsResponse {

	@SerializedName("name")
	private String name;

	@SerializedName("email")
	private String email;

	@SerializedName("is_zakat")
	private boolean isZakat;

	public String getName(){
		return name;
	}

	public String getEmail(){
		return email;
	}

	public boolean isZakat(){
		return isZakat;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setZakat(boolean isZakat) {
		this.isZakat = isZakat;
	}
}
