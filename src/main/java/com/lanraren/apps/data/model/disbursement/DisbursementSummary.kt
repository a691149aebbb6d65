package com.lanraren.apps.data.model.disbursement

/**
 * One row of a disbursement summary: type 1 is a row of texts, any other type a separator line.
 */
data class DisbursementSummary(
    var type: Int = 0,
    var title: TextAttribute? = null,
    var value: TextAttribute? = null,
    var child: TextAttribute? = null,
    var stickyChild: TextAttribute? = null,
    var separatorColor: Int? = null
)
