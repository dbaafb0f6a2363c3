/*
 * Shows each GridViewItemsModel as a card with its content, shaded grey while the item is
 * selected. Tapping a card flips that flag and records the content through AdsDatabaseHelper. The
 * item's parent value picks the outcome: some values always add the content and make the hosting
 * RentApartmentDetailActivity reload its content and title, and the rest add or remove it. Parent
 * 41 also saves the content to shared preferences, and parent 42 then opens FinalAdActivity. The
 * database and preference handles are shared fields that every bind recreates.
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
import com.miravan.view.activity.RentApartmentDetailActivity
import com.miravan.view.classes.AdsDatabaseHelper

class RentApartmentAdapter(var context: Context,
                           var models:ArrayList<GridViewItemsModel>)
    : RecyclerView.Adapter<RentApartmentAdapter.viewHolder>() {

    /**
     * Reassigned on every bind, so all click listeners use the helper made by the latest bind.
     */
    lateinit var database :AdsDatabaseHelper
    lateinit var myPrefs: SharedPreferences
    /**
     * Set by the click listener to the tapped item's parent before the when below reads it.
     */
    var parent = 0
    val text : String? =null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): viewHolder {
        val view : View = LayoutInflater.from(parent.context)
            .inflate(R.layout.ads_detail_list_item,parent,false)
        return viewHolder(view)
    }

    override fun onBindViewHolder(holder: viewHolder, position: Int) {
        val model : GridViewItemsModel = models[position]
        holder.textView.text = model.content
        database = AdsDatabaseHelper(context,null)
        myPrefs = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
        // Set on every bind because holders are recycled, so a reused card doesn't keep the shade
        // of the item it showed before.
        holder.linearLayout.setBackgroundColor(if (model.isSelected) Color.parseColor("#eaeaea") else Color.TRANSPARENT)
        holder.cardView.setOnClickListener {
            // The flag lives on the model, so it survives scrolling and rebinding.
            model.isSelected = !model.isSelected
            holder.linearLayout.setBackgroundColor(if (model.isSelected) Color.parseColor("#eaeaea") else Color.TRANSPARENT)
            parent = models[position].parent
            // Parent 41 is not in the when list below, so its content is both saved under
            // SIGNATURE and added or removed by the else branch.
            if(model.parent==41) {
                val content = models[position].content
                myPrefs = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
                val editor = myPrefs.edit()
                editor.putString("SIGNATURE", content)
                editor.apply()
                if (context is RentApartmentDetailActivity) {
                    (context as RentApartmentDetailActivity).getAdsContentRentApartment(RentApartmentDetailActivity.index)
                    (context as RentApartmentDetailActivity).getAdsTitle(RentApartmentDetailActivity.current_parent)
                }
            }
            // these parents add the choice and refresh the detail screen; the rest toggle the item
            when(parent) {
                8,15,17,18,21,22,23,24,25,26,32,39,40 -> {
                    database.AddToDatabase(model.content)
                    if (context is RentApartmentDetailActivity) {
                        (context as RentApartmentDetailActivity).getAdsContentRentApartment(RentApartmentDetailActivity.index)
                        (context as RentApartmentDetailActivity).getAdsTitle(RentApartmentDetailActivity.current_parent)
                    }
                }
                else-> {
                    // Works as a toggle: the first tap adds the content, and a second tap on the
                    // same content finds it in getList and removes it. Items with equal content
                    // share one stored entry.
                    if(!database.getList().contains(model.content))
                        database.AddToDatabase(model.content)
                    else
                        if (model.content != null) {
                        database.removeItem(model.content!!)
                    }
                }
            }
            // Parent 42 has already gone through the else branch, so its content is added or
            // removed before FinalAdActivity starts.
            if (parent == 42){
                val intent = Intent(context,FinalAdActivity::class.java)
                context.startActivity(intent)
            }
        }
    }

    /**
     * Looks up the three views once per holder, so binds reuse them.
     */
    class viewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var textView : TextView = itemView.findViewById(R.id.textView)
        var cardView : CardView = itemView.findViewById(R.id.cardView)
        var linearLayout: LinearLayout = itemView.findViewById(R.id.linearLayout)
    }

    override fun getItemCount(): Int {
        return models.size
    }


}
