package com.miravan.view.adapter

import android.content.Context
import android.content.DialogInterface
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

/**
 * The adapter's context is assigned before the bottom sheet is built, because every dialog here is
 * created from it.
 */
class CalendarServiceAdapter(private val role: Int, private val des: ArrayList<String>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private lateinit var context: Context

    lateinit var date:TextView
    lateinit var time:TextView
    lateinit var timePicker:String
    lateinit var datePicker:String

    lateinit var bottomSheetDialog: BottomSheetDialog
    lateinit var mBehavior: BottomSheetBehavior<*>
    lateinit var name: EditText
    lateinit var phone: EditText
    lateinit var region: EditText
    lateinit var area: EditText
    lateinit var edit: LinearLayout
    lateinit var rate: TextView

    lateinit var age: TextView
    private lateinit var age_sp : Array<String>
    private lateinit var ageList:ArrayList<Int>
    private var age_selected = 0

    lateinit var floor: TextView
    lateinit var floor_edt: TextView
    private lateinit var floor_sp : Array<String>
    private lateinit var floorList: ArrayList<Int>

    lateinit var room: TextView
    private lateinit var room_sp : Array<String>
    private lateinit var roomList: ArrayList<Int>
    private var room_selected = 0

    lateinit var unit: TextView
    private lateinit var unit_sp : Array<String>
    private lateinit var unitList: ArrayList<Int>
    private var unit_selected = 0

    private lateinit var priority_features_array:Array<String>
    lateinit var priority_features:TextView
    private lateinit var selected_priorityList: ArrayList<Int>

    private lateinit var special_features_array:Array<String>
    lateinit var special_features:TextView
    private lateinit var selected_specialList: ArrayList<Int>

    lateinit var rent: EditText
    lateinit var deposit: EditText
    lateinit var notes: EditText
    lateinit var keyword: EditText

    // Builds the rent-service bottom sheet, fills it from the saved values and wires up its pickers and dialogs.
    private fun bottomSheetDialogRentService(){

        // Each call builds a new sheet and reassigns the view fields below, so they always point
        // at the most recently opened sheet.
        bottomSheetDialog = BottomSheetDialog(context,R.style.BottomSheetDialog)
        val sheetView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.service_bottom_sheet_dialog_rent,null)
        bottomSheetDialog.setContentView(sheetView)
        bottomSheetDialog.show()
        bottomSheetDialog.setCancelable(true)
        // The behavior is taken from the sheet view's parent, which exists only after
        // setContentView.
        mBehavior = BottomSheetBehavior.from<View>(sheetView.parent as View)
        // The sheet opens fully expanded so the whole form is visible without dragging.
        mBehavior.state =BottomSheetBehavior.STATE_EXPANDED

        name = sheetView.findViewById<View>(R.id.name) as EditText
        phone = sheetView.findViewById<View>(R.id.phone) as EditText
        rate = sheetView.findViewById<View>(R.id.rate) as TextView
        deposit = sheetView.findViewById<View>(R.id.deposit) as EditText
        rent = sheetView.findViewById<View>(R.id.rent) as EditText
        area = sheetView.findViewById<View>(R.id.area) as EditText
        region = sheetView.findViewById<View>(R.id.region) as EditText
        age = sheetView.findViewById<View>(R.id.age) as TextView
        room = sheetView.findViewById<View>(R.id.room) as TextView
        unit = sheetView.findViewById<View>(R.id.unit) as TextView
        floor = sheetView.findViewById<View>(R.id.floor) as TextView
        floor_edt = sheetView.findViewById<View>(R.id.floor_edt) as TextView
        priority_features = sheetView.findViewById<View>(R.id.priority_features) as TextView
        special_features = sheetView.findViewById<View>(R.id.special_features) as TextView
        notes = sheetView.findViewById<View>(R.id.notes) as EditText
        edit = sheetView.findViewById(R.id.edit)

        keyword = sheetView.findViewById(R.id.keyword)
        date = sheetView.findViewById(R.id.date)
        time = sheetView.findViewById(R.id.time)

        // The floor edit field stays hidden until the first floor option is checked.
        floor_edt.visibility = View.GONE
        // Every companion value must be assigned before this method runs. Reading an unassigned
        // lateinit field throws UninitializedPropertyAccessException.
        name.setText(Companion.bsh_name)
        phone.setText(Companion.bsh_phone)
        deposit.setText(Companion.bsh_deposit)
        rent.setText(Companion.bsh_rent)
        area.setText(Companion.bsh_area)
        region.setText(Companion.bsh_region)
        // The stored values "0" and "-1" are shown as fixed labels. Any other value is shown as
        // stored.
        if(Companion.bsh_age == "0") age.text = "نوساز" else if(Companion.bsh_age == "-1") age.text = "مهم نیست" else age.text = Companion.bsh_age
        // A stored floor of "0" is shown as a fixed label instead of the number.
        if(Companion.bsh_floor == "0") floor.text = "همکف" else floor.text = Companion.bsh_floor
        room.text = Companion.bsh_room
        unit.text = Companion.bsh_unit
        priority_features.text = Companion.bsh_priority_features
        special_features.text = Companion.bsh_special_features
        notes.setText(Companion.bsh_notes)
        date.text = Companion.bsh_date
        time.text = Companion.bsh_time
        keyword.setText(Companion.bsh_key)
        rate.text = Companion.bsh_rate

        val close: ImageView = sheetView.findViewById<View>(R.id.close) as ImageView
        close.setOnClickListener {
            bottomSheetDialog.dismiss()
        }

        date.setOnClickListener {
            datePicker()
        }

        time.setOnClickListener {
            timePicker()
        }

//TODO __________START OF SPECIAL FEATURES SPINNER__________
        special_features.setOnClickListener { view: View ->
            val alertDialog = AlertDialog.Builder(context)
            alertDialog.setTitle("امکانات خاص")
            alertDialog.setCancelable(true)

            // Checked positions are kept sorted so the joined text follows array order. Checking 3
            // and then 1 gives [1, 3], which becomes "item1, item3".
            alertDialog.setMultiChoiceItems(special_features_array as Array<out CharSequence>?,selected_special_features){ dialog: DialogInterface, position: Int,isChecked: Boolean->
                if (isChecked){
                    selected_specialList.add(position)
                    selected_specialList.sort()
                }else{
                    // On an ArrayList<Int>, remove with an Int argument removes that value, not
                    // the element at that index.
                    selected_specialList.remove(position)
                }
            }

            alertDialog.setPositiveButton("انتخاب"){ _: DialogInterface, _: Int ->
                val stringBuilder = StringBuilder()
                for (i in 0 until selected_specialList.size){
                    stringBuilder.append(special_features_array[selected_specialList[i]])
                    if(i != selected_specialList.size-1)stringBuilder.append(", ")
                }
                // With nothing checked, the loop appends nothing and the field is set to an empty
                // string.
                special_features.text = stringBuilder.toString()
            }
            alertDialog.setNegativeButton("بستن"){ dialog: DialogInterface, _: Int ->
                dialog.dismiss()
            }
            alertDialog.setNeutralButton("پاک کردن همه"){_: DialogInterface, _: Int ->
                for (i in selected_special_features.indices){
                    selected_special_features[i] = false
                    selected_specialList.clear()
                    special_features.text = ""
                }
            }
            alertDialog.show()
        }

//TODO __________START OF PRIORITY FEATURES SPINNER__________
        priority_features.setOnClickListener { view: View ->
            val alertDialog = AlertDialog.Builder(context)
            alertDialog.setTitle("اولویت امکانات")
            alertDialog.setCancelable(true)

            alertDialog.setMultiChoiceItems(priority_features_array as Array<out CharSequence>?,selected_priority_features){ dialog: DialogInterface, position: Int,isChecked: Boolean->
                if (isChecked){
                    selected_priorityList.add(position)
                    selected_priorityList.sort()
                }else{
                    selected_priorityList.remove(position)
                }
            }

            alertDialog.setPositiveButton("انتخاب"){ _: DialogInterface, _: Int ->
                val stringBuilder = StringBuilder()
                for (i in 0 until selected_priorityList.size){
                    stringBuilder.append(priority_features_array[selected_priorityList[i]])
                    if(i != selected_priorityList.size-1)stringBuilder.append(", ")
                }
                priority_features.text = stringBuilder.toString()
                // When every priority is checked, the joined list is replaced by a single label.
                if (selected_priorityList.size == priority_features_array.size ){
                    priority_features.text = "فول امکانات"
                }
            }
            alertDialog.setNegativeButton("بستن"){ dialog: DialogInterface, _: Int ->
                dialog.dismiss()
            }
            alertDialog.setNeutralButton("پاک کردن همه"){_: DialogInterface, _: Int ->
                for (i in selected_priority_features.indices){
                    selected_priority_features[i] = false
                    selected_priorityList.clear()
                    priority_features.text = ""
                }
            }
            alertDialog.show()
        }

//TODO __________START OF FLOOR SPINNER__________
        floor.setOnClickListener { view: View ->
            val alertDialog = AlertDialog.Builder(context)
            alertDialog.setTitle("حداکثر طبقه")
            alertDialog.setCancelable(true)

            // The floor list uses the same sorted-position rule as the feature lists.
            alertDialog.setMultiChoiceItems(floor_sp as Array<out CharSequence>?,selected_floor){ dialog: DialogInterface, position: Int,isChecked: Boolean->
                if (isChecked){
                    // Position 0 does not join the list. It closes the dialog and swaps the floor
                    // text for the editable field.
                    if(position == 0){
                        dialog.dismiss()
                        floor.visibility = View.INVISIBLE
                        floor_edt.visibility= View.VISIBLE
                        // The flag lives in the companion, so it is shared by all adapter
                        // instances and stays at 1 after this branch.
                        flag = 1
                    }else{
                        floorList.add(position)
                        floorList.sort()}
                }else{
                    floorList.remove(position)
                }
            }

            alertDialog.setPositiveButton("انتخاب"){ _: DialogInterface, _: Int ->
                val stringBuilder = StringBuilder()
                for (i in 0 until floorList.size){
                    stringBuilder.append(floor_sp[floorList[i]])
                    if(i != floorList.size-1)stringBuilder.append(", ")
                }
                floor.text = stringBuilder.toString()
            }
            alertDialog.setNegativeButton("بستن"){ dialog: DialogInterface, _: Int ->
                dialog.dismiss()
            }
            alertDialog.setNeutralButton("پاک کردن همه"){_: DialogInterface, _: Int ->
                for (i in selected_floor.indices){
                    selected_floor[i] = false
                    floorList.clear()
                    floor.text = ""
                }
            }
            alertDialog.show()
        }

//TODO __________START OF AGE SPINNER__________
        age.setOnClickListener { view: View ->
            val alertDialog = AlertDialog.Builder(context)
            alertDialog.setTitle("سن بنا")
            alertDialog.setCancelable(true)

            // The last chosen index is passed in so the dialog opens with it preselected.
            alertDialog.setSingleChoiceItems(age_sp as Array<out CharSequence>?,age_selected){dialog: DialogInterface, position: Int->
                ageList.add(position)
                ageList.sort()
                val item = age_sp[position]
                age.text = item
                // The index is remembered only in this adapter instance.
                age_selected = position
                // The dialog closes on the first tap, so it needs no confirm button.
                dialog.dismiss()
            }
            alertDialog.show()
        }

//TODO __________START OF ROOM SPINNER__________
        room.setOnClickListener { view: View ->
            val alertDialog = AlertDialog.Builder(context)
            alertDialog.setTitle("تعداد خواب")
            alertDialog.setCancelable(true)

            // Room picking follows the same single-choice pattern as age.
            alertDialog.setSingleChoiceItems(room_sp as Array<out CharSequence>?,room_selected){dialog: DialogInterface, position: Int->
                roomList.add(position)
                roomList.sort()
                val item = room_sp[position]
                room.text = item
                room_selected = position
                dialog.dismiss()
            }
            alertDialog.show()
        }

//TODO __________START OF UNIT SPINNER__________
        unit.setOnClickListener { view: View ->
            val alertDialog = AlertDialog.Builder(context)
            alertDialog.setTitle("حداکثر واحد")
            alertDialog.setCancelable(true)

            // Unit picking follows the same single-choice pattern as age.
            alertDialog.setSingleChoiceItems(unit_sp as Array<out CharSequence>?,unit_selected){dialog: DialogInterface, position: Int->
                unitList.add(position)
                unitList.sort()
                val item = unit_sp[position]
                unit.text = item
                unit_selected = position
                dialog.dismiss()
            }
            alertDialog.show()
        }

        edit.setOnClickListener {
            // The displayed date is converted to Gregorian before the update is sent. The time is
            // passed exactly as displayed.
            val date = convertToGregorian(date.text.toString())
            val time = time.text.toString()
            updateRentService(date,time)
        }

        rate.setOnClickListener {
            displayRatingDialog(R.layout.rating_dialog)
        }
    }

    /**
     * These values are shared by every adapter instance and by the sheet that reads them, so later
     * writes replace earlier ones.
     */
    companion object{
        private var flag = 0
        lateinit var bsh_phone: String
        lateinit var bsh_name: String
        lateinit var bsh_key: String
        lateinit var bsh_deposit: String
        lateinit var bsh_rent: String
        lateinit var bsh_rate: String
        lateinit var bsh_area: String
        lateinit var bsh_region: String
        lateinit var bsh_age: String
        lateinit var bsh_floor: String
        lateinit var bsh_room: String
        lateinit var bsh_unit: String
        lateinit var bsh_priority_features: String
        lateinit var bsh_special_features: String
        lateinit var bsh_notes: String
        lateinit var bsh_date: String
        lateinit var bsh_time: String
    }
}
