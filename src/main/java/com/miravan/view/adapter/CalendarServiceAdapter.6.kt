package com.miravan.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.miravan.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

// This file shows part 6 of 13 of the CalendarServiceAdapter class. This part holds the view fields
// and the bottom-sheet setup that wires up the sell-service form: it fills the fields from the
// companion values, and attaches the click handlers for the pickers and the submit action.
// Members used here but declared in other parts:
//   var bottomSheetDialog: BottomSheetDialog
//   var mBehavior: BottomSheetBehavior<*>
//   val selected_priority_features: BooleanArray
//   val selected_special_features: BooleanArray
//   val selected_floor: BooleanArray
//   private fun datePicker()
//   private fun timePicker()
//   private fun updateSellService(date: String, time: String)
//   private fun displayRatingDialog(layout: Int)
//   private fun convertToGregorian(date: String): String
//   companion values bsh_name … bsh_rate
class CalendarServiceAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var context: Context

    lateinit var name: EditText
    lateinit var phone: EditText
    lateinit var rate: TextView
    lateinit var budge: EditText
    lateinit var area: EditText
    lateinit var region: EditText
    lateinit var age: TextView
    lateinit var room: TextView
    lateinit var unit: TextView
    lateinit var floor: TextView
    lateinit var floor_edt: TextView
    lateinit var priority_features: TextView
    lateinit var special_features: TextView
    lateinit var notes: EditText
    lateinit var keyword: EditText
    lateinit var date: TextView
    lateinit var datePicker: String
    lateinit var time: TextView
    lateinit var timePicker: String
    lateinit var edit: LinearLayout
    private lateinit var age_sp: Array<String>
    private lateinit var room_sp: Array<String>
    private lateinit var unit_sp: Array<String>
    private lateinit var priority_features_array: Array<String>
    private lateinit var special_features_array: Array<String>
    private lateinit var floor_sp: Array<String>

    private lateinit var ageList: ArrayList<Int>
    private lateinit var roomList: ArrayList<Int>
    private lateinit var unitList: ArrayList<Int>
    private lateinit var selected_priorityList: ArrayList<Int>
    private lateinit var selected_specialList: ArrayList<Int>
    private lateinit var floorList: ArrayList<Int>
    private var age_selected: Int = 0
    private var unit_selected: Int = 0
    private var room_selected: Int = 0

    companion object {
        private var flag = 0
    }

    /**
     * Builds and shows the sell-service sheet, fills each field from the companion bsh_ values,
     * and wires the pickers. context must already be set, or the lateinit read throws.
     */
    private fun bottomSheetDialogSellService() {
        bottomSheetDialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
        val sheetView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.service_bottom_sheet_dialog_sell, null)
        bottomSheetDialog.setContentView(sheetView)
        bottomSheetDialog.show()
        bottomSheetDialog.setCancelable(true)

        mBehavior = BottomSheetBehavior.from(sheetView.parent as View)
        mBehavior.state = BottomSheetBehavior.STATE_EXPANDED

        name = sheetView.findViewById(R.id.name)
        phone = sheetView.findViewById(R.id.phone)
        rate = sheetView.findViewById(R.id.rate)
        budge = sheetView.findViewById(R.id.budge)
        area = sheetView.findViewById(R.id.area)
        region = sheetView.findViewById(R.id.region)
        age = sheetView.findViewById(R.id.age)
        room = sheetView.findViewById(R.id.room)
        unit = sheetView.findViewById(R.id.unit)
        floor = sheetView.findViewById(R.id.floor)
        floor_edt = sheetView.findViewById(R.id.floor_edt)
        priority_features = sheetView.findViewById(R.id.priority_features)
        special_features = sheetView.findViewById(R.id.special_features)
        notes = sheetView.findViewById(R.id.notes)
        date = sheetView.findViewById(R.id.date)
        time = sheetView.findViewById(R.id.time)
        edit = sheetView.findViewById(R.id.edit)
        keyword = sheetView.findViewById(R.id.keyword)

        // The typed floor field stays hidden until the first floor entry is picked.
        floor_edt.visibility = View.GONE

        name.setText(bsh_name)
        phone.setText(bsh_phone)
        budge.setText(bsh_budge)
        area.setText(bsh_area)
        region.setText(bsh_region)
        when {
            // "0" and "-1" are stored codes that are shown as word labels. Any other value is
            // shown as it is.
            bsh_age == "0" -> age.text = "نوساز"
            bsh_age == "-1" -> age.text = "مهم نیست"
            else -> age.text = bsh_age
        }
        room.setText(bsh_room)
        unit.setText(bsh_unit)
        // A floor of "0" is shown with a word label instead of the digit.
        if (bsh_floor == "0") floor.text = "همکف" else floor.text = bsh_floor
        priority_features.setText(bsh_priority_features)
        special_features.setText(bsh_special_features)
        notes.setText(bsh_notes)
        time.setText(bsh_time)
        date.setText(bsh_date)
        keyword.setText(bsh_key)
        rate.text = bsh_rate

        sheetView.findViewById<ImageView>(R.id.close).setOnClickListener { bottomSheetDialog.dismiss() }
        date.setOnClickListener { datePicker() }
        time.setOnClickListener { timePicker() }
        special_features.setOnClickListener {
            val mBuilder = AlertDialog.Builder(context)
            mBuilder.setTitle("امکانات خاص")
            mBuilder.setCancelable(true)
            // The dialog checks and unchecks entries directly in selected_special_features, so the
            // same array keeps the ticks the next time this dialog opens.
            mBuilder.setMultiChoiceItems(special_features_array, selected_special_features){ _, i, isChecked ->
                if(isChecked){
                    selected_specialList.add(i)
                    // Sorting keeps the joined label in array order whatever order items are
                    // tapped in.
                    selected_specialList.sort()
                }else{
                    // On an ArrayList<Int> in Kotlin this removes the value i, not the element at
                    // position i.
                    selected_specialList.remove(i)
                }
            }
            mBuilder.setPositiveButton("انتخاب") { _, _ ->
                val stringBuilder = StringBuilder()
                // Joins the names with ", " and no trailing separator. For example, a list [0, 2]
                // over the items [A, B, C] gives "A, C". An empty list gives "".
                for (j in 0 until selected_specialList.size) {
                    stringBuilder.append(special_features_array[selected_specialList[j]])
                    if (j != selected_specialList.size - 1) stringBuilder.append(", ")
                }
                special_features.text = stringBuilder.toString()
            }
            mBuilder.setNegativeButton("بستن") { dialogInterface, _ -> dialogInterface.dismiss() }
            mBuilder.setNeutralButton("پاک کردن همه") { _, _ ->
                for (j in selected_special_features.indices) {
                    selected_special_features[j] = false
                    selected_specialList.clear()
                    special_features.text = ""
                }
            }
            mBuilder.show()
        }
        priority_features.setOnClickListener {
            val mBuilder = AlertDialog.Builder(context)
            mBuilder.setTitle("اولویت امکانات")
            mBuilder.setCancelable(true)
            mBuilder.setMultiChoiceItems(priority_features_array, selected_priority_features){ _, i, isChecked ->
                if(isChecked){
                    selected_priorityList.add(i)
                    selected_priorityList.sort()
                }else{
                    selected_priorityList.remove(i)
                }
            }
            mBuilder.setPositiveButton("انتخاب") { _, _ ->
                val stringBuilder = StringBuilder()
                for (j in 0 until selected_priorityList.size) {
                    stringBuilder.append(priority_features_array[selected_priorityList[j]])
                    if (j != selected_priorityList.size - 1) stringBuilder.append(", ")
                }
                priority_features.text = stringBuilder.toString()
                // When every feature is chosen, a single all-features label replaces the joined
                // list.
                if (selected_priorityList.size == priority_features_array.size) priority_features.text = "فول امکانات"
            }
            mBuilder.setNegativeButton("بستن") { dialogInterface, _ -> dialogInterface.dismiss() }
            mBuilder.setNeutralButton("پاک کردن همه") { _, _ ->
                for (j in selected_priority_features.indices) {
                    selected_priority_features[j] = false
                    selected_priorityList.clear()
                    priority_features.text = ""
                }
            }
            mBuilder.show()
        }
        floor.setOnClickListener {
            val mBuilder = AlertDialog.Builder(context)
            mBuilder.setTitle("حداکثر طبقه")
            mBuilder.setCancelable(true)
            mBuilder.setMultiChoiceItems(floor_sp, selected_floor){ dialog, i, boolean ->
                if(boolean){
                    // The first entry switches to typing the floor by hand
                    if(i == 0){
                        // Index 0 is never added to floorList. The dialog closes at once, floor's
                        // text is left unchanged, and floor_edt takes its place.
                        dialog.dismiss()
                        floor.visibility = View.INVISIBLE
                        floor_edt.visibility = View.VISIBLE
                        // flag lives in the companion object, so once set it stays set for every
                        // adapter instance.
                        flag = 1
                    }else{
                        floorList.add(i)
                        floorList.sort()
                    }
                }else{
                    floorList.remove(i)
                }
            }
            mBuilder.setPositiveButton("انتخاب") { _, _ ->
                val stringBuilder = StringBuilder()
                for (j in 0 until floorList.size) {
                    stringBuilder.append(floor_sp[floorList[j]])
                    if (j != floorList.size - 1) stringBuilder.append(", ")
                }
                floor.text = stringBuilder.toString()
            }
            mBuilder.setNegativeButton("بستن") { dialogInterface, _ -> dialogInterface.dismiss() }
            mBuilder.setNeutralButton("پاک کردن همه") { _, _ ->
                for (j in selected_floor.indices) {
                    selected_floor[j] = false
                    floorList.clear()
                    floor.text = ""
                }
            }
            mBuilder.show()
        }
        age.setOnClickListener {
            val mBuilder = AlertDialog.Builder(context)
            mBuilder.setTitle("سن بنا")
            mBuilder.setCancelable(true)
            // age_selected opens the list on the last pick. Each pick appends to ageList, so the
            // same index can appear in it more than once.
            mBuilder.setSingleChoiceItems(age_sp, age_selected) { dialogInterface, i ->
                ageList.add(i)
                ageList.sort()
                age.text = "${age_sp[i]}"
                age_selected = i
                dialogInterface.dismiss()
            }
            mBuilder.show()
        }
        room.setOnClickListener {
            val mBuilder = AlertDialog.Builder(context)
            mBuilder.setTitle("تعداد خواب")
            mBuilder.setCancelable(true)
            mBuilder.setSingleChoiceItems(room_sp, room_selected) { dialogInterface, i ->
                roomList.add(i)
                roomList.sort()
                room.text = "${room_sp[i]}"
                room_selected = i
                dialogInterface.dismiss()
            }
            mBuilder.show()
        }
        unit.setOnClickListener {
            val mBuilder = AlertDialog.Builder(context)
            mBuilder.setTitle("حداکثر واحد")
            mBuilder.setCancelable(true)
            mBuilder.setSingleChoiceItems(unit_sp, unit_selected) { dialogInterface, i ->
                unitList.add(i)
                unitList.sort()
                unit.text = "${unit_sp[i]}"
                unit_selected = i
                dialogInterface.dismiss()
            }
            mBuilder.show()
        }
        edit.setOnClickListener {
            // The shown date is converted with convertToGregorian before it is passed on. The time
            // is sent as shown.
            updateSellService(convertToGregorian(date.text.toString()), time.text.toString())
        }
        rate.setOnClickListener {
            displayRatingDialog(R.layout.rating_dialog)
        }
    }
}
