/*
 * Gson-mapped description of a minting partner: its id and name, a list of MintingFeeItem entries
 * decoded element by element, and mintingPickupAddress as a list of untyped Object elements.
 * Unlike the other models here, its JSON keys are camelCase and match the field names.
 */
package com.lanraren.apps.data.model.redeem;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DetailMintingPartner{

	@SerializedName("mintingFee")
	private List<MintingFeeItem> mintingFee;

	@SerializedName("name")
	private String name;

	@SerializedName("id")
	private int id;

	/**
	 * Typed as Object, so Gson fills each element with its generic form, such as a map for a JSON
	 * object, and callers must cast.
	 */
	@SerializedName("mintingPickupAddress")
	private List<Object> mintingPickupAddress;

	public List<MintingFeeItem> getMintingFee(){
		return mintingFee;
	}

	public String getName(){
		return name;
	}

	public int getId(){
		return id;
	}

	public List<Object> getMintingPickupAddress(){
		return mintingPickupAddress;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMintingFee(List<MintingFeeItem> mintingFee) {
		this.mintingFee = mintingFee;
	}

	public void setMintingPickupAddress(List<Object> mintingPickupAddress) {
		this.mintingPickupAddress = mintingPickupAddress;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString(){
		return 
			"DetailMintingPartner{" + 
			"mintingFee = '" + mintingFee + '\'' + 
			",name = '" + name + '\'' + 
			",id = '" + id + '\'' + 
			",mintingPickupAddress = '" + mintingPickupAddress + '\'' + 
			"}";
		}
}
