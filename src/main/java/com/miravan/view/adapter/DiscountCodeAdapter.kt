/*
 * Shows discount codes in a list, where each row has a label built from the code's description,
 * the code itself, and a copy control. Tapping copy puts that row's code on the system clipboard
 * under the label "simple text" and shows a short toast.
 */
package com.miravan.view.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.miravan.R
import com.miravan.model.DiscountCode

import java.util.ArrayList

class DiscountCodeAdapter(var context: Context, codes: ArrayList<DiscountCode>) :
    RecyclerView.Adapter<DiscountCodeAdapter.ViewHolder>() {
    private val codes: ArrayList<DiscountCode> = codes

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var description: TextView
        var code: TextView
        var copy: LinearLayout

        init {
            description = itemView.findViewById(R.id.description)
            code = itemView.findViewById(R.id.code)
            copy = itemView.findViewById(R.id.copy)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutView: View =
            LayoutInflater.from(parent.context).inflate(R.layout.discount_code_list_item, parent, false)
        return ViewHolder(layoutView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val code: DiscountCode = codes[position]
        holder.code.text = code.code
        // The description sits between fixed label text with a leading space; for example, a
        // description of "50" yields the label with 50 in the middle.
        holder.description.text = " کدتخفیف " + code.description + " هزار تومانی"
        // Each bind sets a new listener that replaces the previous position's listener. It reads
        // holder.code.text at tap time, so it copies whatever code the row shows when tapped.
        holder.copy.setOnClickListener {
            val clipboardManager =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboardManager.setPrimaryClip(
                ClipData.newPlainText(
                    "simple text",
                    holder.code.text
                )
            )
            Toast.makeText(context, "کپی شد !!!", Toast.LENGTH_SHORT).show()
        }
    }

    override fun getItemCount(): Int {
        return codes.size
    }
}
