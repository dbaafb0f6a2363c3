/*
 * Binds a list of GridViewItemsModel entries into clickable cards and, on each click, flips the
 * item's selection highlight and records its content through AdsDatabaseHelper. What a click does
 * depends on the item's parent number. Some parents add the content and ask the hosting
 * SellVillaDetailActivity to reload its content and title, while the rest add or remove it
 * depending on whether getList already holds it. Parent 43 also saves the content in shared
 * preferences, and parent 44 opens FinalAdActivity. Selection state is kept on the model, so
 * rebinding a row restores its highlight.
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
import com.miravan.view.activity.SellVillaDetailActivity
import com.miravan.view.classes.AdsDatabaseHelper

class SellVillaDetailAdapter(
    var context: Context,
    var models: ArrayList<GridViewItemsModel>
) : RecyclerView.Adapter<SellVillaDetailAdapter.viewHolder>() {

    /**
     * database and myPrefs are assigned again in every onBindViewHolder call, so they are set
     * before any click listener can use them.
     */
    lateinit var database: AdsDatabaseHelper
    /**
     * Holds the parent number of the most recently clicked item; each click overwrites it before
     * the branches below read it.
     */
    var parent = 0
    lateinit var myPrefs: SharedPreferences
    var text: String? = null

    /**
     * Caches the three views of ads_detail_list_item so binding does not look them up again.
     */
    class viewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textView: TextView = itemView.findViewById(R.id.textView)
        var cardView: CardView = itemView.findViewById(R.id.cardView)
        var linearLayout: LinearLayout = itemView.findViewById(R.id.linearLayout)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): viewHolder {
        return viewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.ads_detail_list_item,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return models.size
    }

    override fun onBindViewHolder(holder: viewHolder, position: Int) {
        val model = models[position]
        holder.textView.text = model.content
        database = AdsDatabaseHelper(context, null)
        myPrefs = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE)

        // Setting the color from isSelected on every bind keeps a recycled row from showing the
        // previous item's highlight.
        holder.linearLayout.setBackgroundColor(if (model.isSelected) Color.parseColor("#eaeaea") else Color.TRANSPARENT)
        holder.cardView.setOnClickListener { view: View? ->
            model.isSelected = !model.isSelected
            holder.linearLayout.setBackgroundColor(if (model.isSelected) Color.parseColor("#eaeaea") else Color.TRANSPARENT)
            parent = models[position].parent
            // 43 is not in the list below, so such an item is stored under SIGNATURE, refreshes
            // the activity, and then also goes through the add-or-remove branch.
            if (model.parent == 43) {
                val content = models[position].content
                myPrefs = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
                val edite = myPrefs.edit()
                edite.putString("SIGNATURE", content)
                edite.apply()
                if (context is SellVillaDetailActivity) {
                    (context as SellVillaDetailActivity).getAdsContentSellVilla(SellVillaDetailActivity.index)
                    (context as SellVillaDetailActivity).getAdsTitle(SellVillaDetailActivity.current_parent)
                }
            }
            // These parents allow a single choice, the others toggle the item in the database
            if (parent == 4 ||
                parent == 8 ||
                parent == 17 ||
                parent == 18 ||
                parent == 20 ||
                parent == 21 ||
                parent == 22 ||
                parent == 23 ||
                parent == 24 ||
                parent == 28 ||
                parent == 29 ||
                parent == 30 ||
                parent == 38 ||
                parent == 40 ||
                parent == 41 ||
                parent == 42
            ) {
                // Content is added on every click here without checking getList, so clicking the
                // same item twice adds it twice.
                database!!.AddToDatabase(model.content)
                if (context is SellVillaDetailActivity) {
                    (context as SellVillaDetailActivity).getAdsContentSellVilla(SellVillaDetailActivity.index)
                    (context as SellVillaDetailActivity).getAdsTitle(SellVillaDetailActivity.current_parent)
                }
            } else {
                // For example, with parent 5 the first click adds the content and the second finds
                // it in getList and removes it.
                if (!database!!.getList().contains(model.content)) database.AddToDatabase(model.content) else {
                    model.content?.let { database.removeItem(it) }
                }
            }

            // A parent-44 item has already been added or removed by the else branch above before
            // FinalAdActivity starts.
            if (parent == 44) {
                context.startActivity(Intent(context, FinalAdActivity::class.java))
            }
        }
    }
}
