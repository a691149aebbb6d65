/*
 * Pairs a liveness id with a selfie held as an Android Bitmap, both nullable.
 */
package com.lanraren.apps.data.model.kyc

import android.graphics.Bitmap
import com.google.gson.annotations.SerializedName

data class PostComparePhotos(
    @SerializedName("liveness_id")
    var livenessId: String? = null,
    @SerializedName("image_selfie")
    var imageSelfie: Bitmap? = null,
)
