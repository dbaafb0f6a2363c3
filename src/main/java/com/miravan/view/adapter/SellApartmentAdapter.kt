/*
 * Lists GridViewItemsModel options as tappable rows. Each tap flips the item's highlight, then
 * adds, toggles or stores its content depending on the item's parent number. Some parent numbers
 * also make a hosting SellApartmentDetailActivity reload its content and title, and one moves on
 * to FinalAdActivity. Selection is kept on the model itself, so recycled rows show the right
 * background when rebound.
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
import com.miravan.view.activity.SellApartmentDetailActivity
import com.miravan.view.classes.AdsDatabaseHelper

import java.util.ArrayList

class SellApartmentAdapter(context: Context, models: ArrayList<GridViewItemsModel>) : RecyclerView.Adapter<SellApartmentAdapter.viewHolder>() {
    var models: ArrayList<GridViewItemsModel>
    lateinit var database: AdsDatabaseHelper
    var context: Context
    lateinit var myPrefs: SharedPreferences
    /**
     * Set on every tap to the tapped item's parent. The when and the check for 41 below read this
     * field, not the model.
     */
    var parent = 0
    var text: String? = null

    class viewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var textView: TextView = itemView.findViewById(R.id.textView)
        var cardView: CardView = itemView.findViewById(R.id.cardView)
        var linearLayout: LinearLayout = itemView.findViewById(R.id.linearLayout)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): viewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.ads_detail_list_item, parent, false)
        return viewHolder(view)

    }

    override fun onBindViewHolder(holder: viewHolder, position: Int) {

        val model = models[position]

        holder.textView.text = model.content

        // The database and prefs fields are replaced on every bind, so a click handler uses the
        // instances made by the most recent bind, whichever row that was.
        database = AdsDatabaseHelper(context, null)

        myPrefs = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE)


        // The highlight is restored from the model because a recycled row may still show a
        // previous item's colour.
        holder.linearLayout.setBackgroundColor(
            if (model.isSelected) Color.parseColor("#eaeaea") else Color.TRANSPARENT
        )

        holder.cardView.setOnClickListener {

            model.isSelected = !model.isSelected

            holder.linearLayout.setBackgroundColor(
                if (model.isSelected) Color.parseColor("#eaeaea") else Color.TRANSPARENT
            )

            this@SellApartmentAdapter.parent = models[position].parent

            // For parent 40 the content is saved under SIGNATURE and the host activity refreshes.
            // Because 40 is in neither list below, the else branch then also toggles its database
            // entry.
            if (model.parent == 40) {
                val content = models[position].content
                myPrefs = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
                val editor = myPrefs.edit()
                editor.putString("SIGNATURE", content)
                editor.apply()

                // The refresh calls run only when the context is a SellApartmentDetailActivity.
                // With any other context, nothing is refreshed.
                if (context is SellApartmentDetailActivity) {

                    (context as SellApartmentDetailActivity).getAdsContentSellApartment(
                        SellApartmentDetailActivity.index
                    )

                    (context as SellApartmentDetailActivity).getAdsTitle(
                        SellApartmentDetailActivity.current_parent
                    )
                }
            }


            when (parent) {
                16, 19, 20, 27, 28, 29, 30, 32, 33, 34, 35, 36, 37 -> {
                    // Works as a toggle: the first tap adds the content and a second tap removes
                    // it. Content that is null is never removed.
                    if (!database.getList().contains(model.content)) {
                        database.AddToDatabase(model.content)
                    } else if (model.content != null) {
                        database.removeItem(model.content!!)
                    }
                }

                // These parents call AddToDatabase on every tap and never remove anything, then
                // ask the host activity to reload.
                8, 15, 17, 18, 21, 22, 23, 24, 25, 26, 31, 38, 39 -> {

                    database.AddToDatabase(model.content)


                    if (context is SellApartmentDetailActivity) {
                        (context as SellApartmentDetailActivity).getAdsContentSellApartment(
                            SellApartmentDetailActivity.index
                        )

                        (context as SellApartmentDetailActivity).getAdsTitle(
                            SellApartmentDetailActivity.current_parent
                        )

                    }
                }

                else -> {
                    // Every other parent, including 40 and 41, gets the same add-or-remove toggle
                    // as the first group.
                    if (!database.getList().contains(model.content)) {
                        database.AddToDatabase(model.content)
                    } else if (model.content != null) {
                        database.removeItem(model.content!!)
                    }
                }
            }

            // For parent 41 the toggle above runs first, then FinalAdActivity is started from the
            // adapter's context.
            if (parent == 41) {
                context.startActivity(
                    Intent(
                        context,
                        FinalAdActivity::class.java
                    )
                )
            }

        }


    }

    override fun getItemCount(): Int {
        return models.size
    }

    /**
     * Assigns the constructor arguments to the declared properties, which have no initializers of
     * their own.
     */
    init {
        this.context = context
        this.models = models
    }
}
