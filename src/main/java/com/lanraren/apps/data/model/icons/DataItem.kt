/*
 * Gson model of one entry in IconsResponse.data; every field defaults to null, so missing JSON
 * keys leave nulls.
 */
package com.lanraren.apps.data.model.icons

import com.google.gson.annotations.SerializedName

/**
 * unreleaseName is typed Any, so Gson fills it with whatever JSON shape arrives: a string, a
 * Double, a map or a list; releaseStatus and status stay null, not false, when absent.
 */
data class DataItem(

    /**
     * name
     */
    @field:SerializedName("name")
    var name: String? = null,

    /**
     * icon
     */
    @field:SerializedName("icon")
    var icon: String? = null,

    /**
     * position
     */
    @field:SerializedName("position")
    var position: Int? = null,

    /**
     * hashed_id
     */
    @field:SerializedName("hashed_id")
    var hashedId: String? = null,

    /**
     * message
     */
    @field:SerializedName("message")
    var message: String? = null,

    /**
     * feature_code
     */
    @field:SerializedName("feature_code")
    var featureCode: String? = null,

    /**
     * unrelease_name
     */
    @field:SerializedName("unrelease_name")
    var unreleaseName: Any? = null,

    /**
     * release_status
     */
    @field:SerializedName("release_status")
    var releaseStatus: Boolean? = null,

    /**
     * url
     */
    @field:SerializedName("url")
    var url: String? = null,

    /**
     * status
     */
    @field:SerializedName("status")
    var status: Boolean? = null
)
