/*
 * Maps a JSON object with buying and selling rates, a percentage change, timestamps and an id onto
 * fields through Gson's SerializedName keys. It offers plain getters, setters and a text dump.
 */
package com.lanraren.apps.data.model;

import com.google.gson.annotations.SerializedName;

public class PusherModel {

	@SerializedName("selling_rate")
	private String sellingRate;
	@SerializedName("updated_at")
	private String updatedAt;
	@SerializedName("id")
	private int id;
	@SerializedName("created_at")
	private String createdAt;
	@SerializedName("buying_rate")
	private String buyingRate;
	/**
	 * Boxed Double, so it stays null when the key is absent. A primitive would silently read 0.0.
	 */
	@SerializedName("percentage_fluctuation")
	private Double percentageFluctuation;
	/**
	 * Declared as Object, so Gson fills it with whatever the JSON holds: a String for text, a
	 * Double for a number, a map for an object. Callers must check the type before using it.
	 */
	@SerializedName("utc_timestamp")
	private Object utcTimestamp;
	@SerializedName("dateTime")
	private String dateTime;

	public String getBuyingRate(){
		return buyingRate;
	}

	public String getCreatedAt(){
		return createdAt;
	}

	public String getDateTime(){
		return dateTime;
	}

	public int getId(){
		return id;
	}

	public Double getPercentageFluctuation(){
		return percentageFluctuation;
	}

	public String getSellingRate(){
		return sellingRate;
	}

	public String getUpdatedAt(){
		return updatedAt;
	}

	public Object getUtcTimestamp(){
		return utcTimestamp;
	}

	public void setBuyingRate(String buyingRate){
		this.buyingRate = buyingRate;
	}

	public void setCreatedAt(String createdAt){
		this.createdAt = createdAt;
	}

	public void setDateTime(String dateTime){
		this.dateTime = dateTime;
	}

	public void setId(int id){
		this.id = id;
	}

	public void setPercentageFluctuation(Double percentageFluctuation){
		this.percentageFluctuation = percentageFluctuation;
	}

	public void setSellingRate(String sellingRate){
		this.sellingRate = sellingRate;
	}

	public void setUpdatedAt(String updatedAt){
		this.updatedAt = updatedAt;
	}

	public void setUtcTimestamp(Object utcTimestamp){
		this.utcTimestamp = utcTimestamp;
	}

	/**
	 * Labels each value with its JSON key and prints every field except percentageFluctuation. A
	 * null field prints as the text null inside the quotes.
	 */
	@Override
 	public String toString(){
		return 
			"PusherModel{" + 
			"dateTime = '" + dateTime + '\'' + 
			",selling_rate = '" + sellingRate + '\'' + 
			",buying_rate = '" + buyingRate + '\'' + 
			",updated_at = '" + updatedAt + '\'' + 
			",utc_timestamp = '" + utcTimestamp + '\'' + 
			",created_at = '" + createdAt + '\'' + 
			",id = '" + id + '\'' + 
			"}";
		}
}
