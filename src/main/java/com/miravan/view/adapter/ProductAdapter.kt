/*
 * Shows one product image per card, loaded with Glide, and opens DetailProductActivity when a card
 * is tapped, passing the product's fields as intent extras. The adapter only reads the list it is
 * given, and the list's size sets the row count.
 */
package com.miravan.view.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.miravan.R
import com.miravan.model.Products
import com.miravan.view.activity.DetailProductActivity

class ProductAdapter (val context: Context, private val products: ArrayList<Products>): RecyclerView.Adapter<ProductAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.post_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
      // The local name hides the list field, so from here on it refers to the single product at
      // this position.
      val products = products[position]
        Glide.with(context).load(products.images).into(holder.image)

        holder.cardView.setOnClickListener {
           val intent =  Intent(context, DetailProductActivity::class.java)
            // The id is sent in its string form, so the detail screen must read it as a string
            // extra. The other fields keep their own types.
            intent.putExtra("id", products.id.toString())
            intent.putExtra("title", products.name)
            intent.putExtra("price", products.price)
            intent.putExtra("regular_price", products.regularPrice)
            intent.putExtra("description", products.description)
            // Passes the same image value that Glide loaded into the card above.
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

    /**
     * Holds the image and card views, found once when the row is inflated.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var image:ImageView = itemView.findViewById(R.id.image)
        var cardView:CardView = itemView.findViewById(R.id.cardView)
    }
}
