package com.lanraren.apps.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a list with its place among the pages.
 */
public class ResponseDataPaginate<T> extends BaseResponse {

    /**
     * The items of this page, null when the data key is absent.
     */
    @SerializedName("data")
    private List<T> data;

    /**
     * Null when the pagination key is absent, so callers must check it before reading the page
     * numbers.
     */
    @SerializedName("pagination")
    private Pagination pagination;

    public List<T> getData() {
        return data;
    }

    public Pagination getPagination() {
        return pagination;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }

    /**
     * Callers can compare current_page with total_pages to tell whether another page follows.
     */
    public static class Pagination {

        /**
         * A key missing inside the pagination block leaves its int at 0, so a block with no keys
         * reads as page 0 of 0.
         */
        @SerializedName("current_page")
        private int current_page;

        @SerializedName("total_pages")
        private int total_pages;

        @SerializedName("total")
        private int total;

        public int getCurrent_page() {
            return current_page;
        }

        public int getTotal_pages() {
            return total_pages;
        }

        public int getTotal() {
            return total;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public void setTotal_pages(int total_pages) {
            this.total_pages = total_pages;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
