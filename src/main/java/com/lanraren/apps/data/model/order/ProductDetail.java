/*
 * Product description attached to an order line, filled by Gson from snake_case keys plus the
 * upper-case "SKU" key. It carries text, image links, weight, price, stock, finishing, size,
 * variation and a wishlist flag. It only stores and returns values, and toString writes out all
 * eighteen fields.
 */
package com.lanraren.apps.data.model.order;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings({"unused", "SpellCheckingInspection"})
public class ProductDetail {

	@SerializedName("short_description")
	private String shortDescription;

	@SerializedName("detail_url")
	private String detailUrl;

	// The finishing id and finishing text are separate Strings that are set independently.
	@SerializedName("finishing_id")
	private String finishingId;

	@SerializedName("purity")
	private String purity;

	@SerializedName("description")
	private String description;

	// A double, so toString shows Double.toString output; for example, weight 3 prints as "3.0"
	// and 2.5 as "2.5".
	@SerializedName("weight")
	private double weight;

	// A String, while price is an int; no method here applies the discount to the price.
	@SerializedName("discount")
	private String discount;

	// Primitive boolean, so an absent key means not in wishlist.
	@SerializedName("is_in_wishlist")
	private boolean isInWishlist;

	@SerializedName("finishing")
	private String finishing;

	// Null when the key is absent; each entry is kept as sent.
	@SerializedName("product_images")
	private List<String> productImages;

	@SerializedName("size")
	private String size;

	// An int, so Gson fails with a JsonSyntaxException when the JSON price has a fractional part
	// or exceeds int range, for example 1.5.
	@SerializedName("price")
	private int price;

	@SerializedName("variation_id")
	private String variationId;

	// A String here, unlike the int id field and the int productId in ItemsItem.
	@SerializedName("product_id")
	private String productId;

	@SerializedName("name")
	private String name;

	@SerializedName("id")
	private int id;

	// The JSON key is upper-case "SKU", which maps to field sKU and accessor getSKU.
	@SerializedName("SKU")
	private String sKU;

	// A missing "stock" key leaves 0, the same as out of stock.
	@SerializedName("stock")
	private int stock;

	public String getShortDescription(){
		return shortDescription;
	}

	public String getDetailUrl(){
		return detailUrl;
	}

	public String getFinishingId(){
		return finishingId;
	}

	public String getPurity(){
		return purity;
	}

	public String getDescription(){
		return description;
	}

	public double getWeight(){
		return weight;
	}

	// Getter named isIsInWishlist, paired with setIsInWishlist.
	public boolean isIsInWishlist(){
		return isInWishlist;
	}

	public String getFinishing(){
		return finishing;
	}

	// Returns the stored list itself, so changes by the caller alter this product.
	public List<String> getProductImages(){
		return productImages;
	}

	public int getPrice(){
		return price;
	}

	public String getVariationId(){
		return variationId;
	}

	public String getProductId(){
		return productId;
	}

	public String getName(){
		return name;
	}

	public int getId(){
		return id;
	}

	public String getSKU(){
		return sKU;
	}

	public int getStock(){
		return stock;
	}

	public void setShortDescription(String shortDescription){
		this.shortDescription = shortDescription;
	}

	public void setDetailUrl(String detailUrl){
		this.detailUrl = detailUrl;
	}

	public void setFinishingId(String finishingId){
		this.finishingId = finishingId;
	}

	public void setPurity(String purity){
		this.purity = purity;
	}

	public void setDescription(String description){
		this.description = description;
	}

	public void setWeight(double weight){
		this.weight = weight;
	}

	public void setIsInWishlist(boolean isInWishlist){
		this.isInWishlist = isInWishlist;
	}

	public void setFinishing(String finishing){
		this.finishing = finishing;
	}

	public void setProductImages(List<String> productImages){
		this.productImages = productImages;
	}

	public void setPrice(int price){
		this.price = price;
	}

	public void setVariationId(String variationId){
		this.variationId = variationId;
	}

	public void setProductId(String productId){
		this.productId = productId;
	}

	public void setName(String name){
		this.name = name;
	}

	public void setId(int id){
		this.id = id;
	}

	public void setSKU(String sKU){
		this.sKU = sKU;
	}

	public void setStock(int stock){
		this.stock = stock;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	@Override
 	public String toString(){
		// A null list or string prints as "null". Primitive fields print their defaults, such as 0
		// and false, when absent in the JSON.
		return 
			"ProductDetail{" + 
			"short_description = '" + shortDescription + '\'' + 
			",detail_url = '" + detailUrl + '\'' + 
			",finishing_id = '" + finishingId + '\'' + 
			",purity = '" + purity + '\'' + 
			",description = '" + description + '\'' + 
			",weight = '" + weight + '\'' +
			",discount = '" + discount + '\'' +
			",is_in_wishlist = '" + isInWishlist + '\'' + 
			",finishing = '" + finishing + '\'' + 
			",product_images = '" + productImages + '\'' +
			",size = '" + size + '\'' +
			",price = '" + price + '\'' + 
			",variation_id = '" + variationId + '\'' + 
			",product_id = '" + productId + '\'' + 
			",name = '" + name + '\'' + 
			",id = '" + id + '\'' + 
			",sKU = '" + sKU + '\'' + 
			",stock = '" + stock + '\'' + 
			"}";
		}
}
