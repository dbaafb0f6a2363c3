/*
 * Lists Form items as image cards. Tapping a card opens DownloadFormActivity and passes the form's
 * id, name, description, image and link as intent extras. Glide loads each card's image from
 * form.images.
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
import com.miravan.model.Form
import com.miravan.view.activity.DownloadFormActivity

class FormAdapter(
    var context: Context,
    private val formList: ArrayList<Form>
) :
    RecyclerView.Adapter<FormAdapter.ViewHolder>() {



    /**
     * Holds the image and the clickable card from form_item.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var image: ImageView = itemView.findViewById(R.id.image)
        var cardView: CardView = itemView.findViewById(R.id.cardView)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.form_item, parent, false)
        return ViewHolder(v)
    }

    /**
     * The click listener captures this position's form, so a tap sends that form's values even
     * after the holder is rebound.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val form = formList[position]
        Glide.with(context).load(form.images).into(holder.image);

        holder.cardView.setOnClickListener {
            val intent = Intent(context, DownloadFormActivity::class.java)
            // The id is passed as a String, so the receiving activity must read it with a string
            // getter.
            intent.putExtra("id", form.id.toString());
            intent.putExtra("title", form.name)
            intent.putExtra("form_description", form.description)
            intent.putExtra("image", form.images)
            intent.putExtra("link", form.link)
            context.startActivity(intent)
        }
    }

    override fun getItemCount(): Int {
        return formList.size
    }
}
