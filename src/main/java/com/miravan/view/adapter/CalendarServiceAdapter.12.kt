package com.miravan.view.adapter

import android.app.Activity
import android.text.Html
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.miravan.R
import com.miravan.model.CalendarModel
import com.miravan.view.classes.Utilities
import com.haozhang.lib.SlantedTextView

// View-holder classes for the karshenasi, personal and sell calendar rows, and the click
// handlers that fill and act on them.
class CalendarServiceAdapter(private val context: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


       inner class KarshenasiViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val name: TextView = itemView.findViewById(R.id.name)
        private val phone: TextView = itemView.findViewById(R.id.phone)
        private val date: TextView = itemView.findViewById(R.id.date)
        private val address: TextView = itemView.findViewById(R.id.address)
        private val label: SlantedTextView = itemView.findViewById(R.id.label)
        private val edit: TextView = itemView.findViewById(R.id.edit)
        private val done: TextView = itemView.findViewById(R.id.done)
        private val delete: TextView = itemView.findViewById(R.id.delete)

        fun setKarshenasiDetails(model: CalendarModel) {
               // The row is filled only when the name is non-empty and num is "1"; otherwise these
               // views keep whatever text they already had. A null name passes the check because
               // toString() turns it into "null".
               if (model.name.toString().isNotEmpty() && model.num.toString() == "1") {
                // Model values are placed inside HTML markup unescaped, so any tags inside them
                // are rendered rather than shown as text.
                name.text = Html.fromHtml("<b>" + model.name + "</b> ")
                phone.text = Html.fromHtml("<b>" + model.phone + "</b> ")
                date.text = Html.fromHtml(" تاریخ : <b>" + model.date + "</b> ")
                address.text = Html.fromHtml(" آدرس : <b>" + model.address + "</b> ")
                label.setText(model.time.toString())
            }

               // Delete marks status 0 and done marks status 1 before their dialog or toast runs.
               delete.setOnClickListener {
                today_date = Utilities.currentShamsiDate
                 num = model.num.toString()
                status = 0
                bsh_name = model.name.toString()
                // num.toInt() throws NumberFormatException if num is not a whole number, for
                // example "" or "null".
                dialogDelete(model.name.toString(), model.id.toString(),num.toInt())
            }

               done.setOnClickListener {
                today_date = Utilities.currentShamsiDate
                 bsh_id = model.id.toString()
                num = model.num.toString()
                status = 1

                karshenasiDoneToast()
            }

               edit.setOnClickListener {
                 bsh_id = model.id.toString()
                bsh_name = model.name.toString()
                bsh_address = model.address.toString()
                bsh_phone = model.phone.toString()
                bsh_notes = model.note.toString()
                bsh_date = model.date.toString()
                bsh_time = model.time.toString()
                bottomSheetDialogKarshenasi()
            }
        }
    }


    inner class PersonalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.title)
        private val repeat: TextView = itemView.findViewById(R.id.repeat)
        private val date: TextView = itemView.findViewById(R.id.date)
        private val label: SlantedTextView = itemView.findViewById(R.id.label)
        private val note: TextView = itemView.findViewById(R.id.note)
        private val edit: TextView = itemView.findViewById(R.id.edit)
        private val done: TextView = itemView.findViewById(R.id.done)
        private val delete: TextView = itemView.findViewById(R.id.delete)

        fun setPersonalDetails(model: CalendarModel) {
               // Same guard as the karshenasi row, with "2" as the personal type.
               if (model.title.toString().isNotEmpty() && model.num.toString()=="2") {
                title.text = Html.fromHtml("<b>" + model.title + "</b> ")
                repeat.text = Html.fromHtml(" تکرار : <b>" + model.repeat + "</b> ")
                date.text = Html.fromHtml(" تاریخ : <b>" + model.date + "</b> ")
                note.text = Html.fromHtml(" یادداشت : <b>" + model.note + "</b> ")
                label.setText(model.time.toString())
            }

               delete.setOnClickListener {
                // The type is passed as the constant 2 rather than read from the model, and no
                // shared fields are written before the dialog opens.
                dialogDelete(model.title.toString(), model.id.toString(),2)
            }

               done.setOnClickListener {
                today_date = Utilities.currentShamsiDate
                 bsh_id = model.id.toString()
                num = model.num.toString()
                status = 1

                personalDoneToast()
            }

               edit.setOnClickListener {
                 bsh_id = model.id.toString()
                bsh_title = model.title.toString()
                bsh_repeat = model.repeat.toString()
                bsh_date = model.date.toString()
                bsh_time = model.time.toString()
                bsh_notes = model.note.toString()
                bottomSheetDialogPersonal()
            }
        }
    }


    inner class SellViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val name: TextView = itemView.findViewById(R.id.name)
        private val phone: TextView = itemView.findViewById(R.id.phone)
        private val rate: TextView = itemView.findViewById(R.id.rate)
        private val budge: TextView = itemView.findViewById(R.id.budge)
        private val area: TextView = itemView.findViewById(R.id.area)
        private val region: TextView = itemView.findViewById(R.id.region)
        private val description: TextView = itemView.findViewById(R.id.description)
        private val priority_features: TextView = itemView.findViewById(R.id.priority_features)
        private val label: SlantedTextView = itemView.findViewById(R.id.label)
        private val age: TextView = itemView.findViewById(R.id.age)
        private val unit: TextView = itemView.findViewById(R.id.unit)
        private val more: ImageView = itemView.findViewById(R.id.more)

        fun setSellDetails(model: CalendarModel) {
               // Same guard as the other rows, with "3" as the sell type.
               if (model.name.toString().isNotEmpty() && model.num.toString()=="3") {

                val age_replace = model.age.toString().replace("[^0-9]".toRegex(), "")

                name.text = Html.fromHtml("<b>" + model.name + "</b> ")
                phone.text = Html.fromHtml("<b>" + model.phone + "</b> ")
                // Only the exact string "0" gets the fixed label; "00" or " 0" go through
                // calculatePrice.
                if (model.budge.toString()=="0"){
               budge.text = Html.fromHtml(" بودجه : <b> رایگان </b> ")
                }else{
                budge.text = Html.fromHtml(" بودجه : <b>" + calculatePrice(model.budge.toString())+ "</b> ")
                }
                       area.text = Html.fromHtml(" متراژ : <b>" + model.area + "</b> ")
                description.text = Html.fromHtml(" یادداشت : <b>" + model.note + "</b> ")
                region.text = Html.fromHtml(" بازدید از : <b>" + model.key + "</b> ")
                priority_features.text = Html.fromHtml(" امکانات  : <b>" + model.priority_features + "</b> ")
                if (age_replace != null) {
                              // The age is compared as raw text: "0" and "-1" get fixed labels,
                              // and any other value, for example "12", is shown as it is.
                              if (model.age=="0") {
                           age.text = Html.fromHtml(" سن بنا : <b>نوساز</b> ")
                                                 }  else if  (model.age=="-1") {
                           age.text = Html.fromHtml(" سن بنا : <b>مهم نیست</b> ")
                             }else {
                           age.text = Html.fromHtml(" سن بنا : <b>" + model.age + "</b> ")
                             }
                }
         unit.text = Html.fromHtml(" واحد : <b>" + model.unit + "</b> ")
                label.setText(model.time.toString())
                       rate.text= Html.fromHtml("<b>" + model.rate + "</b> ")
            }
            // The listener is set even when the guard above fails, so it copies whatever the model
            // holds at click time.
            more.setOnClickListener {

                // The date is read when the click happens, not when the row is bound.
                today_date = Utilities.currentShamsiDate
                 num = model.num.toString()
                 bsh_id = model.id.toString()
                 bsh_cid = model.cid.toString()
                 bsh_name = model.name.toString()
                 bsh_phone = model.phone.toString()
                 bsh_rate = model.rate.toString()
                 bsh_budge = model.budge.toString()
                 bsh_area = model.area.toString()
                 bsh_age = model.age.toString()
                 bsh_region = model.region.toString()
                 bsh_unit = model.unit.toString()
                 bsh_floor = model.floor.toString()
                 bsh_room = model.room.toString()
                 bsh_priority_features = model.priority_features.toString()
                 bsh_special_features = model.special_features.toString()
                 bsh_notes = model.note.toString()
                 bsh_key = model.key.toString()
                 bsh_date = model.date.toString()
                 bsh_time = model.time.toString()
                 bsh_name = model.name.toString()
                 bsh_phone = model.phone.toString()
                 bsh_rate = model.rate.toString()
                 bsh_budge = model.budge.toString()
                 bsh_area = model.area.toString()
                 bsh_age = model.age.toString()
                 bsh_region = model.region.toString()
                 bsh_unit = model.unit.toString()
                 bsh_floor = model.floor.toString()
                 bsh_room = model.room.toString()
                 bsh_priority_features = model.priority_features.toString()
                 bsh_special_features = model.special_features.toString()
                 bsh_notes = model.note.toString()
                 bsh_key = model.key.toString()
                 bsh_date = model.date.toString()
                 bsh_time = model.time.toString()

                moreBottomSheetDialog()
            }
        }
    }
    /**
     * These start unassigned; reading one before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var address: EditText
    lateinit var region: EditText
    lateinit var budge: EditText
    lateinit var floor: TextView
    lateinit var unit: TextView
    lateinit var area: EditText
    lateinit var age: TextView
    lateinit var room: TextView
    lateinit var rate: TextView
    lateinit var name: EditText
    lateinit var date: TextView
    lateinit var title: EditText
    lateinit var priority_features: TextView
    lateinit var special_features: TextView

    lateinit var phone: EditText
    lateinit var edit: LinearLayout
    lateinit var view: View
/**
 * These are shared by every adapter instance and outlive each click. The row click handlers write
 * them just before opening a dialog, so a dialog sees the fields of the last row clicked, plus any
 * value an earlier click set that this click left alone.
 */
companion object{    var today_date = ""
    var status = 0
    var bsh_name = ""
    var bsh_phone = ""
    var bsh_address = ""
    var bsh_date = ""
    var bsh_room = ""
    var bsh_floor = ""
    var bsh_key = ""
    var bsh_notes  = ""
    var bsh_priority_features = ""
    var bsh_special_features = ""
    var bsh_region = ""
    var bsh_budge = ""
    var bsh_unit = ""
    var bsh_area = ""
    var bsh_rate = ""
    var bsh_age = ""
    var haraj_num = ""
    var bsh_cid = ""
    var bsh_title = ""
    var bsh_repeat = ""
    var bsh_time = ""
    var bsh_id = ""
    /**
     * Holds the row type as text: "1" for karshenasi, "2" for personal, "3" for sell. The holders
     * compare against these strings.
     */
    var num = ""
}
}
