/*
 * Gson model that pairs a BigInteger read from the JSON key default with a message, and can be
 * Java-serialized.
 */
package com.lanraren.apps.data.model.saver

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.math.BigInteger

/**
 * Absent values default to zero and an empty string rather than null.
 */
data class Inflation(

    @field:SerializedName("default")
    var default: BigInteger? = BigInteger.valueOf(0),

    @field:SerializedName("message")
    var message: String? = ""

) : Serializable
