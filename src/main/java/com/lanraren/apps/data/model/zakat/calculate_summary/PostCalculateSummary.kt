/*
 * Request payload pairing a type string with a list of hashed-id amounts.
 */
package com.lanraren.apps.data.model.zakat.calculate_summary

data class PostCalculateSummary(
    var data: List<PostCalculateSummaryFields>? = null,
    var type: String? = null
)
