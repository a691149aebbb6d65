/*
 * Gson fills data from the "data" array; without that key getData returns null, not an empty list.
 */
package com.lanraren.apps.data.model.notification;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The user's notifications.
 */
public class ResponseNotification {

	@SerializedName("data")
	private List<DataItem> data;

	public List<DataItem> getData(){
		return data;
	}

	public void setData(List<DataItem> data){
		this.data = data;
	}
}
