/*
 * Holds three URL strings that Gson parses from the JSON keys named in the annotations; any key
 * missing from the JSON leaves its property null.
 */
package com.lanraren.apps.data.model.kyc

import com.google.gson.annotations.SerializedName

data class MegviiOCRUrlResponse(
        @field:SerializedName("ocr_biz_token_url") var ocrBizTokenUrl: String? = null,
        @field:SerializedName("ocr_base_url") var ocrBaseUrl: String? = null,
        @field:SerializedName("ocr_scan_url") var ocrScanUrl: String? = null
)
