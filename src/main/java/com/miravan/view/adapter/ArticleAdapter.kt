/*
 * Shows articles as image-only cards in a RecyclerView. Each row loads the article image with
 * Glide, and tapping its card opens DetailBlogActivity with the article's id, title, content and
 * image passed as intent extras. The constructor's context is used both for Glide and to start the
 * activity.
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
import com.miravan.model.Article
import com.miravan.view.activity.DetailBlogActivity

class ArticleAdapter(var context: Context, private val articles: ArrayList<Article>): RecyclerView.Adapter<ArticleAdapter.ViewHolder>() {

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var image: ImageView = itemView.findViewById(R.id.image)
        var cardView: CardView = itemView.findViewById(R.id.cardView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.article_list, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return articles.size
    }

    override fun onBindViewHolder(holder: ArticleAdapter.ViewHolder, position: Int) {
        val article = articles[position]
        Glide.with(context).load(article.image).into(holder.image)
        // The listener captures this row's article, so a tap sends that item's data. The id is
        // converted with toString, so it arrives as a string extra rather than a number.
        holder.cardView.setOnClickListener {
            val intent = Intent(context, DetailBlogActivity::class.java)
            intent.putExtra("id", article.id.toString())
            intent.putExtra("title", article.title)
            intent.putExtra("content", article.content)
            intent.putExtra("image", article.image)
            context.startActivity(intent)
        }
    }
}
