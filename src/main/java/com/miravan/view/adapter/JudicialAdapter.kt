/*
 * Shows each Office as a table-like row of four text views (id, name, code and address), copied
 * straight from the model in onBindViewHolder.
 */
package com.miravan.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.miravan.R
import com.miravan.model.Office

class JudicialAdapter(var context: Context,private val officesList: ArrayList<Office> ) : RecyclerView.Adapter<JudicialAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var row: TextView = itemView.findViewById(R.id.row)
        var office_name: TextView = itemView.findViewById(R.id.office_name)
        var office_code: TextView = itemView.findViewById(R.id.office_code)
        var office_address: TextView = itemView.findViewById(R.id.office_address)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.judicial_table_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val temp = officesList[position]

        // The row column shows the office's own id, not the adapter position, so numbering follows
        // the data rather than the order of the list.
        holder.row.text = temp.id
        holder.office_name.text = temp.officeName
        holder.office_code.text = temp.officeCode
        holder.office_address.text = temp.address
    }

    /**
     * There is one row per office, and an empty list shows no rows.
     */
    override fun getItemCount(): Int {
        return officesList.size
    }
}
