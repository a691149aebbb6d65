/*
 * Gson-mapped summary of one redemption. Fees and total cost come as int, while created_at,
 * total_gram and status stay strings, so any date parsing, gram arithmetic or status matching
 * happens in the code that reads them. All nine keys also appear in RedeemHistoryDetail, which
 * adds pcs, per-unit grams, a note, the shipping address and the user. The accessors are plain
 * get/set pairs with no validation.
 */
package com.lanraren.apps.data.model.redeem;

import com.google.gson.annotations.SerializedName;

public class DataItem{

	/**
	 * If shipping_fee is absent from the JSON, Gson leaves this field at its default of 0, so a 0
	 * here cannot be told apart from a missing value.
	 */
	@SerializedName("shipping_fee")
	private int shippingFee;

	@SerializedName("method")
	private String method;

	@SerializedName("total_cost")
	private int totalCost;

	@SerializedName("created_at")
	private String createdAt;

	/**
	 * Kept as a string, so a value such as "1.5" must be parsed before it takes part in any sum.
	 */
	@SerializedName("total_gram")
	private String totalGram;

	@SerializedName("minting_fee")
	private int mintingFee;

	@SerializedName("hashed_id")
	private String hashedId;

	@SerializedName("minting_partner_name")
	private String mintingPartnerName;

	@SerializedName("status")
	private String status;

	public int getShippingFee(){
		return shippingFee;
	}

	public String getMethod(){
		return method;
	}

	public int getTotalCost(){
		return totalCost;
	}

	public String getCreatedAt(){
		return createdAt;
	}

	public String getTotalGram(){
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

	public void setShippingFee(int shippingFee){
		this.shippingFee = shippingFee;
	}

	public void setMethod(String method){
		this.method = method;
	}

	public void setTotalCost(int totalCost){
		this.totalCost = totalCost;
	}

	public void setCreatedAt(String createdAt){
		this.createdAt = createdAt;
	}

	public void setTotalGram(String totalGram){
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

	@Override
	public String toString(){
		return 
			"DataItem{" + 
			"shipping_fee = '" + shippingFee + '\'' +
			",method = '" + method + '\'' + 
			",total_cost = '" + totalCost + '\'' + 
			",created_at = '" + createdAt + '\'' + 
			",total_gram = '" + totalGram + '\'' + 
			",minting_fee = '" + mintingFee + '\'' + 
			",hashed_id = '" + hashedId + '\'' + 
			",minting_partner_name = '" + mintingPartnerName + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
