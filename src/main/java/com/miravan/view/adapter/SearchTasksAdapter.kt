/*
 * Shows task search results, each a CalendarModel with a title, name, phone and region.
 * onBindViewHolder first writes all four texts. It then sets each wrapping row's visibility from
 * the same values, so a card shows only the rows that hold data. The count of cards comes straight
 * from the list given at construction.
 */
package com.miravan.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.miravan.R
import com.miravan.model.CalendarModel

class SearchTasksAdapter(var list : List<CalendarModel> , var context: Context) : RecyclerView.Adapter<SearchTasksAdapter.MyViewHolder?>() {


   /**
    * Besides each TextView, the holder keeps the LinearLayout that wraps it, because visibility is
    * switched on the layout so the whole row collapses and not only its text.
    */
   class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var title: TextView = itemView.findViewById(R.id.title)
        var name: TextView = itemView.findViewById(R.id.name)
        var phone: TextView = itemView.findViewById(R.id.phone)
        var region: TextView = itemView.findViewById(R.id.region)
       var title_layout : LinearLayout = itemView.findViewById(R.id.title_layout)
       var name_layout : LinearLayout = itemView.findViewById(R.id.name_layout)
       var phone_layout : LinearLayout = itemView.findViewById(R.id.phone_layout)
       var region_layout : LinearLayout = itemView.findViewById(R.id.region_layout)


    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // inflate the item Layout
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.search_task_item_list, parent, false)
        return MyViewHolder(v)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {


        // The texts are set even for rows that are about to be hidden, so a "-" is still written
        // into a view that ends up GONE.
        holder.title.setText(list[position].title)
        holder.name.setText(list[position].name)
        holder.phone.setText(list[position].phone)
        holder.region.setText(list[position].region)


        // a "-" value hides its row; recycled holders get their rows shown again
        if (list[position].title.equals("-")){
            // GONE rather than INVISIBLE, so the hidden row takes no space and the card shrinks to
            // the remaining rows.
            holder.title_layout.visibility = View.GONE
        } else {
            holder.title_layout.visibility = View.VISIBLE
        }
         if (list[position].name.equals("-")){
            holder.name_layout.visibility = View.GONE
        } else {
            holder.name_layout.visibility = View.VISIBLE
        }
         if (list[position].phone.equals("-")){
            holder.phone_layout.visibility = View.GONE
        } else {
            holder.phone_layout.visibility = View.VISIBLE
        }
         if (list[position].region.equals("-")){
            holder.region_layout.visibility = View.GONE
        } else {
            holder.region_layout.visibility = View.VISIBLE
        }

    }

    override fun getItemCount(): Int {
        // Both branches give list.size, so an empty list yields 0 and RecyclerView draws no cards.
        return if (list.isEmpty()) 0 else list.size
    }


}
