/*
 * Gson reads the JSON array under "banners" into the list; without that key getBanners returns
 * null rather than an empty list.
 */
package com.lanraren.apps.data.model.banner;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The promotion banners of one category.
 */
public class BannerResponse {

	@SerializedName("banners")
	private List<BannerData> banners;

	public List<BannerData> getBanners(){
		return banners;
	}

	public void setBanners(List<BannerData> banners) {
		this.banners = banners;
	}
}
