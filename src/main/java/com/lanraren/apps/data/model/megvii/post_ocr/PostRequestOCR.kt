/*
 * Holds the fields of an identity-card record, plus a card image, in one mutable data class whose
 * properties map to snake_case JSON keys through Gson's SerializedName annotations.
 */
package com.lanraren.apps.data.model.megvii.post_ocr

import android.graphics.Bitmap
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a caller can build an instance with no
 * arguments and fill only the fields it has. Gson skips null fields by default, so unset
 * properties drop out of the serialized JSON. idCardImage holds an Android Bitmap, not a string,
 * unlike every other property.
 */
data class PostRequestOCR(
    @SerializedName("idcard_number")
    var idCardNumber: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("blood_type")
    var bloodType: String? = null,
    @SerializedName("faith")
    var faith: String? = null,
    @SerializedName("gender")
    var gender: String? = null,
    @SerializedName("birth_place")
    var birthPlace: String? = null,
    @SerializedName("issued_province")
    var issuedProvince: String? = null,
    @SerializedName("issued_city")
    var issuedCity: String? = null,
    @SerializedName("issued_area")
    var issuedArea: String? = null,
    @SerializedName("address_districts")
    var addressDistricts: String? = null,
    @SerializedName("address_quarters")
    var addressQuarters: String? = null,
    @SerializedName("address_building")
    var addressBuilding: String? = null,
    @SerializedName("valid_end")
    var validEnd: String? = null,
    @SerializedName("nationality")
    var nationality: String? = null,
    @SerializedName("marriage_type")
    var marriageType: String? = null,
    @SerializedName("address_area")
    var addressArea: String? = null,
    @SerializedName("birthday")
    var birthday: String? = null,
    @SerializedName("profession")
    var profession: String? = null,
    @SerializedName("idcard_image")
    var idCardImage: Bitmap? = null,
    @SerializedName("province_id")
    var provinceId: String? = null,
    @SerializedName("city_id")
    var cityId: String? = null,
    @SerializedName("district_id")
    var districtId: String? = null,
    @SerializedName("village_id")
    var villageId: String? = null,
    @SerializedName("postal_code")
    var postalCode: String? = null

)
