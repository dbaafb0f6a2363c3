package com.miravan.view.adapter

import android.text.Html
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.miravan.R
import com.miravan.model.CalendarModel
import com.miravan.view.classes.Utilities
import com.haozhang.lib.SlantedTextView

// This file shows one part of the CalendarServiceAdapter class: the inner view holder that
// binds a rent record to its row and wires the row's "more" button to the details sheet.
// Members of the class used here, declared elsewhere in the class:
//   fun calculatePrice(value: String): String
//   private fun moreBottomSheetDialog()
//   companion object (today_date, num and the bsh_ values)
class CalendarServiceAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Inside RentViewHolder the same names refer to the holder's own row views, which hide these
     * adapter fields.
     */
    lateinit var age: TextView
    lateinit var area: EditText
    lateinit var deposit: EditText
    lateinit var name: EditText
    lateinit var phone: EditText
    lateinit var priority_features: TextView
    lateinit var rate: TextView
    lateinit var region: EditText
    lateinit var rent: EditText
    lateinit var unit: TextView
    lateinit var view: View


    /**
     * Inner so that binding can call the adapter's calculatePrice and moreBottomSheetDialog.
     */
    inner class RentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


        private val name: TextView = itemView.findViewById(R.id.name)
        private val phone: TextView = itemView.findViewById(R.id.phone)
        private val rate: TextView = itemView.findViewById(R.id.rate)
        private val deposit: TextView = itemView.findViewById(R.id.deposit)
        private val rent: TextView = itemView.findViewById(R.id.rent)
        private val description: TextView = itemView.findViewById(R.id.description)
        private val area: TextView = itemView.findViewById(R.id.area)
        private val region: TextView = itemView.findViewById(R.id.region)
        private val priority_features: TextView = itemView.findViewById(R.id.priority_features)
        private val label: SlantedTextView = itemView.findViewById(R.id.label)
        private val age: TextView = itemView.findViewById(R.id.age)
        private val unit: TextView = itemView.findViewById(R.id.unit)
        private val more: ImageView = itemView.findViewById(R.id.more)


        // binds a rent record to the row's views; only named records with num "4" are filled in
        fun setRentDetails(model: CalendarModel) {
            //set data into components
            if (model.name.toString().isNotEmpty()
                &&  model.num.toString() == "4") {

                // Keeps only ASCII digits, so "12 years" gives "12"; a value with no such digits
                // gives "" and the fixed label below is shown.
                val ageExtract = model.age.toString().replace("[^0-9]".toRegex(), "")

                // Record values are joined into HTML markup, so any '<' or '&' in them is parsed
                // as markup, not shown as text.
                name.text = Html.fromHtml("<b>"+model.name + "</b> ")
                phone.text = Html.fromHtml("<b>"+model.phone + "</b> ")
                // Only the exact string "0" gets the fixed label; any other value, "00" included,
                // goes through calculatePrice.
                if (model.deposit == "0"){
                    deposit.text = Html.fromHtml(" ودیعه : <b>" + " رایگان " + "</b> ")
                }else{
                    deposit.text = Html.fromHtml(" ودیعه : <b>" + calculatePrice(model.deposit.toString()) + "</b> ")
                }
                if (model.rent == "0"){
                    rent.text = Html.fromHtml(" اجاره : <b>" + " رایگان " + "</b> ")
                }else{
                    rent.text = Html.fromHtml(" اجاره : <b>" + calculatePrice(model.rent.toString()) + "</b> ")
                }
                area.text = Html.fromHtml(" متراژ : <b>" + model.area + "</b> ")
                region.text = Html.fromHtml(" بازدید از : <b>" + model.key + "</b> ")
                priority_features.text = Html.fromHtml(" امکانات : <b>"+model.priority_features + "</b> ")
                if (ageExtract != null) {
                    if (ageExtract.isNotEmpty()){
                        age.text = Html.fromHtml(" سن بنا : <b>" +ageExtract+ "</b> ")
                    }else{
                        age.text = Html.fromHtml(" سن بنا : <b>" +"نوساز"+ "</b> ")
                    }
                }

                unit.text = Html.fromHtml(" واحد : <b>" + model.unit + "</b> ")

                description.text = Html.fromHtml(" یادداشت : <b>" + model.note + "</b> ")
                // Plain text, since SlantedTextView takes no HTML here.
                label.text = model.time.toString()
                rate.text = Html.fromHtml("<b>" + model.rate + "</b> ")
            }

            // keep the record's values for the details sheet, then open it
            more.setOnClickListener {
                // The values go into companion fields shared by every row, so the last click wins.
                // They must all be set before moreBottomSheetDialog runs, because the sheet reads
                // them. The date is taken at click time, not at bind time.
                today_date = Utilities.currentShamsiDate
                num = model.num.toString()
                bsh_id = model.id.toString()
                bsh_cid = model.cid.toString()
                bsh_name = model.name.toString()
                bsh_phone = model.phone.toString()
                bsh_rate = model.rate.toString()
                bsh_deposit = model.deposit.toString()
                bsh_rent = model.rent.toString()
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

}
