/*
 * Shows a list of GridViewItemsModel rows as tappable cards, and each tap both toggles the row's
 * selection and triggers an action chosen by its parent value. onBindViewHolder paints the
 * highlight from isSelected and attaches a click listener that flips the flag and repaints. The
 * listener then acts by parent: 41 saves the content under "SIGNATURE" in shared preferences, a
 * fixed set of parents adds the content to AdsDatabaseHelper, and all other parents toggle it in
 * or out. A parent of 42 also starts FinalAdActivity.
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
import com.miravan.view.activity.SellOfficeDetailActivity
import com.miravan.view.classes.AdsDatabaseHelper

import java.util.ArrayList

class SellOfficeAdapter(var context: Context, var models: ArrayList<GridViewItemsModel>) : RecyclerView.Adapter<SellOfficeAdapter.viewHolder>() {

    /**
     * Holds the parent of the last tapped row. Every click overwrites it, and it is read only
     * inside that click.
     */
    var parent = 0
    lateinit var myPrefs: SharedPreferences
    lateinit var database: AdsDatabaseHelper
    var text: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): viewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.ads_detail_list_item, parent, false)
        return viewHolder(view)
    }

    override fun onBindViewHolder(holder: viewHolder, position: Int) {
        val model: GridViewItemsModel = models[position]
        holder.textView.text = model.content
        // Both helpers are recreated on every bind, so the listener uses whichever instances the
        // latest bind stored in these fields.
        database = AdsDatabaseHelper(context, null)
        myPrefs = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE)

        // Both branches set a colour because a recycled holder keeps the previous row's
        // background.
        if (model.isSelected) {
            holder.linearLayout.setBackgroundColor(Color.parseColor("#eaeaea"))
        } else {
            holder.linearLayout.setBackgroundColor(Color.TRANSPARENT)
        }

        holder.cardView.setOnClickListener {
            // The flag lives on the model, so a rebind after scrolling shows the same highlight.
            model.isSelected = !model.isSelected
            if (model.isSelected) {
                holder.linearLayout.setBackgroundColor(Color.parseColor("#eaeaea"))
            } else {
                holder.linearLayout.setBackgroundColor(Color.TRANSPARENT)
            }

            // The listener uses the position captured when the row was bound.
            parent = models[position].parent
            // 41 is not in the list below, so such a row also reaches the else branch and toggles
            // its content in the database.
            if (model.parent == 41) {
                val content = models[position].content
                myPrefs = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
                val editor = myPrefs.edit()
                editor.putString("SIGNATURE", content)
                editor.apply()
                if (context is SellOfficeDetailActivity) {
                    (context as SellOfficeDetailActivity).getAdsContentSellOffice(SellOfficeDetailActivity.index)
                    (context as SellOfficeDetailActivity).getAdsTitle(SellOfficeDetailActivity.current_parent)
                }
            }

            when (parent) {
                // These parents add content without checking getList, unlike the else branch.
                8, 15, 17, 18, 21, 22, 23, 24, 25, 26, 32, 39, 40 -> {
                    database.AddToDatabase(model.content)
                    if (context is SellOfficeDetailActivity) {
                        (context as SellOfficeDetailActivity).getAdsContentSellOffice(SellOfficeDetailActivity.index)
                        (context as SellOfficeDetailActivity).getAdsTitle(SellOfficeDetailActivity.current_parent)
                    }
                }

                else -> {
                    // For example, the first tap on a row with parent 5 adds its content, and a
                    // second tap finds it in getList and removes it.
                    if (!database.getList().contains(model.content)) {
                        database.AddToDatabase(model.content)
                    } else {
                        model.content?.let { it1 -> database.removeItem(it1) }
                    }
                }
            }
            // 42 takes the else branch first, so the database toggle happens before
            // FinalAdActivity starts.
            if (parent == 42) {
                val intent = Intent(context, FinalAdActivity::class.java)
                context.startActivity(intent)
            }
        }


    }

    override fun getItemCount(): Int {
        return models.size
    }

    /**
     * Looks up the three views once per holder, so binding only sets text, colour and the
     * listener.
     */
    class viewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textView: TextView = itemView.findViewById(R.id.textView)
        var cardView: CardView = itemView.findViewById(R.id.cardView)
        var linearLayout: LinearLayout = itemView.findViewById(R.id.linearLayout)
    }
}
