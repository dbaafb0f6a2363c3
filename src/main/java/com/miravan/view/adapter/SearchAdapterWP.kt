/*
 * Shows FreePost items as search result cards with the post title and image, using the same
 * search_item layout as the product search adapter. Each bound card gets a click listener that
 * opens DetailFreeActivity with the post's id, title and link.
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
import com.miravan.model.FreePost
import com.miravan.view.activity.DetailFreeActivity

import java.util.ArrayList

class SearchAdapterWP(val context: Context, private val freePost: ArrayList<FreePost>) :
    RecyclerView.Adapter<SearchAdapterWP.ViewHolder>() {

    /**
     * Caches the row's image, card and title views when the row is created, so binding only
     * assigns data.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var image: ImageView = itemView.findViewById(R.id.image)
        var cardView: CardView = itemView.findViewById(R.id.cardView)
        var text: TextView = itemView.findViewById(R.id.text)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.search_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val post = freePost[position]
        holder.text.text = post.title
        Glide.with(context)
            .load(post.image)
            .into(holder.image)


        holder.cardView.setOnClickListener {
            val intent = Intent(context, DetailFreeActivity::class.java)
            // The id is converted to a String, so DetailFreeActivity reads it as a string extra
            // rather than a number.
            intent.putExtra("id", post.id.toString())
            intent.putExtra("title", post.title)
            intent.putExtra("link", post.link)
            context.startActivity(intent)
        }
    }

    /**
     * Counts the list given to the constructor. The adapter keeps that same ArrayList, so outside
     * changes show up after a notify call.
     */
    override fun getItemCount(): Int {
        return freePost.size
    }
}
