package com.lanraren.apps.ui.activity_payment_detail

import com.lanraren.apps.data.model.calculate.CalculateBuyResponse
import e.d.c.a0.a

/**
 * Subclassing keeps CalculateBuyResponse in the generic superclass signature at runtime.
 */
class CalculateBuyTypeToken internal constructor() : a<CalculateBuyResponse>()
