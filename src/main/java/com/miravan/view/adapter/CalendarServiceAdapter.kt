package com.miravan.view.adapter

import android.app.AlarmManager
import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.miravan.model.CalendarModel
import com.miravan.view.classes.DBHelperDeleteTaskTemp
import com.miravan.view.classes.DBHelperEditTaskTemp
import com.miravan.view.classes.DBHelperTask
import com.miravan.view.classes.DBHelperTaskStatus
import com.miravan.view.classes.DBHelperTaskStatusTemp
import com.miravan.view.classes.DBHelperTaskTemp
import com.miravan.view.classes.ReminderDBManagerFollow
import com.miravan.view.classes.ReminderDatabaseHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class CalendarServiceAdapter(var context: Context, var list: List<CalendarModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Everything in here exists once per process rather than once per adapter, so two adapters
     * read and overwrite the same values. Reading any lateinit entry before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        lateinit var bsh_id: String
        lateinit var bsh_cid: String
        lateinit var bsh_name: String
        lateinit var bsh_title: String
        lateinit var bsh_date: String
        lateinit var bsh_time: String
        lateinit var bsh_repeat: String
        lateinit var bsh_notes: String
        lateinit var bsh_key: String
        lateinit var bsh_phone: String
        lateinit var bsh_address: String
        lateinit var bsh_age: String
        lateinit var bsh_room: String
        lateinit var bsh_unit: String
        lateinit var bsh_priority_features: String
        lateinit var bsh_special_features: String
        lateinit var bsh_floor: String
        lateinit var bsh_rate: String
        lateinit var bsh_deposit: String
        lateinit var bsh_rent: String
        lateinit var bsh_area: String
        lateinit var bsh_region: String
        lateinit var bsh_budge: String

        lateinit var month: String
        lateinit var day: String
        lateinit var today_date: String
        lateinit var f_follow_date : String
        lateinit var f_follow_time : String
        /**
         * Private to this class but still shared by every instance through the companion object.
         */
        private var flag: Int = 0
        private var num: String = ""

        private var status: Int = 0
        private var date_gregorian: String = ""
        private var nameGiver: String = ""
        private var phoneGiver: String = ""
        private var nameReceiver: String = ""
        private var phoneReceiver: String = ""
        private var taavonNote: String = ""
        private var duration: Int = 0
    }

    /**
     * These four values are distinct, and must stay distinct for the item kinds to be told apart.
     */
    private val TYPE_KARSHENASI = 1
    private val TYPE_PERSONAL = 2
    private val TYPE_SELL_SERVICE = 3
    private val TYPE_RENT_SERVICE = 4
    /**
     * The entry order fixes each option's position in the spinner, so reordering changes which
     * position maps to which option.
     */
    private val REPEAT_ITEMS = arrayOf("روزانه", "هفتگی", "ماهانه")

    private var age_sp = arrayOf("نوساز", "حداکثر 5 سال", "حداکثر 10 سال", "حداکثر 15 سال","حداکثر 20 سال","مهم نیست")
    private var room_sp = arrayOf("1 خواب", "2 خواب", "3 خواب", "4 خواب", "5 خواب", "مهم نیست")
    /**
     * Several entries carry leading or trailing spaces, so any comparison against these strings
     * has to keep those spaces exactly.
     */
    private var unit_sp =
        arrayOf("تک واحدی", " 2 واحدی ", "3 واحدی ", "4 واحدی", "مهم نیست")
    private var priority_features_array = arrayOf("پارکینگ", "انباری", "آسانسور")
    private var special_features_array = arrayOf("امکانات آبی", "هتلینگ", "شوتینگ", "لابی و لابی من ")
    /**
     * Positions here are not floor numbers: position 2 holds "1" and position 6 holds "5".
     */
    private var floor_sp = arrayOf("دلخواه", "همکف", "1", "2", "3", "4", "5")

    /**
     * Each lateinit view or value below must be assigned before its first read, or the access
     * throws UninitializedPropertyAccessException.
     */
    lateinit var selected_time: TextView
    lateinit var repeat_spinner: Spinner
    lateinit var bottomSheetDialog: BottomSheetDialog
    lateinit var timePicker: String
    lateinit var h: String
    lateinit var m: String
    var item_position = 0
    lateinit var am: AlarmManager
    lateinit var name: EditText
    lateinit var phone: EditText
    lateinit var address: EditText
    lateinit var notes: EditText
    lateinit var title: EditText
    lateinit var deposit: EditText
    lateinit var rent: EditText
    lateinit var area: EditText
    lateinit var region: EditText
    lateinit var budge: EditText
    lateinit var keyword: EditText
    lateinit var time: TextView
    lateinit var date: TextView
    lateinit var rate: TextView
    lateinit var floor_edt: TextView
    lateinit var age: TextView
    lateinit var room: TextView
    lateinit var unit: TextView
    lateinit var priority_features: TextView
    lateinit var special_features: TextView
    lateinit var floor: TextView
    lateinit var datePicker: String
    lateinit var rateVal: String
    lateinit var adviser_phone: String
    lateinit var finalString: String
    lateinit var repeatAdapter : ArrayAdapter<String>
    lateinit var repeat_item: Any
    lateinit var view: View
    lateinit var myPrefs: SharedPreferences

    private var result: Boolean = false
    private var isShow: Boolean = false

    //Collapsing
    lateinit var mBehavior: BottomSheetBehavior<*>
    lateinit var guide: LinearLayout
    lateinit var edit: LinearLayout
    lateinit var collapse_guide: LinearLayout
    lateinit var new_time: Button
    lateinit var previous_time: Button
    lateinit var transfer: Button
    lateinit var record: Button

    //Feature
    private var age_selected = -1
    private var room_selected = -1
    private var unit_selected = -1
    private var ageList = ArrayList<Int>()
    private var roomList = ArrayList<Int>()
    private var unitList = ArrayList<Int>()
    private var selected_priorityList = ArrayList<Int>()
    private var selected_specialList = ArrayList<Int>()
    private var floorList = ArrayList<Int>()
    /**
     * Unassigned until set, and reading one earlier throws, unlike the ArrayLists above, which
     * start empty.
     */
    lateinit var selected_priority_features: BooleanArray
    lateinit var selected_special_features: BooleanArray
    lateinit var selected_floor: BooleanArray

    lateinit var ratingBar: RatingBar
    lateinit var ratingValue: TextView

    //Follow
    lateinit var db_follow: ReminderDBManagerFollow
    lateinit var dialogBuilder: AlertDialog.Builder
    lateinit var alertDialog: AlertDialog

    private lateinit var dbHelper: ReminderDatabaseHelper
    lateinit var dbHelperTask: DBHelperTask
    lateinit var dbHelperTaskTemp: DBHelperTaskTemp
    lateinit var dbHelperEditTaskTemp: DBHelperEditTaskTemp
    lateinit var dbHelperDeleteTaskTemp: DBHelperDeleteTaskTemp
    lateinit var dbHelperTaskStatus: DBHelperTaskStatus
    lateinit var dbHelperTaskStatusTemp: DBHelperTaskStatusTemp

    lateinit var emoji1 : String
    lateinit var emoji2 : String

    var unicode1 = 0
    var unicode2 = 0
}
