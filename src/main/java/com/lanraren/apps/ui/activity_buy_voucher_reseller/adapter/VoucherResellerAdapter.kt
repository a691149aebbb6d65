/*
 * Backs a RecyclerView list of reseller vouchers in which each row shows an item and, unless
 * showQuantity is set, a checkbox and a quantity field the user edits. Edits flow from each row's
 * QuantityTextWatcher and CheckChangeListener straight into the item objects in items, and each
 * change is reported through VoucherResellerListener. setVoucherResellerListener must therefore be
 * called before rows bind or the filter publishes. The Filter searches a snapshot of the list and
 * replaces items with the matches, while sortBy reorders items in place or restores them from
 * originalItems. The per-row listeners find their item through a position field that
 * onBindViewHolder refreshes on every bind.
 */
package com.lanraren.apps.ui.activity_buy_voucher_reseller.adapter

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Filter
import android.widget.Filterable
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import com.lanraren.apps.R
import com.lanraren.apps.data.model.voucher_reseller.VoucherResellerItemResponse
import com.lanraren.apps.util.hide
import com.lanraren.apps.util.isDigitsOnly
import com.lanraren.apps.util.loadImage
import com.lanraren.apps.util.setHtmlText
import com.lanraren.apps.util.show


/**
 * Holds the item list and wires the per-row listeners. showQuantity switches rows to a
 * display-only layout that shows each item's qty instead of the checkbox and quantity controls.
 */
class VoucherResellerAdapter (
    mDatasetxes: MutableList<VoucherResellerItemResponse>,
    private val context: Activity,
    private val showQuantity: Boolean
) : RecyclerView.Adapter<VoucherResellerAdapter.VoucherViewHolder>(), Filterable {

    /**
     * Has no default, yet every path that reports back reads it: binding text into the quantity
     * field, checkbox changes, filter results and row clicks. Any of these throws until
     * setVoucherResellerListener has run.
     */
    private lateinit var listener: VoucherResellerListener
    /**
     * An independent copy taken at construction. sortBy(0) restores items from it, and
     * publishResults overwrites it with the filtered list, so after a filter a reset returns the
     * filtered order rather than the full list.
     */
    var originalItems: MutableList<VoucherResellerItemResponse> = mDatasetxes.toMutableList()
    /**
     * Starts as the very list passed in, not a copy. In-place sorting and quantity edits therefore
     * change the caller's list until a filter swaps in a new one.
     */
    private var items: MutableList<VoucherResellerItemResponse>? = mDatasetxes
    private var layoutRes = R.layout.item_voucher_reseller
    /**
     * The filter's search source. It is copied from items the first time filtering runs and is not
     * refreshed afterwards, so every later query searches that first snapshot rather than the
     * current items.
     */
    private var filteredItems: MutableList<VoucherResellerItemResponse>? = null

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Runs off the main thread, per Filter's contract. A null constraint leaves values
             * unset, and an empty query matches every item because every string contains "".
             */
            override fun performFiltering(constraint: CharSequence?): FilterResults {

                val filterResults = FilterResults()
                val filteredList = mutableListOf<VoucherResellerItemResponse>()
                val query = constraint
                if (filteredItems == null) {
                    filteredItems = items!!.toMutableList()
                }

                query?.let {
                    filteredItems?.let { itemxs ->
                        if (itemxs.isNotEmpty()) {
                            itemxs.forEach { item ->
                                // Match on the HTML-stripped name or on the amount
                                val unescape = HtmlCompat.fromHtml(item.name!!, HtmlCompat.FROM_HTML_MODE_LEGACY)
                                if (unescape.toString().toLowerCase().contains(query.toString().toLowerCase()) ||
                                    item.amount.toString().contains(query.toString())
                                ) {
                                    filteredList.add(item)
                                }
                            }
                        }
                    }

                    filterResults.values = filteredList
                }

                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults) {
                // Swaps in the result list and makes it the new base for sortBy(0) as well, then
                // informs the listener before redrawing.
                items = results.values as MutableList<VoucherResellerItemResponse>
                originalItems = items!!.toMutableList()
                listener.onListFiltered(items!!)
                notifyDataSetChanged()
            }

        }
    }

    override fun getItemCount() = items!!.size

    override fun onBindViewHolder(holder: VoucherViewHolder, position: Int) {
        val item = items!![position]
        val itemView = holder.itemView

        // Rows are recycled, so the holder's watcher and check listener must be pointed at this
        // row's position on every bind. Otherwise an edit would update whichever item the view
        // showed before.
        holder.quantityWatcher?.position = holder.adapterPosition
        holder.checkListener?.position = holder.adapterPosition
        itemView.findViewById<TextView>(R.id.tvProductName).setHtmlText(item.name)

        itemView.findViewById<ImageView>(R.id.imgVoucher).loadImage(item.image)

        // In showQuantity mode the row is display-only. The checkbox and quantity controls are
        // hidden, and the price field shows the chosen count (qty 3 gives "3 buah"), with
        // priceText moved into the stock line.
        if (showQuantity) {
            itemView.findViewById<CheckBox>(R.id.checkbox).hide()
            itemView.findViewById<View>(R.id.ll_quantity).hide()
            itemView.findViewById<TextView>(R.id.tvPrice).text = "${item.qty} buah"

            itemView.findViewById<TextView>(R.id.tvPrice).setTextColor(context.resources.getColor(R.color.blue_treasury))
            itemView.findViewById<TextView>(R.id.tvStockDesc).setTextColor(context.resources.getColor(R.color.colorText2))
            itemView.findViewById<TextView>(R.id.tvStockDesc).setHtmlText(item.priceText)
        } else {
            itemView.findViewById<CheckBox>(R.id.checkbox).show()
            itemView.findViewById<View>(R.id.ll_quantity).show()
            itemView.findViewById<TextView>(R.id.tvPrice).setHtmlText(item.priceText)

            // The stock line appears only when there is a message. Otherwise it is hidden, so a
            // recycled row does not keep an old message.
            if (!item.stockMessage.isNullOrEmpty()) {
                itemView.findViewById<TextView>(R.id.tvStockDesc).setHtmlText(item.stockMessage)
                itemView.findViewById<TextView>(R.id.tvStockDesc).show()
            } else {
                itemView.findViewById<TextView>(R.id.tvStockDesc).hide()
            }
        }

        // Compares the typed field value against maxBuy but writes item.qty + 1. The new text then
        // goes through QuantityTextWatcher, which caps and stores it. maxBuy must be non-null.
        itemView.findViewById<ImageView>(R.id.btnAddQty).setOnClickListener {
            if (itemView.findViewById<EditText>(R.id.et_quantity).text.toString().toInt() < item.maxBuy!!) {
                itemView.findViewById<EditText>(R.id.et_quantity).setText((item.qty + 1).toString())
            }
        }

        // Allowed while the field shows at least 1, so the value can step down to 0, at which
        // point the watcher unchecks the row.
        itemView.findViewById<ImageView>(R.id.btnRemoveQty).setOnClickListener {
            if (itemView.findViewById<EditText>(R.id.et_quantity).text.toString().toInt() >= 1) {
                itemView.findViewById<EditText>(R.id.et_quantity).setText((item.qty - 1).toString())
            }
        }

        itemView.findViewById<View>(R.id.cv_item).setOnClickListener {
            listener.onItemClicked(item)
        }

        // Done last, after the listeners are positioned. Setting the checkbox fires
        // CheckChangeListener when the state actually changes, and setText fires
        // QuantityTextWatcher, so binding itself sends onSelectionChanged and onQuantityChanged to
        // the listener.
        itemView.findViewById<CheckBox>(R.id.checkbox).isChecked = item.isChecked
        itemView.findViewById<EditText>(R.id.et_quantity).setText(item.qty.toString())
    }

    /**
     * Each holder gets its own watcher and check listener tied to its view; these are attached
     * once here and reused across binds.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoucherViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(layoutRes, parent, false)

        return VoucherViewHolder(
            view,
            QuantityTextWatcher(view),
            CheckChangeListener(view)
        )
    }

    /**
     * Must run before the first bind or filter, since the adapter reads the listener without
     * checking it.
     */
    fun setVoucherResellerListener(listener: VoucherResellerListener) {
        this.listener = listener
    }

    /**
     * Types 1 to 4 sort items in place with a stable sort, so equal keys keep their current order,
     * and lists of 0 or 1 items are skipped. Type 0 replaces items with a fresh copy of
     * originalItems. Any other value keeps the order and just redraws.
     */
    fun sortBy(type: Int) {
        when (type) {
            0 -> {
                items = originalItems.toMutableList()
            }
            1 -> {
                items?.let { list ->
                    if (list.size > 1) {
                        list.sortWith(PriceAscComparator())
                    }
                }
            }
            2 -> {
                items?.let { list ->
                    if (list.size > 1) {
                        list.sortWith(PriceDescComparator())
                    }
                }
            }
            3 -> {
                items?.let { list ->
                    if (list.size > 1) {
                        list.sortWith(PromoComparator())
                    }
                }
            }
            4 -> {
                items?.let { list ->
                    if (list.size > 1) {
                        list.sortWith(SoldComparator())
                    }
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Attaches the two listeners in init, so each view carries exactly one watcher and one check
     * listener no matter how often it is rebound.
     */
    inner class VoucherViewHolder(
        itemView: View,
        myCustomEditTextListener: QuantityTextWatcher,
        checkedChangeListener: CheckChangeListener
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * Nullable, but onBindViewHolder only updates these fields through safe calls.
         */
        var quantityWatcher: QuantityTextWatcher? = myCustomEditTextListener
        var checkListener: CheckChangeListener? = checkedChangeListener

        init {
            itemView.findViewById<EditText>(R.id.et_quantity).addTextChangedListener(myCustomEditTextListener)
            itemView.findViewById<CheckBox>(R.id.checkbox).setOnCheckedChangeListener(checkedChangeListener)
        }
    }

    /**
     * Turns the quantity text into item.qty for the item at position, keeps the plus/minus
     * buttons, checkbox and max-buy message in step, and then reports through onQuantityChanged.
     * Every branch that rewrites the field detaches this watcher first and reattaches it
     * afterwards, so the rewrite does not re-enter afterTextChanged.
     */
    inner class QuantityTextWatcher(private val view: View) : TextWatcher {
        var position = 0
        override fun beforeTextChanged(
            charSequence: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(editable: Editable) {

            // Reads from the current items, so position must still be valid in that list.
            val item = items?.get(position)

            if (isDigitsOnly(editable.toString())) {
                // Drop a leading zero
                if (editable.toString().startsWith("0") && editable.toString().length > 1) {
                    view.findViewById<CheckBox>(R.id.checkbox).isChecked = false
                    view.findViewById<EditText>(R.id.et_quantity).removeTextChangedListener(this)
                    view.findViewById<EditText>(R.id.et_quantity).setText(
                        editable.toString().substring(1)
                    )
                    view.findViewById<EditText>(R.id.et_quantity).addTextChangedListener(this)
                    view.findViewById<EditText>(R.id.et_quantity).setSelection(view.findViewById<EditText>(R.id.et_quantity).text.toString().length)
                    view.findViewById<ImageView>(R.id.btnRemoveQty).loadImage(R.drawable.ic_remove_circle_gray_24dp)
                    view.findViewById<ImageView>(R.id.btnRemoveQty).isEnabled = false
                    view.findViewById<ImageView>(R.id.btnAddQty).loadImage(R.drawable.ic_add_circle_gold_24dp)
                    view.findViewById<ImageView>(R.id.btnAddQty).isEnabled = true
                }

                // Requires a non-null maxBuy. With maxBuy 800 and input 900 the quantity becomes
                // 500, and input 600 also becomes 500. With maxBuy 10 and input 12 it becomes 10.
                // In each case the field is rewritten, add is disabled and maxBuyMessage is shown.
                if (editable.toString().toInt() > item?.maxBuy!! || editable.toString().toInt() > 500) {
                    view.findViewById<CheckBox>(R.id.checkbox).isChecked = true

                    // Cap the quantity at the item's max buy and at 500
                    if (item?.maxBuy!! > 500) {
                        item?.qty = 500
                    } else {
                        item?.qty = item?.maxBuy!!
                    }

                    view.findViewById<EditText>(R.id.et_quantity).removeTextChangedListener(this)
                    view.findViewById<EditText>(R.id.et_quantity).setText(item?.qty.toString())
                    view.findViewById<EditText>(R.id.et_quantity).addTextChangedListener(this)
                    view.findViewById<EditText>(R.id.et_quantity).setSelection(item?.qty.toString().length)

                    view.findViewById<ImageView>(R.id.btnAddQty).loadImage(R.drawable.ic_add_circle_gray_24dp)
                    view.findViewById<ImageView>(R.id.btnAddQty).isEnabled = false
                    view.findViewById<ImageView>(R.id.btnRemoveQty).loadImage(R.drawable.ic_remove_circle_gold_24dp)
                    view.findViewById<ImageView>(R.id.btnRemoveQty).isEnabled = true

                    view.findViewById<TextView>(R.id.tvDesc).setHtmlText(item?.maxBuyMessage)
                    view.findViewById<TextView>(R.id.tvDesc).show()
                } else {

                    // Values from 1 up to the cap are stored as typed and check the row. Remove is
                    // enabled. Once the value reaches maxBuy (for example 10 of 10), add is
                    // disabled and the max-buy message is shown.
                    if (editable.toString().toInt() >= 1) {
                        view.findViewById<CheckBox>(R.id.checkbox).isChecked = true
                        item?.qty = editable.toString().toInt()

                        if ((editable.toString()).toInt() > 0) {
                            view.findViewById<ImageView>(R.id.btnRemoveQty).loadImage(R.drawable.ic_remove_circle_gold_24dp)
                            view.findViewById<ImageView>(R.id.btnRemoveQty).isEnabled = true
                        } else {
                            view.findViewById<ImageView>(R.id.btnRemoveQty).loadImage(R.drawable.ic_remove_circle_gray_24dp)
                            view.findViewById<ImageView>(R.id.btnRemoveQty).isEnabled = false
                        }

                        if ((editable.toString()).toInt() < item?.maxBuy!!) {
                            view.findViewById<ImageView>(R.id.btnAddQty).loadImage(R.drawable.ic_add_circle_gold_24dp)
                            view.findViewById<ImageView>(R.id.btnAddQty).isEnabled = true
                            view.findViewById<TextView>(R.id.tvDesc).hide()
                        } else {
                            view.findViewById<ImageView>(R.id.btnAddQty).loadImage(R.drawable.ic_add_circle_gray_24dp)
                            view.findViewById<ImageView>(R.id.btnAddQty).isEnabled = false
                            view.findViewById<TextView>(R.id.tvDesc).setHtmlText(item?.maxBuyMessage)
                            view.findViewById<TextView>(R.id.tvDesc).show()
                        }
                    } else {
                        // Reached with a value of 0. qty becomes 0, the row is unchecked and the
                        // field is normalized to "0" with the cursor after it.
                        view.findViewById<CheckBox>(R.id.checkbox).isChecked = false
                        item?.qty = 0
                        view.findViewById<EditText>(R.id.et_quantity).removeTextChangedListener(this)
                        view.findViewById<EditText>(R.id.et_quantity).setText(item?.qty.toString())
                        view.findViewById<EditText>(R.id.et_quantity).addTextChangedListener(this)
                        view.findViewById<EditText>(R.id.et_quantity).setSelection(1)
                        view.findViewById<ImageView>(R.id.btnRemoveQty).loadImage(R.drawable.ic_remove_circle_gray_24dp)
                        view.findViewById<ImageView>(R.id.btnRemoveQty).isEnabled = false
                        view.findViewById<ImageView>(R.id.btnAddQty).loadImage(R.drawable.ic_add_circle_gold_24dp)
                        view.findViewById<ImageView>(R.id.btnAddQty).isEnabled = true
                        view.findViewById<TextView>(R.id.tvDesc).hide()
                    }

                }
            } else {
                // Any text the digit check rejects is treated as 0: the field is reset to "0", the
                // row is unchecked and only the add button stays enabled.
                view.findViewById<CheckBox>(R.id.checkbox).isChecked = false
                item?.qty = 0
                view.findViewById<EditText>(R.id.et_quantity).removeTextChangedListener(this)
                view.findViewById<EditText>(R.id.et_quantity).setText(item?.qty.toString())
                view.findViewById<EditText>(R.id.et_quantity).addTextChangedListener(this)
                view.findViewById<EditText>(R.id.et_quantity).setSelection(1)
                view.findViewById<ImageView>(R.id.btnRemoveQty).loadImage(R.drawable.ic_remove_circle_gray_24dp)
                view.findViewById<ImageView>(R.id.btnRemoveQty).isEnabled = false
                view.findViewById<ImageView>(R.id.btnAddQty).loadImage(R.drawable.ic_add_circle_gold_24dp)
                view.findViewById<ImageView>(R.id.btnAddQty).isEnabled = true
                view.findViewById<TextView>(R.id.tvDesc).hide()
            }

            // Reported after every edit with the whole list, including edits caused by binding,
            // the buttons or the checkbox listener.
            listener.onQuantityChanged(position, items!!)
        }
    }

    /**
     * Copies the checkbox state into the item and keeps the quantity consistent with it. Checking
     * a row at 0 writes "1" and unchecking a row with a quantity writes "0". Those writes pass
     * through QuantityTextWatcher, which updates qty and may set the checkbox again.
     */
    inner class CheckChangeListener(private val view: View) :
        CompoundButton.OnCheckedChangeListener {
        var position = 0

        override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
            val item = items?.get(position)
            item?.isChecked = isChecked
            // Always passes 0 as the position, not this row's position.
            listener.onSelectionChanged(0, items!!)

            if (isChecked) {
                // For example, checking an item with qty 0 whose field shows "0" writes "1", and
                // the watcher then stores qty 1 and keeps the row checked.
                if (items?.get(position)?.qty == 0) {
                    if (view.findViewById<EditText>(R.id.et_quantity).text.toString() == "0") {
                        view.findViewById<EditText>(R.id.et_quantity).setText("1")
                    }
                }
            } else {
                if (items?.get(position)?.qty != 0) {
                    view.findViewById<EditText>(R.id.et_quantity).setText("0")
                }
            }
        }
    }

    /**
     * compareValues orders null before any value, so items without a price come first in ascending
     * order.
     */
    private class PriceAscComparator : Comparator<VoucherResellerItemResponse> {
        override fun compare(
            o1: VoucherResellerItemResponse,
            o2: VoucherResellerItemResponse
        ): Int {
            return compareValues(o1.price, o2.price)
        }
    }

    /**
     * The arguments are swapped, so the highest price comes first and null prices come last.
     */
    private class PriceDescComparator : Comparator<VoucherResellerItemResponse> {
        override fun compare(
            o1: VoucherResellerItemResponse,
            o2: VoucherResellerItemResponse
        ): Int {
            return compareValues(o2.price, o1.price)
        }
    }

    /**
     * Swapping the arguments puts greater isPromo values first; for a Boolean that means true
     * before false, with nulls last.
     */
    private class PromoComparator : Comparator<VoucherResellerItemResponse> {
        override fun compare(
            o1: VoucherResellerItemResponse,
            o2: VoucherResellerItemResponse
        ): Int {
            return compareValues(o2.isPromo, o1.isPromo)
        }
    }

    /**
     * Highest sold count first, with null counts last.
     */
    private class SoldComparator : Comparator<VoucherResellerItemResponse> {
        override fun compare(
            o1: VoucherResellerItemResponse,
            o2: VoucherResellerItemResponse
        ): Int {
            return compareValues(o2.sold, o1.sold)
        }
    }

    /**
     * Callbacks the host implements. onQuantityChanged and onSelectionChanged pass the adapter's
     * live list, so the host sees the same item objects the rows edit.
     */
    interface VoucherResellerListener {

        fun onItemClicked(item: VoucherResellerItemResponse)

        fun onQuantityChanged(position: Int, items: List<VoucherResellerItemResponse>)

        fun onSelectionChanged(position: Int, items: List<VoucherResellerItemResponse>)

        fun onListFiltered(items: MutableList<VoucherResellerItemResponse>)
    }
}
