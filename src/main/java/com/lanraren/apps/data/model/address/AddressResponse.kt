/*
 * Holds one address record parsed from JSON by Gson: each property is bound to a JSON key through
 * its SerializedName annotation. Keys missing from the JSON leave the property null. The
 * properties cover the receiver's contact details plus province, city, district and village, each
 * identified by an integer id, a hashed id string and a name.
 */
package com.lanraren.apps.data.model.address

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so Kotlin also generates a no-argument constructor, and the
 * nullable Booleans can tell an absent flag apart from false. Some JSON keys differ from the
 * property names: "default" fills isDefault, "primary" fills isPrimary and "city_name" fills
 * cityName. As a data class, equals, hashCode and copy use all 23 properties. Because they are
 * vars, changing a field after parsing changes equality and the hash code.
 */
data class AddressResponse(@SerializedName("id")
                      var id: Int? = null,
                           @SerializedName("country")
                      var country: String? = null,
                           @SerializedName("city_name")
                      var cityName: String? = null,
                           @SerializedName("address")
                      var address: String? = null,
                           @SerializedName("province_id")
                      var provinceId: Int? = null,
                           @SerializedName("name")
                      var name: String? = null,
                           @SerializedName("receiver_name")
                      var receiverName: String? = null,
                           @SerializedName("receiver_phone")
                      var receiverPhone: String? = null,
                           @SerializedName("postal_code")
                      var postalCode: String? = null,
                           @SerializedName("hashed_id")
                      var hashedId: String? = null,
                           @SerializedName("city_id")
                      var cityId: Int? = null,
                           @SerializedName("city_hashed_id")
                      var cityHashedId: String? = null,
                           @SerializedName("province_hashed_id")
                      var provinceHashedId: String? = null,
                           @SerializedName("province_name")
                      var provinceName: String? = null,
                           @SerializedName("district_id")
                      var districtId: Int? = null,
                           @SerializedName("district_hashed_id")
                      var districtHashedId: String? = null,
                           @SerializedName("district_name")
                      var districtName: String? = null,
                           @SerializedName("village_id")
                      var villageId: Int? = null,
                           @SerializedName("village_hashed_id")
                      var villageHashedId: String? = null,
                           @SerializedName("village_name")
                      var villageName: String? = null,
                           @SerializedName("isSelected")
                      var isSelected: Boolean? = null,
                           @SerializedName("default")
                      var isDefault: Boolean? = null,
                           @SerializedName("primary")
                      var isPrimary: Boolean? = null)
