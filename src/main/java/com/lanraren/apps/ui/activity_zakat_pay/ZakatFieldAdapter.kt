/*
 * Shows one editable amount row per zakat field item and keeps each item's amountSum in step with
 * what the user types. Binding a row sets its label, keyboard action, enabled state, starting
 * amount and an optional tooltip icon, then attaches a fresh AmountTextWatcher. Each edit is
 * reformatted with dot grouping, parsed back to a whole number, stored on the item, and the whole
 * list is passed to the AmountsListener. The listener must be set through setAmountsListener
 * before the first row is bound, because binding itself fires the watcher.
 */
package com.lanraren.apps.ui.activity_zakat_pay

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanraren.apps.R
import com.lanraren.apps.ViewIds
import com.lanraren.apps.data.model.zakat.FieldsItem
import it.sephiroth.android.library.xtooltip.ClosePolicy
import it.sephiroth.android.library.xtooltip.Tooltip
import it.sephiroth.android.library.xtooltip.Typefaces
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale
import kotlin.jvm.internal.Ref.ObjectRef

/**
 * The fields list is shared by reference: watchers write amountSum into its items and hand this
 * same list to the listener.
 */
class ZakatFieldAdapter(val fields: List<FieldsItem>,
                        private val zakatType: String,
                        private val context: Context) : RecyclerView.Adapter<ZakatFieldAdapter.FieldViewHolder>() {
    private var layoutId = R.layout.item_zakat_field
    /**
     * Every watcher reads this on each edit, so reading it before setAmountsListener throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: AmountsListener

    fun setAmountsListener(listener: AmountsListener) {
        this.listener = listener
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: FieldViewHolder, position: Int) {
        val field = fields[position]
        holder.itemView.findViewById<TextView>(ViewIds.textFieldName)?.text = field.name

        // Only the last row gets the Done action, so the keyboard closes there; every earlier row
        // moves focus to the next field.
        if(position == fields.size-1) {
            holder.itemView.findViewById<EditText>(ViewIds.editAmount).imeOptions = EditorInfo.IME_ACTION_DONE
        } else {
            holder.itemView.findViewById<EditText>(ViewIds.editAmount).imeOptions = EditorInfo.IME_ACTION_NEXT
        }

        // Holders are recycled, so the watcher left from the previous item is removed first;
        // otherwise edits here would also write into that item's amountSum.
        holder.amountWatcher?.let {
            holder.itemView.findViewById<EditText>(ViewIds.editAmount).removeTextChangedListener(it)
        }
        val watcher = AmountTextWatcher(holder, field, this)
        holder.amountWatcher = watcher
        holder.itemView.findViewById<EditText>(ViewIds.editAmount).addTextChangedListener(
            watcher
        )

        // One field, matched by this fixed hashed id, is shown read-only; every other row is
        // re-enabled because a recycled view may still carry the disabled state.
        if(field.hashedId == "KQxz9YXazA14VEO") {
            holder.itemView.findViewById<EditText>(ViewIds.editAmount)?.let {
                it.isEnabled = false
            }
        } else {
            holder.itemView.findViewById<EditText>(ViewIds.editAmount)?.isEnabled = true
        }

        // Set after the watcher is attached, so this runs afterTextChanged at once: the default is
        // formatted, stored in amountSum and reported to the listener during binding.
        holder.itemView.findViewById<EditText>(ViewIds.editAmount).setText(field.default_amount.toString())
        // hasDescription must be non-null here, and when it is true, description must be non-null
        // too, since the tooltip text forces it.
        if(field.hasDescription!!) {
            holder.itemView.findViewById<ImageView>(ViewIds.imgTooltip).visibility = View.VISIBLE
            // A mutable holder captured by the click lambda, so the lambda can remember the
            // tooltip it showed for this binding.
            val tooltip = ObjectRef<Tooltip?>()
            holder.itemView.findViewById<ImageView>(ViewIds.imgTooltip).setOnClickListener {
                // A second tap on the icon closes the tooltip that is already showing
                if (tooltip.element != null && tooltip.element!!.isShowing) {
                    tooltip.element?.dismiss()
                    return@setOnClickListener
                }
                val balloonBuilder = Tooltip.Builder(context)
                // Width is capped at three quarters of the screen, e.g. a 1080 px screen gives
                // 1080 - 270 = 810 px; the very long duration with TOUCH_ANYWHERE_CONSUME means a
                // touch, not a timer, closes it.
                tooltip.element = balloonBuilder
                    .anchor(holder.itemView.findViewById<ImageView>(ViewIds.imgTooltip), 0, 0, false)
                    .text(field.description!!)
                    .styleId(null)
                    .typeface(Typefaces.INSTANCE.get(context, "fonts/ModernEraRegular.ttf"))
                    .maxWidth(context.resources.displayMetrics.widthPixels - context.resources.displayMetrics.widthPixels / 4)
                    .arrow(true)
                    .floatingAnimation(null)
                    .showDuration(9999999999L)
                    .closePolicy(ClosePolicy.TOUCH_ANYWHERE_CONSUME)
                    .overlay(false)
                    .create()

                // Clearing the reference on hide lets the next tap build a new tooltip rather than
                // test a dismissed one; the shown and failure callbacks do nothing.
                tooltip.element
                    ?.doOnHidden { tooltip.element = null }
                    ?.doOnShown(NoOpShowHandler)
                    ?.doOnFailure(NoOpHideHandler)
                    ?.show(holder.itemView.findViewById<ImageView>(ViewIds.imgTooltip), Tooltip.Gravity.valueOf("CENTER"), true)

            }
        } else {
            // Rows without a description hide the icon and drop any click listener left from an
            // earlier item.
            holder.itemView.findViewById<ImageView>(ViewIds.imgTooltip).visibility = View.GONE
            holder.itemView.findViewById<ImageView>(ViewIds.imgTooltip).setOnClickListener(null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FieldViewHolder {
        return FieldViewHolder(
            LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        )
    }

    override fun getItemCount(): Int = fields.size

    inner class FieldViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Records the watcher attached at the last bind so the next bind can detach it.
         */
        var amountWatcher: AmountTextWatcher? = null
    }

    class AmountTextWatcher(private val holder: FieldViewHolder, private val item: FieldsItem, val adapter: ZakatFieldAdapter) : TextWatcher {
        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun afterTextChanged(editable: Editable) {
            // Detached while this method rewrites the text, so setText below does not re-enter
            // afterTextChanged; it is added back at the end.
            holder.itemView.findViewById<EditText>(ViewIds.editAmount).removeTextChangedListener(this)

            try {
                var originalString = editable.toString()
                val formatter: DecimalFormat = NumberFormat.getInstance(Locale.GERMANY) as DecimalFormat
                val symbols: DecimalFormatSymbols = formatter.decimalFormatSymbols

                // Grouping is set to '.' here, while the German decimal separator stays ','.
                symbols.groupingSeparator = '.'
                formatter.decimalFormatSymbols = symbols

                // Dots from the previous formatting are stripped before parsing: typing a digit
                // after 12.345 gives 12.3456, which becomes 123456 and is shown as 123.456.
                if (originalString.contains(".")) {
                    originalString = originalString.replace("[.]".toRegex(), "")
                }
                val formattedString: String = formatter.format(originalString.toDouble())

                holder.itemView.findViewById<EditText>(ViewIds.editAmount).setText(formattedString)
                holder.itemView.findViewById<EditText>(ViewIds.editAmount).setSelection(
                    holder.itemView.findViewById<EditText>(ViewIds.editAmount).text.length
                )
            } catch (nfe: NumberFormatException) {
                // Text that does not parse as a number, including an empty field, is left as typed
                // and falls through to the checks below.
                nfe.printStackTrace()
            }

            // A field left empty or holding only a dot is cleared, so it counts as zero below.
            if (holder.itemView.findViewById<EditText>(ViewIds.editAmount).text.toString().isEmpty() ||
                holder.itemView.findViewById<EditText>(ViewIds.editAmount).text.toString() == ".") {
                holder.itemView.findViewById<EditText>(ViewIds.editAmount).setText("")
                holder.itemView.findViewById<EditText>(ViewIds.editAmount).setSelection(
                    holder.itemView.findViewById<EditText>(ViewIds.editAmount).text.length
                )
            }

            val text = holder.itemView.findViewById<EditText>(ViewIds.editAmount).text.toString()
            // The grouping dots are removed to get the whole amount: 12.345 gives 12345, and an
            // empty field gives 0.
            val parsed = if(text.isEmpty()) 0L else text.replace(".","").toLong()

            item.amountSum = parsed
            // The whole list is passed, not just this item, so the listener can see every field's
            // amountSum.
            adapter.listener.onAmountsChanged(adapter.fields)

            holder.itemView.findViewById<EditText>(ViewIds.editAmount).addTextChangedListener(this)
        }
    }

    interface AmountsListener {
        fun onAmountsChanged(amounts : List<FieldsItem>)
    }

    /**
     * Do-nothing callbacks for the tooltip's shown and failure events.
     */
    private object NoOpShowHandler : (@JvmSuppressWildcards Tooltip) -> Unit {
        override fun invoke(it: Tooltip) = Unit
    }

    private object NoOpHideHandler : (@JvmSuppressWildcards Tooltip) -> Unit {
        override fun invoke(it: Tooltip) = Unit
    }
}
