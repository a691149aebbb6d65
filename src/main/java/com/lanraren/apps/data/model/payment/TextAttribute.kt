/*
 * Mutable holder for text styling; isHtml is false unless set.
 */
package com.lanraren.apps.data.model.payment

data class TextAttribute(
    var text: String?,
    var size: Int,
    var color: Int,
    var font : String,
    var isHtml: Boolean = false,
)
