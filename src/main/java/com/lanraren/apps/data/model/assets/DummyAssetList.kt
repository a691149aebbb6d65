/*
 * Mutable asset record whose fields are all nullable and default to null.
 */
package com.lanraren.apps.data.model.assets

data class DummyAssetList(
    var id: Int? =null,
    var name: String? = null,
    var price: Int? = null,
    var type: String? = null,
    var percentage: Double? = null,
    var amount: Double? = null
)
