package com.lanraren.apps.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of items, as it stands in the data of an ApiResponse.
 */
public class ApiResponsePage<T> {

    @SerializedName("data")
    private List<T> data;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
