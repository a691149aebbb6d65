package com.lanraren.apps.data.model.banner;

import com.google.gson.annotations.SerializedName;

/**
 * One promotion banner: its image, and the title and text (HTML) shown beside it.
 */
public class BannerData {

	@SerializedName("image_url")
	private String imageUrl;

	@SerializedName("title")
	private String title;

	@SerializedName("content")
	private String content;

	public String getImageUrl(){
		return imageUrl;
	}

	public String getTitle(){
		return title;
	}

	public String getContent(){
		return content;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
