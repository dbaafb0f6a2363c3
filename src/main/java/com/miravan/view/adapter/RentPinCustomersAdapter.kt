/*
 * Lists pinned rental customers in a RecyclerView and lets the user act on one of them through
 * bottom sheets and dialogs: turn it into a calendar task, mark it as followed up, edit it or
 * delete it. Tapping a row's more button copies that customer into the bsh_ fields, and every
 * later dialog, database write and server request reads those fields rather than the row. Each
 * action picks a path from the network state and internet status flags kept as statics on the
 * activities: local database only, local plus a server request, or local plus a copy through a
 * temp helper. Successful task and follow-up saves schedule reminders that are stored in a
 * reminders table and fired by AlarmManager. The task flow runs in a fixed order: date picker,
 * time picker, key dialog, then Transfer.
 */
package com.miravan.view.adapter

import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.LayerDrawable
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.desai.vatsal.mydynamictoast.MyDynamicToast
import com.miravan.R
import com.miravan.model.CalendarModel
import com.miravan.model.Customers
import com.miravan.model.ReminderModel
import com.miravan.view.activity.CalenderActivity
import com.miravan.view.activity.RentCustomerMainActivity
import com.miravan.view.activity.RentPinCustomersActivity
import com.miravan.view.classes.AlarmReceiver
import com.miravan.view.classes.AppSingleton
import com.miravan.view.classes.DBHelperCustomerRent
import com.miravan.view.classes.DBHelperCustomerRentTemp
import com.miravan.view.classes.DBHelperDeleteRentTemp
import com.miravan.view.classes.DBHelperEditPinRentTemp
import com.miravan.view.classes.DBHelperEditRentTemp
import com.miravan.view.classes.DBHelperPinCustomerRent
import com.miravan.view.classes.DBHelperPinCustomerRentTemp
import com.miravan.view.classes.DBHelperTask
import com.miravan.view.classes.DBHelperTaskTemp
import com.miravan.view.classes.DateConverter
import com.miravan.view.classes.RefreshListener
import com.miravan.view.classes.ReminderDBManagerFollow
import com.miravan.view.classes.ReminderDatabaseHelper
import com.miravan.view.classes.Utilities
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.haozhang.lib.SlantedTextView
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog
import com.mohamadamin.persianmaterialdatetimepicker.time.TimePickerDialog
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

/**
 * The context is cast to Activity for the rating and key dialogs and for both pickers, so it must
 * be an Activity. refreshListener is optional and is called after a delete succeeds.
 */
class RentPinCustomersAdapter(
    var context: Context,
    var customers: ArrayList<Customers>,
    private val refreshListener: RefreshListener?
) :
    RecyclerView.Adapter<RentPinCustomersAdapter.viewHolder>() {

    /**
     * Outcome of the latest local database write. transferOnline and updateFollowDateSQLiteTemp
     * read it to learn whether the write that ran just before them succeeded, so the call order
     * inside Transfer, updateFollowDate and updateFollowDateZoom matters.
     */
    var result = false

    /**
     * Holds whichever sheet was opened last, the more sheet or the edit sheet; the update and
     * follow methods dismiss this field, so they close the sheet showing at that moment. Being
     * lateinit, reading it before either sheet has opened throws.
     */
    lateinit var bottomSheetDialog: BottomSheetDialog
    /**
     * Builder and dialog are shared by the rating dialog and the key dialog; opening one replaces
     * the references held for the other.
     */
    lateinit var dialogBuilder: AlertDialog.Builder
    lateinit var alertDialog: AlertDialog
    /**
     * Read again on every bind; adviser_phone falls back to an empty string when "MOBILE" is
     * missing and is posted with each new task.
     */
    lateinit var myprefs: SharedPreferences
    var adviser_phone: String? = null
  
    /**
     * These helpers, like the temp and edit helpers further down, are rebuilt on every bind, so
     * they exist only once at least one row has been bound.
     */
    lateinit var dbHelperPinCustomerRent: DBHelperPinCustomerRent
    lateinit var dbHelperCustomerRent: DBHelperCustomerRent
    lateinit var dbHelperTask:DBHelperTask

    /**
     * Reminder store; addReminder inserts one row here for each alarm it sets.
     */
    private lateinit var dbHelper: ReminderDatabaseHelper


    /**
     * Flipped by each tap on the rating dialog's guide button to show or hide its collapsible
     * section.
     */
    var isShow = false
    /**
     * Views of the edit sheet, assigned each time bottomSheetDialog runs and null before that,
     * hence the null-checked calls. The update methods read their values straight from these
     * views, not from the bsh_ snapshot.
     */
    var name: EditText? = null
    var deposit: EditText? = null
    var phone: EditText? = null
    var rent: EditText? = null
    var area: EditText? = null
    var region: EditText? = null
    var age: TextView? = null
    var room: TextView? = null
    var unit: TextView? = null
    var floor: TextView? = null
    var floor_edt: EditText? = null
    var priority_features: TextView? = null
    var special_features: TextView? = null
    /**
     * rate is shown in the edit sheet and also written by the rating dialog's record button, so a
     * new rating reaches the database only when the edit button is pressed.
     */
    var rate: TextView? = null
    var rent_price: String? = null
    var deposit_price: String? = null
    var notes: EditText? = null
    var ratingBar: RatingBar? = null
    var ratingValue: TextView? = null
    /**
     * Field of the key dialog; both transfer inserts and transferOnline read its text, so Transfer
     * has to run while this still points at that dialog's field.
     */
    var key: EditText? = null
    var done: LinearLayout? = null
    var edit: LinearLayout? = null
    /**
     * Reassigned by the rating dialog and by the key dialog, whichever opened last.
     */
    var record: Button? = null
    var guide:LinearLayout?=null
    var collapse_guide:LinearLayout?=null


    /**
     * h and min hold the zero-padded hour and minute from the time picker; day and month below
     * hold the padded Persian day and month from the date picker.
     */
    var h: String? = null
    var min: String? = null
    var m: String? = null
    var d: String? = null
    var y: String? = null
    var day: String? = null
    var month: String? = null


    /**
     * Snapshot of the customer whose more button was tapped last, filled through toString on each
     * field, so a null field is stored as the text "null". Every sheet, dialog and save works on
     * this snapshot and on bsh_id rather than on a list position.
     */
    var bsh_id: String? = null
    var bsh_name: String? = null
    var bsh_phone: String? = null
    var bsh_deposit: String? = null
    var bsh_rent: String? = null
    var bsh_area: String? = null
    var bsh_region: String? = null
    var bsh_age: String? = null
    var bsh_room: String? = null
    var bsh_unit: String? = null
    var bsh_floor: String? = null
    var bsh_priority_features: String? = null
    var bsh_special_features: String? = null
    var bsh_notes: String? = null
    var bsh_rate: String? = null


    /**
     * Option lists for the pickers in the edit sheet. A picker writes the chosen labels into the
     * view as text, so what gets saved is the label, not its index.
     */
    var age_sp = arrayOf(
        "نوساز",
        "حداکثر 5 سال",
        "حداکثر 10 سال",
        "حداکثر 15 سال",
        "حداکثر 20 سال",
        "مهم نیست"


    )
    var room_sp = arrayOf(
        "1 خواب",
        "2 خواب",
        "3 خواب",
        "4 خواب",
        "5 خواب",
        "مهم نیست"


    )
    var unit_sp = arrayOf(
        "تک واحدی",
        " 2 واحدی ",
        "3 واحدی ",
        "4 واحدی",
        "مهم نیست"


    )

    var priority_features_array = arrayOf(
        "پارکینگ",
        "انباری",
        "آسانسور"
    )

    var special_features_array = arrayOf(
        "امکانات آبی",
        "هتلینگ",
        "شوتینگ",
        "لابی و لابی من "

    )

    /**
     * Index 0 of floor_sp is never added to floorList; choosing it switches the sheet to free-text
     * floor entry, while indices 1 to 6 are joined into the floor text.
     */
    var floor_sp = arrayOf(
        "دلخواه",
        "همکف",
        "1",
        "2",
        "3",
        "4",
        "5"
    )

    lateinit var selected_age: BooleanArray
    lateinit var selected_room: BooleanArray
    lateinit var selected_unit: BooleanArray
    /**
     * selected_floor and the two feature arrays are sized to their option lists by
     * clearSelections. The multi-choice dialogs flip entries in place, so ticks persist between
     * openings of the same picker until the next clear.
     */
    lateinit var selected_floor: BooleanArray
    lateinit var selected_priority_features: BooleanArray
    lateinit var selected_special_features: BooleanArray

    /**
     * Chosen indices for each picker, kept sorted ascending so the joined labels follow option
     * order, not tap order. The age, room and unit lists only ever grow.
     */
    var ageList: ArrayList<Int> = ArrayList()
    var roomList: ArrayList<Int> = ArrayList()
    var unitList: ArrayList<Int> = ArrayList()
    var selected_priorityList: ArrayList<Int> = ArrayList()
    var selected_specialList: ArrayList<Int> = ArrayList()
    var floorList: ArrayList<Int> = ArrayList()

    /**
     * Index pre-checked by the single-choice pickers; -1 checks nothing. A pick stores its index
     * here and nothing resets it, so a later edit sheet, even for another customer, opens that
     * picker with the same index checked.
     */
    var age_selected = -1
    var unit_selected = -1
    var room_selected = -1

    /**
     * Rating taken from the rating dialog as Float text, for example "4.0" for four stars, which
     * is what lands in the rate view.
     */
    var rateVal: String? = null

    var item_position = 0
    var reminder = ReminderModel()
    lateinit var db: ReminderDBManagerFollow
    var mBehavior: BottomSheetBehavior<*>? = null

    /**
     * Gregorian form of the picked date as yyyy/MM/dd; the reminders are scheduled on this date
     * while the stored task keeps the Persian datePicker text.
     */
    var am: AlarmManager? = null
    var date_gregorian: String? = null
    var gregorianFollowDate: String? = null
    /**
     * datePicker is the picked Persian date as yyyy/MM/dd and timePicker the picked time as HH:mm;
     * the picker chain sets both before Transfer runs.
     */
    var datePicker: String? = null
    var timePicker: String? = null
    lateinit var dbHelperTaskTemp:DBHelperTaskTemp

    lateinit var dbHelperCustomerRentTemp: DBHelperCustomerRentTemp
    lateinit var dbHelperPinCustomerRentTemp: DBHelperPinCustomerRentTemp
    var recordDate: String? = null
    var gregorianRecordDate: String? = null
    /**
     * Date five days after the day of the latest bind, as yyyy/MM/dd; the follow-up reminder is
     * set on it at 10:00.
     */
    var next_five_day: String? = null
    /**
     * Whole days from the record date (dayDiff1) and from the follow date (dayDiff2) to today,
     * recomputed on every bind for the row being bound.
     */
    var dayDiff1 = 0
    var dayDiff2 = 0
    /**
     * 1 once floor option 0 has been picked in the edit sheet, meaning the floor is taken from
     * floor_edt; 0 otherwise.
     */
    var flag = 0
    /**
     * Last text built by calculatePrice, which returns this field rather than a local.
     */
    var finalString:String?=null
    var adapter:RentCustomersAdapter?=null

    lateinit var dbHelperDeleteRentTemp: DBHelperDeleteRentTemp
    lateinit var dbHelperEditRentTemp: DBHelperEditRentTemp
    lateinit var dbHelperEditPinRentTemp: DBHelperEditPinRentTemp

    /**
     * Inflated without attaching to parent; RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): viewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.rent_pin_customers_list_item, parent, false)
        return viewHolder(view)
    }

    /**
     * Binding also resets state shared by the whole adapter. item_position, the three multi-choice
     * BooleanArrays with their index lists and every database helper are replaced on each bind,
     * so they follow the row bound last, not the row whose menu is open.
     */
    override fun onBindViewHolder(holder: viewHolder, position: Int) {
        val Customer: Customers = customers[position]

        item_position = position

        clearSelections()

        db = ReminderDBManagerFollow(context, null)
        dbHelperPinCustomerRent= DBHelperPinCustomerRent(context,null)
        dbHelperPinCustomerRentTemp = DBHelperPinCustomerRentTemp(context, null)
        dbHelperCustomerRent= DBHelperCustomerRent(context,null)
        dbHelperCustomerRentTemp=DBHelperCustomerRentTemp(context,null)
        dbHelperTask= DBHelperTask(context,null)
        dbHelperTaskTemp= DBHelperTaskTemp(context,null)
        dbHelperDeleteRentTemp= DBHelperDeleteRentTemp(context,null)
        dbHelperEditRentTemp= DBHelperEditRentTemp(context,null)
        dbHelperEditPinRentTemp= DBHelperEditPinRentTemp(context,null)

        // Preferences and the notification channel are fetched on every bind because they live on
        // the adapter, not on the row.
        myprefs = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
        adviser_phone = myprefs.getString("MOBILE", "")
        dbHelper = ReminderDatabaseHelper(context)
        // Creating a channel whose ID already exists does not add a second one, so repeating this
        // per bind leaves a single channel.
        createNotificationChannel()

        recordDate = Customer.record_date
        gregorianFollowDate = Customer.follow_date_gregorian
        gregorianRecordDate = Customer.record_date_gregorian

        val dateFormat: DateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        dateFormat.format(Date())

        // Each pass overwrites next_five_day, so after the loop it holds today plus five days;
        // Calendar.add rolls over month and year ends, so near the end of a month the result falls
        // in the next month.
        val dateFormatter: DateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
        for (i in 0..5) {
            val c: Calendar = GregorianCalendar()
            c.add(Calendar.DAY_OF_MONTH, i)
            next_five_day = dateFormatter.format(c.time)
        }
        // A record or follow date that is null or not in yyyy/MM/dd form makes getDateDifference
        // return 0, which leaves the default label set just below.
        dayDiff1 = getDateDifference(Customer.record_date_gregorian, RentCustomerMainActivity.today_date_gregorian)
        dayDiff2 = getDateDifference(Customer.follow_date_gregorian, RentCustomerMainActivity.today_date_gregorian)

    // Default label: the follow_date text itself, larger and framed when it is "new". The when
    // blocks below overwrite it for differences from 1 to 4 and for 5 or more, so it stays only
    // for 0 or negative days.
    if(Customer.follow_date?.trim { it <= ' ' }=="new"){
        holder.label.setText(Customer.follow_date);holder.label.setTextSize(16)
        holder.frameLayout.background = context.resources.getDrawable(R.drawable.border3)
    }else{
        holder.label.setText(Customer.follow_date);holder.label.setTextSize(14)
        holder.frameLayout.background = null
    }
        
        // A "new" customer is aged from its record date, any other from its follow date. One and
        // two days get fixed words on the border3 frame; three days or more show the record date
        // on the cardview_alarm frame in both branches, so a follow date three days back still
        // displays the record date.
        if (Customer.follow_date?.trim { it <= ' ' } == "new") {
            when (dayDiff1) {
                1 -> {
                    holder.label.setText("دیروز")
                    holder.frameLayout.background = context.resources.getDrawable(R.drawable.border3)
                }
                2 -> {
                    holder.label.setText("پریروز")
                    holder.frameLayout.background = context.resources.getDrawable(R.drawable.border3)
                }
                3 -> {
                    holder.label.setText(Customer.record_date)
                    holder.frameLayout.background = context.resources.getDrawable(R.drawable.cardview_alarm)
                }
                4 -> {
                    holder.label.setText(Customer.record_date)
                    holder.frameLayout.background = context.resources.getDrawable(R.drawable.cardview_alarm)
                }
                else->{
                    // The else branch also catches 0 and negative differences, which leave the
                    // default label untouched.
                    if(dayDiff1>=5){
                        holder.label.setText(Customer.record_date)
                        holder.frameLayout.background = context.resources.getDrawable(R.drawable.cardview_alarm)
                    }
                }
            }
        } else {
            when (dayDiff2) {
                1 -> {
                    holder.label.setText("دیروز")
                    holder.frameLayout.background = context.resources.getDrawable(R.drawable.border3)
                }
                2 -> {
                    holder.label.setText("پریروز")
                    holder.frameLayout.background = context.resources.getDrawable(R.drawable.border3)
                }
                3 -> {
                    holder.label.setText(Customer.record_date)
                    holder.frameLayout.background = context.resources.getDrawable(R.drawable.cardview_alarm)
                }
                4 -> {
                    holder.label.setText(Customer.record_date)
                    holder.frameLayout.background = context.resources.getDrawable(R.drawable.cardview_alarm)
                }
                else->{
                    if(dayDiff2>=5){
                        holder.label.setText(Customer.record_date)
                        holder.frameLayout.background = context.resources.getDrawable(R.drawable.cardview_alarm)
                    }
                }
            }
        }

        recordDate = Customer.record_date
        gregorianFollowDate = Customer.follow_date_gregorian
        gregorianRecordDate = Customer.record_date_gregorian

        val ageSpanned: Spanned? = Html.fromHtml("<b>" + Customer.age + "</b> ")
        ageSpanned?.replace("[^0-9]".toRegex(), "")

        // Html.fromHtml turns the <b> tags into bold spans; the field values are inserted into the
        // markup as they are.
        holder.name.text = Html.fromHtml("<b>" + Customer.name + "</b> ")
        holder.phone.text = Html.fromHtml("<b>" + Customer.phone + "</b> ")
        holder.area.text = Html.fromHtml("متراژ : <b>" + Customer.area + "</b> ")

        // "0" and "-1" are stored codes shown with the same labels as the first and last entries
        // of age_sp; any other value is shown as stored.
        if (Customer.age == "0") {
            holder.age.text = Html.fromHtml(" سن بنا : <b>" + "نوساز" + "</b> ")
        } else if (Customer.age == "-1") {
            holder.age.text = Html.fromHtml(" سن بنا : <b>" + "مهم نیست" + "</b> ")
        } else {
            holder.age.text = Html.fromHtml(" سن بنا : <b>" + Customer.age + "</b> ")
        }
        holder.region.text = Html.fromHtml("محله : <b>" + Customer.region + "</b> ")

        // A deposit or rent of exactly "0" gets a fixed label; anything else goes through
        // calculatePrice, which shortens trailing zeros into unit words.
        if (Customer.deposit == "0") {
            holder.deposit.text = Html.fromHtml(" ودیعه : <b> " + "رایگان" + " </b> ")
        } else {
            holder.deposit.text = Html.fromHtml(" ودیعه : <b>" + calculatePrice(Customer.deposit.toString()) + "</b> ")
        }
        if (Customer.rent == "0") {
            holder.rent.text = Html.fromHtml(" اجاره : <b> " + "رایگان" + " </b> ")
        } else {
            holder.rent.text = Html.fromHtml(" اجاره : <b>" + calculatePrice(Customer.rent.toString()) + "</b> ")
        }

        holder.unit.text = Html.fromHtml(" واحد : <b>" + Customer.unit + "</b> ")
        holder.priority_features.text = Html.fromHtml(" امکانات : <b>" + Customer.priority_features + "</b> ")
        holder.rate.text = Html.fromHtml("<b>" + Customer.rate + "</b> ")
        holder.description.text = Html.fromHtml(" توضیحات : <b>" + Customer.notes + "</b> ")

        // The closure captures this row's Customer, so the sheets work on the tapped row even
        // though later binds have moved item_position and rebuilt the helpers.
        holder.more.setOnClickListener {
            bsh_id = Customer.id.toString()
            bsh_name = Customer.name.toString()
            bsh_phone = Customer.phone.toString()
            bsh_deposit = Customer.deposit.toString()
            bsh_rent = Customer.rent.toString()
            bsh_region = Customer.region.toString()
            bsh_area = Customer.area.toString()
            bsh_age = Customer.age.toString()
            bsh_room = Customer.room.toString()
            bsh_unit = Customer.unit.toString()
            bsh_floor = Customer.floor.toString()
            bsh_priority_features = Customer.priority_features.toString()
            bsh_special_features = Customer.special_features.toString()
            bsh_notes = Customer.notes.toString()
            bsh_rate = Customer.rate.toString()
         
           moreBottomSheetDialog()
        }

        holder.phone.setOnClickListener {
            // The number comes from the displayed text, which string concatenation strips of its
            // bold span. ACTION_DIAL only opens the dialer with the number filled in, so no call
            // permission is involved.
            var dialIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + holder.phone.text))
            context.startActivity(dialIntent)
        }

    }

    override fun getItemCount(): Int {
        return customers.size
    }

    /**
     * Parses both as yyyy/MM/dd in the default zone and divides the millisecond gap down to whole
     * days, truncating toward zero: exactly three days is 259200000 ms, 72 hours, so 3. The result
     * is secondDate minus firstDate, so a firstDate after secondDate gives a negative count. Any
     * parse error, including a null argument, is caught and yields 0.
     */
    fun getDateDifference(firstDate: String?, secondDate: String?): Int {
        var diffDays = 0
        try {
            val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
            val date2 = dateFormat.parse(secondDate)
            val date1 = dateFormat.parse(firstDate)
            val diff: Long = date2!!.time - date1!!.time
            val seconds = diff / 1000
            val minutes = seconds / 60
            val hours = minutes / 60
            val days = hours.toInt() / 24
            diffDays=days
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return diffDays
    }

    /**
     * Asks for confirmation; only the positive button deletes, using the snapshot's name and id.
     */
    private fun dialogDelete(name:String,id:String) {
        AlertDialog.Builder(context)
            .setMessage("مطمئنی دیگه کار ملکی نداره ؟ ")
            .setPositiveButton("بله") { di, i -> deleteCustomer(name,id) }
            .setNegativeButton("انصراف") { di, i -> di.dismiss() }
            .show()
    }

    /**
     * Used by the edit sheet's done button. Yes updates the follow date and then closes the edit
     * sheet; cancel leaves the sheet open.
     */
    private  fun dialogFollow(name:String){
        val dialog= AlertDialog.Builder(context)
            .setMessage("متقاضی رو پیگیری کردی ؟ ")
            .setPositiveButton("بله") {
                    di, i -> updateFollowDate(name)
                    // Runs right after updateFollowDate returns, so the sheet closes even when the
                    // local write failed or the server has not answered yet.
                    bottomSheetDialog.dismiss()

            }
            .setNegativeButton("انصراف"){
                di, i -> di.dismiss()
            }.show()
    }
    /**
     * Used by the more sheet's follow button after that sheet has been dismissed. Yes runs
     * updateFollowDateZoom; both the cancel and the neutral button open the edit sheet for the
     * same snapshot instead.
     */
    private  fun mainDialogFollow(name:String){
        val dialog= AlertDialog.Builder(context)
            .setMessage("متقاضی رو پیگیری کردی ؟ ")
            .setPositiveButton("بله") {
                    di, i ->
                updateFollowDateZoom(name)
                
            }
            .setNegativeButton("انصراف"){
                di, i -> di.dismiss()
                bottomSheetDialog()
            }.setNeutralButton("ویرایش"){
                di,i->
                di.dismiss()
                bottomSheetDialog()

            }.show()
    }

 

    /**
     * Runs only from the key dialog after a non-empty key. Offline writes the task locally; online
     * with internet writes locally and then posts it; online without internet writes locally and
     * then through the temp helper. The local insert always comes first, since transferOnline
     * reads its result; a network_state other than the two exact lowercase words does nothing.
     */
    private fun Transfer() {

       if (RentPinCustomersActivity.network_state.equals("offline", ignoreCase = false)) {

            transferSQLite()

        } else if (RentPinCustomersActivity.network_state.equals("online", ignoreCase = false)) {


            if (RentCustomerMainActivity.internetStatus == true) {
 
                transferSQLite()
                transferOnline()
           

            } else {


                transferSQLite()
                transferSQLiteTemp()
              
            }
        }
    }


    /**
     * Any response body other than "0" counts as success. On success, unless the local insert that
     * ran just before already did so, it opens CalenderActivity and schedules four reminders on
     * date_gregorian: at the chosen time, 30 minutes before it, at 16:00 and at 19:00.
     */
    private fun transferOnline() {
        val URL = "https://app.example/CustomerNoteBook/add_task.php"
        // Read at call time, before the request is queued, because result can be overwritten by
        // other local writes before the response arrives.
        val localSaved = result

        val responseListener = Response.Listener<String> {
            if (it != "0") {
                if (localSaved) return@Listener
               context.startActivity(Intent(context, CalenderActivity::class.java))

                var title1 = bsh_name.toString()
                var date_gregorian1 = date_gregorian.toString()
                // timePicker!! throws if no time was picked; on the picker chain it is always set
                // before Transfer.
                var timePicker1 = timePicker!!
                var description1 = "زمان سرویس با \r\n ( " + bsh_name + " ) "
                addReminder(title1, date_gregorian1, timePicker1, description1)

                var title2 = bsh_name.toString()
                // Second reminder, 30 minutes before the service: getTimeBefore30minutes gives the
                // time, e.g. 10:15 becomes 09:45, and the Utilities call gives the date paired
                // with it.
                var date_gregorian2 = Utilities.getDateBefore30minutes(date_gregorian.toString(), timePicker.toString())
                var timePicker2 = getTimeBefore30minutes(timePicker)!!
                var description2 = "30 دقیقه مانده به سرویس با \r\n ( " + bsh_name + " ) "
                addReminder(title2, date_gregorian2, timePicker2, description2)



                // 16:00 and 19:00 are fixed on the service date whatever time was picked, so one
                // of them can fall after the service itself.
                var remind_am = "16:00"
                var remind_pm = "19:00"
                var remind_am_description = "یادآوری سرویس با \r\n ( " + bsh_name + " ) "
                var remind_pm_description = "یادآوری سرویس با \r\n ( " + bsh_name + " ) "
            
                addReminder(bsh_name.toString(), date_gregorian.toString(), remind_am, remind_am_description)
                addReminder(bsh_name.toString(), date_gregorian.toString(), remind_pm, remind_pm_description)

            } else

                Toast.makeText(context, "خطا در ایجاد ارتباط با سرور !", Toast.LENGTH_SHORT).show()

        }

        // Network failures show the VolleyError's text in a toast.
        val errorListener = Response.ErrorListener {
            Toast.makeText(context, "" + it, Toast.LENGTH_SHORT).show()

        }

      
        // Posts the task built from the selected customer and the chosen date and time
        var stringRequest = object : StringRequest(Request.Method.POST, URL, responseListener, errorListener) {
            // Volley calls getParams when it builds the request body, so the fields are read at
            // send time rather than when the request is queued.
            override fun getParams(): MutableMap<String, String> {
                val params = HashMap<String, String>()
                params["adviser_phone"] = adviser_phone.toString()
                params["name"] = bsh_name.toString()
                params["phone"] = bsh_phone.toString()
                params["notes"] = bsh_notes.toString()
                params["date"] = datePicker.toString()
                params["time"] = timePicker.toString()
                params["deposit"] = bsh_deposit.toString()
                params["rent"] = bsh_rent.toString()
                params["area"] = bsh_area.toString()
                params["age"] = bsh_age.toString()
                params["region"] = bsh_region.toString()
                params["room"] = bsh_room.toString()
                params["unit"] = bsh_unit.toString()
                params["floor"] = bsh_floor.toString()
                params["priority_features"] = bsh_priority_features.toString()
                params["special_features"] = bsh_special_features.toString()
                params["key"] = key?.text.toString()
                params["rate"] = bsh_rate.toString()
                return params
            }
        }

        // When getInstance returns null the request is never queued and no message appears.
        AppSingleton.getInstance(context)?.addToRequestQueue(stringRequest)

    }

    /**
     * Inserts the task built from the snapshot plus datePicker, timePicker and the key text, with
     * "-" in the columns this adapter has no value for. The Boolean result picks between the
     * success path and an error toast.
     */
    private fun transferSQLite(){

        result = dbHelperTask.addNewTask(
            CalendarModel(
                null,
                "-",
                bsh_name.toString(),
                bsh_phone.toString(),
                "-",
                bsh_notes.toString(),
                datePicker.toString(),
                timePicker.toString(),
                "-",
                "-",
                bsh_deposit.toString(),
                bsh_rent.toString(),
                bsh_area.toString(),
                bsh_age.toString(),
                bsh_region.toString(),
                bsh_room.toString(),
                bsh_unit.toString(),
                bsh_floor.toString(),
                bsh_priority_features.toString(),
                bsh_special_features,
                key?.text.toString(),
                "3",
                "0",
                bsh_rate.toString()
            )
        )

        // On success the toast, the calendar screen and the four reminders (service time, 30
        // minutes before, 16:00, 19:00) follow in that order, matching transferOnline.
        if(result){
            Toast.makeText(context, "ثبت شد ", Toast.LENGTH_SHORT).show()
            

            context.startActivity(Intent(context, CalenderActivity::class.java))

            var title1 = bsh_name.toString()
            var date_gregorian1 = date_gregorian.toString()
            var timePicker1 = timePicker!!
            var description1 = "زمان سرویس با \r\n ( " + bsh_name + " ) "
            addReminder(title1, date_gregorian1, timePicker1, description1)

            var title2 = bsh_name.toString()
            var date_gregorian2 = Utilities.getDateBefore30minutes(date_gregorian.toString(), timePicker.toString())
            var timePicker2 = getTimeBefore30minutes(timePicker)!!
            var description2 = "30 دقیقه مانده به سرویس با \r\n ( " + bsh_name + " ) "
            addReminder(title2, date_gregorian2, timePicker2, description2)



            var remind_am = "16:00"
            var remind_pm = "19:00"
            var remind_am_description = "یادآوری سرویس با \r\n ( " + bsh_name + " ) "
            var remind_pm_description = "یادآوری سرویس با \r\n ( " + bsh_name + " ) "
            
            addReminder(bsh_name.toString(), date_gregorian.toString(), remind_am, remind_am_description)
            addReminder(bsh_name.toString(), date_gregorian.toString(), remind_pm, remind_pm_description)

        }else{
            Toast.makeText(context,"خطا",Toast.LENGTH_SHORT).show()
           


        }
    }
/**
 * Same task as transferSQLite without the leading null argument, written through the temp helper.
 * Only failure is reported; success adds no reminders, since the local insert just before handles
 * them, but it does overwrite result.
 */
private fun transferSQLiteTemp(){

        result = dbHelperTaskTemp.addNewTask(
            CalendarModel(
                "-",
                bsh_name.toString(),
                bsh_phone.toString(),
                "-",
                bsh_notes.toString(),
                datePicker.toString(),
                timePicker.toString(),
                "-",
                 "-",
                bsh_deposit.toString(),
                bsh_rent.toString(),
                bsh_area.toString(),
                bsh_age.toString(),
                bsh_region.toString(),
                bsh_room.toString(),
                bsh_unit.toString(),
                bsh_floor.toString(),
                bsh_priority_features.toString(),
                bsh_special_features,
                 key?.text.toString(),
                "3",
                "0",
                bsh_rate.toString()
            ))

        if(!result){
            Toast.makeText(context,"خطا",Toast.LENGTH_SHORT).show()
        }
}
  

    /** Unticks every floor and feature: the tick arrays and their index lists together. */
    private fun clearSelections() {
        selected_floor = BooleanArray(floor_sp.size)
        selected_priority_features = BooleanArray(priority_features_array.size)
        selected_special_features = BooleanArray(special_features_array.size)
        floorList.clear()
        selected_priorityList.clear()
        selected_specialList.clear()
    }

    /**
     * Builds and shows the edit sheet, replacing the bottomSheetDialog field, and wires every
     * picker and button in it to the shared fields.
     */
    private fun bottomSheetDialog() {

        bottomSheetDialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
        val view: View =
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.customer_bottom_sheet_dialog_rent,
                null
            )
        bottomSheetDialog.setContentView(view)
        bottomSheetDialog.show()
        bottomSheetDialog.setCancelable(true)


        // setContentView places the view inside the sheet's container, so view.parent is the view
        // carrying the BottomSheetBehavior.
        mBehavior = BottomSheetBehavior.from(view.parent as View)
        // Expanded at once so the whole form shows without a drag.
        mBehavior?.state = BottomSheetBehavior.STATE_EXPANDED


        name = view.findViewById(R.id.name)
        phone = view.findViewById(R.id.phone)
        rate = view.findViewById(R.id.rate)
        deposit=view.findViewById(R.id.deposit)
        rent = view.findViewById(R.id.rent)
        area = view.findViewById(R.id.area)
        region = view.findViewById(R.id.region)
        age = view.findViewById(R.id.age)
        room = view.findViewById(R.id.room)
        unit = view.findViewById(R.id.unit)
        floor = view.findViewById(R.id.floor)
        floor_edt = view.findViewById(R.id.floor_edt)
        flag = 0
        // The pickers start with nothing ticked even though the text views show the saved values;
        // pressing a picker's select button then replaces the text with only the new ticks, so
        // selecting with nothing ticked empties that field.
        clearSelections()
        priority_features = view.findViewById(R.id.priority_features)
        special_features = view.findViewById(R.id.special_features)
        notes = view.findViewById(R.id.notes)
        done = view.findViewById(R.id.done)
        edit = view.findViewById(R.id.edit)


        // Fills the form from the snapshot. Age and floor codes are turned into labels here, so a
        // save writes the label text back; an age of "0" is saved as the first age_sp label.
        name?.setText(bsh_name)
        phone?.setText(bsh_phone)
        deposit?.setText(bsh_deposit)
        rent?.setText(bsh_rent)
        area?.setText(bsh_area)
        region?.setText(bsh_region)

        if (bsh_age == "0") {
            age?.setText("نوساز")
        } else if (bsh_age == "-1") {
            age?.setText("مهم نیست")
        } else {
            age?.setText(bsh_age)
        }

        // Floor "0" is shown with the label at index 1 of floor_sp.
        if (bsh_floor == "0") {
            floor?.setText("همکف")
        } else {
            floor?.setText(bsh_floor)
        }

        room?.setText(bsh_room)
        unit?.setText(bsh_unit)
        priority_features?.setText(bsh_priority_features)
        special_features?.setText(bsh_special_features)
        notes?.setText(bsh_notes)
        rate?.setText(bsh_rate)

        // Closing discards unsaved edits; nothing is written until the edit button.
        val close: ImageView = view.findViewById(R.id.close)
        close.setOnClickListener { bottomSheetDialog.dismiss() }

        special_features?.setOnClickListener {
            val mBuilder = AlertDialog.Builder(context)
            mBuilder.setTitle("امکانات خاص")
            mBuilder.setCancelable(true)
            // The dialog flips selected_special_features in place; the callback mirrors each
            // change into selected_specialList, sorted, so ticking index 3 and then 0 leaves [0,
            // 3].
            mBuilder.setMultiChoiceItems(special_features_array, selected_special_features) {

                    dialogInterface, position, isChecked ->

                if (isChecked) {
                    selected_specialList.add(position)

                    selected_specialList.sort()
                } else {
                    // remove gets an Int element here, so it removes that value from the list, not
                    // the entry at that position.
                    selected_specialList.remove(position)

                }
            }


            mBuilder.setPositiveButton("انتخاب",
                DialogInterface.OnClickListener { dialogInterface, i ->


                    var item = ""
                    // Joins labels with ", " between entries and nothing after the last; an empty
                    // list gives empty text.
                    for (i in 0 until selected_specialList.size) {

                        item = item + special_features_array[selected_specialList[i]]

                        if (i != selected_specialList.size - 1) {
                            item = "$item, "
                        }
                    }

                    special_features?.text = item

                })

            mBuilder.setNegativeButton("بستن", DialogInterface.OnClickListener { dialogInterface, i ->

                dialogInterface.dismiss()

            })


            // Clears ticks, index list and text together so the three stay in step.
            mBuilder.setNeutralButton(
                "پاک کردن همه",
                DialogInterface.OnClickListener { dialogInterface, position ->

                    for (i in selected_special_features.indices) {
                        selected_special_features[i] = false
                        selected_specialList.clear()
                        special_features?.text = ""

                    }

                })

            val mDialog = mBuilder.create()
            mDialog.show()

        }

        priority_features?.setOnClickListener {
            val mBuilder = AlertDialog.Builder(context)
            mBuilder.setTitle("اولویت امکانات")
            mBuilder.setCancelable(true)
            mBuilder.setMultiChoiceItems(priority_features_array, selected_priority_features) {
                    dialogInterface, position, isChecked ->

                if (isChecked) {
                    // Same bookkeeping as the special-features picker: sorted on add, removed by
                    // value on untick.
                    selected_priorityList.add(position)

                    selected_priorityList.sort()
                } else {
                    selected_priorityList.remove(position)

                }
            }


            mBuilder.setPositiveButton("انتخاب",
                DialogInterface.OnClickListener { dialogInterface, i ->


                    var item = ""
                    for (i in 0 until selected_priorityList.size) {

                        item = item + priority_features_array[selected_priorityList[i]]

                        if (i != selected_priorityList.size - 1) {
                            item = "$item, "
                        }
                    }

                    priority_features?.text = item

                    // With all three priority options chosen, the joined text is replaced by a
                    // single fixed label.
                    if (selected_priorityList.size == priority_features_array.size) {

                        priority_features?.text = "فول امکانات"
                    }

                })

            mBuilder.setNegativeButton("بستن", DialogInterface.OnClickListener { dialogInterface, i ->

                dialogInterface.dismiss()

            })

            mBuilder.setNeutralButton(
                "پاک کردن همه",
                DialogInterface.OnClickListener { dialogInterface, position ->

                    for (i in selected_priority_features.indices) {
                        selected_priority_features[i] = false
                        selected_priorityList.clear()
                        priority_features?.text = ""

                    }

                })

            val mDialog = mBuilder.create()
            mDialog.show()

        }


        floor?.setOnClickListener {
            val mBuilder = AlertDialog.Builder(context)
            mBuilder.setTitle("حداکثر طبقه")
            mBuilder.setCancelable(true)
            mBuilder.setMultiChoiceItems(floor_sp, selected_floor) {
                    dialogInterface, position, isChecked ->

                if (isChecked) {

                    // Choosing floor_sp[0] closes the picker, swaps in the free-text floor_edt and
                    // sets flag to 1. Opening the edit sheet sets flag back to 0, so until then
                    // updateCustomer, updatePinCustomer and updatePinCustomerOnline take the floor
                    // from floor_edt.
                    if (position == 0) {

                        dialogInterface.dismiss()
                        floor?.visibility = View.INVISIBLE
                        floor_edt?.visibility = View.VISIBLE

                        flag = 1

                    } else {

                        // Indices 1 to 6 go into floorList, sorted; index 0 is handled above and
                        // never stored.
                        floorList.add(position)

                        floorList.sort()
                    }


                } else {
                    // Unticking removes the value, which does nothing for index 0 since it was
                    // never added.
                    floorList.remove(position)
                }
            }


            mBuilder.setPositiveButton("انتخاب",
                DialogInterface.OnClickListener { dialogInterface, i ->


                    var item = ""
                    for (i in 0 until floorList.size) {

                        item = item + floor_sp[floorList[i]]

                        if (i != floorList.size - 1) {
                            item = "$item, "
                        }
                    }

                    // The floor view gets the joined floor labels; floor_edt keeps whatever it
                    // held.
                    floor?.text = item

                })

            mBuilder.setNegativeButton("بستن", DialogInterface.OnClickListener { dialogInterface, i ->

                dialogInterface.dismiss()

            })

            mBuilder.setNeutralButton(
                "پاک کردن همه",
                DialogInterface.OnClickListener { dialogInterface, position ->

                    for (i in selected_floor.indices) {
                        selected_floor[i] = false
                        floorList.clear()
                        floor?.text = ""

                    }

                })

            val mDialog = mBuilder.create()
            mDialog.show()
        }

        age?.setOnClickListener {
            val mBuilder = AlertDialog.Builder(context)
            mBuilder.setTitle("سن بنا")
            mBuilder.setCancelable(true)
            // Preselects age_selected; one tap writes the label, remembers the index and closes,
            // with no confirm button. The room and unit pickers below follow the same steps.
            mBuilder.setSingleChoiceItems(age_sp, age_selected, { dialog, position ->
                ageList.add(position)
                ageList.sort()

                age?.setText(StringBuilder().append(age_sp[position]).toString())

                age_selected = position
                dialog.dismiss()
            })


            val mDialog = mBuilder.create()
            mDialog.show()

        }

        room?.setOnClickListener {
            val mBuilder = AlertDialog.Builder(context)
            mBuilder.setTitle("تعداد خواب")
            mBuilder.setCancelable(true)
            mBuilder.setSingleChoiceItems(room_sp, room_selected, { dialog, position ->
                roomList.add(position)
                roomList.sort()

                room?.setText(StringBuilder().append(room_sp[position]).toString())

                room_selected = position
                dialog.dismiss()
            })


            val mDialog = mBuilder.create()
            mDialog.show()

        }

        unit?.setOnClickListener {
            val mBuilder = AlertDialog.Builder(context)
            mBuilder.setTitle("حداکثر واحد")
            mBuilder.setCancelable(true)
            mBuilder.setSingleChoiceItems(unit_sp, unit_selected, { dialog, position ->
                unitList.add(position)
                unitList.sort()

                unit?.setText(StringBuilder().append(unit_sp[position]).toString())

                unit_selected = position
                dialog.dismiss()
            })


            val mDialog = mBuilder.create()
            mDialog.show()

        }


        done?.setOnClickListener {
            // The edited name is only passed along; the row whose follow date changes is found by
            // bsh_id.
            dialogFollow(name?.text.toString())

        }


        edit?.setOnClickListener {
            // Writes the same values to the customer helper and then to the pin helper, both keyed
            // by bsh_id; updatePinCustomer also posts them when online with internet.
            updateCustomer()
            updatePinCustomer()

        }

        rate?.setOnClickListener() {

            // The rating dialog's record button writes into this sheet's rate view, so the rating
            // waits there until edit is pressed.
            displayRatingDialog(R.layout.rating_dialog)

        }

    }

    /**
     * Shows the action sheet for the snapshot taken by the more button. Each action dismisses it
     * first and then opens the next step, so only one sheet shows at a time.
     */
    private fun moreBottomSheetDialog() {

        bottomSheetDialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
        val view: View =
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.zoom_more_bottom_sheet_dialog,
                null
            )
        bottomSheetDialog.setContentView(view)
        bottomSheetDialog.show()
        bottomSheetDialog.setCancelable(true)
        mBehavior = BottomSheetBehavior.from(view.parent as View)
        mBehavior?.state = BottomSheetBehavior.STATE_EXPANDED

        // !! fails at once if the layout lacks one of these IDs.
        var transfer = view.findViewById<LinearLayout>(R.id.transfer)!!
        var follow = view.findViewById<LinearLayout>(R.id.follow)!!
        var edit = view.findViewById<LinearLayout>(R.id.edit)!!
        var delete = view.findViewById<LinearLayout>(R.id.delete)!!
       

        val close: ImageView = view.findViewById(R.id.close)
        close.setOnClickListener { bottomSheetDialog.dismiss() }

        transfer.setOnClickListener {
        bottomSheetDialog.dismiss()
        // Starts the task chain: date picker, time picker, key dialog, Transfer.
        datePicker()
          
        }

        follow.setOnClickListener {
           bottomSheetDialog.dismiss()
           mainDialogFollow(bsh_name.toString())
        }

        edit.setOnClickListener {
         
            bottomSheetDialog.dismiss()
           // Opening the edit sheet replaces the bottomSheetDialog field, so later dismiss calls
           // act on the edit sheet.
           bottomSheetDialog()
        }

      

        delete.setOnClickListener(){
            bottomSheetDialog.dismiss()
            dialogDelete(bsh_name.toString(),bsh_id.toString())
        }

      
    }

    private fun displayRatingDialog(layout: Int) {
        dialogBuilder = AlertDialog.Builder(context)
        // The cast throws ClassCastException unless context is an Activity.
        val inflater: LayoutInflater = (context as Activity).layoutInflater
        val dialogView: View = inflater.inflate(layout, null)
        ratingBar = dialogView.findViewById(R.id.ratingbar)
        ratingValue = dialogView.findViewById(R.id.ratingValue)
        record = dialogView.findViewById(R.id.record)
        collapse_guide=dialogView.findViewById(R.id.collapse_guide)
        guide=dialogView.findViewById(R.id.guide)
        
        dialogBuilder.setView(dialogView)

        alertDialog = dialogBuilder.create()
        alertDialog.show()

        alertDialog.setCancelable(true)
        // The guide section starts hidden on every opening.
        collapse_guide?.visibility=View.GONE

        guide?.setOnClickListener {

            if (isShow == true) {
                collapse_guide?.visibility=View.GONE

                isShow = false
            } else {
                collapse_guide?.visibility=View.VISIBLE

                isShow = true
            }

        }


        // Tints the third layer of the bar's LayerDrawable with the ratingBar colour; the cast
        // fails if the progress drawable is not layered.
        val stars = ratingBar?.progressDrawable as LayerDrawable
        stars.getDrawable(2).setColorFilter(
            context.resources.getColor(R.color.ratingBar),
            PorterDuff.Mode.SRC_ATOP
        )



        // bsh_rate must parse as a float; a value such as "null" throws NumberFormatException
        // here.
        ratingBar?.setRating(bsh_rate.toString().toFloat())



        ratingValue?.setText(bsh_rate)


        // Shows whole ratings without ".0", so 3.0 reads "3" while 3.5 stays "3.5". A rating below
        // 1 is pushed back to 1, which calls this listener again with 1.0.
        ratingBar?.onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { ratingBar, rating, fromUser ->
                ratingValue?.text = rating.toString().replace(".0".toRegex(), "")


                if (rating < 1.0f) ratingBar.rating = 1.0f
            }


        record?.setOnClickListener() {


            /**
             * Record only copies the rating into the edit sheet's rate view as Float text, e.g.
             * "4.0", and leaves the dialog open.
             */
            rateVal = ratingBar?.rating.toString()
            rate?.setText(rateVal)

        }

        // Transparent window so only the layout's own background shows.
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Offline, or online without internet, deletes only locally; online with internet posts the
     * delete and then deletes locally. An unknown network_state deletes nothing.
     */
    private fun deleteCustomer(name: String, id: String) {

       if (RentPinCustomersActivity.network_state.equals("offline", ignoreCase = false)) {

            deleteCustomerSQLite(id)

        } else if (RentPinCustomersActivity.network_state.equals("online", ignoreCase = false)) {

            if (RentPinCustomersActivity.internetStatus == true) {

                deleteCustomerOnline(name, id)
                deleteCustomerSQLite(id)

            } else

                deleteCustomerSQLite(id)



        }
    }

    private fun deleteCustomerOnline(title: String, id: String) {


        val URL = "https://app.example/CustomerNoteBook/delete_pin_customer_rent.php"

        // Only a body of exactly "1" counts as success; any other body produces no feedback, and a
        // network error is shown in a toast.
        val responseListener = Response.Listener<String> {
            if (it == "1") {

                val mPlayer = MediaPlayer.create(context, R.raw.delete)
                // The player releases itself once the sound finishes.
                mPlayer.setOnCompletionListener { it.release() }
                mPlayer.start()

                db.delete(title)



                // With no listener nothing refreshes; the customers list is not edited here.
                refreshListener?.onRefresh()


            }

        }

        val errorListener = Response.ErrorListener {
            Toast.makeText(context, "" + it, Toast.LENGTH_SHORT).show()

        }

        
        var stringRequest = object : StringRequest(Request.Method.POST, URL, responseListener, errorListener) {
            override fun getParams(): MutableMap<String, String> {
                val params = HashMap<String, String>()
                // Only the id is posted.
                params["id"] = id
                return params
            }
        }
       
        AppSingleton.getInstance(context)?.addToRequestQueue(stringRequest)

    }

    private fun deleteCustomerSQLite(id: String) {

        // Deletes the pin row with this id through the pin helper only; the customer helper is not
        // touched.
        result = dbHelperPinCustomerRent.delete(id)

        if (result) {
           
                val mPlayer = MediaPlayer.create(context, R.raw.delete)
                mPlayer.setOnCompletionListener { it.release() }
                mPlayer.start()

              
                    // Uses the snapshot's name rather than a parameter, so it applies to the
                    // customer chosen through the more button.
                    db.delete(bsh_name.toString())
              
                // The owner of refreshListener reloads the list; nothing here removes the item
                // from customers.
                refreshListener?.onRefresh()

        }
        else{
            Toast.makeText(context, "خطا", Toast.LENGTH_SHORT).show()
        }
        
    }

    /**
     * Picks the floor source from flag, then writes the sheet's values to the customer helper in
     * every known network state; only online without internet adds a copy through the edit temp
     * helper. No request is sent here; the server update lives in updatePinCustomer.
     */
    private fun updateCustomer() {


        var floor = ""

        if (flag == 1) {
            floor = floor_edt?.text.toString()
        } else {
            floor = this.floor?.text.toString()
        }


        if (RentPinCustomersActivity.network_state.equals("offline", ignoreCase = false)) {

            updateCustomerSQLite(
                bsh_id,
                name?.text.toString(),
                phone?.text.toString(),
                deposit?.text.toString(),
                rent?.text.toString(),
                area?.text.toString(),
                age?.text.toString(),
                region?.text.toString(),
                room?.text.toString(),
                unit?.text.toString(),
                rate?.text.toString(),
                priority_features?.text.toString(),
                special_features?.text.toString(),
                notes?.text.toString(),
                floor
            )

        } else if (RentPinCustomersActivity.network_state.equals("online", ignoreCase = false)) {


            if (RentPinCustomersActivity.internetStatus == true) {

               updateCustomerSQLite(
                    bsh_id,
                    name?.text.toString(),
                    phone?.text.toString(),
                    deposit?.text.toString(),
                    rent?.text.toString(),
                    area?.text.toString(),
                    age?.text.toString(),
                    region?.text.toString(),
                    room?.text.toString(),
                    unit?.text.toString(),
                    rate?.text.toString(),
                    priority_features?.text.toString(),
                    special_features?.text.toString(),
                    notes?.text.toString(),
                    floor
                )

            } else {


                updateCustomerSQLite(
                    bsh_id,
                    name?.text.toString(),
                    phone?.text.toString(),
                    deposit?.text.toString(),
                    rent?.text.toString(),
                    area?.text.toString(),
                    age?.text.toString(),
                    region?.text.toString(),
                    room?.text.toString(),
                    unit?.text.toString(),
                    rate?.text.toString(),
                    priority_features?.text.toString(),
                    special_features?.text.toString(),
                    notes?.text.toString(),
                    floor
                )

                updateCustomerSQLiteTemp(
                    bsh_id,
                    name?.text.toString(),
                    phone?.text.toString(),
                    deposit?.text.toString(),
                    rent?.text.toString(),
                    area?.text.toString(),
                    age?.text.toString(),
                    region?.text.toString(),
                    room?.text.toString(),
                    unit?.text.toString(),
                    rate?.text.toString(),
                    priority_features?.text.toString(),
                    special_features?.text.toString(),
                    notes?.text.toString(),
                    floor
                )

            }

        }
    }

    /**
     * Each argument goes through toString, so a null becomes "null". On success a toast shows and
     * the current sheet closes; on failure the sheet stays open with an error toast.
     */
    private fun updateCustomerSQLite(
        id: String?,
        name: String?,
        phone: String?,
        deposit:String?,
        rent: String?,
        area: String?,
        age: String?,
        region: String?,
        room: String?,
        unit: String?,
        rate: String?,
        priority_features: String?,
        special_features: String?,
        notes: String?,
        floor: String?
    ) {


        result = dbHelperCustomerRent.updateCustomersList(
            id.toString(),
            name.toString(),
            phone.toString(),
            deposit.toString(),
            rent.toString(),
            area.toString(),
            age.toString(),
            region.toString(),
            room.toString(),
            unit.toString(),
            rate.toString(),
            priority_features.toString(),
            special_features.toString(),
            notes.toString(),
            floor.toString()
        )

        if (result) {

            MyDynamicToast.successMessage(context, "تغییرات با موفقیت اعمال شد ...")
            bottomSheetDialog.dismiss()
        }else{
            Toast.makeText(context, "خطا", Toast.LENGTH_SHORT).show()
        }
    }

    private fun updateCustomerSQLiteTemp(
        id: String?,
        name: String?,
        phone: String?,
        deposit: String?,
        rent: String?,
        area: String?,
        age: String?,
        region: String?,
        room: String?,
        unit: String?,
        rate: String?,
        priority_features: String?,
        special_features: String?,
        notes: String?,
        floor: String?
    ) {

        var ars_Customer:ArrayList<Customers> = ArrayList()

        // Reads the current customer row for this id; it goes to the temp helper together with the
        // new values.
        ars_Customer= dbHelperCustomerRent.getCustomerData(id.toString())

        result = dbHelperEditRentTemp.addNewCustomer2(
            ars_Customer,
            id.toString(),
            name.toString(),
            phone.toString(),
            deposit.toString(),
            rent.toString(),
            area.toString(),
            age.toString(),
            region.toString(),
            room.toString(),
            unit.toString(),
            rate.toString(),
            priority_features.toString(),
            special_features.toString(),
            notes.toString(),
            floor.toString()
        )

        // Success only closes the sheet, without the toast the local update shows.
        if (result) {
            bottomSheetDialog.dismiss()
        }else{
            Toast.makeText(context, "خطا", Toast.LENGTH_SHORT).show()
        }


    }

    /**
     * Same floor rule and branches as updateCustomer, except that online with internet also posts
     * the values before the local pin update, and the no-internet copy goes through the pin edit
     * temp helper.
     */
    private fun updatePinCustomer() {


        var floor = ""

        if (flag == 1) {
            floor = floor_edt?.text.toString()
        } else {
            floor = this.floor?.text.toString()
        }


        if (RentPinCustomersActivity.network_state.equals("offline", ignoreCase = false)) {

            updatePinCustomerSQLite(
                bsh_id,
                name?.text.toString(),
                phone?.text.toString(),
                deposit?.text.toString(),
                rent?.text.toString(),
                area?.text.toString(),
                age?.text.toString(),
                region?.text.toString(),
                room?.text.toString(),
                unit?.text.toString(),
                rate?.text.toString(),
                priority_features?.text.toString(),
                special_features?.text.toString(),
                notes?.text.toString(),
                floor
            )

        } else if (RentPinCustomersActivity.network_state.equals("online", ignoreCase = false)) {


            if (RentPinCustomersActivity.internetStatus == true) {

                updatePinCustomerOnline()

                updatePinCustomerSQLite(
                    bsh_id,
                    name?.text.toString(),
                    phone?.text.toString(),
                    deposit?.text.toString(),
                    rent?.text.toString(),
                    area?.text.toString(),
                    age?.text.toString(),
                    region?.text.toString(),
                    room?.text.toString(),
                    unit?.text.toString(),
                    rate?.text.toString(),
                    priority_features?.text.toString(),
                    special_features?.text.toString(),
                    notes?.text.toString(),
                    floor
                )

            } else {


                updatePinCustomerSQLite(
                    bsh_id,
                    name?.text.toString(),
                    phone?.text.toString(),
                    deposit?.text.toString(),
                    rent?.text.toString(),
                    area?.text.toString(),
                    age?.text.toString(),
                    region?.text.toString(),
                    room?.text.toString(),
                    unit?.text.toString(),
                    rate?.text.toString(),
                    priority_features?.text.toString(),
                    special_features?.text.toString(),
                    notes?.text.toString(),
                    floor
                )

                updatePinCustomerSQLiteTemp(
                    bsh_id,
                    name?.text.toString(),
                    phone?.text.toString(),
                    deposit?.text.toString(),
                    rent?.text.toString(),
                    area?.text.toString(),
                    age?.text.toString(),
                    region?.text.toString(),
                    room?.text.toString(),
                    unit?.text.toString(),
                    rate?.text.toString(),
                    priority_features?.text.toString(),
                    special_features?.text.toString(),
                    notes?.text.toString(),
                    floor
                )

            }

        }

    }

    private fun updatePinCustomerOnline() {

        val URL = "https://app.example/CustomerNoteBook/update_pin_customer_rent.php"


        // Only "1" closes the sheet; other bodies and network errors give no feedback.
        val responseListener = Response.Listener<String> {
            if (it == "1") {


                bottomSheetDialog.dismiss()


            }

        }

        val errorListener = Response.ErrorListener {


        }

        
        // Sends the values currently shown in the edit sheet
        var stringRequest = object : StringRequest(Request.Method.POST, URL, responseListener, errorListener) {
            override fun getParams(): MutableMap<String, String> {
                val params = HashMap<String, String>()
                params["id"] = bsh_id.toString()
                params["name"] = name?.text.toString()
                params["phone"] = phone?.text.toString()
                params["deposit"] = deposit?.text.toString()
                params["rent"] = rent?.text.toString()
                params["area"] = area?.text.toString()
                params["age"] = age?.text.toString()
                params["region"] = region?.text.toString()
                params["room"] = room?.text.toString()
                params["unit"] = unit?.text.toString()
                params["rate"] = rate?.text.toString()
                params["priority_features"] = priority_features?.text.toString()
                params["special_features"] = special_features?.text.toString()
                params["notes"] = notes?.text.toString()
                // The same floor choice as updateCustomer, made again here because getParams runs
                // later, at send time.
                params["floor"] = if (flag == 1) floor_edt?.text.toString() else floor?.text.toString()
                return params
            }
        }
       
        AppSingleton.getInstance(context)?.addToRequestQueue(stringRequest)


    }

    private fun updatePinCustomerSQLite(
        id: String?,
        name: String?,
        phone: String?,
        deposit:String?,
        rent: String?,
        area: String?,
        age: String?,
        region: String?,
        room: String?,
        unit: String?,
        rate: String?,
        priority_features: String?,
        special_features: String?,
        notes: String?,
        floor: String?
    ) {


        // Updates the pin row keyed by id with the sheet's values as text.
        result = dbHelperPinCustomerRent.updateCustomersList(
            id.toString(),
            name.toString(),
            phone.toString(),
            deposit.toString(),
            rent.toString(),
            area.toString(),
            age.toString(),
            region.toString(),
            room.toString(),
            unit.toString(),
            rate.toString(),
            priority_features.toString(),
            special_features.toString(),
            notes.toString(),
            floor.toString()
        )

        if (result) {

            MyDynamicToast.successMessage(context, "تغییرات با موفقیت اعمال شد ...")
            bottomSheetDialog.dismiss()
        } else {
            Toast.makeText(context, "خطا", Toast.LENGTH_SHORT).show()

        }

    }

    private fun updatePinCustomerSQLiteTemp(
        id: String?,
        name: String?,
        phone: String?,
        deposit: String?,
        rent: String?,
        area: String?,
        age: String?,
        region: String?,
        room: String?,
        unit: String?,
        rate: String?,
        priority_features: String?,
        special_features: String?,
        notes: String?,
        floor: String?
    ) {

        var ars_pin_Customer:ArrayList<Customers> = ArrayList()

        // Reads the current pin row for this id and hands it to the pin edit temp helper with the
        // new values.
        ars_pin_Customer= dbHelperPinCustomerRent.getCustomerData(id.toString())

        result = dbHelperEditPinRentTemp.addNewCustomer2(
            ars_pin_Customer,
            id.toString(),
            name.toString(),
            phone.toString(),
            deposit.toString(),
            rent.toString(),
            area.toString(),
            age.toString(),
            region.toString(),
            room.toString(),
            unit.toString(),
            rate.toString(),
            priority_features.toString(),
            special_features.toString(),
            notes.toString(),
            floor.toString()
        )

        if (result) {

            bottomSheetDialog.dismiss()
        } else {
            Toast.makeText(context, "خطا", Toast.LENGTH_SHORT).show()

        }

    }

    /**
     * Reached from the edit sheet's done dialog; its branches match updateFollowDateZoom. The
     * local update runs before the temp copy because the temp method reads result to avoid a
     * second sound and reminder.
     */
    private fun updateFollowDate(name: String) {

       if (RentPinCustomersActivity.network_state.equals("offline", ignoreCase = false)) {

            updateFollowDateSQLite(name)


        } else if (RentPinCustomersActivity.network_state.equals("online", ignoreCase = false)) {


            if (RentPinCustomersActivity.internetStatus == true) {

              

                updateFollowDateOnlineZoom(name)
                updateFollowDateSQLite(name)


            } else {

         
                updateFollowDateSQLite(name)

                updateFollowDateSQLiteTemp(name)

            }

        }

    }

    private  fun updateFollowDateSQLite(name:String) {


        // Sets the pin row's follow date to today, in both the Persian and the Gregorian form kept
        // on RentPinCustomersActivity.
        result = dbHelperPinCustomerRent.updateFollowDate(
            bsh_id.toString(),
            RentPinCustomersActivity.today_date,
            RentPinCustomersActivity.today_date_gregorian
        )

        if (result) {


            val mPlayer = MediaPlayer.create(context, R.raw.todo)
            mPlayer.setOnCompletionListener { it.release() }
            mPlayer.start()

            db.delete(name)


            // Follow-up reminder at 10:00 on next_five_day, which was computed at the last bind,
            // five days after that bind's day.
            addReminder(bsh_name.toString(), next_five_day.toString(), "10:00", "یادآوری پیگیری \r\n ( " + bsh_name + " ) ")


        }
        else{
            Toast.makeText(context, "خطا", Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Copies the current pin row, with today's dates, into the pin edit temp table. On success it
     * plays the same sound and schedules the same 10:00 reminder as the local update, but only
     * when that local update failed.
     */
    private fun updateFollowDateSQLiteTemp(name:String) {

        var ars_pin_Customer:ArrayList<Customers> = ArrayList()

        ars_pin_Customer= dbHelperPinCustomerRent.getCustomerData(bsh_id.toString())

        // Saved before the temp insert on the next line overwrites result.
        val localUpdated = result
        // The temp copy carries today's dates alongside the row just read.
        result = dbHelperEditPinRentTemp.addNewCustomer(ars_pin_Customer,RentPinCustomersActivity.today_date,RentPinCustomersActivity.today_date_gregorian)

        if (result) {
            // The local update that ran just before already played the sound and set the reminder.
            if (localUpdated) return


            val mPlayer = MediaPlayer.create(context, R.raw.todo)
            mPlayer.setOnCompletionListener { it.release() }
            mPlayer.start()

            db.delete(name)


            addReminder(bsh_name.toString(), next_five_day.toString(), "10:00", "یادآوری پیگیری \r\n ( " + bsh_name + " ) ")


        }
        else{
            Toast.makeText(context, "خطا", Toast.LENGTH_SHORT).show()
        }

    }


    /**
     * Reached from the more sheet's follow dialog; same branches as updateFollowDate, with no
     * sheet to dismiss since the more sheet closed before the dialog opened.
     */
    private fun updateFollowDateZoom(name: String) {

        if (RentPinCustomersActivity.network_state.equals("offline", ignoreCase = false)) {

            updateFollowDateSQLite(name)


        } else if (RentPinCustomersActivity.network_state.equals("online", ignoreCase = false)) {


            if (RentPinCustomersActivity.internetStatus == true) {


                updateFollowDateOnlineZoom(name)
                updateFollowDateSQLite(name)


            } else {


                updateFollowDateSQLite(name)

                updateFollowDateSQLiteTemp(name)


            }

        }

    }

    /**
     * Only a body of exactly "1" counts as success, which then shows a toast and clears the follow
     * reminders by name. The sound and the new 10:00 reminder come from updateFollowDateSQLite,
     * which always runs beside it. Errors produce no feedback.
     */
    private fun updateFollowDateOnlineZoom(name: String) {


        val URL = "https://app.example/CustomerNoteBook/update_follow_date_rent_zoom.php"


        val responseListener = Response.Listener<String> {
            if (it == "1") {

                MyDynamicToast.successMessage(context, "تاریخ آپدیت شد !")
                db.delete(name)


            }

        }

        val errorListener = Response.ErrorListener {


        }

     
        var stringRequest = object : StringRequest(Request.Method.POST, URL, responseListener, errorListener) {
            override fun getParams(): MutableMap<String, String> {
                val params = HashMap<String, String>()
                // Posts the snapshot id with today's Persian and Gregorian dates, read when Volley
                // builds the body.
                params["id"] = bsh_id.toString()
                params["follow_date"] = RentPinCustomersActivity.today_date
                params["follow_date_gregorian"] = RentPinCustomersActivity.today_date_gregorian
                return params
            }
        }
       
        AppSingleton.getInstance(context)?.addToRequestQueue(stringRequest)


    }

    /**
     * Opens a Persian date picker on today; its callback stores the date in both calendars and
     * opens the time picker, so dismissing the picker ends the task flow.
     */
    private fun datePicker() {


        val dtPersian = PersianCalendar()
        val dpPersian = DatePickerDialog.newInstance(DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->


            if (monthOfYear < 9) month = "0" + (monthOfYear + 1)
            else
                month = "" + (monthOfYear + 1)

            if (dayOfMonth < 10) day = "0" + dayOfMonth
            else
                day = "" + dayOfMonth


            // monthOfYear is 0-based, so < 9 means months 1 to 9, which get a leading zero: 8
            // gives "09", 9 gives "10". dayOfMonth is 1-based and padded below 10, so 5 gives
            // "05".
            datePicker = "$year/$month/$day"


            val dateConverter1 = DateConverter()
            // The converter takes the 1-based month; its year_2, month_2 and day_2 fields hold the
            // Gregorian result.
            dateConverter1.persianToGregorian(year, monthOfYear + 1, dayOfMonth)

            var year_1 = dateConverter1.year_2
            var month_1 = dateConverter1.month_2
            var day_1 = dateConverter1.day_2

            var year_g = year_1.toString()
            var month_g = ""
            var day_g = ""


            // Month and day are padded the same way; a null from the converter leaves that part
            // empty.
            if (month_1 != null) {
                month_g = if (month_1 < 10) {
                    "0$month_1"
                } else {
                    "" + month_1
                }
            }

            if (day_1 != null) {
                day_g = if (day_1 < 10) {
                    "0$day_1"
                } else {
                    "" + day_1
                }
            }

            date_gregorian = "$year_g/$month_g/$day_g"



            // The time picker opens only after a date is set.
            timePicker();


        },
            dtPersian.persianYear,
            dtPersian.persianMonth,
            dtPersian.persianDay
        )


        dpPersian.isThemeDark = false

        // Shown through the Activity's platform fragmentManager, which is why context must be an
        // Activity.
        dpPersian.show((context as Activity).fragmentManager, "tpd")


    }

    private fun timePicker() {


        val dtPersian = PersianCalendar()
        // 24-hour mode (last argument true), starting at the current hour and minute.
        val tpPersian =
            TimePickerDialog.newInstance(TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute ->


                if (hourOfDay < 10) h = "0$hourOfDay"
                else h =
                    hourOfDay.toString()

                if (minute < 10) min = "0$minute"
                else min =
                    minute.toString()


                // Hour and minute below 10 get a leading zero, so 9:05 becomes "09:05".
                timePicker = "$h:$min"


                // The key dialog is the last step; Transfer runs from its record button.
                displayKeyDialog(R.layout.service_key_dialog)


            },
                dtPersian[PersianCalendar.HOUR_OF_DAY],
                dtPersian[PersianCalendar.MINUTE],
                true
            )


        tpPersian.isThemeDark = false

        tpPersian.show((context as Activity).fragmentManager, "tpd")

    }

    private fun displayKeyDialog(layout: Int) {
        dialogBuilder = AlertDialog.Builder(context)
        val inflater: LayoutInflater = (context as Activity).layoutInflater
        val dialogView: View = inflater.inflate(layout, null)
        key = dialogView.findViewById(R.id.key)
        record = dialogView.findViewById(R.id.record_key)

        dialogBuilder.setView(dialogView)

        alertDialog = dialogBuilder.create()
        alertDialog.show()


        record?.setOnClickListener() {

            // trim with it <= ' ' strips spaces and control characters, so a key of only blanks
            // counts as empty: the field shows an error and the dialog stays open.
            val check = key?.text.toString().trim { it <= ' ' }.isEmpty()

            if (check == true) {
                key?.setError("این فیلد نمی تواند خالی باشد ...")
            } else {
                // Transfer runs before the dismiss, while key still points at this dialog's field.
                Transfer()
                alertDialog.dismiss()

            }



        }

        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun calculatePrice(value: String): String? {

        // A value that is not a whole number comes back as it is. The zero-counting loop below
        // ends only for a nonzero number, which is why onBindViewHolder sends "0" to a fixed label
        // instead of calling this.
        val number: Long = value.toLongOrNull() ?: return value

        // Counts trailing zeros: 2500000 gives 5, as tmp goes 250000, 25000, 2500, 250, 25.
        var tmp = number
        var zeroCount = 0
        while (tmp % 10 == 0L) {
            zeroCount++
            tmp /= 10
        }

        var result = ""

        // Every count falls in exactly one range, below 3, 3 to 5, 6 to 8, or 9 and more, so
        // finalString is set on every numeric path before it is returned.
        if (zeroCount < 3) {

            result = value
            finalString = result
        }


        // Drops three digits and adds a unit word: 2500000, with five zeros, becomes "2500"
        // followed by that word.
        if (zeroCount == 3 || zeroCount == 4 || zeroCount == 5) {
            val substring = value.substring(0, value.length - 3)
            result = "$substring هزار"
            finalString = result

        }

        // Drops six digits: 15000000 becomes "15" followed by the next unit word.
        if (zeroCount == 6 || zeroCount == 7 || zeroCount == 8) {

            val substring = value.substring(0, value.length - 6)
            result = "$substring میلیون"
            finalString = result

            // For ten or more characters the remaining digits split before their last three:
            // 1250000000 has 7 zeros, leaves "1250" and splits into "1" and "250". The check after
            // the nine-zero branch then overwrites this result.
            if (value.length >= 10) {

                var milliyard1 = substring.substring(0, substring.length - 3)
                var milliyard2 = substring.substring(substring.length - 3)

                result = "$milliyard1 میلیارد" + milliyard2 + " میلیون"
                finalString = result
            }

        }


        // Drops nine digits: 2000000000 becomes "2" followed by the largest unit word.
        if (zeroCount >= 9) {


            var milliard = value.substring(0, value.length - 9)
            result = "$milliard میلیارد"
            finalString = result

        }

        // For ten or more characters with six to eight zeros this replaces the millions-branch
        // result, putting an extra word between the two parts, so only this form is returned.
        if (value.length >= 10) {
            if (zeroCount in 6..8) {

                var substring = value.substring(0, value.length - 6)

                var milliyard1 = substring.substring(0, substring.length - 3)
                var milliyard2 = substring.substring(substring.length - 3)

                result = "$milliyard1 میلیارد و $milliyard2 میلیون"
                finalString = result

            }
        }

        return finalString

    }

    /**
     * Moves an "HH:mm" time back 30 minutes and returns only the time of day, for example "09:15"
     * to "08:45" or "00:10" to "23:40" (getDateBefore30minutes gives its date). Returns null when the input does not parse; callers apply
     * !! to the result.
     */
    fun getTimeBefore30minutes(currentTime: String?): String? {
        val dateFormat = SimpleDateFormat("HH:mm")
        // Parser and formatter share one fixed zone, so the shift is plain clock arithmetic, and
        // going below midnight wraps to the previous evening.
        dateFormat.timeZone = TimeZone.getTimeZone("Asia/Tehran")
        return try {
            val cal: Calendar = GregorianCalendar(TimeZone.getTimeZone("Asia/Tehran"))
            cal.setTime(dateFormat.parse(currentTime))
            cal.add(Calendar.MINUTE, -30)
            val dateFormat2: DateFormat = SimpleDateFormat("HH:mm")
            dateFormat2.setTimeZone(TimeZone.getTimeZone("Asia/Tehran"))
            dateFormat2.format(cal.getTime())
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }
    }


    /**
     * Stores a reminder row and sets its alarm. date must be yyyy/MM/dd and time HH:mm.
     */
    private fun addReminder(title: String, date: String, time: String, description: String) {

        val reminderDateTime = "$date $time"

        val dateFormatter = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
        // Parsed in the device's default time zone, so the alarm fires at that wall-clock time on
        // the device.
        val date = dateFormatter.parse(reminderDateTime)

        if (date == null) {
            Toast.makeText(context, "Invalid date or time", Toast.LENGTH_SHORT).show()
            return
        }

        val calendar = Calendar.getInstance()
        calendar.time = date
        val timeInMillis = calendar.timeInMillis

        // A fresh code per reminder, stored with the row, so each alarm gets its own
        // PendingIntent.
        val requestCode = generateUniqueRequestCode()

        val db = dbHelper.writableDatabase
        val values = ContentValues().apply {
            put("title", title)
            put("description", description)
            put("datetime", reminderDateTime)
            put("request_code", requestCode)
        }
        db.insert("reminders", null, values)

        // AlarmManager fires a trigger time already in the past at once, so a 16:00 or 19:00
        // reminder on a service date that is today and already past goes off immediately.
        setAlarm(timeInMillis, title, description, requestCode)
    }

    private fun setAlarm(timeInMillis: Long, title: String, description: String, requestCode: Int) {
        val intent = Intent(context, AlarmReceiver::class.java).apply {
            putExtra("title", title)
            putExtra("description", description)
        }

        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
        // request code and intent, so distinct codes are what keep these reminders apart.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // RTC_WAKEUP fires at the wall-clock time even while the device sleeps; setExact asks for
        // that moment rather than a batched window. The intent carries title and description as
        // extras for AlarmReceiver.
        alarmManager.setExact(
            AlarmManager.RTC_WAKEUP,
            timeInMillis,
            pendingIntent
        )

    }

    /**
     * Belongs to this adapter instance; a new adapter starts again from 0.
     */
    private var codeCount = 0

    /**
     * Taken from the wall clock in milliseconds; a count added to it keeps calls within
     * the same millisecond apart, so calls from this adapter do not repeat a code.
     */
    private fun generateUniqueRequestCode(): Int {
        return (System.currentTimeMillis() % Int.MAX_VALUE).toInt() + codeCount++
    }

    private fun createNotificationChannel() {
        // Channels exist only from API 26, so older versions skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "Reminder Channel"
            val descriptionText = "Channel for reminder notifications"
            val importance = NotificationManager.IMPORTANCE_HIGH
            // Channel ID "reminder_channel" with IMPORTANCE_HIGH, so notifications on it can make
            // sound and appear as heads-up.
            val channel = NotificationChannel("reminder_channel", name, importance).apply {
                description = descriptionText
            }
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Looks up each row view once when the holder is created; onBindViewHolder only sets text,
     * backgrounds and listeners on them.
     */
    class viewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var label=itemView.findViewById<SlantedTextView>(R.id.label)
        var name = itemView.findViewById<TextView>(R.id.name)
        var phone = itemView.findViewById<TextView>(R.id.phone)
        var rate = itemView.findViewById<TextView>(R.id.rate)
        var area = itemView.findViewById<TextView>(R.id.area)
        var deposit = itemView.findViewById<TextView>(R.id.deposit)
        var rent = itemView.findViewById<TextView>(R.id.rent)
        var description = itemView.findViewById<TextView>(R.id.description)
        var age = itemView.findViewById<TextView>(R.id.age)
        var region = itemView.findViewById<TextView>(R.id.region)
        var unit = itemView.findViewById<TextView>(R.id.unit)
        var priority_features = itemView.findViewById<TextView>(R.id.priority_features)
        var cardView = itemView.findViewById<CardView>(R.id.cardView)
        var frameLayout = itemView.findViewById<FrameLayout>(R.id.frameLayout)
        var more=itemView.findViewById<ImageView>(R.id.more)
    }

}
