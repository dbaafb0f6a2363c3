package com.miravan.view.adapter

import android.app.AlarmManager
import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.miravan.R
import com.miravan.view.classes.DBHelperDeleteTaskTemp
import com.miravan.view.classes.DBHelperEditTaskTemp
import com.miravan.view.classes.DBHelperTask
import com.miravan.view.classes.DBHelperTaskStatus
import com.miravan.view.classes.DBHelperTaskStatusTemp
import com.miravan.view.classes.DBHelperTaskTemp
import com.miravan.view.classes.ReminderDBManagerFollow

/**
 * Adapter that inflates one of four card layouts per row, chosen by the row's view type.
 */
class CalendarServiceAdapter(private var context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    lateinit var record: Button
    lateinit var guide: LinearLayout
    lateinit var collapse_guide: LinearLayout
    lateinit var previous_time: Button
    lateinit var new_time: Button
    lateinit var transfer: Button
    lateinit var ratingValue: TextView
    /**
     * Reading any lateinit field before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: View
    lateinit var selected_time: TextView
    lateinit var ratingBar: RatingBar
    lateinit var rateVal: String
    lateinit var edit: LinearLayout
    lateinit var repeat_spinner: Spinner
    var isShow: Boolean = false

    lateinit var dialogBuilder: AlertDialog.Builder
    lateinit var alertDialog: AlertDialog
    lateinit var db_follow: ReminderDBManagerFollow
    lateinit var am: AlarmManager
    lateinit var myPrefs: SharedPreferences
    lateinit var adviser_phone: String

    /**
     * These have no initializer here, so they must be assigned during construction before
     * onCreateViewHolder compares against them.
     */
    private val TYPE_KARSHENASI: Int
    private val TYPE_PERSONAL: Int
    private val TYPE_SELL_SERVICE: Int

    var age_sp: Array<String>
    var room_sp: Array<String>
    var unit_sp: Array<String>
    var priority_features_array: Array<String>
    var special_features_array: Array<String>
    var floor_sp: Array<String>
    lateinit var selected_priority_features: BooleanArray
    lateinit var selected_special_features: BooleanArray
    lateinit var selected_floor: BooleanArray
    var ageList: ArrayList<Int>
    var roomList: ArrayList<Int>
    var unitList: ArrayList<Int>
    var selected_priorityList: ArrayList<Int>
    var selected_specialList: ArrayList<Int>
    var floorList: ArrayList<Int>
    var age_selected: Int = 0
    var unit_selected: Int = 0
    var room_selected: Int = 0

    lateinit var dbHelperTask: DBHelperTask
    lateinit var dbHelperTaskTemp: DBHelperTaskTemp
    lateinit var dbHelperTaskStatus: DBHelperTaskStatus
    lateinit var dbHelperTaskStatusTemp: DBHelperTaskStatusTemp
    lateinit var dbHelperEditTaskTemp: DBHelperEditTaskTemp
    lateinit var dbHelperDeleteTaskTemp: DBHelperDeleteTaskTemp
    var result: Boolean = false

    /**
     * Types are checked in order, so if two TYPE_ constants were equal the later branch could
     * never be reached.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_KARSHENASI) {
            val inflater = LayoutInflater.from(context)
            // attachToRoot is false because RecyclerView attaches the card itself; passing
            // viewGroup still gives the card its layout params.
            val card = inflater.inflate(R.layout.karshenasi_list_item, viewGroup, false)
            // view is overwritten on every call, so it only ever refers to the most recently
            // inflated card, not to any particular row.
            view = card
            KarshenasiViewHolder(view)
        } else if (viewType == TYPE_PERSONAL) {
            val inflater = LayoutInflater.from(context)
            val card = inflater.inflate(R.layout.personalwork_list_item, viewGroup, false)
            view = card
            PersonalViewHolder(view)
        } else if (viewType == TYPE_SELL_SERVICE) {
            val inflater = LayoutInflater.from(context)
            val card = inflater.inflate(R.layout.service_sell_customers_list, viewGroup, false)
            view = card
            SellViewHolder(view)
        } else {
            val inflater = LayoutInflater.from(context)
            val card = inflater.inflate(R.layout.service_rent_customers_list, viewGroup, false)
            view = card
            RentViewHolder(view)
        }

    }

    }
