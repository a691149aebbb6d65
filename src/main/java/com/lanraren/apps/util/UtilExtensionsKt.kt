/*
 * Top-level Android helpers for view visibility, HTML text, a countdown dialog, asset fonts, input
 * checks, number-formatting text watchers, dates with Indonesian month names, a date picker,
 * currency strings, Glide image loading and display sizes. The nullable View extensions all route
 * through the three null-checking functions hide, show2 and hideInvisible. Both watcher functions
 * detach themselves while rewriting the field and reattach afterwards, and they return the watcher
 * so callers can remove it. The date picker takes "yyyy-MM-dd" bounds, and its callback goes
 * through onDatePicked, which writes a display string to the view and passes a "yyyy-MM-dd" string
 * on.
 */
@file:JvmName("UtilExtensionsKt")

package com.lanraren.apps.util

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.CountDownTimer
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.DisplayMetrics
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.text.HtmlCompat

import com.bumptech.glide.Glide
import com.lanraren.apps.R
import com.lanraren.apps.di2.AppUtils
import com.tsongkha.spinnerdatepicker.DatePicker
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * GONE also frees the view's layout space, while hideInvisible keeps the space. A null view is
 * ignored.
 */
fun hide(view: View?) {
    if(view != null) {
        view.visibility = View.GONE
    }
}

fun show2(view: View?) {
    if(view != null) {
        view.visibility = View.VISIBLE
    }
}

fun hideInvisible(view: View?){
    if(view != null) {
        view.visibility = View.INVISIBLE
    }
}

fun TextView.setHtmlTextSimple(msg: String?){
    // On API 24+ with a non-empty message this uses HtmlCompat legacy mode without trimming.
    // Otherwise it uses Html.fromHtml on the message, or on an empty string for null, and trims
    // the result.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !msg.isNullOrEmpty()) text = HtmlCompat.fromHtml(msg, HtmlCompat.FROM_HTML_MODE_LEGACY)
    else text = Html.fromHtml(msg ?: "").trim()
}

fun TextView.setHtmlText(msg: String?){
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !msg.isNullOrEmpty()) text = HtmlCompat.fromHtml(msg, HtmlCompat.FROM_HTML_MODE_LEGACY).trim()
    else text = Html.fromHtml(msg ?: "").trim()
    // LinkMovementMethod makes the link spans produced by the HTML parse clickable.
    movementMethod = LinkMovementMethod.getInstance()
}

fun CheckBox.setCheckBoxHtml(msg: String?){
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !msg.isNullOrEmpty()) text = HtmlCompat.fromHtml(msg, HtmlCompat.FROM_HTML_MODE_LEGACY)
    else text = Html.fromHtml(msg ?: "").trim()
    movementMethod = LinkMovementMethod.getInstance()
}

fun startCountdownDialog(dialog: Dialog?, context: Activity, duration: Int, textView: TextView, onDone: () -> Unit) {
    // The duration is in seconds and the timer ticks each second. For example, 5 becomes 5000 ms.
    object : CountDownTimer(duration.toLong() * 1000, (1 * 1000).toLong()) {
        override fun onFinish() {
            textView.text = "Done!"
            onDone.invoke()
            // onDone runs first. The dismiss happens only while the dialog is still showing and
            // its activity is not finishing, so a dialog on a closing window is not touched.
            if (dialog != null && dialog.isShowing && !context.isFinishing) {
                dialog.dismiss()
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so 4,999 ms remaining shows "4".
            textView.text = (millisUntilFinished / 1000).toString()
        }
    }.start()
}

fun View.setMargins(left: Int, top: Int, right: Int, bottom: Int) {
    // Throws if layoutParams is null or is not MarginLayoutParams, so the view needs a parent
    // layout that supports margins.
    val p = layoutParams as ViewGroup.MarginLayoutParams
    p.setMargins(left, top, right, bottom)
    // Assigning the params back makes the view request a layout so the new margins apply.
    layoutParams = p
}

fun applyFontStyle(textView: TextView?, fontType: String?, context: Context) {
    // Each call loads a new Typeface from assets. Any other name gives null.
    val v: Typeface? = when (fontType) {
        "regular" -> Typeface.createFromAsset(context.assets, "fonts/ModernEraRegular.ttf")
        "bold" -> Typeface.createFromAsset(context.assets
            , "fonts/ModernEraBold.ttf")
        "extrabold" -> Typeface.createFromAsset(context.assets
            , "fonts/ModernEraExtraBold.ttf")
        "medium" -> Typeface.createFromAsset(context.assets
            , "fonts/ModernEraMedium.ttf")
        else -> null
    }

    // A null or empty fontType leaves the view as it is. An unknown non-empty name passes null,
    // which sets the default typeface.
    if(!fontType.isNullOrEmpty() && textView != null) {
        textView.setTypeface(v)
    }
}

fun isDigitsOnly(str: String?): Boolean {
    if (str == null || str.isEmpty()) {
        return false
    }

    // Character.isDigit accepts any Unicode decimal digit, not only ASCII 0-9.
    return str.all { Character.isDigit(it) }
}

fun String.isValidEmail(): Boolean {
    // An empty string is rejected before the pattern runs.
    return !TextUtils.isEmpty(this) && Patterns.EMAIL_ADDRESS.matcher(this).matches()
}

fun String.isValidPhone(): Boolean {
    return Patterns.PHONE.matcher(this).matches()
}

fun EditText.addThousandSeparatorWatcher(onChange: (String) -> Unit): TextWatcher {
    val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable) {
            // Reformatting happens only while the field has focus, so setText calls made elsewhere
            // on an unfocused field pass through unchanged.
            if (hasFocus()) {
                // Detach while rewriting the text so the change does not re-trigger this watcher
                removeTextChangedListener(this)
                try {
                    val originalString = s.toString()
                    val longval: Number

                    // Dots are treated as grouping separators and removed before parsing.
                    // "1.234.5" becomes "12345", which parses to 12345.0.
                    longval = if (originalString.contains(".")) {
                        val str = originalString.replace("[.]".toRegex(), "")
                        // An empty field or non-numeric text throws NumberFormatException. The
                        // catch below then leaves the text as typed.
                        str.toDouble()
                    } else {
                        originalString.toDouble()
                    }

                    // The German locale uses ',' as the decimal separator. With '.' for grouping,
                    // 1234567.0 formats as "1.234.567".
                    val formatter = NumberFormat.getInstance(Locale.GERMANY) as DecimalFormat
                    val formatSymbols = formatter.decimalFormatSymbols

                    formatSymbols.groupingSeparator = '.'
                    formatter.decimalFormatSymbols = formatSymbols
                    val formattedString = formatter.format(longval)
                    setText(formattedString)
                    // The cursor is moved to the end because setText would otherwise reset its
                    // position.
                    setSelection(text.length)
                    onChange(formattedString)
                } catch (nfe: NumberFormatException) {
                    nfe.printStackTrace()
                }
                // This runs after the try/catch, so the watcher is reattached after both a
                // successful format and a NumberFormatException.
                addTextChangedListener(this)
            }
        }
    }
    addTextChangedListener(textWatcher)
    return textWatcher
}

fun String.formatDateIndonesian(inputFormat: String?, outputFormat: String?): String {
    // Parsing and output use the default locale. The replacements below expect English month
    // names.
    val sdf = SimpleDateFormat(inputFormat)
    var date: Date? = null
    try {
        date = sdf.parse(this)
    } catch (e: ParseException) {
        e.printStackTrace()
        // On a parse failure the input string is returned unchanged.
        return this
    }
    sdf.applyPattern(outputFormat)
    var newDateStr = sdf.format(date)
    // Only the first matching full month name is replaced. April, September and November are
    // spelled the same in Indonesian, so they have no branch.
    if (newDateStr.contains("January")) {
        newDateStr = newDateStr.replace("January", "Januari")
    } else if (newDateStr.contains("February")) {
        newDateStr = newDateStr.replace("February", "Februari")
    } else if (newDateStr.contains("March")) {
        newDateStr = newDateStr.replace("March", "Maret")
    } else if (newDateStr.contains("May")) {
        newDateStr = newDateStr.replace("May", "Mei")
    } else if (newDateStr.contains("June")) {
        newDateStr = newDateStr.replace("June", "Juni")
    } else if (newDateStr.contains("July")) {
        newDateStr = newDateStr.replace("July", "Juli")
    } else if (newDateStr.contains("August")) {
        newDateStr = newDateStr.replace("August", "Agustus")
    } else if (newDateStr.contains("October")) {
        newDateStr = newDateStr.replace("October", "Oktober")
    } else if (newDateStr.contains("December")) {
        newDateStr = newDateStr.replace("December", "Desember")
    }

    // "Agustus", "Oktober" and "Desember" contain no "Aug", "Oct" or "Dec", so this block changes
    // only abbreviated output. "05 Aug" becomes "05 Agu".
    if(newDateStr.contains("Aug")) {
        newDateStr = newDateStr.replace("Aug", "Agu")
    } else if(newDateStr.contains("Oct")) {
        newDateStr = newDateStr.replace("Oct", "Okt")
    } else if(newDateStr.contains("Dec")) {
        newDateStr = newDateStr.replace("Dec", "Des")
    }

    return newDateStr
}

fun TextView.openDialogDate(context: Context, minDate: String, defaultDate: String, maxDate: String, onDateSelected: (year: Int, month: Int, dayOfMonth: Int, dueDate: String) -> Unit) {
    // Each date must be "yyyy-MM-dd". Any other shape throws while indexing or converting the
    // parts to Int below.
    val splitMinDate = minDate.split("-")
    val splitCurrentDate = defaultDate.split("-")
    val splitMaxDate = maxDate.split("-")

    val datePickerBuilder = SpinnerDatePickerDialogBuilder()
        .context(context)
        .callback { view, year, monthOfYear, dayOfMonth ->
            onDatePicked(this, onDateSelected, view, year, monthOfYear, dayOfMonth)
        }
        .spinnerTheme(R.style.NumberPickerStyle)
        .showTitle(true)
        .showDaySpinner(true)

    // Dates are "yyyy-MM-dd"; the picker expects zero-based months
    datePickerBuilder.minDate(splitMinDate[0].toInt(), splitMinDate[1].toInt() - 1, splitMinDate[2].toInt())
    datePickerBuilder.defaultDate(splitCurrentDate[0].toInt(), splitCurrentDate[1].toInt() - 1, splitCurrentDate[2].toInt())
    datePickerBuilder.maxDate(splitMaxDate[0].toInt(), splitMaxDate[1].toInt() - 1, splitMaxDate[2].toInt())

    val datePickerDialog = datePickerBuilder.build()
    // The picker calls back into onDatePicked, and this view receives the formatted text.
    datePickerDialog.show()
}

private fun onDatePicked(editText: TextView, onDateSelected: (year: Int, month: Int, dayOfMonth: Int, dueDate: String) -> Unit, view: DatePicker, year: Int , monthOfYear: Int, dayOfMonth: Int) {
    val cal = Calendar.getInstance()
    // Only the date fields are set. The time of day stays at the current time and is not used in
    // either format.
    cal.set(year, monthOfYear, dayOfMonth)

    val submitFormat = SimpleDateFormat("yyyy-MM-dd")
    // This display format uses the full month name in the default locale.
    val sdf = SimpleDateFormat("dd MMMM yyyy")

    val monthOfYearString = monthOfYear.toString()
    var strDate = sdf.format(cal.time)

    // The switch is keyed by the zero-based month. Months 3, 8 and 10 are missing because their
    // names match in Indonesian.
    when (monthOfYearString) {
        "0" -> {
            strDate = strDate.replace("January", "Januari")
        }
        "1" -> {
            strDate = strDate.replace("February", "Februari")
        }
        "2" -> {
            strDate = strDate.replace("March", "Maret")
        }
        "4" -> {
            strDate = strDate.replace("May", "Mei")
        }
        "5" -> {
            strDate = strDate.replace("June", "Juni")
        }
        "6" -> {
            strDate = strDate.replace("July", "Juli")
        }
        "7" -> {
            strDate = strDate.replace("August", "Agustus")
        }
        "9" -> {
            strDate = strDate.replace("October", "Oktober")
        }
        "11" -> {
            strDate = strDate.replace("December", "Desember")
        }
    }

    // The submitted value stays "yyyy-MM-dd" whatever the display text becomes.
    val submitDate = submitFormat.format(cal.time)
    editText.text = strDate

    // The month passed to the callback is still zero-based.
    onDateSelected(year, monthOfYear, dayOfMonth, submitDate)
}

fun EditText.addDecimalLimitWatcher(decimalLimit: Int, onChange: (String) -> Unit): TextWatcher {
    val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable) {
            if(hasFocus()) {
                removeTextChangedListener(this)

                val str = s.toString()
                // "0" and "00" both become "0". The checks below still use the original str.
                if(str == "00" || str == "0") {
                    setText("0")
                    setSelection(text.length)
                }

                // Drop the last typed character once the fraction exceeds the allowed digits
                if(str.contains(".")) {
                    // A trailing empty part is dropped, so "12." splits into ["12"], and the count
                    // check skips it.
                    val parts = str.split("[.]".toRegex())
                        .dropLastWhile{ it.isEmpty() }
                        .toTypedArray()

                    if(parts.count() > 1) {
                        // This removes one character per change. With decimalLimit 2, "1.234"
                        // becomes "1.23", but a pasted "1.23456" becomes "1.2345".
                        if(parts[1].length > decimalLimit) {
                            val editableStr = str.substring(0, str.length - 1)
                            setText(editableStr)
                            setSelection(text.length)
                        } else {
                            // The same text is written back so the cursor can be moved to the end.
                            setText(str)
                            setSelection(text.length)
                        }
                    }
                }

                // This reads the field after any rewrite, not str.
                val input = text.toString()
                onChange(input)

                addTextChangedListener(this)
            }
        }
    }

    addTextChangedListener(textWatcher)
    return textWatcher
}

fun formatRupiah(value: String?): String {
    // Null or empty input gives "Rp 0".
    return if(value.isNullOrEmpty() || value == "") {
        "Rp 0"
    } else {
        val formattedNumber = AppUtils.formatRupiah(value)
        // This removes the last three characters of AppUtils.formatRupiah's result. That result
        // must have at least three characters or substring throws.
        formattedNumber.substring(0, formattedNumber.length - 3)
    }
}

fun String.formatCurrencyValue(): String {
    val formattedValue = AppUtils.formatNumber(this)
    // Same trimming as formatRupiah, with the same minimum length of three.
    return formattedValue.substring(0, formattedValue.length - 3)
}

fun String.formatFourDecimals(): String {
    // The pattern always gives four fraction digits, and DOWN truncates toward zero. "1.23456"
    // becomes "1.2345", and "2" becomes "2.0000".
    val df = DecimalFormat("0.0000")
    df.roundingMode = RoundingMode.DOWN
    val formatted = df.format(this.toDouble())
    // Some locales use ',' as the decimal separator. The pattern has no grouping, so the only
    // comma is the decimal one.
    return formatted.replace(",", ".")
}

fun doubleToString(value: Double): String {
    // 5.0 gives "5" and 5.5 gives "5.5". For -3.0 the remainder is -0.0, which Double.equals
    // treats as different from 0.0, so it gives "-3.0".
    return if ((value % 1).equals(0.0)) value.toLong().toString() else value.toString()
}

fun ImageView.loadImage(url: Any?) {
    // Glide shows the grey placeholder until the load finishes. The model can be any type Glide
    // accepts.
    Glide.with(this).load(url).placeholder(R.drawable.ic_image_grey_24dp).into(this)
}

fun ImageView.loadImageWithPlaceholder(url: Any?, placeholder: Int) {
    Glide.with(this).load(url).placeholder(placeholder).into(this)
}

// Adds the height hidden by system bars (real display height minus usable height)
fun adjustForNavigationBar(height: Int, activity: Activity?): Int {
    var adjustedHeight = height
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        val displayMetrics = DisplayMetrics()
        // getMetrics gives the usable height without system decorations, and getRealMetrics gives
        // the full display height. With a null activity both stay 0 and the height is returned
        // unchanged.
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val usableHeight = displayMetrics.heightPixels
        activity?.windowManager?.defaultDisplay?.getRealMetrics(displayMetrics)
        val realHeight = displayMetrics.heightPixels
        // With real 2340 and usable 2214, 126 is added.
        if (realHeight > usableHeight) adjustedHeight += realHeight - usableHeight
    }

    return adjustedHeight
}

/**
 * The JVM name avoids a clash with the top-level hide(View?), because both would compile to a
 * static hide(View) in UtilExtensionsKt.
 */
@JvmName("hideView")
fun View?.hide() {
    hide(this)
}

/**
 * show, visible and makeVisible are aliases that all go through show2.
 */
fun View?.show() {
    show2(this)
}

fun View?.visible() {
    show2(this)
}

fun View?.gone() {
    hide(this)
}

fun View?.makeVisible() {
    show2(this)
}

fun View?.makeInvisible() {
    hideInvisible(this)
}

fun View?.invisible() {
    hideInvisible(this)
}

fun TextView.showText(text: CharSequence?) {
    // A null text is still set before the view is shown.
    this.text = text
    show2(this)
}

fun pxToDp(px: Int, context: Context): Int {
    // Division by density is truncated. 100 px at density 2.75 gives 36.
    return (px / context.resources.displayMetrics.density).toInt()
}
