/*
 * Lists ad texts in cards and opens a dialog with the full text when a card is tapped.
 * onBindViewHolder shows each text with whitespace-only lines stripped. On click, it stores the
 * raw text in the shared ad field before calling showAdAlertDialog, which reads that field, and
 * this order is what puts the tapped ad into the dialog. The dialog offers a copy action that puts
 * the shown text on the clipboard and a close icon that dismisses it.
 */
package com.miravan.view.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.miravan.R
import com.miravan.model.DefaultAdsModel

import java.util.ArrayList

class DefaultAdsAdapter(context: Context, models: ArrayList<DefaultAdsModel>) : RecyclerView.Adapter<DefaultAdsAdapter.viewHolder>() {
    var context : Context
    var models : ArrayList<DefaultAdsModel>
    var dialogBuilder: AlertDialog.Builder? =null
    var alertDialog: AlertDialog? =null
    /**
     * Holds the text of the most recently tapped ad; the click handler sets it and
     * showAdAlertDialog reads it.
     */
    var ad: String? =null
    val clipboardManager : ClipboardManager? =null
    val clipData : ClipData? =null


    init {
        this.context = context
        this.models = models
    }

    class viewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    {
        var default_ads: TextView
        var cardView: CardView

        init {
            default_ads=itemView.findViewById(R.id.default_ads)
            cardView=itemView.findViewById(R.id.cardView)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): viewHolder
    {
        val layoutView: View = LayoutInflater.from(parent.context).inflate(R.layout.default_ad_items,parent,false)
        return viewHolder(layoutView)
    }

    override fun onBindViewHolder(holder: viewHolder, position: Int) {
        val model = models[position]
        // Drops blank lines from the ad text
        val text = model.text.replace("""(?m)^[ \t]*\r?\n""".toRegex(), "")
        // For example "Sale\n \t\nNow" is shown as "Sale\nNow", while the dialog still receives
        // the unstripped model.text.
        holder.default_ads.text=text
        holder.cardView.setOnClickListener {
            ad=model.text
            showAdAlertDialog(R.layout.show_ad_dialog)
        }
    }


    override fun getItemCount(): Int {
        return models.size
    }
    /**
     * Builds a fresh dialog from the given layout on every call. The context must be an
     * AppCompatActivity, because its layout inflater is reached through a cast and a non-null
     * assertion that throw otherwise.
     */
    private fun showAdAlertDialog(layout: Int) {
        dialogBuilder = AlertDialog.Builder(context)
        val inflater = (context as AppCompatActivity?)!!.layoutInflater
        val dialogView: View? = inflater.inflate(layout, null)
        val close: ImageView? = dialogView?.findViewById<ImageView>(R.id.close)
        val copy: TextView? = dialogView?.findViewById<TextView>(R.id.copy)
        val text: TextView? = dialogView?.findViewById<TextView>(R.id.text)
        text?.text=ad
        copy?.setOnClickListener {
            val clipboardManager =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copies whatever the dialog's text view currently holds, which is the ad text set
            // above, then shows a short toast.
            clipboardManager.setPrimaryClip(ClipData.newPlainText("simple text",text?.text))
            Toast.makeText(context,"کپی شد ?!",Toast.LENGTH_SHORT).show()
        }

        dialogBuilder!!.setView(dialogView)
        alertDialog = dialogBuilder!!.create()
        alertDialog!!.show()
        close?.setOnClickListener {
            alertDialog?.dismiss()

        }
        // Makes the dialog window background transparent, so only what the inflated layout draws
        // is visible.
        alertDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    }

}
