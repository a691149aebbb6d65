/*
 * Maps an order result from JSON onto twenty string fields: amounts, fees, tax, buying and selling
 * rates in two forms, expiry and timestamps, session and transaction ids, status and a redirect
 * link. SerializedName binds each snake_case key to a camelCase field. The class does not extend
 * BaseResponse, so none of that class's fields are part of it. Nothing is parsed or computed here,
 * and every value stays the raw string that arrived, or null when its key was absent.
 */
package com.lanraren.apps.data.model;

import com.google.gson.annotations.SerializedName;

public class SuccessBigOrderResponse {

	@SerializedName("basket")
	private String basket;

	/**
	 * The rupiah rates and the plain rates below are separate keys. No conversion links them, so
	 * each must come from the JSON itself.
	 */
	@SerializedName("buying_rate_rupiah")
	private String buyingRateRupiah;

	@SerializedName("redirect_link")
	private String redirectLink;

	/**
	 * Stored as text, so Gson turns a numeric JSON amount into its string form. Summing it with
	 * booking fee or tax requires the caller to parse all of them.
	 */
	@SerializedName("amount")
	private String amount;

	/**
	 * Kept apart from amount. Nothing here relates the two values, so neither can be derived from
	 * the other.
	 */
	@SerializedName("gold_direct_amount")
	private String goldDirectAmount;

	/**
	 * Kept as the raw string. Any comparison with the current time needs the caller to parse it in
	 * the server's format.
	 */
	@SerializedName("datetime_expired")
	private String datetimeExpired;

	@SerializedName("purchase_currency")
	private String purchaseCurrency;

	@SerializedName("session_id")
	private String sessionId;

	/**
	 * Booking fee and tax are strings like amount. An absent key leaves null, not zero, so parsing
	 * code must handle null first.
	 */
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

	/**
	 * Selling and buying rates each appear twice, once with the rupiah suffix. Setting one form
	 * leaves the other unchanged.
	 */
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

	/**
	 * Status is stored as received. No allowed values are checked here.
	 */
	@SerializedName("status")
	private String status;

	public String getBasket(){
		return basket;
	}

	public String getBuyingRateRupiah(){
		return buyingRateRupiah;
	}

	public String getRedirectLink(){
		return redirectLink;
	}

	public String getAmount(){
		return amount;
	}

	public String getGoldDirectAmount(){
		return goldDirectAmount;
	}

	public String getDatetimeExpired(){
		return datetimeExpired;
	}

	public String getPurchaseCurrency(){
		return purchaseCurrency;
	}

	public String getSessionId(){
		return sessionId;
	}

	public String getBookingFee(){
		return bookingFee;
	}

	public String getCreatedAt(){
		return createdAt;
	}

	public String getTransId(){
		return transId;
	}

	public String getTax(){
		return tax;
	}

	public String getType(){
		return type;
	}

	public String getSellingRateRupiah(){
		return sellingRateRupiah;
	}

	public String getSellingRate(){
		return sellingRate;
	}

	public String getBuyingRate(){
		return buyingRate;
	}

	public String getUpdatedAt(){
		return updatedAt;
	}

	public String getName(){
		return name;
	}

	public String getCurrency(){
		return currency;
	}

	public String getStatus(){
		return status;
	}

	public void setBasket(String basket){
		this.basket = basket;
	}

	public void setBuyingRateRupiah(String buyingRateRupiah){
		this.buyingRateRupiah = buyingRateRupiah;
	}

	public void setRedirectLink(String redirectLink){
		this.redirectLink = redirectLink;
	}

	public void setAmount(String amount){
		this.amount = amount;
	}

	public void setGoldDirectAmount(String goldDirectAmount){
		this.goldDirectAmount = goldDirectAmount;
	}

	public void setDatetimeExpired(String datetimeExpired){
		this.datetimeExpired = datetimeExpired;
	}

	public void setPurchaseCurrency(String purchaseCurrency){
		this.purchaseCurrency = purchaseCurrency;
	}

	public void setSessionId(String sessionId){
		this.sessionId = sessionId;
	}

	public void setBookingFee(String bookingFee){
		this.bookingFee = bookingFee;
	}

	public void setCreatedAt(String createdAt){
		this.createdAt = createdAt;
	}

	public void setTransId(String transId){
		this.transId = transId;
	}

	public void setTax(String tax){
		this.tax = tax;
	}

	public void setType(String type){
		this.type = type;
	}

	public void setSellingRateRupiah(String sellingRateRupiah){
		this.sellingRateRupiah = sellingRateRupiah;
	}

	public void setSellingRate(String sellingRate){
		this.sellingRate = sellingRate;
	}

	public void setBuyingRate(String buyingRate){
		this.buyingRate = buyingRate;
	}

	public void setUpdatedAt(String updatedAt){
		this.updatedAt = updatedAt;
	}

	public void setName(String name){
		this.name = name;
	}

	public void setCurrency(String currency){
		this.currency = currency;
	}

	public void setStatus(String status){
		this.status = status;
	}

	/**
	 * Prints all twenty fields in declaration order, labelled with their JSON keys. A null field
	 * shows as the text null inside the quotes.
	 */
	@Override
 	public String toString(){
		return 
			"SuccessBigOrderResponse{" + 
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
