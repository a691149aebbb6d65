/*
 * Gson-mapped gold balance summary, with rupiah and gram totals and a nullable list whose entries
 * may also be null.
 */
package com.lanraren.apps.data.model.gold

import com.google.gson.annotations.SerializedName

data class GoldBucketResponse(

	@SerializedName("rupiah_total")
	var rupiahTotal: Long? = null,

	@SerializedName("resources")
	var resources: MutableList<ResourcesItem?>? = null,

	@SerializedName("gram_total")
	var gramTotal: Double? = null
)
