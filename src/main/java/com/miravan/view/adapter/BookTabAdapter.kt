/*
 * Shows one card per Products entry in a RecyclerView and loads each entry's images value into the
 * card's image view with Glide. onCreateViewHolder inflates book_item, the ViewHolder looks up its
 * two views once, and onBindViewHolder fills them by position from the list passed to the
 * constructor.
 */
package com.miravan.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.miravan.R
import com.miravan.model.Products

class BookTabAdapter(val context: Context, private val products: ArrayList<Products>) : RecyclerView.Adapter<BookTabAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return BookTabAdapter.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.book_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = products[position]
        // Glide replaces any earlier load on a recycled image view, so a reused card does not keep
        // a stale image.
        Glide.with(context).load(item.images).into(holder.image)
        holder.cardView.setOnClickListener { }
    }

    override fun getItemCount(): Int {
        return products.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The book_item layout must contain both the image and cardView ids for these lookups to
         * succeed.
         */
        var image: ImageView = itemView.findViewById(R.id.image)
        var cardView: CardView = itemView.findViewById(R.id.cardView)
    }

}
