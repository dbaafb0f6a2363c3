/*
 * Shows a list of Taavon records in a RecyclerView, one taavon_statistics row per record. The
 * RecyclerView sizes the list through getItemCount, inflates rows in onCreateViewHolder only as it
 * needs them, and refills recycled rows in onBindViewHolder. The list is held by reference, so
 * edits to it show only after the adapter is notified.
 */
package com.miravan.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.miravan.R
import com.miravan.model.Taavon
import com.haozhang.lib.SlantedTextView

class TaavonStatisticsAdapter(var context : Context, private val taavons : ArrayList<Taavon>)
    :RecyclerView.Adapter<TaavonStatisticsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaavonStatisticsAdapter.ViewHolder {
        // Passing parent supplies layout params for the row, and attachToRoot is false because the
        // RecyclerView attaches the row itself.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.taavon_statistics, parent,false)

        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: TaavonStatisticsAdapter.ViewHolder, position: Int) {

        holder.date.text = taavons[position].taavon_date
        holder.name.text = taavons[position].taavon_name
        holder.customer_name.text = taavons[position].customer_name
        holder.customer_phone.text = taavons[position].customer_phone
        holder.note.text = taavons[position].taavon_note

    }

    override fun getItemCount(): Int {

        return taavons.size
    }


    /**
     * Looks up the five views once for each inflated row, so rebinding a recycled row only has to
     * set text.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var date : SlantedTextView = itemView.findViewById(R.id.date)
        var name : SlantedTextView = itemView.findViewById(R.id.name)
        var customer_name : TextView = itemView.findViewById(R.id.customer_name)
        var customer_phone : TextView = itemView.findViewById(R.id.customer_phone)
        var note : TextView = itemView.findViewById(R.id.note)
    }
}
