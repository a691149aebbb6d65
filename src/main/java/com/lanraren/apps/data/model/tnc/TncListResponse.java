package com.lanraren.apps.data.model.tnc;

import com.google.gson.annotations.SerializedName;

/**
 * One page of terms, help or FAQ: screens look a page up by its id and open its url.
 */
public class TncListResponse {

	@SerializedName("id")
	private Integer id;

	@SerializedName("url")
	private String url;

	public Integer getId(){
		return id;
	}

	public String getUrl(){
		return url;
	}

	public void setId(Integer id){
		this.id = id;
	}

	public void setUrl(String url){
		this.url = url;
	}
}
