package com.lanraren.apps.data.model.notification;

import com.google.gson.annotations.SerializedName;

/**
 * How many notifications the user has not read yet.
 */
public class ResponseCount {

	@SerializedName("count")
	private int count;

	public int getCount(){
		return count;
	}

	public void setCount(int count){
		this.count = count;
	}
}
