/*
 * Plain mutable holder of a title, description, image string and a status flag that starts false.
 */
package com.lanraren.apps.data.model

data class BottomsheetListData(
    var title: String? = null,
    var desc: String? = null,
    var status: Boolean = false,
    var image: String? = null
)
