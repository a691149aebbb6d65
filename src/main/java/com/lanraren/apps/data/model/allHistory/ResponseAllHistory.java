package com.lanraren.apps.data.model.allHistory;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the history of all transactions, with the page numbers that tell whether another page follows.
 */
public class ResponseAllHistory {

	@SerializedName("current_page")
	private int currentPage;

	@SerializedName("last_page")
	private int lastPage;

	@SerializedName("data")
	private List<DataItem> data;

	public int getCurrentPage(){
		return currentPage;
	}

	public int getLastPage(){
		return lastPage;
	}

	public List<DataItem> getData(){
		return data;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public void setLastPage(int lastPage) {
		this.lastPage = lastPage;
	}

	public void setData(List<DataItem> data) {
		this.data = data;
	}
}
