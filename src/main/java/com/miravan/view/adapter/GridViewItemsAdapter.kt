/*
 * Lists GridViewItemsModel entries as cards that show each model's content text, and lets the user
 * copy that text by tapping the card. The adapter keeps the context passed in and uses it for both
 * the clipboard service and the confirmation toast.
 */
package com.miravan.view.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.miravan.R
import com.miravan.model.GridViewItemsModel

class GridViewItemsAdapter(var context: Context, var models: List<GridViewItemsModel>) : RecyclerView.Adapter<GridViewItemsAdapter.viewHolder>() {

    class viewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ad_desc: TextView = itemView.findViewById(R.id.ad_desc)
        var cardView: CardView = itemView.findViewById(R.id.cardView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): viewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.ads_item_list, parent, false)
        return viewHolder(view)
    }

    override fun onBindViewHolder(holder: viewHolder, position: Int) {
        val model = models[position]
        holder.ad_desc.text = model.content

        // Tapping the card copies the ad text to the clipboard
        holder.cardView.setOnClickListener {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The clip takes the text currently shown in the holder's view rather than re-reading
            // the model, so it matches what was bound for this position; the label only serves as
            // the clip's description.
            val clip = ClipData.newPlainText("simple text", holder.ad_desc.text)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(context, "کپی شد !!!", Toast.LENGTH_SHORT).show()
        }
    }

    override fun getItemCount(): Int {
        return models.size
    }
}
