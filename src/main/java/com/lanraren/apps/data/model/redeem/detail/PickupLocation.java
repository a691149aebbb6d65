/*
 * Holds the pickup_location object nested in DetailTransaction: an address, a branch name and a
 * numeric id.
 */
package com.lanraren.apps.data.model.redeem.detail;

import com.google.gson.annotations.SerializedName;

public class PickupLocation{

	@SerializedName("address")
	private String address;

	@SerializedName("branch_name")
	private String branchName;

	/**
	 * The id is a primitive int, so an absent key reads as 0.
	 */
	@SerializedName("id")
	private int id;

	public String getAddress(){
		return address;
	}

	public String getBranchName(){
		return branchName;
	}

	public int getId(){
		return id;
	}

	public void setAddress(String address){
		this.address = address;
	}

	public void setBranchName(String branchName){
		this.branchName = branchName;
	}

	public void setId(int id){
		this.id = id;
	}

	/**
	 * Prints every field under its JSON key name.
	 */
	@Override
 	public String toString(){
		return 
			"PickupLocation{" + 
			"address = '" + address + '\'' + 
			",branch_name = '" + branchName + '\'' + 
			",id = '" + id + '\'' + 
			"}";
		}
}
