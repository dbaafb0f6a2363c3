/*
 * Shows each string in the given list as one row. It inflates popular_search_item and puts the
 * string at that position into the row's single text view.
 */
package com.miravan.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.miravan.R

class PopularSearchAdapter(private var itemsList: List<String>) :

    RecyclerView.Adapter<PopularSearchAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.popular_search_item, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val currentItem = itemsList[position]
        holder.itemTextView.text = currentItem

    }

    override fun getItemCount(): Int {
        // in this return the size of
        // our list of recycler view.
        return itemsList.size
    }

    /**
     * As an inner class, each holder keeps a reference to its adapter instance. It resolves its
     * text view once in init, so later binds only set the text.
     */
    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // creating a variable for our text view.
        var itemTextView: TextView

        init {
            itemTextView = view.findViewById(R.id.text)

        }
    }

}
