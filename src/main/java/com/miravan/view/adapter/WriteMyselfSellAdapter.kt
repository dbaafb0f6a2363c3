/*
 * Puts WriteMyselfModel titles into grid cells, and a tap opens GridViewItemsActivity with the
 * entry's id, title and "frg" set to "1". It matches the presell adapter except for that "frg"
 * value.
 */
package com.miravan.view.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.miravan.R
import com.miravan.model.WriteMyselfModel
import com.miravan.view.activity.GridViewItemsActivity

@Suppress("RedundantSamConstructor")
class WriteMyselfSellAdapter (var context: Context, var models : List<WriteMyselfModel>) : BaseAdapter() {

    override fun getCount(): Int {
        return models.size
    }

    override fun getItem(position: Int): Any {
        return models[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, mView: View?, parent: ViewGroup?): View? {
        val model : WriteMyselfModel = models[position]

        var view = mView
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.gridview_item,null)
        }

        val item = view?.findViewById<TextView>(R.id.item)
        item?.text = model.title

        item?.setOnClickListener {

            val intent = Intent(context, GridViewItemsActivity::class.java)
            // The listener reads models when the user taps, not when the cell is bound, so it sees
            // whatever list is assigned to models at that moment.
            intent.putExtra("id", models[position].id)
            intent.putExtra("title", models[position].title)
            intent.putExtra("frg","1")
            context.startActivity(intent)
        }

        return view
    }


}
