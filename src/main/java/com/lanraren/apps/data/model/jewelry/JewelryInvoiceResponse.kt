/*
 * Maps an invoice JSON's name and pdf_url keys into PDFName and PDFUrl through Gson.
 */
package com.lanraren.apps.data.model.jewelry

import com.google.gson.annotations.SerializedName

data class JewelryInvoiceResponse(

	@field:SerializedName("name")
	var PDFName: String? = null,

	@field:SerializedName("pdf_url")
	var PDFUrl: String? = null
)
