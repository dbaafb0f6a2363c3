/*
 * Shows each FreePost as a RecyclerView card: the view holder finds the card's views, binding sets
 * a format icon and loads the post image with Glide, and tapping the card opens DetailFreeActivity
 * with the post's id, title and link. The item count is the list's current size.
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

class FreeTabAdapter(val context: Context, private val freePost: ArrayList<FreePost>) : RecyclerView.Adapter<FreeTabAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var image: ImageView = itemView.findViewById(R.id.image)
        var icon: ImageView = itemView.findViewById(R.id.icon)
        private var see: TextView = itemView.findViewById(R.id.see)
        var cardView: CardView = itemView.findViewById(R.id.cardView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val view = layoutInflater.inflate(R.layout.free_post_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val temp = freePost[position]

        when {
            // The match is case-sensitive, so "Audio" falls through to the else branch.
            temp.format.equals("audio", false) -> {
                holder.icon.setImageResource(R.drawable.podcast)
            }
            temp.format.equals("video", false) -> {
                holder.icon.setImageResource(R.drawable.video_camera)
            }
            else -> {
                // Recycled holders keep the last row's icon, so it is cleared when the format
                // matches neither.
                holder.icon.setImageDrawable(null)
            }
        }
        Glide.with(context).load(temp.image).into(holder.image)

        // Each bind sets a new listener that replaces the old one.
        holder.cardView.setOnClickListener(View.OnClickListener {
            val i = Intent(context, DetailFreeActivity::class.java)
            // The id is sent as a String extra.
            i.putExtra("id", temp.id.toString())
            i.putExtra("title", temp.title)
            i.putExtra("link", temp.link)
            context.startActivity(i)
        })
    }

    override fun getItemCount(): Int {
        return freePost.size
    }
}
