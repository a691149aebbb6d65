/*
 * Maps a top-up result from JSON onto twelve string fields, covering amount, currencies, session
 * and transaction ids, type, status, timestamps and a redirect link. Gson binds each snake_case
 * key to a camelCase field through SerializedName. The getters and setters only store and return
 * values, and toString prints them all.
 */
package com.lanraren.apps.data.model;

import com.google.gson.annotations.SerializedName;

public class ResponseTopUp {

	@SerializedName("basket")
	private String basket;
	@SerializedName("redirect_link")
	private String redirectLink;
	/**
	 * Declared as String, so Gson stores a numeric JSON amount as its text form. Any arithmetic
	 * needs parsing by the caller, and a missing key leaves null.
	 */
	@SerializedName("amount")
	private String amount;
	@SerializedName("updated_at")
	private String updatedAt;
	@SerializedName("name")
	private String name;
	@SerializedName("purchase_currency")
	private String purchaseCurrency;
	@SerializedName("session_id")
	private String sessionId;
	@SerializedName("created_at")
	private String createdAt;
	@SerializedName("currency")
	private String currency;
	/**
	 * Session and transaction ids are kept as separate strings. Nothing here links or checks them
	 * against each other.
	 */
	@SerializedName("trans_id")
	private String transId;
	@SerializedName("type")
	private String type;
	@SerializedName("status")
	private String status;

	public String getBasket(){
		return basket;
	}

	public String getRedirectLink(){
		return redirectLink;
	}

	public String getAmount(){
		return amount;
	}

	public String getUpdatedAt(){
		return updatedAt;
	}

	public String getName(){
		return name;
	}

	public String getPurchaseCurrency(){
		return purchaseCurrency;
	}

	public String getSessionId(){
		return sessionId;
	}

	public String getCreatedAt(){
		return createdAt;
	}

	public String getCurrency(){
		return currency;
	}

	public String getTransId(){
		return transId;
	}

	public String getType(){
		return type;
	}

	public String getStatus(){
		return status;
	}

	public void setBasket(String basket){
		this.basket = basket;
	}

	public void setRedirectLink(String redirectLink){
		this.redirectLink = redirectLink;
	}

	public void setAmount(String amount){
		this.amount = amount;
	}

	public void setUpdatedAt(String updatedAt){
		this.updatedAt = updatedAt;
	}

	public void setName(String name){
		this.name = name;
	}

	public void setPurchaseCurrency(String purchaseCurrency){
		this.purchaseCurrency = purchaseCurrency;
	}

	public void setSessionId(String sessionId){
		this.sessionId = sessionId;
	}

	public void setCreatedAt(String createdAt){
		this.createdAt = createdAt;
	}

	public void setCurrency(String currency){
		this.currency = currency;
	}

	public void setTransId(String transId){
		this.transId = transId;
	}

	public void setType(String type){
		this.type = type;
	}

	public void setStatus(String status){
		this.status = status;
	}

	/**
	 * Prints all twelve fields in declaration order, labelled with their JSON keys rather than the
	 * field names, so the output can be matched against the raw response.
	 */
	@Override
 	public String toString(){
		return 
			"ResponseTopUp{" + 
			"basket = '" + basket + '\'' + 
			",redirect_link = '" + redirectLink + '\'' + 
			",amount = '" + amount + '\'' + 
			",updated_at = '" + updatedAt + '\'' + 
			",name = '" + name + '\'' + 
			",purchase_currency = '" + purchaseCurrency + '\'' + 
			",session_id = '" + sessionId + '\'' + 
			",created_at = '" + createdAt + '\'' + 
			",currency = '" + currency + '\'' + 
			",trans_id = '" + transId + '\'' + 
			",type = '" + type + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
