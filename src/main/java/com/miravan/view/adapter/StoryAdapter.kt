/*
 * Feeds a RecyclerView from a fixed list of Story objects. onCreateViewHolder inflates story_item
 * and keeps its image and title views, and onBindViewHolder loads the story's src into the image
 * with Glide, sets the title and installs a click listener. A click packs the story's id, title,
 * link and type into an Intent for StoryPlayerActivity. The adapter's context starts that activity
 * and is also the Glide context.
 */
package com.miravan.view.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.miravan.R
import com.miravan.model.Story
import com.miravan.view.activity.StoryPlayerActivity

/**
 * The home story row: one round image and title per story; a tap plays it in StoryPlayerActivity.
 */
class StoryAdapter(var context: Context, private val stories: ArrayList<Story>): RecyclerView.Adapter<StoryAdapter.ViewHolder>() {

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var image: ImageView = itemView.findViewById(R.id.storyItem)
        var title: TextView = itemView.findViewById(R.id.title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.story_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return stories.size
    }

    override fun onBindViewHolder(holder: StoryAdapter.ViewHolder, position: Int) {
        val story = stories[position]
        Glide.with(context).load(story.src).into(holder.image)
        holder.title.text = story.title
        // The listener is set anew on every bind, so a recycled row's listener always refers to
        // the story it now shows.
        holder.itemView.setOnClickListener {
            val intent = Intent(context, StoryPlayerActivity::class.java)
            intent.putExtra("id", story.id)
            intent.putExtra("title", story.title)
            intent.putExtra("link", story.link)
            intent.putExtra("type", story.type)
            context.startActivity(intent)
        }
    }
}
