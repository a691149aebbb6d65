/*
 * Extends BaseResponse with a typed list payload, exposed read-only through getData.
 */
package com.lanraren.apps.data.model;

import java.util.List;

public class ResponseDataList<T> extends BaseResponse {

    private List<T> data;

    public List<T> getData() {
        return data;
    }

}
