/*
 * Lists plain strings, one per row, each shown in the value TextView of product_features_item.
 */
package com.miravan.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.miravan.R

import java.util.ArrayList

/**
 * values is read by index, so changes to the caller's list appear only after the adapter is
 * notified.
 */
class ProductFeaturesAdapter(var context: Context, private val values: ArrayList<String>) : RecyclerView.Adapter<ProductFeaturesAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.product_features_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
      val value = values[position]
        holder.value.text = value
    }

    override fun getItemCount(): Int {
        return values.size
    }

    /**
     * Every row reports type 0, so holders are recycled across all positions.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }

    class ViewHolder(itemView: View):RecyclerView.ViewHolder(itemView) {
        var value:TextView = itemView.findViewById(R.id.value)
    }
}
