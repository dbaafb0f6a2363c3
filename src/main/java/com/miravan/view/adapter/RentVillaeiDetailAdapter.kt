/*
 * Lists GridViewItemsModel entries and records taps through AdsDatabaseHelper, working with
 * RentVillaeiDetailActivity as its host. Binding fills the text, reflects isSelected in the row
 * background and attaches a click listener. The listener toggles isSelected and, depending on the
 * item's parent, saves a SIGNATURE preference, adds or toggles the content in the database,
 * refreshes the host's content and title, or opens FinalAdActivity. The database and myprefs
 * fields are rebuilt on each bind, before the listener can use them.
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
import com.miravan.view.activity.RentVillaeiDetailActivity
import com.miravan.view.classes.AdsDatabaseHelper

import java.util.ArrayList

class RentVillaeiDetailAdapter (
    var context: Context,
    var models:ArrayList<GridViewItemsModel>

):RecyclerView.Adapter<RentVillaeiDetailAdapter.viewHolder>() {

    /**
     * Set only in onBindViewHolder; any use before the first bind throws.
     */
    lateinit var database: AdsDatabaseHelper
    lateinit var myprefs: SharedPreferences
    /**
     * Overwritten with the tapped item's parent on each click and read by both when blocks; all
     * rows share this one value.
     */
    var parent = 0
    /**
     * Unused by the shown code.
     */
    var text: String? = null


    class viewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        var textView:TextView = itemView.findViewById(R.id.textView)
        var cardView: CardView = itemView.findViewById(R.id.cardView)
        var linearLayout: LinearLayout = itemView.findViewById(R.id.linearLayout)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): viewHolder {
        return viewHolder(LayoutInflater.from(parent.context).inflate(R.layout.ads_detail_list_item, parent, false))
    }

    override fun onBindViewHolder(holder: viewHolder, position: Int) {
        val model = models[position]
        holder.textView.text=model.content
        database=AdsDatabaseHelper(context, null)
        myprefs=context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE)

        // Repaints on every bind so a recycled holder does not keep another row's highlight.
        holder.linearLayout.setBackgroundColor(if(model.isSelected) Color.parseColor("#eaeaea") else Color.TRANSPARENT)


        holder.cardView.setOnClickListener {

            model.isSelected = !model.isSelected
            holder.linearLayout.setBackgroundColor(if(model.isSelected) Color.parseColor("#eaeaea") else Color.TRANSPARENT)

            parent=models[position].parent

            // Parent 38 stores the content as SIGNATURE and makes the host reload using its static
            // index and current_parent. Since 38 is not listed below, the content is also toggled
            // in the database.
            if (model.parent == 38){
                val signature = models[position].content
                myprefs=context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
              val  editor =myprefs.edit()
                editor.putString("SIGNATURE",signature)
                editor.apply()
                if (context is RentVillaeiDetailActivity){
                    (context as RentVillaeiDetailActivity).getAdsContentRentVillaei(RentVillaeiDetailActivity.index)
                    (context as RentVillaeiDetailActivity).getAdsTitle(RentVillaeiDetailActivity.current_parent)
                }

            }

            when (parent) {
                // These parents add the content on each tap with no contains check, then refresh
                // the host activity.
                8, 15, 17, 19, 20, 21, 22, 23, 24, 26, 29, 36, 37 -> {
                    database.AddToDatabase(model.content)
                    if (context is RentVillaeiDetailActivity){
                        (context as RentVillaeiDetailActivity).getAdsContentRentVillaei(RentVillaeiDetailActivity.index)
                        (context as RentVillaeiDetailActivity).getAdsTitle(RentVillaeiDetailActivity.current_parent)
                    }
                }
                else -> {
                    // Other parents toggle: the content is added if getList lacks it, otherwise
                    // removed. For example, two taps leave the stored list unchanged.
                    if (!database.getList().contains(model.content)) {

                        database.AddToDatabase(model.content)

                    }
                    else{
                        // When content is null, let skips the call, so removeItem is never called
                        // with null.
                        model.content?.let { database.removeItem(it) }
                    }
                }
            }



            when (parent) {
                // Parent 39 falls into the toggle branch first, so the database changes before
                // FinalAdActivity starts.
                39 -> context.startActivity(Intent(context,FinalAdActivity::class.java))
            }

        }
    }

    override fun getItemCount(): Int {
        return models.size
    }

}
