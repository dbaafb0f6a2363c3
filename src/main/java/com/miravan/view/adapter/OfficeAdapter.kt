/*
 * Shows a list of offices in a RecyclerView, one row per Office. onCreateViewHolder inflates the
 * office table item layout, and ViewHolder looks up its three text views once. onBindViewHolder
 * then copies the office at the given position into those views, and getItemCount limits the
 * positions to the size of the list.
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

import java.util.ArrayList

class OfficeAdapter(var context: Context, private val officesList: ArrayList<Office>) :
    RecyclerView.Adapter<OfficeAdapter.ViewHolder>() {


    /**
     * Keeps the row, name and address views so that a reused row does not search its layout again
     * on each bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var row: TextView = itemView.findViewById(R.id.row)
        var office_name: TextView = itemView.findViewById(R.id.office_name)
        var office_address: TextView = itemView.findViewById(R.id.office_address)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.office_table_item, parent, false)
        return ViewHolder(itemView = view)
    }

    /**
     * RecyclerView only passes positions below getItemCount, so this index lookup stays within
     * officesList.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val currentOffice = officesList[position]
        holder.row.text = currentOffice.id
        holder.office_name.text = currentOffice.officeName
        holder.office_address.text = currentOffice.address
    }

    override fun getItemCount(): Int {
        return officesList.size
    }

}
