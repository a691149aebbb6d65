/*
 * Carries one image path, read by Gson from the key image_path.
 */
package com.lanraren.apps.data.model.jewelry

import com.google.gson.annotations.SerializedName

data class ProductImagesItem(

	@field:SerializedName("image_path")
	var filePath: String? = null
)
