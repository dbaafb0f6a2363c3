/*
 * Lists FreePost items as image cards that open DetailFreeActivity when tapped. Each bind loads
 * the post's image with Glide and attaches a click listener. The listener sends only the id, title
 * and link as extras.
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

class FreePostsAdapter(val context: Context, private val freePost: ArrayList<FreePost>) :
    RecyclerView.Adapter<FreePostsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.post_item, parent, false)
        return ViewHolder(v)
    }

    /**
     * The listener captures the post for this position, so each card launches the detail screen
     * for its own post.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val post = freePost[position]
        Glide.with(context).load(post.image).into(holder.image);
        holder.cardView.setOnClickListener {
            val intent = Intent(context, DetailFreeActivity::class.java)
            // The id is converted to a String before it is put into the intent, so the receiver
            // gets a string extra rather than a number.
            intent.putExtra("id", post.id.toString());
            intent.putExtra("title", post.title)
            intent.putExtra("link", post.link)

            context.startActivity(intent)
        }

    }

    override fun getItemCount(): Int {
        return freePost.size
    }

    /**
     * Looks up the image, card and "see" text views from post_item once per holder, so binds do
     * not search the view tree again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var image: ImageView = itemView.findViewById(R.id.image)
        var cardView: CardView = itemView.findViewById(R.id.cardView)
        private var see: TextView = itemView.findViewById(R.id.see)
    }
}
