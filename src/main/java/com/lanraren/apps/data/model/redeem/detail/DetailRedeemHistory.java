/*
 * Holds the detail of one redeem order as parsed from JSON by Gson, including fees, address parts,
 * shipping data and a list of ItemsItem lines. Gson creates the object through the implicit no-arg
 * constructor, so the field initializers below run first and then any keys present in the JSON
 * overwrite them. The getters and setters pass values through unchanged.
 */
package com.lanraren.apps.data.model.redeem.detail;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The class is final, so no subclass can override how its fields are read or set.
 */
public final class DetailRedeemHistory{

	@SerializedName("admin_fee")
	private int adminFee;

	@SerializedName("city")
	private String city;

	@SerializedName("created_at")
	private String createdAt;

	@SerializedName("hashed_id")
	private String hashedId;

	/**
	 * Boxed Integer fields, unlike the int ones, stay null when the key is absent or null, so
	 * unboxing one into an int without a check throws NullPointerException.
	 */
	@SerializedName("insufficient_amount")
	private Integer insufficientAmount;

	@SerializedName("invoice_number")
	private String invoiceNumber;

	/**
	 * Gson builds each element as ItemsItem, the wildcard's upper bound; the list stays null when
	 * the key is absent.
	 */
	@SerializedName("items")
	private List<? extends ItemsItem> items;

	@SerializedName("method")
	private String method;

	@SerializedName("minting_fee")
	private int mintingFee;

	@SerializedName("order_id")
	private String orderId;

	@SerializedName("order_id_ubs")
	private String orderIdUbs;

	@SerializedName("payment_link")
	private String paymentLink;

	@SerializedName("pickup_address_id")
	private String pickupAddressId;

	@SerializedName("province")
	private String province;

	@SerializedName("shipping_address")
	private String shippingAddress;

	@SerializedName("shipping_fee")
	private int shippingFee;

	@SerializedName("shipping_id")
	private String shippingId;

	@SerializedName("shipping_provider")
	private String shippingProvider;

	@SerializedName("status")
	private String status;

	/**
	 * Nullable for the same reason as insufficientAmount, so a missing tax is null, not 0.
	 */
	@SerializedName("tax")
	private Integer tax;

	@SerializedName("total_cost")
	private int totalCost;

	/**
	 * Kept as a String here, while DetailTransaction reads the same key as int and ItemsItem reads
	 * it as Double, so any sum of weights must parse this value first.
	 */
	@SerializedName("total_gram")
	private String totalGram;

	@SerializedName("tracking_no")
	private String trackingNo;

	@SerializedName("updated_at")
	private String updatedAt;

	/**
	 * The initializer gives 0 when the key is absent, but an explicit JSON null replaces it with
	 * null, because Gson writes nulls into non-primitive fields.
	 */
	@SerializedName("booking_fee")
	private Integer bookingFee = 0;

	/**
	 * Each String default of "-" survives only when the key is absent; a JSON null overwrites it
	 * with null, the same as for bookingFee.
	 */
	@SerializedName("minting_partner_note")
	private String mintingPartnerNote = "-";

	@SerializedName("district")
	private String district = "-";

	@SerializedName("village")
	private String village = "-";

	@SerializedName("postal_code")
	private String postalCode = "-";

	public final int getAdminFee(){
		return adminFee;
	}

	public final Integer getBookingFee(){
		return bookingFee;
	}

	public final String getCity(){
		return city;
	}

	public final String getCreatedAt(){
		return createdAt;
	}

	public final String getDistrict(){
		return district;
	}

	public final String getHashedId(){
		return hashedId;
	}

	public final Integer getInsufficientAmount(){
		return insufficientAmount;
	}

	public final String getInvoiceNumber(){
		return invoiceNumber;
	}

	/**
	 * The cast returns the same list object, not a copy, so changes made through the returned list
	 * also change this object's items.
	 */
	@SuppressWarnings("unchecked")
	public final List<ItemsItem> getItems(){
		return (List<ItemsItem>) items;
	}

	public final String getMethod(){
		return method;
	}

	public final int getMintingFee(){
		return mintingFee;
	}

	public final String getMintingPartnerNote(){
		return mintingPartnerNote;
	}

	public final String getOrderId(){
		return orderId;
	}

	public final String getOrderIdUbs(){
		return orderIdUbs;
	}

	public final String getPaymentLink(){
		return paymentLink;
	}

	public final String getPickupAddressId(){
		return pickupAddressId;
	}

	public final String getPostalCode(){
		return postalCode;
	}

	public final String getProvince(){
		return province;
	}

	public final String getShippingAddress(){
		return shippingAddress;
	}

	public final int getShippingFee(){
		return shippingFee;
	}

	public final String getShippingId(){
		return shippingId;
	}

	public final String getShippingProvider(){
		return shippingProvider;
	}

	public final String getStatus(){
		return status;
	}

	public final Integer getTax(){
		return tax;
	}

	public final int getTotalCost(){
		return totalCost;
	}

	public final String getTotalGram(){
		return totalGram;
	}

	public final String getTrackingNo(){
		return trackingNo;
	}

	public final String getUpdatedAt(){
		return updatedAt;
	}

	public final String getVillage(){
		return village;
	}

	public final void setAdminFee(int adminFee){
		this.adminFee = adminFee;
	}

	public final void setBookingFee(Integer bookingFee){
		this.bookingFee = bookingFee;
	}

	public final void setCity(String city){
		this.city = city;
	}

	public final void setCreatedAt(String createdAt){
		this.createdAt = createdAt;
	}

	public final void setDistrict(String district){
		this.district = district;
	}

	public final void setHashedId(String hashedId){
		this.hashedId = hashedId;
	}

	public final void setInsufficientAmount(Integer insufficientAmount){
		this.insufficientAmount = insufficientAmount;
	}

	public final void setInvoiceNumber(String invoiceNumber){
		this.invoiceNumber = invoiceNumber;
	}

	/**
	 * The list passed in is stored as given, so later changes to it by the caller show through
	 * getItems.
	 */
	public final void setItems(List<? extends ItemsItem> items){
		this.items = items;
	}

	public final void setMethod(String method){
		this.method = method;
	}

	public final void setMintingFee(int mintingFee){
		this.mintingFee = mintingFee;
	}

	public final void setMintingPartnerNote(String mintingPartnerNote){
		this.mintingPartnerNote = mintingPartnerNote;
	}

	public final void setOrderId(String orderId){
		this.orderId = orderId;
	}

	public final void setOrderIdUbs(String orderIdUbs){
		this.orderIdUbs = orderIdUbs;
	}

	public final void setPaymentLink(String paymentLink){
		this.paymentLink = paymentLink;
	}

	public final void setPickupAddressId(String pickupAddressId){
		this.pickupAddressId = pickupAddressId;
	}

	public final void setPostalCode(String postalCode){
		this.postalCode = postalCode;
	}

	public final void setProvince(String province){
		this.province = province;
	}

	public final void setShippingAddress(String shippingAddress){
		this.shippingAddress = shippingAddress;
	}

	public final void setShippingFee(int shippingFee){
		this.shippingFee = shippingFee;
	}

	public final void setShippingId(String shippingId){
		this.shippingId = shippingId;
	}

	public final void setShippingProvider(String shippingProvider){
		this.shippingProvider = shippingProvider;
	}

	public final void setStatus(String status){
		this.status = status;
	}

	public final void setTax(Integer tax){
		this.tax = tax;
	}

	public final void setTotalCost(int totalCost){
		this.totalCost = totalCost;
	}

	public final void setTotalGram(String totalGram){
		this.totalGram = totalGram;
	}

	public final void setTrackingNo(String trackingNo){
		this.trackingNo = trackingNo;
	}

	public final void setUpdatedAt(String updatedAt){
		this.updatedAt = updatedAt;
	}

	public final void setVillage(String village){
		this.village = village;
	}

	/**
	 * Prints only some fields, so adminFee, insufficientAmount, tax, bookingFee, district, village
	 * and postalCode are not shown. The items field prints through the list's own toString, which
	 * calls ItemsItem.toString for each element.
	 */
	@Override
 	public String toString(){
		return 
			"DetailRedeemHistory{" + 
			"shipping_id = '" + shippingId + '\'' + 
			",shipping_provider = '" + shippingProvider + '\'' + 
			",method = '" + method + '\'' + 
			",total_cost = '" + totalCost + '\'' + 
			",minting_partner_note = '" + mintingPartnerNote + '\'' + 
			",city = '" + city + '\'' + 
			",created_at = '" + createdAt + '\'' + 
			",hashed_id = '" + hashedId + '\'' + 
			",minting_fee = '" + mintingFee + '\'' + 
			",order_id_ubs = '" + orderIdUbs + '\'' + 
			",payment_link = '" + paymentLink + '\'' + 
			",shipping_fee = '" + shippingFee + '\'' + 
			",pickup_address_id = '" + pickupAddressId + '\'' + 
			",updated_at = '" + updatedAt + '\'' + 
			",province = '" + province + '\'' + 
			",tracking_no = '" + trackingNo + '\'' + 
			",shipping_address = '" + shippingAddress + '\'' + 
			",total_gram = '" + totalGram + '\'' + 
			",items = '" + items + '\'' + 
			",order_id = '" + orderId + '\'' + 
			",invoice_number = '" + invoiceNumber + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
