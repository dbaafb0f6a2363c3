/*
 * Shows a list of GridViewItemsModel entries in a RecyclerView and turns taps into selections
 * recorded through AdsDatabaseHelper. Each bind sets the row text, paints a grey or transparent
 * background from isSelected and installs a click listener. The listener flips isSelected and then
 * acts on the item's parent value: it stores a signature in the "myPrefs" preferences, adds or
 * toggles the content in the database, asks the hosting RentVillaDetailActivity to reload its
 * content and title, or starts FinalAdActivity. The database and preferences fields are reassigned
 * on every bind, so they are set before any listener can read them.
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
import com.miravan.view.activity.RentVillaDetailActivity
import com.miravan.view.classes.AdsDatabaseHelper

import java.util.ArrayList

class RentVillaDetailAdapter (
    var context: Context,
    var models:ArrayList<GridViewItemsModel>

):RecyclerView.Adapter<RentVillaDetailAdapter.viewHolder>() {

    /**
     * First assigned in onBindViewHolder, so reading it before any row is bound throws.
     */
    lateinit var database: AdsDatabaseHelper
    lateinit var myPrefs: SharedPreferences
    /**
     * Shared by all rows: each click overwrites it with the tapped item's parent, and both when
     * blocks in the listener branch on it.
     */
    var parent = 0
    val pos = 0
    val text: String? = null



    class viewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        var textView:TextView = itemView.findViewById(R.id.textView)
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


    override fun onBindViewHolder(holder: viewHolder, position: Int) {
        val model = models[position]
         holder.textView.text= model.content
        database =AdsDatabaseHelper(this.context, null)
        myPrefs =context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE)

        // The colour is set on every bind because a recycled holder may still show the previous
        // row's highlight.
        holder.linearLayout.setBackgroundColor(if(model.isSelected) Color.parseColor("#eaeaea") else Color.TRANSPARENT)


        holder.cardView.setOnClickListener {

             // The flag lives on the model rather than the holder, so the selection survives
             // scrolling and rebinding.
             model.isSelected = !model.isSelected
             holder.linearLayout.setBackgroundColor(if (model.isSelected) Color.parseColor("#eaeaea") else Color.TRANSPARENT)

            parent = models[position].parent

            // For parent 41 the content is saved as SIGNATURE with apply, which writes
            // asynchronously. The host then reloads from its static index and current_parent.
            // Because 41 is not in the list below, the content also passes through the
            // add-or-remove toggle.
            if (model.parent == 41){
                val signature = models[position].content
                myPrefs =context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
              val  editor =myPrefs.edit()
                editor.putString("SIGNATURE",signature)
                editor.apply()
                if (context is RentVillaDetailActivity){
                    (context as RentVillaDetailActivity).getAdsContentRentVilla(RentVillaDetailActivity.index)
                    (context as RentVillaDetailActivity).getAdsTitle(RentVillaDetailActivity.current_parent)
                }


            }

            when (parent) {
                // For these parents the content is added on every tap, without the contains check
                // used in the else branch, and the host activity is refreshed.
                4,8,12,13,15,16,17,18,19,23,24,25,26,35,37,39,40 ->                 {
                database.AddToDatabase(model.content)
                if (context is RentVillaDetailActivity){
                    (context as RentVillaDetailActivity).getAdsContentRentVilla(RentVillaDetailActivity.index)
                    (context as RentVillaDetailActivity).getAdsTitle(RentVillaDetailActivity.current_parent)
                }
            }else -> {
                // Toggle rule: the first tap adds the content and the second tap removes it,
                // because getList is checked each time.
                if (!database.getList().contains(model.content)) {
                    database.AddToDatabase(model.content)
                }else{
                    database.removeItem(model.content.toString())
                }
            }
            }



            when (parent) {
                // Parent 42 is not in the list above, so its content is toggled in the database
                // before FinalAdActivity opens.
                42 -> context.startActivity(Intent(context, FinalAdActivity::class.java))
            }
        }

    }


    override fun getItemCount(): Int {
        return models.size
    }
}
