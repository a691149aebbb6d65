/*
 * Holds one redeem transaction as parsed by Gson, with fees, weights, status and a nested
 * PickupLocation that Gson builds from the pickup_location object. The accessors pass values
 * through unchanged.
 */
package com.lanraren.apps.data.model.redeem.detail;

import com.google.gson.annotations.SerializedName;

public class DetailTransaction{

	@SerializedName("shipping_fee")
	private int shippingFee;

	@SerializedName("pcs")
	private int pcs;

	@SerializedName("method")
	private String method;

	/**
	 * Gson fills this from a nested JSON object; it stays null when the key is absent, so callers
	 * must check it before reading the address or branch name.
	 */
	@SerializedName("pickup_location")
	private PickupLocation pickupLocation;

	@SerializedName("gram_per_unit")
	private int gramPerUnit;

	@SerializedName("created_at")
	private String createdAt;

	@SerializedName("shipping_address")
	private String shippingAddress;

	/**
	 * Read as an int, so a fractional JSON value such as 1.5 makes Gson throw a
	 * JsonSyntaxException and stop parsing the whole object.
	 */
	@SerializedName("total_gram")
	private int totalGram;

	@SerializedName("minting_fee")
	private int mintingFee;

	@SerializedName("hashed_id")
	private String hashedId;

	@SerializedName("minting_partner_name")
	private String mintingPartnerName;

	@SerializedName("minting_partner_note")
	private String mintingPartnerNote;

	@SerializedName("status")
	private String status;

	/**
	 * The Java name differs from the key, so this field and its getTotal and setTotal accessors
	 * hold the total_cost value.
	 */
	@SerializedName("total_cost")
	private int total;

	public int getShippingFee(){
		return shippingFee;
	}

	public int getPcs(){
		return pcs;
	}

	public String getMethod(){
		return method;
	}

	public PickupLocation getPickupLocation(){
		return pickupLocation;
	}

	public int getGramPerUnit(){
		return gramPerUnit;
	}

	public String getCreatedAt(){
		return createdAt;
	}

	public String getShippingAddress(){
		return shippingAddress;
	}

	public int getTotalGram(){
		return totalGram;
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

	public String getStatus(){
		return status;
	}

	public int getTotal(){
		return total;
	}

	public void setShippingFee(int shippingFee){
		this.shippingFee = shippingFee;
	}

	public void setPcs(int pcs){
		this.pcs = pcs;
	}

	public void setMethod(String method){
		this.method = method;
	}

	public void setPickupLocation(PickupLocation pickupLocation){
		this.pickupLocation = pickupLocation;
	}

	public void setGramPerUnit(int gramPerUnit){
		this.gramPerUnit = gramPerUnit;
	}

	public void setCreatedAt(String createdAt){
		this.createdAt = createdAt;
	}

	public void setShippingAddress(String shippingAddress){
		this.shippingAddress = shippingAddress;
	}

	public void setTotalGram(int totalGram){
		this.totalGram = totalGram;
	}

	public void setMintingFee(int mintingFee){
		this.mintingFee = mintingFee;
	}

	public void setHashedId(String hashedId){
		this.hashedId = hashedId;
	}

	public void setMintingPartnerName(String mintingPartnerName){
		this.mintingPartnerName = mintingPartnerName;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public void setTotal(int total){
		this.total = total;
	}

	public String getMintingPartnerNote() {
		return mintingPartnerNote;
	}

	public void setMintingPartnerNote(String mintingPartnerNote) {
		this.mintingPartnerNote = mintingPartnerNote;
	}

	/**
	 * Prints pickupLocation through PickupLocation.toString, or as null, and leaves out total and
	 * mintingPartnerNote.
	 */
	@Override
 	public String toString(){
		return 
			"DetailTransaction{" + 
			"shipping_fee = '" + shippingFee + '\'' + 
			",pcs = '" + pcs + '\'' + 
			",method = '" + method + '\'' + 
			",pickup_location = '" + pickupLocation + '\'' + 
			",gram_per_unit = '" + gramPerUnit + '\'' + 
			",created_at = '" + createdAt + '\'' + 
			",shipping_address = '" + shippingAddress + '\'' + 
			",total_gram = '" + totalGram + '\'' + 
			",minting_fee = '" + mintingFee + '\'' + 
			",hashed_id = '" + hashedId + '\'' + 
			",minting_partner_name = '" + mintingPartnerName + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
