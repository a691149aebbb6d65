/*
 * Carries the result of reading an identity card by OCR as a Gson-mapped JSON object: display text
 * (title, description, failure message), two verification flags and the card's own fields. Every
 * value is kept exactly as received, so dates such as birthday and valid_end stay raw strings with
 * no parsing or checks.
 */
package com.lanraren.apps.data.model.kyc

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class OCRDataResponse(
        @field:SerializedName("title") var title: String? = null,
        @field:SerializedName("description") var description: String? = null,
        @field:SerializedName("failed_message") var failedMessage: String? = null,
        @field:SerializedName("is_kyc_verified") var isKYCVerified: Boolean? = null,
        @field:SerializedName("is_verified") var isVerified: Boolean? = null,
        @field:SerializedName("address_districts") var addressDistricts: String? = null,
        @field:SerializedName("valid_end") var validEnd: String? = null,
        @field:SerializedName("address_area") var addressArea: String? = null,
        @field:SerializedName("birthday") var birthday: String? = null,
        @field:SerializedName("profession") var profession: String? = null,
        @field:SerializedName("idcard_number") var idcardNumber: String? = null,
        @field:SerializedName("gender") var gender: String? = null,
        @field:SerializedName("issued_province") var issuedProvince: String? = null,
        @field:SerializedName("faith") var faith: String? = null,
        @field:SerializedName("birth_place") var birthPlace: String? = null,
        @field:SerializedName("issued_city") var issuedCity: String? = null,
        @field:SerializedName("issued_area") var issuedArea: String? = null,
        @field:SerializedName("nationality") var nationality: String? = null,
        @field:SerializedName("blood_type") var bloodType: String? = null,
        @field:SerializedName("name") var name: String? = null,
        @field:SerializedName("address_building") var addressBuilding: String? = null,
        @field:SerializedName("marriage_type") var marriageType: String? = null,
        @field:SerializedName("address_quarters") var addressQuarters: String? = null

) : Serializable {}
