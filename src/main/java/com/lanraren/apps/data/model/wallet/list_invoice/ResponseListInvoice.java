/*
 * Models one page of a paginated invoice list as Gson parses it. The page metadata (current page,
 * page size, item range and page URLs) sits beside the list of DataItemInvoice records in data.
 * The getters and setters only read and replace single fields.
 */
package com.lanraren.apps.data.model.wallet.list_invoice;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseListInvoice{

	@SerializedName("current_page")
	private int currentPage;

	@SerializedName("path")
	private String path;

	@SerializedName("per_page")
	private int perPage;

	/**
	 * Stays null if the JSON has no data key, so callers should check for null before iterating.
	 */
	@SerializedName("data")
	private List<DataItemInvoice> data;

	/**
	 * Typed Object so that Gson can store JSON null as null; when the key holds text it becomes a
	 * String.
	 */
	@SerializedName("next_page_url")
	private Object nextPageUrl;

	@SerializedName("from")
	private int from;

	@SerializedName("to")
	private int to;

	@SerializedName("prev_page_url")
	private Object prevPageUrl;

	@SerializedName("first_page_url")
	private String firstPageUrl;

	public int getCurrentPage(){
		return currentPage;
	}

	public String getPath(){
		return path;
	}

	public int getPerPage(){
		return perPage;
	}

	public List<DataItemInvoice> getData(){
		return data;
	}

	public Object getNextPageUrl(){
		return nextPageUrl;
	}

	public int getFrom(){
		return from;
	}

	public int getTo(){
		return to;
	}

	public Object getPrevPageUrl(){
		return prevPageUrl;
	}

	public String getFirstPageUrl(){
		return firstPageUrl;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setPerPage(int perPage) {
		this.perPage = perPage;
	}

	public void setData(List<DataItemInvoice> data) {
		this.data = data;
	}

	public void setNextPageUrl(Object nextPageUrl) {
		this.nextPageUrl = nextPageUrl;
	}

	public void setFrom(int from) {
		this.from = from;
	}

	public void setTo(int to) {
		this.to = to;
	}

	public void setPrevPageUrl(Object prevPageUrl) {
		this.prevPageUrl = prevPageUrl;
	}

	public void setFirstPageUrl(String firstPageUrl) {
		this.firstPageUrl = firstPageUrl;
	}

	@Override
 	public String toString(){
		// The data list is printed through List.toString, which calls DataItemInvoice.toString on
		// each record.
		return 
			"ResponseListInvoice{" + 
			"first_page_url = '" + firstPageUrl + '\'' + 
			",path = '" + path + '\'' +
			",per_page = '" + perPage + '\'' +
			",data = '" + data + '\'' + 
			",next_page_url = '" + nextPageUrl + '\'' +
			",from = '" + from + '\'' +
			",to = '" + to + '\'' +
			",prev_page_url = '" + prevPageUrl + '\'' + 
			",current_page = '" + currentPage + '\'' +
			"}";
		}
}
