/*
 * Binds a list of AdvertisingModel entries to RecyclerView rows inflated from advertising_item,
 * each showing a Glide-loaded image, a title and a lock icon. The ViewHolder keeps the lock
 * drawable the layout starts with. Every bind first restores that drawable, and only then may the
 * first seven positions switch to the unlock drawable based on static flags on
 * AdvertisingActivity. The flags are read at bind time, so a change to them shows only once the
 * rows are bound again.
 */
package com.miravan.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.miravan.R
import com.miravan.model.AdvertisingModel
import com.miravan.view.activity.AdvertisingActivity
import com.makeramen.roundedimageview.RoundedImageView

class AdvertisingAdapter(var context: Context, var models: ArrayList<AdvertisingModel>): RecyclerView.Adapter<AdvertisingAdapter.ViewHolder>() {

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var image: RoundedImageView = itemView.findViewById(R.id.image)
        var title: TextView = itemView.findViewById(R.id.title)
        var linear: LinearLayout = itemView.findViewById(R.id.linear)
        var lock: ImageView = itemView.findViewById(R.id.lock)
        /**
         * This is captured at construction, before any bind can swap the icon, so it holds the
         * drawable declared in advertising_item.
         */
        private val lockedIcon = lock.drawable

        /**
         * RecyclerView recycles holders, so this reset is needed. A holder that showed position 2
         * unlocked and is reused for position 9 would otherwise keep the unlock icon, because no
         * flag check covers position 9.
         */
        fun showLocked() {
            lock.setImageDrawable(lockedIcon)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdvertisingAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.advertising_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return models.size
    }

    override fun onBindViewHolder(holder: AdvertisingAdapter.ViewHolder, position: Int) {
        val model = models[position]
        // Glide loads model.src asynchronously and sets it on the rounded image once it is ready.
        // Binding the holder to another position replaces the earlier request on that view.
        Glide.with(context).load(model.src).into(holder.image)

        Glide.with(context).load(model.src).into(holder.image)

        holder.title.text = model.title

        // Positions 0 to 6 each check their own static flag, lock_status1 through lock_status7. A
        // value of 1 swaps the icon to the unlock drawable. Position 7 and beyond keep the
        // layout's locked icon.
        holder.showLocked()
        if (position == 0 && AdvertisingActivity.lock_status1 == 1) {
            holder.lock.setImageResource(R.drawable.unlock)
        }

        if (position == 1 && AdvertisingActivity.lock_status2 == 1) {
            holder.lock.setImageResource(R.drawable.unlock)
        }

        if (position == 2 && AdvertisingActivity.lock_status3 == 1) {
            holder.lock.setImageResource(R.drawable.unlock)
        }

        if (position == 3 && AdvertisingActivity.lock_status4 == 1) {
            holder.lock.setImageResource(R.drawable.unlock)
        }

        if (position == 4 && AdvertisingActivity.lock_status5 == 1) {
            holder.lock.setImageResource(R.drawable.unlock)
        }

        if (position == 5 && AdvertisingActivity.lock_status6 == 1) {
            holder.lock.setImageResource(R.drawable.unlock)
        }

        if (position == 6 && AdvertisingActivity.lock_status7 == 1) {
            holder.lock.setImageResource(R.drawable.unlock)
        }
    }
}
