/*
 * Gives a server answer a typed payload: Gson fills data, of type T, beside the inherited meta.
 */
package com.lanraren.apps.data.model;

import com.google.gson.annotations.SerializedName;

public class ApiResponse<T> extends BaseResponse {

    @SerializedName("data")
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
