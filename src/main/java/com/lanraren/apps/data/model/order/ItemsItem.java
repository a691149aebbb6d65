/*
 * One order line as Gson reads it from an order's "items" array. Quantity and product id are ints,
 * price, total and discount percent are strings, and full product data sits in the nested
 * ProductDetail.
 */
package com.lanraren.apps.data.model.order;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"unused", "SpellCheckingInspection"})
public class ItemsItem {

	@SerializedName("total")
	private String total;

	@SerializedName("price")
	private String price;

	@SerializedName("product_detail")
	private ProductDetail productDetail;

	// An int here, while ProductDetail holds its own productId as a String; nothing shown compares
	// or syncs them.
	@SerializedName("product_id")
	private int productId;

	// A missing "qty" key leaves 0.
	@SerializedName("qty")
	private int qty;

	// Text as sent, such as a number in string form; no code here applies it to price or total.
	@SerializedName("discount_percent")
	private String discountPercent;

	public String getTotal(){
		return total;
	}

	public String getPrice(){
		return price;
	}

	public ProductDetail getProductDetail(){
		return productDetail;
	}

	public int getProductId(){
		return productId;
	}

	public int getQty(){
		return qty;
	}

	public String getDiscountPercent(){
		return discountPercent;
	}

	public void setTotal(String total){
		this.total = total;
	}

	public void setPrice(String price){
		this.price = price;
	}

	public void setProductDetail(ProductDetail productDetail){
		this.productDetail = productDetail;
	}

	public void setProductId(int productId){
		this.productId = productId;
	}

	public void setQty(int qty){
		this.qty = qty;
	}

	public void setDiscountPercent(String discountPercent){
		this.discountPercent = discountPercent;
	}

	@Override
 	public String toString(){
		// productDetail prints through its own toString, or as "null" when absent.
		return 
			"ItemsItem{" + 
			"total = '" + total + '\'' + 
			",price = '" + price + '\'' + 
			",product_detail = '" + productDetail + '\'' + 
			",product_id = '" + productId + '\'' + 
			",qty = '" + qty + '\'' + 
			",discount_percent = '" + discountPercent + '\'' + 
			"}";
		}
}
