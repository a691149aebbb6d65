/*
 * Holds one direct purchase record read from JSON, with each field bound to its snake_case key
 * through Gson's @SerializedName. Every value, including rates, amounts, fees, tax and timestamps,
 * is kept as a String, so callers must parse numbers and dates themselves and handle null for any
 * key the JSON lacks. There is no declared constructor, so the implicit no-arg one serves Gson and
 * callers alike, while the getters and setters only read and write fields.
 */
package com.lanraren.apps.data.model;

import com.google.gson.annotations.SerializedName;

public class DirectPurchase {

	@SerializedName("basket")
	private String basket;

	/**
	 * Rates come in pairs, one plain and one with a _rupiah suffix; the class stores both as given
	 * and never converts one into the other.
	 */
	@SerializedName("buying_rate_rupiah")
	private String buyingRateRupiah;

	/**
	 * Kept as the raw string from the JSON; nothing here checks that it is a well-formed link.
	 */
	@SerializedName("redirect_link")
	private String redirectLink;

	@SerializedName("amount")
	private String amount;

	@SerializedName("gold_direct_amount")
	private String goldDirectAmount;

	/**
	 * The expiry and the created_at and updated_at stamps are unparsed strings, so comparing them
	 * means parsing them first; their format is set by the JSON source, not by this class.
	 */
	@SerializedName("datetime_expired")
	private String datetimeExpired;

	@SerializedName("purchase_currency")
	private String purchaseCurrency;

	@SerializedName("session_id")
	private String sessionId;

	@SerializedName("booking_fee")
	private String bookingFee;

	@SerializedName("created_at")
	private String createdAt;

	@SerializedName("trans_id")
	private String transId;

	@SerializedName("tax")
	private String tax;

	@SerializedName("type")
	private String type;

	@SerializedName("selling_rate_rupiah")
	private String sellingRateRupiah;

	@SerializedName("selling_rate")
	private String sellingRate;

	@SerializedName("buying_rate")
	private String buyingRate;

	@SerializedName("updated_at")
	private String updatedAt;

	@SerializedName("name")
	private String name;

	@SerializedName("currency")
	private String currency;

	@SerializedName("status")
	private String status;

	/**
	 * Returns the raw string, which may be null or not a number; parse it before doing arithmetic.
	 */
	public String getAmount(){
		return amount;
	}

	public String getBasket(){
		return basket;
	}

	public String getBookingFee(){
		return bookingFee;
	}

	public String getBuyingRate(){
		return buyingRate;
	}

	public String getBuyingRateRupiah(){
		return buyingRateRupiah;
	}

	public String getCreatedAt(){
		return createdAt;
	}

	public String getCurrency(){
		return currency;
	}

	public String getDatetimeExpired(){
		return datetimeExpired;
	}

	public String getGoldDirectAmount(){
		return goldDirectAmount;
	}

	public String getName(){
		return name;
	}

	public String getPurchaseCurrency(){
		return purchaseCurrency;
	}

	public String getRedirectLink(){
		return redirectLink;
	}

	public String getSellingRate(){
		return sellingRate;
	}

	public String getSellingRateRupiah(){
		return sellingRateRupiah;
	}

	public String getSessionId(){
		return sessionId;
	}

	public String getStatus(){
		return status;
	}

	public String getTax(){
		return tax;
	}

	public String getTransId(){
		return transId;
	}

	public String getType(){
		return type;
	}

	public String getUpdatedAt(){
		return updatedAt;
	}

	/**
	 * Setters store values as given with no checks, so a caller can put any text, including null,
	 * into a field that normally holds a number.
	 */
	public void setAmount(String amount){
		this.amount = amount;
	}

	public void setBasket(String basket){
		this.basket = basket;
	}

	public void setBookingFee(String bookingFee){
		this.bookingFee = bookingFee;
	}

	public void setBuyingRate(String buyingRate){
		this.buyingRate = buyingRate;
	}

	public void setBuyingRateRupiah(String buyingRateRupiah){
		this.buyingRateRupiah = buyingRateRupiah;
	}

	public void setCreatedAt(String createdAt){
		this.createdAt = createdAt;
	}

	public void setCurrency(String currency){
		this.currency = currency;
	}

	public void setDatetimeExpired(String datetimeExpired){
		this.datetimeExpired = datetimeExpired;
	}

	public void setGoldDirectAmount(String goldDirectAmount){
		this.goldDirectAmount = goldDirectAmount;
	}

	public void setName(String name){
		this.name = name;
	}

	public void setPurchaseCurrency(String purchaseCurrency){
		this.purchaseCurrency = purchaseCurrency;
	}

	public void setRedirectLink(String redirectLink){
		this.redirectLink = redirectLink;
	}

	public void setSellingRate(String sellingRate){
		this.sellingRate = sellingRate;
	}

	public void setSellingRateRupiah(String sellingRateRupiah){
		this.sellingRateRupiah = sellingRateRupiah;
	}

	public void setSessionId(String sessionId){
		this.sessionId = sessionId;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public void setTax(String tax){
		this.tax = tax;
	}

	public void setTransId(String transId){
		this.transId = transId;
	}

	public void setType(String type){
		this.type = type;
	}

	public void setUpdatedAt(String updatedAt){
		this.updatedAt = updatedAt;
	}

	/**
	 * Lists fields in declaration order under their JSON key names, each value in single quotes; a
	 * null field prints as 'null', so the output cannot tell a missing key from the literal text
	 * null.
	 */
	@Override
 	public String toString(){
		return 
			"DirectPurchase{" + 
			"basket = '" + basket + '\'' + 
			",buying_rate_rupiah = '" + buyingRateRupiah + '\'' + 
			",redirect_link = '" + redirectLink + '\'' + 
			",amount = '" + amount + '\'' + 
			",gold_direct_amount = '" + goldDirectAmount + '\'' + 
			",datetime_expired = '" + datetimeExpired + '\'' + 
			",purchase_currency = '" + purchaseCurrency + '\'' + 
			",session_id = '" + sessionId + '\'' + 
			",booking_fee = '" + bookingFee + '\'' + 
			",created_at = '" + createdAt + '\'' + 
			",trans_id = '" + transId + '\'' + 
			",tax = '" + tax + '\'' + 
			",type = '" + type + '\'' + 
			",selling_rate_rupiah = '" + sellingRateRupiah + '\'' + 
			",selling_rate = '" + sellingRate + '\'' + 
			",buying_rate = '" + buyingRate + '\'' + 
			",updated_at = '" + updatedAt + '\'' + 
			",name = '" + name + '\'' + 
			",currency = '" + currency + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
