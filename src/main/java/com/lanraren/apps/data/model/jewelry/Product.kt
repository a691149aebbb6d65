/*
 * Groups a brand id and shipment with cart ids in a list that starts empty, not null.
 */
package com.lanraren.apps.data.model.jewelry

data class Product(
    var brand_id: String? = null,
    var shipment: String? = null,
    var cart_id: MutableList<String> = mutableListOf()
)
