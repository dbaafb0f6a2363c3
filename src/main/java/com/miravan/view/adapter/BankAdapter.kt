/*
 * Supplies bank entries to an AdapterView, showing each bank's image in a bank_item row. Tapping
 * the row opens BankBranchesListActivity with that bank's fields passed as intent extras.
 */
package com.miravan.view.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.miravan.R
import com.miravan.model.Bank
import com.miravan.view.activity.BankBranchesListActivity

class BankAdapter(var context: Context, var models: List<Bank>): BaseAdapter() {

    override fun getCount(): Int {
        return models.size
    }

    override fun getItem(i: Int): Any {
        return models[i]
    }

    /**
     * The position itself serves as the id, so ids shift whenever items are inserted or removed.
     */
    override fun getItemId(i: Int): Long {
        return i.toLong()
    }

    override fun getView(position: Int, v: View?, parent: ViewGroup?): View? {

        var view = v
        val model = models[position]

        // A recycled row passed in as v is reused, and only a null v leads to a new inflation.
        if (view == null) {
            view = LayoutInflater.from(context)
                .inflate(R.layout.bank_item, null)
        }

        val image = view?.findViewById<View>(R.id.image) as ImageView?
        val item = view?.findViewById<View>(R.id.item) as LinearLayout?

        if (image != null) Glide.with(context).load(model.image).into(image)

        // The listener reads models[position] when tapped rather than capturing the model at bind
        // time. It therefore sends the id, branchId, bankName and image from whatever list models
        // holds at that moment.
        item?.setOnClickListener {
            val intent = Intent(context, BankBranchesListActivity::class.java)
            intent.putExtra("id", models[position].id)
            intent.putExtra("branchId", models[position].branchId)
            intent.putExtra("bankName", models[position].bankName)
            intent.putExtra("image", models[position].image)
            context.startActivity(intent)
        }

        return view
    }
}
