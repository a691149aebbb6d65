package com.lanraren.apps.data.model.article;

import com.google.gson.annotations.SerializedName;

/**
 * One article of the news list: content is HTML, path is the page the article opens in the web view.
 */
public class DataArticle {

	@SerializedName("title")
	private String title;

	@SerializedName("content")
	private String content;

	@SerializedName("category")
	private String category;

	@SerializedName("image_url")
	private String imageUrl;

	@SerializedName("path")
	private String path;

	public String getTitle(){
		return title;
	}

	public String getContent(){
		return content;
	}

	public String getCategory(){
		return category;
	}

	public String getImageUrl(){
		return imageUrl;
	}

	public String getPath(){
		return path;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
