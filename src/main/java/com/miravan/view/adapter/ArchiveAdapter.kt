/*
 * Shows archive entries in a RecyclerView, one archive_list_item row per Archive, copying its
 * name, phone and note into three text views; the rows have no click handling.
 */
package com.miravan.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.miravan.R
import com.miravan.model.Archive

/**
 * The list is kept as the same reference that was passed in, so getItemCount follows its current
 * size, and an empty list shows no rows.
 */
class ArchiveAdapter(var context: Context, private val archives: ArrayList<Archive>): RecyclerView.Adapter<ArchiveAdapter.ViewHolder>() {

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var name: TextView = itemView.findViewById(R.id.name)
        var phone: TextView = itemView.findViewById(R.id.phone)
        var note: TextView = itemView.findViewById(R.id.note)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArchiveAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.archive_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return archives.size
    }

    /**
     * Binding only assigns text, so every field of a reused row is overwritten on each bind.
     */
    override fun onBindViewHolder(holder: ArchiveAdapter.ViewHolder, position: Int) {
        val archive = archives[position]
        holder.name.text = archive.name
        holder.phone.text = archive.phone
        holder.note.text = archive.note
    }
}
