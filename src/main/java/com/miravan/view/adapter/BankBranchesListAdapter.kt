/*
 * Lists the offices of one bank as table rows in a RecyclerView, writing each Office's id,
 * officeName, officeCode, address and city into the five text views of bank_table_item.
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

class BankBranchesListAdapter(var context: Context, private val officesList: ArrayList<Office>): RecyclerView.Adapter<BankBranchesListAdapter.ViewHolder>() {

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var row: TextView = itemView.findViewById(R.id.row)
        var name: TextView = itemView.findViewById(R.id.name)
        var code: TextView = itemView.findViewById(R.id.code)
        var address: TextView = itemView.findViewById(R.id.address)
        var city: TextView = itemView.findViewById(R.id.city)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BankBranchesListAdapter.ViewHolder {
       val view = LayoutInflater.from(parent.context).inflate(R.layout.bank_table_item, parent,false)
        return ViewHolder(view)
    }

    /**
     * An empty officesList renders a table with no rows.
     */
    override fun getItemCount(): Int {
        return officesList.size
    }

    override fun onBindViewHolder(holder: BankBranchesListAdapter.ViewHolder, position: Int) {
        val office = officesList[position]
        // The row column shows office.id directly, not the adapter position, so the numbering
        // follows whatever ids the data carries.
        holder.row.text = office.id
        holder.name.text = office.officeName
        holder.code.text = office.officeCode
        holder.address.text = office.address
        holder.city.text = office.city
    }
}
