/*
 * Shows shopping-cart entries as rows from the factor_list layout, each with its course name and
 * count. Each bind also appends the entry's name to a list in the companion object, so that list
 * is shared by every adapter instance and outlives any one of them.
 */
package com.miravan.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.miravan.R
import com.miravan.model.ShoppingCart
import com.miravan.view.classes.DatabaseHelper

class FactorAdapter(var shopping: List<ShoppingCart>, var context: Context) :
    RecyclerView.Adapter<FactorAdapter.ViewHolder>() {

    /**
     * Companion members are static, so database and list are shared by all FactorAdapter instances
     * rather than owned by one adapter.
     */
    companion object {
        lateinit var database: DatabaseHelper
        var list = ArrayList<String>()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val v =
            LayoutInflater.from(viewGroup.context).inflate(R.layout.factor_list, viewGroup, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, i: Int) {
        database = DatabaseHelper(context, null)
        val s = shopping[i]

        viewHolder.name.text = s.courses_name

        // The !! throws a NullPointerException when courses_name is null, after the row's name has
        // already been set.
        list.add(s.courses_name!!)
        viewHolder.count.text = s.getCount().toString()


    }

    override fun getItemCount(): Int {
        return shopping.size
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val name: TextView = v.findViewById(R.id.name)
        val count: TextView = v.findViewById(R.id.count)


    }
}
