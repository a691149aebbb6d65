/*
 * Entry pairing a hashed_id with a Long amount, unlike FieldsItem's Int amount.
 */
package com.lanraren.apps.data.model.zakat.calculate_summary

data class PostCalculateSummaryFields(
    var hashed_id: String? = null,
    var amount: Long? = null
)
