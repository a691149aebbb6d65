/*
 * Holds one line of the items list in DetailRedeemHistory, as Gson reads it from each array
 * element.
 */
package com.lanraren.apps.data.model.redeem.detail;

import com.google.gson.annotations.SerializedName;

public class ItemsItem{

	/**
	 * The weights are boxed Doubles, so they can hold fractions and stay null when the key is
	 * absent, while the int fields fall back to 0.
	 */
	@SerializedName("gram_per_unit")
	private Double gramPerUnit;

	@SerializedName("minting_fee")
	private int mintingFee;

	@SerializedName("minting_partner_id")
	private int mintingPartnerId;

	@SerializedName("pcs")
	private int pcs;

	@SerializedName("total")
	private int total;

	@SerializedName("total_gram")
	private Double totalGram;

	public Double getGramPerUnit(){
		return gramPerUnit;
	}

	public int getMintingFee(){
		return mintingFee;
	}

	public int getMintingPartnerId(){
		return mintingPartnerId;
	}

	public int getPcs(){
		return pcs;
	}

	public int getTotal(){
		return total;
	}

	public Double getTotalGram(){
		return totalGram;
	}

	public void setGramPerUnit(Double gramPerUnit){
		this.gramPerUnit = gramPerUnit;
	}

	public void setMintingFee(int mintingFee){
		this.mintingFee = mintingFee;
	}

	public void setMintingPartnerId(int mintingPartnerId){
		this.mintingPartnerId = mintingPartnerId;
	}

	public void setPcs(int pcs){
		this.pcs = pcs;
	}

	public void setTotal(int total){
		this.total = total;
	}

	public void setTotalGram(Double totalGram){
		this.totalGram = totalGram;
	}

	/**
	 * Prints each field under its JSON key, and a null weight prints as null.
	 */
	@Override
 	public String toString(){
		return 
			"ItemsItem{" + 
			"minting_partner_id = '" + mintingPartnerId + '\'' + 
			",pcs = '" + pcs + '\'' + 
			",total = '" + total + '\'' + 
			",gram_per_unit = '" + gramPerUnit + '\'' + 
			",total_gram = '" + totalGram + '\'' + 
			",minting_fee = '" + mintingFee + '\'' + 
			"}";
		}
}
