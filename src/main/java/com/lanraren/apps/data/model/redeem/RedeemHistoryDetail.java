/*
 * Gson-mapped detail of one redemption. It holds the piece count, per-unit and total grams,
 * method, fees and total cost, partner name and note, shipping address, the nested User, creation
 * time and status, all set from snake_case JSON keys. Fees and costs are int, while gram amounts,
 * dates and status stay strings, so any conversions fall to callers. The user field is decoded as
 * the User type from this package.
 */
package com.lanraren.apps.data.model.redeem;

import com.google.gson.annotations.SerializedName;

public class RedeemHistoryDetail {

	/**
	 * pcs and gram_per_unit are separate keys and nothing here multiplies them, so total_gram is
	 * whatever the JSON carries rather than a computed product.
	 */
	@SerializedName("pcs")
	private int pcs;

	@SerializedName("gram_per_unit")
	private String gramPerUnit;

	@SerializedName("method")
	private String method;

	/**
	 * An int like the fees; no sum of minting_fee and shipping_fee is computed or checked against
	 * it here.
	 */
	@SerializedName("total_cost")
	private int totalCost;

	/**
	 * Declared as Object, so Gson yields a generic form: a string for a JSON string, null when the
	 * key is absent or null, and a map for an object.
	 */
	@SerializedName("minting_partner_note")
	private Object mintingPartnerNote;

	@SerializedName("created_at")
	private String createdAt;

	@SerializedName("minting_fee")
	private int mintingFee;

	@SerializedName("hashed_id")
	private String hashedId;

	@SerializedName("minting_partner_name")
	private String mintingPartnerName;

	@SerializedName("shipping_fee")
	private int shippingFee;

	@SerializedName("shipping_address")
	private String shippingAddress;

	@SerializedName("total_gram")
	private String totalGram;

	/**
	 * A nested object that Gson decodes recursively into User; it stays null when the key is
	 * missing.
	 */
	@SerializedName("user")
	private User user;

	@SerializedName("status")
	private String status;

	public int getPcs(){
		return pcs;
	}

	public String getGramPerUnit(){
		return gramPerUnit;
	}

	public String getMethod(){
		return method;
	}

	public int getTotalCost(){
		return totalCost;
	}

	public Object getMintingPartnerNote(){
		return mintingPartnerNote;
	}

	public String getCreatedAt(){
		return createdAt;
	}

	public int getMintingFee(){
		return mintingFee;
	}

	public String getHashedId(){
		return hashedId;
	}

	public String getMintingPartnerName(){
		return mintingPartnerName;
	}

	public int getShippingFee(){
		return shippingFee;
	}

	public String getShippingAddress(){
		return shippingAddress;
	}

	public String getTotalGram(){
		return totalGram;
	}

	public User getUser(){
		return user;
	}

	public String getStatus(){
		return status;
	}

	public void setPcs(int pcs) {
		this.pcs = pcs;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	public void setGramPerUnit(String gramPerUnit) {
		this.gramPerUnit = gramPerUnit;
	}

	public void setHashedId(String hashedId) {
		this.hashedId = hashedId;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public void setMintingFee(int mintingFee) {
		this.mintingFee = mintingFee;
	}

	public void setMintingPartnerName(String mintingPartnerName) {
		this.mintingPartnerName = mintingPartnerName;
	}

	public void setMintingPartnerNote(Object mintingPartnerNote) {
		this.mintingPartnerNote = mintingPartnerNote;
	}

	public void setShippingAddress(String shippingAddress) {
		this.shippingAddress = shippingAddress;
	}

	public void setShippingFee(int shippingFee) {
		this.shippingFee = shippingFee;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTotalCost(int totalCost) {
		this.totalCost = totalCost;
	}

	public void setTotalGram(String totalGram) {
		this.totalGram = totalGram;
	}

	public void setUser(User user) {
		this.user = user;
	}

	/**
	 * Prints gram_per_unit after shipping_fee rather than in declaration order, and includes user
	 * through its own toString.
	 */
	@Override
	public String toString(){
		return 
			"RedeemHistoryDetail{" + 
			"pcs = '" + pcs + '\'' + 
			",method = '" + method + '\'' + 
			",total_cost = '" + totalCost + '\'' + 
			",minting_partner_note = '" + mintingPartnerNote + '\'' + 
			",created_at = '" + createdAt + '\'' + 
			",minting_fee = '" + mintingFee + '\'' + 
			",hashed_id = '" + hashedId + '\'' + 
			",minting_partner_name = '" + mintingPartnerName + '\'' + 
			",shipping_fee = '" + shippingFee + '\'' + 
			",gram_per_unit = '" + gramPerUnit + '\'' +
			",shipping_address = '" + shippingAddress + '\'' + 
			",total_gram = '" + totalGram + '\'' + 
			",user = '" + user + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
