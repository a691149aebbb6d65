/*
 * Gson-mapped response with an image, a member id and a status given both as a number and as text.
 */
package com.lanraren.apps.data.model.kartanu_info

import com.google.gson.annotations.SerializedName

data class KartanuInfoResponse(

	@field:SerializedName("image")
	var image: String? = null,

	@field:SerializedName("id_member")
	var idMember: String? = null,

	@field:SerializedName("status_text")
	var statusText: String? = null,

	@field:SerializedName("status")
	var status: Int? = null
)
