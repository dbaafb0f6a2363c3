/*
 * A RecyclerView adapter that shows each GridViewItemsModel's content as a tappable card and
 * highlights it while it is selected. A tap flips the selection and records the content according
 * to the model's parent. For 21 it is saved as the SIGNATURE preference. For 7, 10, 11, 13, 17, 19
 * and 20 it is always added to AdsDatabaseHelper. For any other parent it is toggled in or out of
 * the database, and 22 then also opens FinalAdActivity. When the host is OldLandDetailActivity,
 * some taps ask it to reload its content and title.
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
import com.miravan.view.activity.OldLandDetailActivity
import com.miravan.view.classes.AdsDatabaseHelper

import java.util.ArrayList

class OldLandDetailAdapter(
    var context: Context,
    private var models: ArrayList<GridViewItemsModel>
) :
    RecyclerView.Adapter<OldLandDetailAdapter.viewHolder>() {

    private lateinit var database: AdsDatabaseHelper
    /**
     * Overwritten on each click with the tapped model's parent value and read by the branches that
     * follow.
     */
    var parent = 0
    val text: String? = null
    var myPrefs: SharedPreferences? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): viewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.ads_detail_list_item, parent, false)
        return viewHolder(view)
    }

    override fun onBindViewHolder(holder: viewHolder, position: Int) {
        val model = models[position]

        holder.textView.text = model.content
        // A new helper and preferences handle are made on every bind, and a click uses whichever
        // helper the latest bind stored.
        database = AdsDatabaseHelper(context, null)
        myPrefs = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE)


        // Both branches set a colour because a recycled holder would otherwise keep the previous
        // item's background.
        if (model.isSelected) {
            holder.linearLayout.setBackgroundColor(Color.parseColor("#eaeaea"))
        } else {
            holder.linearLayout.setBackgroundColor(Color.TRANSPARENT)
        }

        // The selection flag lives on the model, so the highlight is restored when the row is
        // bound again.
        holder.cardView.setOnClickListener { view ->

            model.isSelected = !model.isSelected
            if (model.isSelected) {
                holder.linearLayout.setBackgroundColor(Color.parseColor("#eaeaea"))
            } else {
                holder.linearLayout.setBackgroundColor(Color.TRANSPARENT)
            }

            parent = models[position].parent
            if (model.parent == 21) {

                val content = models[position].content
                // get the shared preferences
                myPrefs = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE)

                // store the string in the shared preferences
                val editor = myPrefs?.edit()
                // apply() saves in the background, so the host reload below does not wait for the
                // write.
                editor?.putString("SIGNATURE", content)
                editor?.apply()

                if (context is OldLandDetailActivity) {

                    (context as OldLandDetailActivity).getAdsContentOldLand(OldLandDetailActivity.index)
                    (context as OldLandDetailActivity).getAdsTitle(OldLandDetailActivity.current_parent)

                }

            }

            // For these parents every tap adds the content again, with no duplicate check, and
            // then refreshes the host screen.
            if (parent == 7 || parent == 10 || parent == 11||parent==13||parent==17||parent==19||parent==20) {
                database.AddToDatabase(model.content)
                if (context is OldLandDetailActivity) {

                    (context as OldLandDetailActivity).getAdsContentOldLand(OldLandDetailActivity.index)
                    (context as OldLandDetailActivity).getAdsTitle(OldLandDetailActivity.current_parent)

                }
            } else {


                // A toggle: content already stored is removed and new content is added. Null
                // content can be added but is never removed, because let skips null.
                if (!database.getList().contains(model.content)) {
                    // If the item is not in the list of selected items, add it to the database
                    database.AddToDatabase(model.content)


                } else {
                    // If the item is already in the list of selected items, remove it from the database
                    model.content?.let { database.removeItem(it) }
                }
            }

            // Parent 22 has already passed through the toggle branch before the activity starts.
            if (parent == 22) {

                context.startActivity(
                    Intent(
                        context, FinalAdActivity::class.java
                    )
                )

            }

        }
    }

    override fun getItemCount(): Int {
        return models.size
    }

    class viewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textView: TextView = itemView.findViewById(R.id.textView)
        var cardView: CardView = itemView.findViewById(R.id.cardView)
        var linearLayout: LinearLayout = itemView.findViewById(R.id.linearLayout)

    }
}
