/*
 * Holds one jewelry product read from JSON, with each field bound to its key through
 * @SerializedName. Types are mixed: identifiers and text are Strings, weight is a double, price,
 * id and stock are ints, isInWishlist is a boolean, productImages is a list of strings, and three
 * fields are untyped Objects. No constructor is declared, so objects start from the implicit
 * no-arg one with nulls, zeros and false, and the accessors only read and write fields.
 */
package com.lanraren.apps.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyJewelry {

	/**
	 * Declared as Object, so Gson picks the Java type from the JSON value: a string gives String,
	 * a number Double, an object a map and an array a list; callers must check the type before
	 * use. The same holds for discount and category.
	 */
	@SerializedName("short_description")
	private Object shortDescription;

	@SerializedName("detail_url")
	private String detailUrl;

	@SerializedName("finishing_id")
	private String finishingId;

	@SerializedName("purity")
	private String purity;

	@SerializedName("description")
	private String description;

	/**
	 * A missing key leaves 0.0, which cannot be told apart from a real zero weight.
	 */
	@SerializedName("weight")
	private double weight;

	@SerializedName("discount")
	private Object discount;

	@SerializedName("is_in_wishlist")
	private boolean isInWishlist;

	@SerializedName("finishing")
	private String finishing;

	@SerializedName("product_images")
	private List<String> productImages;

	@SerializedName("size")
	private String size;

	/**
	 * An int, so a fractional price in the JSON makes Gson fail the parse rather than round it; a
	 * missing key leaves 0.
	 */
	@SerializedName("price")
	private int price;

	@SerializedName("variation_id")
	private String variationId;

	@SerializedName("product_id")
	private String productId;

	@SerializedName("name")
	private String name;

	@SerializedName("id")
	private int id;

	/**
	 * The JSON key is the upper-case SKU while the field and its accessors spell it sKU; only this
	 * annotation keeps the key matched if the field is renamed.
	 */
	@SerializedName("SKU")
	private String sKU;

	/**
	 * A missing key leaves 0, the same as a stock of zero.
	 */
	@SerializedName("stock")
	private int stock;

	@SerializedName("category")
	private Object category;

	public Object getCategory(){
		return category;
	}

	public String getDescription(){
		return description;
	}

	public String getDetailUrl(){
		return detailUrl;
	}

	public Object getDiscount(){
		return discount;
	}

	public String getFinishing(){
		return finishing;
	}

	public String getFinishingId(){
		return finishingId;
	}

	public int getId(){
		return id;
	}

	public String getName(){
		return name;
	}

	public int getPrice(){
		return price;
	}

	public String getProductId(){
		return productId;
	}

	public List<String> getProductImages(){
		return productImages;
	}

	public String getPurity(){
		return purity;
	}

	public String getSKU(){
		return sKU;
	}

	public Object getShortDescription(){
		return shortDescription;
	}

	public String getSize(){
		return size;
	}

	public int getStock(){
		return stock;
	}

	public String getVariationId(){
		return variationId;
	}

	public double getWeight(){
		return weight;
	}

	/**
	 * Accessor for the is_in_wishlist key; the doubled Is comes from prefixing the field name
	 * isInWishlist.
	 */
	public boolean isIsInWishlist(){
		return isInWishlist;
	}

	public void setCategory(Object category){
		this.category = category;
	}

	public void setDescription(String description){
		this.description = description;
	}

	public void setDetailUrl(String detailUrl){
		this.detailUrl = detailUrl;
	}

	public void setDiscount(Object discount){
		this.discount = discount;
	}

	public void setFinishing(String finishing){
		this.finishing = finishing;
	}

	public void setFinishingId(String finishingId){
		this.finishingId = finishingId;
	}

	public void setId(int id){
		this.id = id;
	}

	public void setIsInWishlist(boolean isInWishlist){
		this.isInWishlist = isInWishlist;
	}

	public void setName(String name){
		this.name = name;
	}

	public void setPrice(int price){
		this.price = price;
	}

	public void setProductId(String productId){
		this.productId = productId;
	}

	public void setProductImages(List<String> productImages){
		this.productImages = productImages;
	}

	public void setPurity(String purity){
		this.purity = purity;
	}

	public void setSKU(String sKU){
		this.sKU = sKU;
	}

	public void setShortDescription(Object shortDescription){
		this.shortDescription = shortDescription;
	}

	public void setSize(String size){
		this.size = size;
	}

	public void setStock(int stock){
		this.stock = stock;
	}

	public void setVariationId(String variationId){
		this.variationId = variationId;
	}

	public void setWeight(double weight){
		this.weight = weight;
	}

	/**
	 * Wraps every value in single quotes, numbers and booleans too, and prints productImages
	 * through List.toString.
	 */
	@Override
 	public String toString(){
		return 
			"MyJewelry{" + 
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
			",category = '" + category + '\'' + 
			"}";
		}
}
