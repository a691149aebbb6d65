// Stand-in for the input-mask library (RedMadRobot input-mask-android, repackaged under com.lanraren.apps.util.mask),
// which is not served on Maven Central: formats what is typed into an EditText by a mask such as
// "[00].[000]-[0]", where each 0 takes one digit and characters outside brackets are put in between.
package com.lanraren.apps.util.mask

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.lanraren.apps.util.mask.helper.AffinityCalculationStrategy

class MaskedTextChangedListener(
    private val primaryFormat: String,
    private val field: EditText,
    private val valueListener: ValueListener?
) : TextWatcher {

    interface ValueListener {
        fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedText: String)
    }

    private var editing = false

    /** Puts the digits of text into the mask and shows the result. */
    fun setValue(text: String) {
        field.setText(text)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (editing || s == null) return
        val digits = s.filter { it.isDigit() }.toString()
        val formatted = StringBuilder()
        var used = 0
        var slots = 0
        var inSlot = false
        for (c in primaryFormat) {
            when {
                c == '[' -> inSlot = true
                c == ']' -> inSlot = false
                inSlot -> {
                    slots++
                    if (used < digits.length) formatted.append(digits[used++])
                }
                used < digits.length -> formatted.append(c)
            }
        }
        editing = true
        if (formatted.toString() != s.toString()) {
            s.replace(0, s.length, formatted)
            field.setSelection(s.length)
        }
        editing = false
        valueListener?.onTextChanged(used == slots, digits.substring(0, used), formatted.toString())
    }

    companion object {
        fun installOn(
            editText: EditText,
            primaryFormat: String,
            affineFormats: List<String>,
            affinityCalculationStrategy: AffinityCalculationStrategy,
            valueListener: ValueListener?
        ): MaskedTextChangedListener {
            val listener = MaskedTextChangedListener(primaryFormat, editText, valueListener)
            editText.addTextChangedListener(listener)
            return listener
        }
    }
}
