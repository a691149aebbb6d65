package com.lanraren.apps.data.model.banner;

import com.google.gson.annotations.SerializedName;

/**
 * One promotion banner image.
 */
public class BannerData {

	@SerializedName("image_url")
	private String imageUrl;

	public String getImageUrl(){
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
