/*
 * Shows a list of comments in a RecyclerView. Each row is inflated from the article_list layout
 * into a ViewHolder that caches its child views. Binding fills in the author name, a date
 * converted by Utility.getDateDuration, and HTML content rendered with a resource image getter.
 */
package com.miravan.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.miravan.R
import com.miravan.model.Comment

import de.hdodenhof.circleimageview.CircleImageView

import io.github.ixronex.Library.HtmlTextView.HtmlResImageGetter
import io.github.ixronex.Library.HtmlTextView.HtmlTextView
import io.github.ixronex.Library.Utils.Utility

import java.util.ArrayList

class CommentsAdapter(var context: Context, comments: ArrayList<Comment>) :
    RecyclerView.Adapter<CommentsAdapter.ViewHolder>() {
    /**
     * Holds a reference to the caller's list, not a copy, so later changes to it appear only after
     * the adapter is notified.
     */
    private val comments: ArrayList<Comment> = comments
    private var mLayoutInflater: LayoutInflater? = null
    /**
     * Every position reports type 0, so any recycled holder can be rebound at any position.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }

    /**
     * Looks up the row's views once, when the holder is created, so rebinding a recycled row skips
     * findViewById.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txtComment: HtmlTextView
        var txtCommentDate: TextView
        var txtAuthorName: TextView
        var imgAuthorAvatarPic: CircleImageView

        init {
            txtComment = itemView.findViewById(R.id.txtAuthorComment)
            txtCommentDate = itemView.findViewById(R.id.txtAuthorCommentDate)
            txtAuthorName = itemView.findViewById(R.id.txtAuthorName)
            imgAuthorAvatarPic = itemView.findViewById(R.id.imgAuthorAvatarPic)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutView =
            LayoutInflater.from(parent.context).inflate(R.layout.article_list, parent, false)
        return ViewHolder(layoutView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val comment: Comment = comments[position]
        holder.txtAuthorName.text = comment.authorName
        holder.txtCommentDate.text = Utility.getDateDuration(comment.date)
        val temp: String = comment.content.toString()
        holder.txtComment.setHtml(
            temp,
            HtmlResImageGetter(holder.txtComment)
        )
    }

    override fun getItemCount(): Int {
        return comments.size
    }
}
