/*
 * Shows a list of TempContact rows in a RecyclerView and narrows it by a text query.
 * displayedContacts feeds getItemCount and onBindViewHolder. The Filter searches originalContacts,
 * a copy taken the first time filtering runs, and publishResults swaps the matches into
 * displayedContacts and redraws. Row taps go to the listener given through setListener, which must
 * be set before any row is tapped.
 */
package com.lanraren.apps.ui.activity_contact

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanraren.apps.R
import com.lanraren.apps.ViewIds
import com.lanraren.apps.data.model.contact.TempContact
import com.lanraren.apps.util.loadImageWithPlaceholder
import de.hdodenhof.circleimageview.CircleImageView

class ContactAdapter constructor(
    mDatasetxes: List<TempContact>,
    private val context: Context
) :
    RecyclerView.Adapter<ContactAdapter.ContactViewHolder>(), Filterable {
    /**
     * lateinit: a tap before setListener has been called throws
     * UninitializedPropertyAccessException from onItemClicked.
     */
    private lateinit var listener : OnContactClickListener
    /**
     * Stays null until the first filter pass and is never reassigned after that, so every later
     * query searches that first snapshot, not the last filtered list.
     */
    private var originalContacts: List<TempContact>? = null
    private var layoutId = R.layout.item_contact
    private var displayedContacts: List<TempContact>? = mDatasetxes

    inner class ContactViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        /**
         * position indexes the current displayedContacts, so after a filter it refers to the
         * filtered list, not the constructor list.
         */
        val item = displayedContacts!![position]
        val imgView = holder.itemView.findViewById<CircleImageView>(ViewIds.ImgItemContactEnd5)
        imgView?.loadImageWithPlaceholder(item.img, R.drawable.image_profile)
        holder.itemView.findViewById<TextView>(ViewIds.TxtNameEnd1)?.text = item.name
        holder.itemView.findViewById<TextView>(ViewIds.TxtPhoneNumberEnd1)?.text = item.phone
        /**
         * The click listener is set again on every bind, so a recycled row always reports the
         * contact it shows now.
         */
        holder.itemView.findViewById<LinearLayout>(ViewIds.ContainerItemContactEnd7).setOnClickListener {
            onItemClicked(item,it)
        }

    }

    private fun onItemClicked(data : TempContact,view: View){
        listener.onContactClick(this,data)
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            @SuppressLint("DefaultLocale")
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                val results = FilterResults()
                val filteredList = ArrayList<TempContact>()

                // keep the full list so later filters start from all contacts
                if (originalContacts == null) {
                    originalContacts = displayedContacts!!.toList()
                }

                // Example: query "an" keeps a contact named "Andi", since "andi" contains "an". An
                // empty query keeps every contact, because every string contains the empty string.
                if (charSequence != null) {
                    if (!originalContacts.isNullOrEmpty()) {
                        originalContacts!!.forEach {
                            // Every contact needs a non-null phone, or filtering throws; a null
                            // name is matched as empty text. The name and the query are both
                            // lowercased, so the name match ignores case. The phone is matched as
                            // typed.
                            if (it.name.orEmpty().toLowerCase().contains(charSequence.toString().toLowerCase())
                                || it.phone!!.contains(charSequence.toString()))
                                filteredList.add(it)
                        }
                    }
                    results.values = filteredList
                }
                return results
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun publishResults(charSequence: CharSequence?, results: FilterResults) {
                // Runs on the main thread after performFiltering and replaces the whole list, so
                // notifyDataSetChanged redraws every row.
                displayedContacts = results.values as List<TempContact>
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount() = displayedContacts!!.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return ContactViewHolder(view)
    }


    interface OnContactClickListener{
        fun onContactClick(adapter: ContactAdapter, data: TempContact)
    }

    fun setListener(listener : OnContactClickListener){
        this.listener =  listener
    }
}
