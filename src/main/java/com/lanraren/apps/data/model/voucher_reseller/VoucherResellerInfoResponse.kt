/*
 * Carries reseller info that Gson reads from snake_case JSON: a nullable seller flag, plus image
 * and title strings.
 */
package com.lanraren.apps.data.model.voucher_reseller

import com.google.gson.annotations.SerializedName

data class VoucherResellerInfoResponse (
    @SerializedName("is_seller")
    var isSeller: Boolean?= null,
    @SerializedName("image_url")
    var imageUrl: String?= null,
    @SerializedName("title_image")
    var titleImage: String?= null,
    @SerializedName("title")
    var title: String?= null
)
