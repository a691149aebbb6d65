/*
 * Holds one image path, which Gson fills from the JSON key image_path.
 */
package com.lanraren.apps.data.model.jewelry

import com.google.gson.annotations.SerializedName

data class ImagesItem(

	@field:SerializedName("image_path")
	var imagePath: String? = null,

)
