/*
 * Binds a list of text options on the presell detail screen, where tapping a card flips that
 * option's highlight and then adds, removes or records its text. For some parent groups the tap
 * also refreshes the host PresellDetailActivity or opens FinalAdActivity. Selection is stored on
 * each GridViewItemsModel, so it survives row recycling and is repainted on every bind. The
 * database helper and preferences are created on bind, before any click listener exists, so the
 * click handler always finds them initialized.
 */
package com.miravan.view.adapter

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.miravan.R
import com.miravan.model.GridViewItemsModel
import com.miravan.view.activity.FinalAdActivity
import com.miravan.view.activity.PresellDetailActivity
import com.miravan.view.classes.AdsDatabaseHelper

class PresellDetailAdapetr(var context: Context, var models: List<GridViewItemsModel>) : RecyclerView.Adapter<PresellDetailAdapetr.viewHolder>() {
    /**
     * Replaced on every bind and shared by all rows, so a click uses whichever instance the latest
     * bind created.
     */
    private lateinit var database: AdsDatabaseHelper
    private lateinit var myPrefs: SharedPreferences
    /**
     * Set from the tapped item's parent group at the start of each click, then read to choose the
     * database action and whether to open FinalAdActivity; it stays 0 until the first click.
     */
    var parent = 0
    var text:String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): viewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.ads_detail_list_item, parent, false)
        return viewHolder(view)
    }

    override fun onBindViewHolder(holder: viewHolder, position: Int) {
       val model = models[position]
        holder.textView.text = model.content
        database = AdsDatabaseHelper(context, null)
        myPrefs = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE)

        // Repainted from the model here because a recycled view may still carry the previous row's
        // grey background.
        holder.linearLayout.setBackgroundColor(if (model.isSelected) Color.parseColor("#eaeaea") else Color.TRANSPARENT)
        holder.cardView.setOnClickListener{

            // Flipping the model rather than only the view keeps the highlight correct after the
            // row scrolls away and back.
            model.isSelected = !model.isSelected
            holder.linearLayout.setBackgroundColor(if (model.isSelected) Color.parseColor("#eaeaea") else Color.TRANSPARENT)
            parent = models[position].parent
            // Group 46 saves the tapped text as SIGNATURE in the myPrefs file, and each later tap
            // overwrites the earlier value. Group 46 is not in the list below, so the same tap
            // also toggles the text in the database.
            if (model.parent == 46) {
                val content = models[position].content
                myPrefs = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
                val editor = myPrefs.edit()
                editor.putString("SIGNATURE", content)
                editor.apply()


            // This refresh runs only inside the parent 46 branch.
            if (context is PresellDetailActivity) {
                (context as PresellDetailActivity).getAdsContentPresell(PresellDetailActivity.index)
               (context as PresellDetailActivity).getAdsTitle(PresellDetailActivity.current_parent)
            }
        }
        // These parents always add the selection and refresh the presell screen; others toggle it
        if (parent == 2 || parent == 5 || parent == 6 || parent == 11 || parent == 16 || parent == 18 || parent == 19 || parent == 20 || parent == 24 || parent == 25 || parent == 26 || parent == 27 || parent == 28 || parent == 30 || parent == 37 || parent == 40 || parent == 41 || parent == 45) {

            database.AddToDatabase(model.content)
            if (context is PresellDetailActivity) {
                (context as PresellDetailActivity).getAdsContentPresell(PresellDetailActivity.index)
                (context as PresellDetailActivity).getAdsTitle(PresellDetailActivity.current_parent)
            }

        } else {
            // Toggle by content: the first tap on text missing from getList adds it, and a second
            // tap removes it. A null content never takes the removal path.
            if (!database.getList().contains(model.content)) {
                database.AddToDatabase(model.content)
            } else {
                model.content?.let { it1 -> database.removeItem(it1) }
            }
        }

            // A group 47 tap goes through the toggle above first and then opens FinalAdActivity.
            if (parent == 47){
                context.startActivity(Intent(context, FinalAdActivity::class.java))
            }
        }
    }

    override fun getItemCount(): Int {
        return models.size
    }

    /**
     * Looks up the three row views once per inflated layout, so later binds reuse them.
     */
    class viewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textView:TextView = itemView.findViewById(R.id.textView)
        var cardView:CardView = itemView.findViewById(R.id.cardView)
        var linearLayout:LinearLayout = itemView.findViewById(R.id.linearLayout)
    }
}
