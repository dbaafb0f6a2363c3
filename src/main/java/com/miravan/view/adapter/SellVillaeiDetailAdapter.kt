/*
 * Shows a list of items in ads_detail_list_item rows, and turns each tap into a change of the
 * row's highlight plus an entry in AdsDatabaseHelper. The item's parent group decides what else
 * happens. Group 37 saves the item's content under SIGNATURE in shared preferences. Some groups
 * always add the content and ask the hosting SellVillaeiDetailActivity to reload its content and
 * title. All other groups add the content if it is missing and remove it if present. Group 38 also
 * opens FinalAdActivity.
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
import com.miravan.view.activity.SellVillaeiDetailActivity
import com.miravan.view.activity.SellVillaeiDetailActivity.Companion.current_parent
import com.miravan.view.activity.SellVillaeiDetailActivity.Companion.index
import com.miravan.view.classes.AdsDatabaseHelper


import java.util.ArrayList

/**
 * The models list is read in place, so toggling isSelected on a model changes the caller's list
 * too.
 */
class SellVillaeiDetailAdapter(var context: Context, var models: ArrayList<GridViewItemsModel>) : RecyclerView.Adapter<SellVillaeiDetailAdapter.viewHolder>() {
    lateinit var myPrefs: SharedPreferences
    lateinit var database: AdsDatabaseHelper
    /**
     * Holds the group of the most recently tapped item, which the when block reads.
     */
    var parent = 0
    var text: String? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): viewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.ads_detail_list_item, parent, false)
        return viewHolder(view)
    }

    override fun onBindViewHolder(holder: viewHolder, position: Int) {
        val model = models[position]
        holder.textView.text = model.content
        database = AdsDatabaseHelper(context, null)
        myPrefs = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
        // Rows are recycled, so the background is reset from the model's flag on every bind and
        // not left over from another item.
        holder.linearLayout.setBackgroundColor(if (model.isSelected) Color.parseColor("#eaeaea") else Color.TRANSPARENT)

        holder.cardView.setOnClickListener {
            // Flipping the flag on the model rather than the view keeps the highlight correct when
            // the row scrolls away and is bound again.
            model.isSelected = !model.isSelected
            holder.linearLayout.setBackgroundColor(if (model.isSelected) Color.parseColor("#eaeaea") else Color.TRANSPARENT)
            parent = models[position].parent

            // The chosen item of this group is kept as the signature
            if (model.parent == 37) {
                // Each tap in this group overwrites the previous SIGNATURE value, so only the last
                // tapped item is kept.
                val content = models[position].content
                myPrefs = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
                val editor = myPrefs.edit()
                editor.putString("SIGNATURE", content)
                editor.apply()
                // The reload calls use the activity's companion index and current_parent, and run
                // only when the adapter's context is that activity.
                if (context is SellVillaeiDetailActivity) {
                    val callBack = context as SellVillaeiDetailActivity
                    callBack.getAdsContentSellVillaei(index)
                    callBack.getAdsTitle(current_parent)
                }
            }
            // For these groups a tap always adds the content, even when it is already stored. Any
            // other group toggles instead, so tapping an item twice adds it and then removes it.
            when (parent) {
                8, 15, 17, 19, 20, 21, 22, 23, 24, 28, 35, 36 -> {
                    val callBack: SellVillaeiDetailActivity
                    database.AddToDatabase(model.content)
                    if (context is SellVillaeiDetailActivity) {
                        callBack = context as SellVillaeiDetailActivity
                        callBack.getAdsContentSellVillaei(index)
                        callBack.getAdsTitle(current_parent)
                    }
                }
                else -> if (!database.getList().contains(model.content)) database.AddToDatabase(model.content) else model.content?.let { it1 -> database.removeItem(it1) }
            }
            // This check runs after the database step, so the group 38 item's content is already
            // added or removed before FinalAdActivity starts.
            if (parent == 38) context.startActivity(Intent(context, FinalAdActivity::class.java))
        }
    }

    override fun getItemCount(): Int {
        return models.size
    }

    /**
     * Finds the three views once per inflated row so bind does not search the layout again.
     */
    class viewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textView: TextView = itemView.findViewById(R.id.textView)
        var cardView: CardView = itemView.findViewById(R.id.cardView)
        var linearLayout: LinearLayout = itemView.findViewById(R.id.linearLayout)
    }

}
