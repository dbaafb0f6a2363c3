/*
 * Binds Article items to RecyclerView cards inflated from blog_items, each with a title, a text
 * body and an image loaded through Glide. Tapping a card opens DetailBlogActivity and passes the
 * article's id, title, content and image as intent extras.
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
import com.miravan.model.Article
import com.miravan.view.activity.DetailBlogActivity

import io.github.ixronex.Library.HtmlTextView.HtmlResImageGetter
import io.github.ixronex.Library.HtmlTextView.HtmlTextView

class BlogAdapter(var context: Context, private val articles: ArrayList<Article>): RecyclerView.Adapter<BlogAdapter.ViewHolder>() {

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var image: ImageView = itemView.findViewById(R.id.image)
        var cardView: CardView = itemView.findViewById(R.id.cardView)
        var title: TextView = itemView.findViewById(R.id.title)
        var content: HtmlTextView = itemView.findViewById(R.id.content)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlogAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.blog_items, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return articles.size
    }

    override fun onBindViewHolder(holder: BlogAdapter.ViewHolder, position: Int) {
        val article = articles[position]
        holder.title.text = article.title
        // Plain content is set first and remains only when excerpt is null. A non-null excerpt
        // overwrites it with HTML rendered by setHtml, using an image getter built on the same
        // view. For example, an article with content "Hello" and a null excerpt shows "Hello"
        // unchanged.
        holder.content.text = article.content
        article.excerpt?.let { holder.content.setHtml(it, HtmlResImageGetter(holder.content)) }
        Glide.with(context).load(article.image).into(holder.image)
        holder.cardView.setOnClickListener {
            val intent = Intent(context, DetailBlogActivity::class.java)
            // The id is converted with toString(), so it arrives as a String extra and must be
            // read as one.
            intent.putExtra("id", article.id.toString())
            intent.putExtra("title", article.title)
            intent.putExtra("content", article.content)
            intent.putExtra("image", article.image)
            context.startActivity(intent)
        }
    }
}
