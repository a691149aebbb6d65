package com.lanraren.apps.data.model.disbursement

/**
 * The disbursement screens style their rows with the payment summary's text attributes.
 */
typealias TextAttribute = com.lanraren.apps.data.model.payment.TextAttribute
