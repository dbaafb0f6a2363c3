/*
 * Shows a list of orders in a RecyclerView. Each row's holder finds its course name, image, price,
 * date and time views once. onBindViewHolder then fills them from the Order at that position,
 * loading the image through Glide with the adapter's context. The adapter only reads the list by
 * index and size.
 */
package com.miravan.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.miravan.R
import com.miravan.model.Order

import java.util.ArrayList

class OrderAdapter(var context: Context, private val orders: ArrayList<Order>) :
    RecyclerView.Adapter<OrderAdapter.ViewHolder>() {


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var coursesName: TextView = itemView.findViewById(R.id.coursesName)
        var image: ImageView = itemView.findViewById(R.id.image)
        var price: TextView = itemView.findViewById(R.id.price)
        var date: TextView = itemView.findViewById(R.id.date)
        var time: TextView = itemView.findViewById(R.id.time)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.order_item, parent, false)
        return ViewHolder(itemView = view)
    }

    /**
     * Every field is overwritten on each bind, so a recycled row never keeps text from the order
     * it showed before.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val currentOrder = orders[position]
        holder.coursesName.text = currentOrder.courses_name
        holder.date.text = currentOrder.date
        holder.time.text = currentOrder.time
        holder.price.text = currentOrder.price
        // Glide fetches and sets the image asynchronously, so the text fields can appear before
        // the picture.
        Glide.with(context).load(currentOrder.image).into(holder.image)
    }

    override fun getItemCount(): Int {
        return orders.size
    }

}
