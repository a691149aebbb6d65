/*
 * Holds contact fields in plain properties, with no JSON key mapping.
 */
package com.lanraren.apps.data.model.contact

data class TempContact(
        var name: String? = null,
        var phone: String? = null,
        var img: String? = null,
        var status: Boolean = false,
        var isInvited: Boolean? = false
)
