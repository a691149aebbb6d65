/*
 * One order as Gson decodes it. Money, shipping, address and status values are kept as the strings
 * sent, alongside a boolean paid flag and a list of ItemsItem lines, each of which nests a
 * ProductDetail. No method here parses, totals or checks any value; getters return stored fields
 * and setters overwrite them. toString walks the whole tree by calling ItemsItem's toString, which
 * in turn calls ProductDetail's, so one call prints the order, its lines and their products.
 */
package com.lanraren.apps.data.model.order;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("ALL")
public class DataItem {

	@SerializedName("insurance")
	private String insurance;

	@SerializedName("note")
	private String note;

	/**
	 * Tax, ppn, total, item total, shipping cost and insurance are all Strings. A JSON number
	 * under these keys is kept as its text, so any caller doing arithmetic must parse it and
	 * handle a null or non-numeric value.
	 */
	@SerializedName("tax_total")
	private String taxTotal;

	@SerializedName("shipping_provider")
	private String shippingProvider;

	@SerializedName("shipping_cost")
	private String shippingCost;

	/**
	 * Stored as a String, not a boolean, so a caller tests its text rather than a flag.
	 */
	@SerializedName("free_shipping")
	private String freeShipping;

	@SerializedName("city")
	private String city;

	@SerializedName("item_total")
	private String itemTotal;

	@SerializedName("address_name")
	private String addressName;

	@SerializedName("full_address")
	private String fullAddress;

	/**
	 * A separate identifier from orderId; no code here ties the two together.
	 */
	@SerializedName("order_id_ubs")
	private String orderIdUbs;

	@SerializedName("ppn")
	private String ppn;

	@SerializedName("total")
	private String total;

	@SerializedName("handphone")
	private String handphone;

	@SerializedName("tracking_no")
	private String trackingNo;

	@SerializedName("receiver_name")
	private String receiverName;

	/**
	 * Primitive boolean, so a missing "is_paid" key reads as false, the same as an unpaid order.
	 */
	@SerializedName("is_paid")
	private boolean isPaid;

	@SerializedName("postal_code")
	private String postalCode;

	@SerializedName("order_id")
	private String orderId;

	/**
	 * Stays null when the key is absent; Gson supplies no empty-list default.
	 */
	@SerializedName("items")
	private List<ItemsItem> items;

	@SerializedName("payment_date")
	private String paymentDate;

	@SerializedName("status")
	private String status;

	public String getInsurance(){
		return insurance;
	}

	public String getNote(){
		return note;
	}

	public String getTaxTotal(){
		return taxTotal;
	}

	public String getShippingProvider(){
		return shippingProvider;
	}

	public String getShippingCost(){
		return shippingCost;
	}

	public String getFreeShipping(){
		return freeShipping;
	}

	public String getCity(){
		return city;
	}

	public String getItemTotal(){
		return itemTotal;
	}

	public String getAddressName(){
		return addressName;
	}

	public String getFullAddress(){
		return fullAddress;
	}

	public String getOrderIdUbs(){
		return orderIdUbs;
	}

	public String getPpn(){
		return ppn;
	}

	public String getTotal(){
		return total;
	}

	public String getHandphone(){
		return handphone;
	}

	public String getTrackingNo(){
		return trackingNo;
	}

	public String getReceiverName(){
		return receiverName;
	}

	/**
	 * Getter named isIsPaid, which matches no bean-style name for the isPaid field.
	 */
	public boolean isIsPaid(){
		return isPaid;
	}

	public String getPostalCode(){
		return postalCode;
	}

	public String getOrderId(){
		return orderId;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes by the caller alter this order.
	 */
	public List<ItemsItem> getItems(){
		return items;
	}

	public String getPaymentDate(){
		return paymentDate;
	}

	public String getStatus(){
		return status;
	}

	public void setInsurance(String insurance){
		this.insurance = insurance;
	}

	public void setNote(String note){
		this.note = note;
	}

	public void setTaxTotal(String taxTotal){
		this.taxTotal = taxTotal;
	}

	public void setShippingProvider(String shippingProvider){
		this.shippingProvider = shippingProvider;
	}

	public void setShippingCost(String shippingCost){
		this.shippingCost = shippingCost;
	}

	public void setFreeShipping(String freeShipping){
		this.freeShipping = freeShipping;
	}

	public void setCity(String city){
		this.city = city;
	}

	public void setItemTotal(String itemTotal){
		this.itemTotal = itemTotal;
	}

	public void setAddressName(String addressName){
		this.addressName = addressName;
	}

	public void setFullAddress(String fullAddress){
		this.fullAddress = fullAddress;
	}

	public void setOrderIdUbs(String orderIdUbs){
		this.orderIdUbs = orderIdUbs;
	}

	public void setPpn(String ppn){
		this.ppn = ppn;
	}

	public void setTotal(String total){
		this.total = total;
	}

	public void setHandphone(String handphone){
		this.handphone = handphone;
	}

	public void setTrackingNo(String trackingNo){
		this.trackingNo = trackingNo;
	}

	public void setReceiverName(String receiverName){
		this.receiverName = receiverName;
	}

	public void setIsPaid(boolean isPaid){
		this.isPaid = isPaid;
	}

	public void setPostalCode(String postalCode){
		this.postalCode = postalCode;
	}

	public void setOrderId(String orderId){
		this.orderId = orderId;
	}

	public void setItems(List<ItemsItem> items){
		this.items = items;
	}

	public void setPaymentDate(String paymentDate){
		this.paymentDate = paymentDate;
	}

	public void setStatus(String status){
		this.status = status;
	}

	@Override
 	public String toString(){
		// Nested items expand into each line's full text, so the output grows with the number of
		// items; a null list prints as "null".
		return 
			"DataItem{" + 
			"insurance = '" + insurance + '\'' + 
			",note = '" + note + '\'' + 
			",tax_total = '" + taxTotal + '\'' + 
			",shipping_provider = '" + shippingProvider + '\'' + 
			",shipping_cost = '" + shippingCost + '\'' + 
			",free_shipping = '" + freeShipping + '\'' + 
			",city = '" + city + '\'' + 
			",item_total = '" + itemTotal + '\'' + 
			",address_name = '" + addressName + '\'' + 
			",full_address = '" + fullAddress + '\'' + 
			",order_id_ubs = '" + orderIdUbs + '\'' + 
			",ppn = '" + ppn + '\'' + 
			",total = '" + total + '\'' + 
			",handphone = '" + handphone + '\'' + 
			",tracking_no = '" + trackingNo + '\'' + 
			",receiver_name = '" + receiverName + '\'' + 
			",is_paid = '" + isPaid + '\'' + 
			",postal_code = '" + postalCode + '\'' + 
			",order_id = '" + orderId + '\'' + 
			",items = '" + items + '\'' + 
			",payment_date = '" + paymentDate + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
