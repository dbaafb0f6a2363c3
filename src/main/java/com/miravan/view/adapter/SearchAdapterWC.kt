/*
 * Shows a list of Products as search result cards, each with the product name and an image loaded
 * through Glide. RecyclerView inflates a search_item row for each visible slot and binds the
 * product at that position. Tapping the card opens DetailProductActivity, with the product's
 * fields passed as intent extras.
 */
package com.miravan.view.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.miravan.R
import com.miravan.model.Products
import com.miravan.view.activity.DetailProductActivity

import java.util.ArrayList

class SearchAdapterWC(val context: Context, private val products: ArrayList<Products>) :
    RecyclerView.Adapter<SearchAdapterWC.ViewHolder>() {

    /**
     * Looks up the three views of a search_item row once, so rebinding a recycled row needs no
     * further findViewById calls.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var image: ImageView = itemView.findViewById(R.id.image)
        var text: TextView = itemView.findViewById(R.id.text)
        var cardView: CardView = itemView.findViewById(R.id.cardView)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.search_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val products = products[position]
        holder.text.text = products.name

        // The load is tied to the adapter's context, not the row. Glide replaces any earlier
        // request into the same ImageView, so a recycled row does not keep the old product's
        // image.
        Glide.with(context)
            .load(products.images)
            .into(holder.image)

        holder.cardView.setOnClickListener {

            val intent = Intent(context, DetailProductActivity::class.java)
            // The id is sent as a String, so the detail screen has to read it as a string extra.
            // The other extras keep their model types.
            intent.putExtra("id", products.id.toString())
            intent.putExtra("title", products.name)
            intent.putExtra("price", products.price)
            intent.putExtra("regular_price", products.regularPrice)
            intent.putExtra("description", products.description)
            intent.putExtra("image", products.images)
            intent.putExtra("manage_stock", products.manageStock)
            intent.putExtra("portable", products.portable)
            intent.putExtra("downloadable", products.downloadable)
            context.startActivity(intent)
        }
    }

    override fun getItemCount(): Int {
        return products.size
    }
}
