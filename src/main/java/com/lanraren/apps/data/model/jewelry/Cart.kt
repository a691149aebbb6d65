/*
 * Holds one cart entry: its id, quantity and description, all nullable.
 */
package com.lanraren.apps.data.model.jewelry

data class Cart(
    var cart_id: String? = null,
    var qty: Int? = null,
    var description: String? = null
)
