/*
 * Gson-mapped holder for a logo, description and url, each left null when its JSON key is absent.
 */
package com.lanraren.apps.data.model.calculate

import com.google.gson.annotations.SerializedName

data class DonationContent(
    @SerializedName("logo")
    var logo: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("url")
    var url: String? = null,
)
