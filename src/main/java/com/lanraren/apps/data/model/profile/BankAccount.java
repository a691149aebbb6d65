/*
 * Gson-mapped bank account record with seven string fields bound to snake_case JSON keys. It also
 * has an isSelected flag with no SerializedName annotation, read through isSelected and written
 * through setSelected. There is no explicit constructor, so the only way to build one is the
 * implicit no-argument constructor, and values arrive through Gson or the setters.
 */
package com.lanraren.apps.data.model.profile;

import com.google.gson.annotations.SerializedName;

public class BankAccount {

	@SerializedName("account_number")
	private String accountNumber;

	@SerializedName("owner_name")
	private String ownerName;

	@SerializedName("image_url")
	private String imageUrl;

	@SerializedName("bank_name")
	private String bankName;

	@SerializedName("hashed_id")
	private String hashedId;

	@SerializedName("branch")
	private String branch;

	@SerializedName("bank_id")
	private String bankId;

	/**
	 * Starts false. Its accessor pair is isSelected and setSelected rather than a get/set pair.
	 */
	private boolean isSelected;

	public final String getAccountNumber() {
		return accountNumber;
	}

	public final String getBankId() {
		return bankId;
	}

	public final String getBankName() {
		return bankName;
	}

	public final String getBranch() {
		return branch;
	}

	public final String getHashedId() {
		return hashedId;
	}

	public final String getImageUrl() {
		return imageUrl;
	}

	public final String getOwnerName() {
		return ownerName;
	}

	public final boolean isSelected() {
		return isSelected;
	}

	public final void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public final void setBankId(String bankId) {
		this.bankId = bankId;
	}

	public final void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public final void setBranch(String branch) {
		this.branch = branch;
	}

	public final void setHashedId(String hashedId) {
		this.hashedId = hashedId;
	}

	public final void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public final void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	public final void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	/**
	 * Lists six of the fields with their JSON key names and quoted values; bankId and isSelected
	 * are left out.
	 */
	@Override
	public String toString() {
		return "BankAccount{" +
			",account_number = '" + accountNumber + '\'' + 
			",owner_name = '" + ownerName + '\'' + 
			",image_url = '" + imageUrl + '\'' + 
			",bank_name = '" + bankName + '\'' + 
			",hashed_id = '" + hashedId + '\'' + 
			",branch = '" + branch + '\'' + 
			"}";
		}
}
