/*
 * Shows a list of GridViewItemsModel entries as tappable cards whose background marks whether each
 * one is selected. A tap flips the model's isSelected flag and then acts on the item's parent
 * value. Depending on that value, it may save the content in shared preferences under SIGNATURE
 * and may add or toggle the content in AdsDatabaseHelper. It may also have a hosting
 * RentOfficeDetailActivity reload its content and title, or open FinalAdActivity. The parent field
 * carries the last tapped item's parent between clicks.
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
import com.miravan.view.activity.RentOfficeDetailActivity
import com.miravan.view.classes.AdsDatabaseHelper

class RentOfficeAdapter(var context : Context, var models : ArrayList<GridViewItemsModel>): RecyclerView.Adapter<RentOfficeAdapter.viewHolder>(){

    /**
     * Both database and myPrefs are assigned anew on every bind, so reading either before the
     * first row is bound throws UninitializedPropertyAccessException.
     */
    lateinit var database: AdsDatabaseHelper
    var text: String? = null
        private set

    lateinit var myPrefs: SharedPreferences
    /**
     * Parent of the most recently tapped item, or 0 until any tap.
     */
    var parent = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): viewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.ads_detail_list_item, parent, false)
        return viewHolder(itemView)
    }

    override fun onBindViewHolder(holder: viewHolder, position: Int) {
        val currentItem = models[position]
        holder.textView.text = currentItem.content

        database = AdsDatabaseHelper(context,null)
        myPrefs = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE)

        // Recycled views keep old colours, so each bind resets the background from the model; the
        // else branch clears a highlight left by another row.
        if(currentItem.isSelected){
            holder.linearLayout.setBackgroundColor(Color.parseColor("#eaeaea"))
        }else{
            holder.linearLayout.setBackgroundColor(  Color.TRANSPARENT)
        }

        holder.cardView.setOnClickListener{
            // Selection is stored in the model, so a toggled row keeps its colour when it is bound
            // again later.
            currentItem.isSelected = !currentItem.isSelected
            if(currentItem.isSelected){
                holder.linearLayout.setBackgroundColor(Color.parseColor("#eaeaea"))

            }else{
                holder.linearLayout.setBackgroundColor(  Color.TRANSPARENT)

            }

            parent = models[position].parent

            // For parent 42 the content is saved under SIGNATURE first, then a
            // RentOfficeDetailActivity host reloads with its static index and current_parent; this
            // item still goes through the toggle branch below.
            if(currentItem.parent == 42){
                val content = models[position].content
                myPrefs = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
                val editor:SharedPreferences.Editor = myPrefs.edit()
                editor.putString("SIGNATURE", content)
                editor.apply()

                when (context) {
                    is RentOfficeDetailActivity -> {
                        (context as RentOfficeDetailActivity).getAdsContentRentOffice(RentOfficeDetailActivity.index)
                        (context as RentOfficeDetailActivity).getAdsTitle(RentOfficeDetailActivity.current_parent)
                    }
                }

            }


            // These parents add the content with no membership check and refresh the host, so each
            // tap calls AddToDatabase again.
            if (  parent == 8 ||  parent == 15
                ||  parent == 17 ||  parent == 18
                ||  parent == 21 ||  parent == 22
                ||  parent == 23 ||  parent == 24
                ||  parent == 25 ||  parent == 26
                ||  parent == 33 ||  parent == 40 ||  parent == 41
            ) {
                 database.AddToDatabase(currentItem.content)

                when (context) {
                    is RentOfficeDetailActivity -> {
                        (context as RentOfficeDetailActivity).getAdsContentRentOffice(RentOfficeDetailActivity.index)
                        (context as RentOfficeDetailActivity).getAdsTitle(RentOfficeDetailActivity.current_parent)
                    }
                }

            }else{
                // All other parents toggle: a first tap adds the content, a second tap removes it.
                if (!database.getList().contains(currentItem.content)) {
                    database.AddToDatabase(currentItem.content)
                }else{
                    database.removeItem(currentItem.content.toString())
                }
            }


            // Parent 43 has already passed through the toggle above before FinalAdActivity starts.
            if( parent == 43) {
                val intent = Intent(context, FinalAdActivity::class.java)
                context.startActivity(intent)
            }

        }

    }

    override fun getItemCount(): Int {
        return models.size
    }

    /**
     * Looks up the three views once per holder, so binding reuses them instead of searching the
     * layout again.
     */
    class viewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var textView : TextView = itemView.findViewById(R.id.textView)
        var cardView : CardView = itemView.findViewById(R.id.cardView)
        var linearLayout : LinearLayout = itemView.findViewById(R.id.linearLayout)
    }
}
