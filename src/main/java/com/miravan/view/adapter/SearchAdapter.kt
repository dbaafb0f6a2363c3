/*
 * Fills each search_item_list row with the name, phone and region of the Customers entry at the
 * same position. The list is read at bind time, so assigning a new list changes what later binds
 * show.
 */
package com.miravan.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.miravan.R
import com.miravan.model.Customers

class SearchAdapter(
    var list: List<Customers>,
    var context: Context
) : RecyclerView.Adapter<SearchAdapter.MyViewHolder>() {


    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var name: TextView = itemView.findViewById(R.id.name)
        var phone: TextView = itemView.findViewById(R.id.phone)
        var region: TextView = itemView.findViewById(R.id.region)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.search_item_list, parent, false)
        )
    }

    /**
     * Nothing is cached in the holder; each bind reads all three values afresh from the list.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.name.text = list[position].name
        holder.phone.text = list[position].phone
        holder.region.text = list[position].region
    }

    override fun getItemCount(): Int {
        // list has a non-null type, so this only catches an empty list, which returns 0 just as
        // list.size would.
        if (list.isNullOrEmpty()) {
            return 0
        } else {
            return list.size
        }

    }
}
