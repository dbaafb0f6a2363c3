/*
 * Shows a list of customer cards in a RecyclerView and runs every action on a card through a chain
 * of dialogs and bottom sheets. onBindViewHolder fills each card, picks its date badge from day
 * differences against today's Gregorian date, and re-creates the database helpers that later steps
 * use. Tapping a card's menu copies that customer into the bsh_* fields, which every later dialog,
 * request and database write reads. Scheduling runs datePicker, then timePicker, then
 * displayKeyDialog, then Transfer, while follow-up, edit and delete each branch on
 * SellPinCustomersActivity.network_state and an internet flag between a queued Volley POST, the
 * local SQLite helpers and copies in temp tables. Scheduled services and follow-ups also become
 * rows in the reminders table and exact alarms delivered to AlarmReceiver.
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
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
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
import com.miravan.view.activity.SellCustomerMainActivity
import com.miravan.view.activity.SellPinCustomersActivity
import com.miravan.view.classes.AlarmReceiver
import com.miravan.view.classes.AppSingleton
import com.miravan.view.classes.DBHelperCustomerSell
import com.miravan.view.classes.DBHelperCustomerSellTemp
import com.miravan.view.classes.DBHelperDeleteSellTemp
import com.miravan.view.classes.DBHelperEditPinSellTemp
import com.miravan.view.classes.DBHelperEditSellTemp
import com.miravan.view.classes.DBHelperPinCustomerSell
import com.miravan.view.classes.DBHelperPinCustomerSellTemp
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
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

/**
 * The customers list is read directly by position and count, so callers that change it must notify
 * the adapter themselves. refreshListener may be null, and the shown code calls it only after the
 * server confirms a delete.
 */
class SellPinCustomersAdapter(var context: Context, var customers:ArrayList<Customers> , private val refreshListener:RefreshListener?):
    RecyclerView.Adapter<SellPinCustomersAdapter.viewHolder>() {


    var adapter : SellCustomersAdapter?=null
    /**
     * This field and the DBHelper fields below are lateinit and are set in onBindViewHolder. Every
     * method that uses them is reached from a listener that onBindViewHolder installs, so a bind
     * has run before any use.
     */
    lateinit var db: ReminderDBManagerFollow
    lateinit var dbHelperPinCustomerSell: DBHelperPinCustomerSell
    lateinit var dbHelperPinCustomerSellTemp: DBHelperPinCustomerSellTemp
    lateinit var dbHelperCustomerSell: DBHelperCustomerSell
    lateinit var dbHelperCustomerSellTemp: DBHelperCustomerSellTemp
    lateinit var dbHelperDeleteSellTemp: DBHelperDeleteSellTemp
    lateinit var dbHelperEditSellTemp: DBHelperEditSellTemp
    lateinit var dbHelperEditPinSellTemp: DBHelperEditPinSellTemp
    lateinit var dbHelperTask : DBHelperTask
    lateinit var dbHelperTaskTemp : DBHelperTaskTemp
    /**
     * Shared by the rating dialog and the key dialog. It holds whichever of the two was opened
     * last, and the key dialog's record button dismisses through it.
     */
    lateinit var alertDialog: AlertDialog
    /**
     * Overwritten by each database call. Each caller checks it right after its own call, so it
     * carries no meaning between operations.
     */
    var result:Boolean = false
    /**
     * Overwritten on every bind, so it holds the position of the last row bound, not the row the
     * user tapped.
     */
    var item_position :Int=0
    /**
     * A value of -1 makes setSingleChoiceItems open with nothing checked. Once the user picks an
     * item, the index is kept and clearSelections does not reset it, so the next edit sheet opens
     * with that item checked even for a different customer.
     */
    var age_selected:Int = -1
    var room_selected:Int = -1
    var unit_selected:Int = -1

    lateinit var selected_age : BooleanArray
    lateinit var selected_room : BooleanArray
    lateinit var selected_unit : BooleanArray
    /**
     * Passed to setMultiChoiceItems as the checked state. AlertDialog writes each tick back into
     * the array, so reopening a dialog within the same sheet shows the earlier ticks until
     * clearSelections replaces the arrays.
     */
    lateinit var selected_floor : BooleanArray
    lateinit var selected_priority_features : BooleanArray
    lateinit var selected_special_features : BooleanArray


    /**
     * The index of a pick in this array is what age_selected stores, and the label at that index
     * is what the age view shows afterwards.
     */
    var age_sp:Array<String> = arrayOf("نوساز","حداکثر 5 سال",
        "حداکثر 10 سال","حداکثر 15 سال","حداکثر 20 سال","مهم نیست")

    var room_sp:Array<String> = arrayOf("1 خواب", "2 خواب","3 خواب","4 خواب",
        "5 خواب","مهم نیست")

    var unit_sp:Array<String> = arrayOf("تک واحدی", " 2 واحدی ","3 واحدی ",
        "4 واحدی","مهم نیست")

    var priority_features_array:Array<String> = arrayOf("پارکینگ","انباری","آسانسور")
    var special_features_array:Array<String> = arrayOf("امکانات آبی","هتلینگ","شوتینگ","لابی و لابی من ")

    /**
     * Index 0 does not join floorList. Ticking it switches the sheet to the typed floor field and
     * sets flag to 1. The label at index 1 is also shown when a customer's stored floor is "0".
     */
    var floor_sp:Array<String> = arrayOf("دلخواه","همکف","1"
        ,"2","3","4","5")

    /**
     * Each single-choice pick appends its index here and re-sorts the list. clearSelections does
     * not empty these three lists.
     */
    var ageList:ArrayList<Int> = ArrayList()
    var roomList:ArrayList<Int> = ArrayList()
    var unitList:ArrayList<Int> = ArrayList()
    /**
     * Sorted indices of the ticked multi-choice items. Their order sets the order of the labels in
     * the text that the positive button writes.
     */
    var selected_priorityList:ArrayList<Int> = ArrayList()
    var selected_specialList:ArrayList<Int> = ArrayList()
    var floorList:ArrayList<Int> = ArrayList()


    /**
     * Bound again to the views of each new edit sheet. The update methods read their text, and a
     * view that is still null turns into the string "null" through ?.text.toString().
     */
    var name: EditText? =null
    var phone: EditText? =null
    var region: EditText? =null
    var rate: TextView? =null
    var area:EditText? =null
    var budge:EditText? =null
    var age:TextView? =null
    var room:TextView? =null
    var unit:TextView? =null
    var floor:TextView? =null
    var floor_edt:EditText? =null
    var priority_features:TextView? =null
    var special_features:TextView? =null
    var notes:EditText? =null
    var key:EditText? =null
    var done:LinearLayout?=null
    var edit:LinearLayout?=null


    /**
     * Read on every bind from the "MOBILE" preference, with "" when the preference is absent. Only
     * transferOnline sends it.
     */
    var adviser_phone: String?= null

    lateinit var dialogBuilder: AlertDialog.Builder
    lateinit var myprefs: SharedPreferences

    /**
     * Points at the behavior of whichever bottom sheet was opened last. It is used only to force
     * that sheet to expanded.
     */
    var mBehavior: BottomSheetBehavior<*>? = null
    /**
     * Every opening of the edit sheet or the menu sheet replaces this field. Any later dismiss
     * therefore closes the sheet that was opened most recently.
     */
    lateinit var bottomSheetDialog:BottomSheetDialog

    /**
     * Persian date picked in datePicker, as year/MM/dd with zero-padded month and day. The task
     * rows store this value, while the reminders use date_gregorian.
     */
    var datePicker:String?=null
    var day:String?=null
    var month:String?=null
    /**
     * Time from timePicker as HH:mm in 24-hour form. transferSQLite applies !! to it, so the chain
     * must reach timePicker's callback before Transfer runs.
     */
    var timePicker:String?=null
    var h:String?=null
    var min:String?=null
    /**
     * The bsh_* fields are a snapshot of the customer whose menu was tapped, taken with toString,
     * so a null property becomes "null". Every dialog and request after that tap reads these
     * fields, not the list.
     */
    var bsh_id:String?=null
    var bsh_name:String?=null
    var bsh_phone:String?=null
    var bsh_max_budge:String?=null
    var bsh_region:String?=null
    var bsh_area:String?=null
    var bsh_age:String?=null
    var bsh_room:String?=null
    var bsh_unit:String?=null
    var bsh_floor:String?=null
    var bsh_priority_features:String?=null
    var bsh_special_features:String?=null
    var bsh_rate:String?=null
    var bsh_notes:String?=null
    var y:String?=null
    var m:String?=null
    var d:String?=null
    /**
     * Holds the rating as Float.toString gives it, so three stars becomes "3.0".
     */
    var rateVal:String?=null
    var budge_price:String?=null
    var recordDate:String?=null
    var gregorianFollowDate:String?=null
    var gregorianRecordDate:String?=null
    /**
     * Whole days from the record date (dayDiff1) and from the follow date (dayDiff2) to today.
     * Each bind overwrites both.
     */
    var dayDiff1:Int=0
    var dayDiff2:Int=0
    /**
     * Five days ahead in yyyy/MM/dd, which is the pattern addReminder parses.
     * updateFollowDateSQLite uses it for the follow-up reminder.
     */
    var next_five_day:String? = null
    /**
     * Gregorian form of the picked Persian date, as yyyy/MM/dd. All four service reminders are
     * scheduled on this date.
     */
    var date_gregorian:String?=null
    /**
     * Also the return value of calculatePrice, so it always holds the text from the most recent
     * call.
     */
    var finalString:String?=null
    /**
     * Set to 1 when the user ticks the first floor option, and reset to 0 each time the edit sheet
     * opens. When it is 1, the update paths take the floor from floor_edt instead of the floor
     * text view.
     */
    var flag:Int=0

    var ratingBar: RatingBar?=null
    var ratingValue : TextView?=null
    var record : Button?=null
    var guide: LinearLayout? = null
    var collapse_guide: LinearLayout? =null
    /**
     * Tracks whether the rating guide is expanded. The guide's click listener toggles it.
     */
    var isShow: Boolean=false


    /**
     * Opens the database that holds the reminders table addReminder inserts into. It is re-created
     * on every bind.
     */
    private lateinit var dbHelper: ReminderDatabaseHelper
    var reminder = ReminderModel()
    var am: AlarmManager? = null


    /**
     * Inflates the row with the parent so that the layout params resolve, but does not attach it.
     * RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): viewHolder {
        val view: View =LayoutInflater.from(parent.context).
        inflate(R.layout.sell_pin_customers_list_item,parent, false)
        return viewHolder(view)
    }
    /**
     * Besides filling the card, each bind resets the multi-choice state, rebuilds all database
     * helpers, reads the adviser phone and recomputes the five-day date and both day differences
     * into shared fields. The last row bound therefore decides these values.
     */
    override fun onBindViewHolder(holder: viewHolder, position: Int) {
        val customers : Customers =customers[position]
        item_position = position

        // These arrays are reallocated on every bind, so the checked state in the multi-choice
        // dialogs lasts only until the next row binds. The matching index lists are cleared with
        // them.
        clearSelections()


        // New helper objects are made on every bind, and the previous ones are dropped.
        db = ReminderDBManagerFollow(context, null)

        dbHelperPinCustomerSell = DBHelperPinCustomerSell(context, null)
        dbHelperPinCustomerSellTemp = DBHelperPinCustomerSellTemp(context, null)

        dbHelperCustomerSell = DBHelperCustomerSell(context, null)
        dbHelperCustomerSellTemp = DBHelperCustomerSellTemp(context, null)

        dbHelperTask = DBHelperTask(context, null)
        dbHelperTaskTemp = DBHelperTaskTemp(context, null)

        dbHelperDeleteSellTemp = DBHelperDeleteSellTemp(context, null)
        dbHelperEditSellTemp = DBHelperEditSellTemp(context, null)
        dbHelperEditPinSellTemp = DBHelperEditPinSellTemp(context, null)


        dbHelper = ReminderDatabaseHelper(context)
        // Runs on every bind, so the reminder channel exists before any alarm set from this
        // adapter fires.
        createNotificationChannel()

        myprefs = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE)

        adviser_phone = myprefs.getString("MOBILE", "")

        recordDate=customers.record_date
        gregorianFollowDate=customers.follow_date_gregorian
        gregorianRecordDate=customers.record_date_gregorian



         // after the loop next_five_day holds the date five days from today

         val sdf = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
         // Only the value from the final pass (i = 5) survives, because each pass overwrites
         // next_five_day. Default zone and locale apply.
         for (i in 0..5)
         {
             val calendar = GregorianCalendar()
             calendar.add(Calendar.DATE, i)
             val convertedDate = calendar.time
             next_five_day = sdf.format(convertedDate)
         }

         // Each value is today minus the stored date, counted in whole days through
         // getDateDifference. A null or unparsable date gives 0.
         dayDiff1 = getDateDifference(customers.record_date_gregorian,SellCustomerMainActivity.today_date_gregorian) //تفاضل تاریخ فعلی با تاریخ سابقه
         dayDiff2 = getDateDifference(customers.follow_date_gregorian,SellCustomerMainActivity.today_date_gregorian)

        // This first pass sets the fallback look. A follow date equal to "new" after trimming gets
        // the larger text and the border3 background, and any other value gets normal text and no
        // background. The block below overrides this only when the day difference is 1 or more.
        if(customers.follow_date?.trim()=="new")
        {
            holder.label.text=customers.follow_date
            holder.label.setTextSize(16)
            holder.frameLayout.background=context.resources.getDrawable(R.drawable.border3)
        }
        else {
            holder.label.text=customers.follow_date
            holder.label.setTextSize(14)
            holder.frameLayout.background=null
        }


        // New customers are aged by record date (dayDiff1), and the rest by follow date
        // (dayDiff2). A difference of 1 or 2 shows a relative-day word on border3. A difference of
        // 3 or more shows the record date on the alarm background, in both branches. A difference
        // of 0 or below keeps the first pass.
        if(customers.follow_date?.trim()=="new")
        {
            if(dayDiff1==1)
            {
                holder.label.text="دیروز"
                holder.frameLayout.background=context.resources.getDrawable(R.drawable.border3)
            }

            else if(dayDiff1==2)
            {
                holder.label.text="پریروز"
                holder.frameLayout.background=context.resources.getDrawable(R.drawable.border3)
            }

            else if(dayDiff1==3)
            {
                holder.label.text=customers.record_date
                holder.frameLayout.background=context.resources.getDrawable(R.drawable.cardview_alarm)
            }
            else if(dayDiff1==4)
            {
                holder.label.text=customers.record_date
                holder.frameLayout.background=context.resources.getDrawable(R.drawable.cardview_alarm)
            }

            else if(dayDiff1>=5)
            {
                holder.label.text=customers.record_date
                holder.frameLayout.background=context.resources.getDrawable(R.drawable.cardview_alarm)
            }
        }


        else
        {
            if(dayDiff2==1)
            {
                holder.label.text="دیروز"
                holder.frameLayout.background=context.resources.getDrawable(R.drawable.border3)
            }

            else if(dayDiff2==2)
            {
                holder.label.text="پریروز"
                holder.frameLayout.background=context.resources.getDrawable(R.drawable.border3)
            }
            else if(dayDiff2==3)
            {
                holder.label.text=customers.record_date
                holder.frameLayout.background=context.resources.getDrawable(R.drawable.cardview_alarm)
            }

            else if(dayDiff2==4)
            {
                holder.label.text=customers.record_date
                holder.frameLayout.background=context.resources.getDrawable(R.drawable.cardview_alarm)
            }


            else if(dayDiff2>=5)
            {
                holder.label.text=customers.record_date
                holder.frameLayout.background=context.resources.getDrawable(R.drawable.cardview_alarm)
            }
        }


        // Same values as at the start of the bind, assigned again from the same row.
        recordDate=customers.record_date
        gregorianFollowDate=customers.follow_date_gregorian
        gregorianRecordDate=customers.record_date_gregorian




        // The values are wrapped in <b> tags and rendered with Html.fromHtml, so the text inside a
        // value is parsed as HTML too.
        holder.name.text =  Html.fromHtml( "<b>"+customers.name+"</b> ")
        holder.phone.text = Html.fromHtml( "<b>"+customers.phone+"</b> " )
        holder.area.text = Html.fromHtml("متراژ : <b>"+customers.area+"</b> ")
        // The stored code "0" maps to the first age_sp label and "-1" to the last. Any other value
        // is shown as it is stored.
        if(customers.age=="0")
        {
            holder.age.text = Html.fromHtml(" سن بنا : <b>"+"نوساز"+"</b> ")
        }

        else if(customers.age=="-1")
        {
            holder.age.text = Html.fromHtml(" سن بنا : <b>"+"مهم نیست"+"</b> ")
        }

        else holder.age.text = Html.fromHtml(" سن بنا : <b>"+customers.age+"</b> " )
        holder.description.text =  Html.fromHtml(" توضیحات : <b>"+customers.notes+"</b> ")
        holder.region.text = Html.fromHtml("محله : <b>"+customers.region+"</b> ")

        // A zero budget gets a fixed label and never reaches calculatePrice, whose zero-stripping
        // loop needs a value that does not parse to 0.
        if(customers.budge=="0")
        {
            holder.budge.text = Html.fromHtml(" بودجه : <b>"+" رایگان "+"</b> ")
        }

        else
        {
            holder.budge.text = Html.fromHtml(" بودجه : <b>"+calculatePrice(customers.budge.toString())+"</b> " )
        }

        holder.unit.text = Html.fromHtml(" واحد : <b>"+customers.unit+"</b> ")
        holder.priority_features.text = Html.fromHtml(" امکانات : <b>"+customers.priority_features+"</b> ")
        holder.rate.text = Html.fromHtml( "<b>"+customers.rate+"</b> ")


        // The listener captures this row's customer. On tap it snapshots that customer into the
        // bsh_* fields before opening the menu sheet, so every later step works on this customer
        // even if other rows bind in the meantime.
        holder.more.setOnClickListener { v ->


            bsh_id=customers.id.toString()
            bsh_name=customers.name.toString()
            bsh_phone=customers.phone.toString()
            bsh_max_budge=customers.budge.toString()
            bsh_region=customers.region.toString()
            bsh_area=customers.area.toString()
            bsh_age=customers.age.toString()
            bsh_room=customers.room.toString()
            bsh_unit=customers.unit.toString()
            bsh_floor=customers.floor.toString()
            bsh_priority_features=customers.priority_features.toString()
            bsh_special_features=customers.special_features.toString()
            bsh_notes=customers.notes.toString()
            bsh_rate=customers.rate.toString()

            moreBottomSheetDialog()

        }



        // Dials the phone view's displayed text, which is the HTML-rendered value. ACTION_DIAL
        // only fills the dialer and does not place the call.
        holder.phone.setOnClickListener {


            var dialIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + holder.phone.text))
            context.startActivity(dialIntent)


        }





    }

    override fun getItemCount(): Int {
        return customers.size
    }




    /**
     * Confirmation before deleteCustomer. The id comes from bsh_id, and deleteCustomer decides
     * between the local delete and the server delete.
     */
    private fun dialogDelete(name:String,id:String?)
    {
        AlertDialog.Builder(context)
            .setMessage("مطمئنی دیگه کار ملکی نداره ؟ ")
            .setPositiveButton("بله", DialogInterface.OnClickListener {
                    dialog, which -> deleteCustomer(name,id)
            })
            .setNegativeButton("انصراف", DialogInterface.OnClickListener {
                    dialog, which ->dialog.dismiss()
            }).show()
    }


    /**
     * Reached from the edit sheet's done button. Confirming first stamps today as the follow date,
     * then saves the sheet's fields to both customer tables, and then closes the sheet.
     */
    private fun dialogFollow(name:String){

        AlertDialog.Builder(context)
            .setMessage("متقاضی رو پیگیری کردی ؟ ")
            .setPositiveButton("بله", DialogInterface.OnClickListener {
                    dialog, which ->

                updateFollowDateZoom(name)
                updateCustomer()
                updatePinCustomer()
                bottomSheetDialog.dismiss()

            })
            .setNegativeButton("انصراف", DialogInterface.OnClickListener {
                    dialog, which ->dialog.dismiss()
            }).show()
    }


    /**
     * Reached from the menu's follow action. Confirming only stamps the follow date. Cancel and
     * the neutral button both close this dialog and open the edit sheet for the same customer.
     */
    private fun mainDialogFollow(name:String){

        AlertDialog.Builder(context)
            .setMessage("متقاضی رو پیگیری کردی ؟ ")
            .setPositiveButton("بله", DialogInterface.OnClickListener {
                    dialog, which ->

                updateFollowDateZoom(name)
            })
            .setNegativeButton("انصراف", DialogInterface.OnClickListener {
                    dialog, which ->dialog.dismiss()
                bottomSheetDialog()
            })
            .setNeutralButton("ویرایش") { dialog, which ->

                dialog.dismiss()
                bottomSheetDialog()
            }.show()
    }


    /**
     * Final step of the scheduling chain, called once the key is entered. offline writes locally
     * only. online with a connection also posts to the server, while online without one also
     * queues a copy in the temp task table. Any other state value writes nothing. Here the
     * connection flag is read from SellCustomerMainActivity.
     */
    private fun Transfer(){

        if (SellPinCustomersActivity.network_state=="offline")
        {
            transferSQLite()
        }

        else if (SellPinCustomersActivity.network_state=="online") {

            if (SellCustomerMainActivity.internetStatus) {

                transferOnline()
                transferSQLite()
            } else {

                transferSQLite()
                transferSQLiteTemp()
            }

        }
    }

    /**
     * Posts the scheduled service with the whole customer snapshot, the picked Persian date and
     * time, and the key. The response listener reacts only to the text "0".
     */
    private fun transferOnline(){


        val responseListener = Response.Listener<String> { response ->

            val jsonStr = response?.toString()

            // Only "0" counts as failure. The calendar and the four reminders come from
            // transferSQLite, which runs right after this request is queued.
            if (jsonStr!="0") {


            } else
            {

                Toast.makeText(context, "خطا در ایجاد ارتباط با سرور !",
                    Toast.LENGTH_SHORT).show()
            }

        }


        // Any Volley error, such as a timeout or an HTTP error status, is shown as its toString in
        // a toast.
        val errorListener = Response.ErrorListener { error ->


            Toast.makeText(context,error.toString(),
                Toast.LENGTH_SHORT).show()
        }



        // Create the request
        val stringRequest = object : StringRequest(Request.Method.POST, "https://notebook.example/CustomerNoteBook/add_task.php", responseListener, errorListener) {
            // Volley calls this when it sends the request, so the fields are read at send time.
            // Rapid taps on another row before then would change what is sent.
            override fun getParams(): MutableMap<String, String> {
                val params = HashMap<String, String>()
                params["adviser_phone"] = adviser_phone.toString()
                params["name"] = bsh_name.toString()
                params["phone"] = bsh_phone.toString()
                params["notes"] = bsh_notes.toString()
                params["date"] = datePicker.toString()
                params["time"] = timePicker.toString()
                params["max_budge"] = bsh_max_budge.toString()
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


        // If getInstance returns null, the safe call skips the request and nothing reports it.
        AppSingleton.getInstance(context)?.addToRequestQueue(stringRequest)
    }


    /**
     * Stores the scheduled service as a task row that holds the customer snapshot, the Persian
     * date and time and the key. Only on success does it open the calendar screen and schedule
     * four reminders.
     */
    private fun transferSQLite() {

        var calendarModel = CalendarModel(null, "-", bsh_name.toString(),
            bsh_phone.toString(), "-", bsh_notes.toString(),
            datePicker.toString(), timePicker.toString(), "-",
            bsh_max_budge.toString(), "-", "-",
            bsh_area.toString(), bsh_age.toString(), bsh_region.toString(),
            bsh_room.toString(),bsh_unit.toString(),bsh_floor.toString(),
            bsh_priority_features.toString(), bsh_special_features,key?.text.toString(),"3","0",bsh_rate.toString())

        // The first argument is null here, while transferSQLiteTemp uses a constructor that takes
        // no such leading argument.
        result = dbHelperTask.addNewTask(calendarModel)

        if (result)
        {
            Toast.makeText(context, "ثبت شد ", Toast.LENGTH_SHORT).show()
            // The calendar screen starts before the reminders below are written. Both happen in
            // the same click handler, so the reminders are still scheduled.
            context.startActivity(Intent(context,CalenderActivity::class.java))


            // Four alarms follow: one at the picked time, one 30 minutes before it, and fixed ones
            // at 16:00 and 19:00, all on date_gregorian. For a 00:10 slot, getTimeBefore30minutes
            // gives 23:40 and the date comes from Utilities.getDateBefore30minutes.
            addReminder(bsh_name.toString(),date_gregorian.toString(),timePicker!!,
                "زمان سرویس با \r\n ( $bsh_name ) ")

            addReminder(bsh_name.toString(),Utilities.getDateBefore30minutes(date_gregorian.toString(), timePicker.toString()),getTimeBefore30minutes(timePicker)!!,
                "30 دقیقه مانده به سرویس با \r\n ( $bsh_name ) ")

            addReminder(bsh_name.toString(),date_gregorian.toString(),"16:00",
                "یادآوری سرویس با \r\n ( $bsh_name ) ")

            addReminder(bsh_name.toString(),date_gregorian.toString(),"19:00",
                "یادآوری سرویس با \r\n ( $bsh_name ) ")
        }

        else
        {
            Toast.makeText(context, "خطا", Toast.LENGTH_SHORT).show()
        }
    }




    /**
     * Queues a copy of the task in the temp table when the state is online but there is no
     * connection. It schedules no reminders, because transferSQLite, which runs just before it,
     * already did.
     */
    private fun transferSQLiteTemp() {

        var calendarModel = CalendarModel(
            "-", bsh_name.toString(),
            bsh_phone.toString(), "-", bsh_notes.toString(),
            datePicker.toString(), timePicker.toString(), "-",
            bsh_max_budge.toString(), "-", "-",
            bsh_area.toString(), bsh_age.toString(), bsh_region.toString(),
            bsh_room.toString(),bsh_unit.toString(),bsh_floor.toString(),
            bsh_priority_features.toString(), bsh_special_features,key?.text.toString(),"3","0",bsh_rate.toString()
        )


        // Only failure is reported, and success stays silent.
        result = dbHelperTaskTemp.addNewTask(calendarModel)

        if (!result) {

            Toast.makeText(context, "خطا", Toast.LENGTH_SHORT).show()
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

    // Bottom Sheet Dialog
    private fun bottomSheetDialog() {

        // Each opening builds a new sheet and stores it in the shared field, so earlier references
        // to a sheet no longer get dismissed by later calls.
        bottomSheetDialog= BottomSheetDialog(context, R.style.BottomSheetDialog)
        flag=0
        // Unticks the floor and feature dialogs for this sheet. age_selected, room_selected and
        // unit_selected are left as they were.
        clearSelections()
        val systemService: Any =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
        val inflater: LayoutInflater = systemService as LayoutInflater
        val view: View =
            inflater.inflate(R.layout.customer_bottom_sheet_dialog_sell, null)

        bottomSheetDialog.setContentView(view)
        bottomSheetDialog.show()
        bottomSheetDialog.setCancelable(true)

        // The sheet's content is wrapped by a parent view that carries the behavior. Setting it to
        // expanded opens the sheet at full height instead of peek height.
        mBehavior = BottomSheetBehavior.from(view.parent as View)
        mBehavior?.state = BottomSheetBehavior.STATE_EXPANDED


        name = view.findViewById(R.id.name)
        phone = view.findViewById(R.id.phone)
        rate = view.findViewById(R.id.rate)
        budge = view.findViewById(R.id.budge)
        area = view.findViewById(R.id.area)
        region = view.findViewById(R.id.region)
        age = view.findViewById(R.id.age)
        room = view.findViewById(R.id.room)
        unit = view.findViewById(R.id.unit)
        floor = view.findViewById(R.id.floor)
        floor_edt = view.findViewById(R.id.floor_edt)
        priority_features = view.findViewById(R.id.priority_features)
        special_features = view.findViewById(R.id.special_features)
        notes = view.findViewById(R.id.notes)
        done = view.findViewById(R.id.done)
        edit = view.findViewById(R.id.edit)


        // Pre-fills the sheet from the bsh_* snapshot. Whatever text these views hold when done or
        // edit is pressed is what gets saved.
        name?.setText(bsh_name)
        phone?.setText(bsh_phone)
        budge?.setText(bsh_max_budge)
        area?.setText(bsh_area)
        region?.setText(bsh_region)
        // Same age coding as the card: "0" and "-1" become the first and last age_sp labels.
        if(bsh_age=="0")
        {
            age?.setText("نوساز")
        }

        else if(bsh_age=="-1")
        {
            age?.setText("مهم نیست")
        }

        else age?.setText(bsh_age)


        // The floor code "0" shows the label at floor_sp[1], and "-1" shows the same label as the
        // last age_sp entry.
        if(bsh_floor=="0")
        {
            floor?.setText("همکف")
        }

        else if(bsh_floor=="-1")
        {
            floor?.setText("مهم نیست")
        }

        else floor?.setText(bsh_floor)

        room?.setText(bsh_room)
        unit?.setText(bsh_unit)
        priority_features?.setText(bsh_priority_features)
        special_features?.setText(bsh_special_features)
        notes?.setText(bsh_notes)
        rate?.setText(bsh_rate)


        view.findViewById<ImageView>(R.id.close).setOnClickListener { v ->
            bottomSheetDialog.dismiss()
        }


        // Multi-choice picker. Ticks update selected_special_features through the dialog and
        // selected_specialList through this callback. The text view changes only when the positive
        // button is pressed.
        special_features?.setOnClickListener { v ->

            val builder = AlertDialog.Builder(context)

            builder.setTitle("امکانات خاص")
            builder.setCancelable(true)

            builder.setMultiChoiceItems(
                special_features_array,
                selected_special_features) { dialog, which, isChecked
                ->


                if (isChecked) {
                    // The list is kept sorted, so the labels come out in array order whatever
                    // order the user ticked them in. Ticking index 2 and then index 0 gives [0,
                    // 2].
                    selected_specialList.add(which)
                    selected_specialList.sort()
                } else {
                    // On an ArrayList<Int>, remove with an Int argument removes that value, not
                    // the entry at that position.
                    selected_specialList.remove(which)
                }
            }

            // Joins the ticked labels with ", ". With no ticks the text becomes empty.
            builder.setPositiveButton("انتخاب") { dialog, which ->

                val stringBuilder = StringBuilder()
                for (j in 0 until selected_specialList.size) {
                    stringBuilder.append(special_features_array!![selected_specialList[j]])
                    if (j != selected_specialList?.size!! - 1) {
                        stringBuilder.append(", ")
                    }
                }
                special_features?.text = stringBuilder.toString()

            }

            builder.setNegativeButton("بستن") { dialog, which -> dialog.dismiss() }
            // Unticks every entry and blanks the text view. The clear and the text reset repeat on
            // each pass of the loop, and the result is the same as doing them once.
            builder.setNeutralButton("پاک کردن همه") { dialog, which ->
                for (i in selected_special_features!!.indices) {
                    selected_special_features!![i] = false
                    selected_specialList!!.clear()
                    special_features?.text = ""
                }
            }

            builder.show()
        }


        // Same pattern as the special-features picker, with one difference: when every option is
        // ticked, the joined text is replaced by a single fixed label.
        priority_features?.setOnClickListener { v ->

            val builder = AlertDialog.Builder(context)

            builder.setTitle("اولویت امکانات")
            builder.setCancelable(true)

            builder.setMultiChoiceItems(
                priority_features_array,
                selected_priority_features
            ) { dialog, which, isChecked ->


                if (isChecked) {
                    selected_priorityList.add(which)
                    selected_priorityList.sort()
                } else {
                    selected_priorityList.remove(which)
                }
            }

            builder.setPositiveButton("انتخاب") { dialog, which ->

                val stringBuilder = StringBuilder()
                for (j in 0 until selected_priorityList.size) {
                    stringBuilder.append(priority_features_array!![selected_priorityList[j]])
                    if (j != selected_priorityList?.size!! - 1) {
                        stringBuilder.append(", ")
                    }

                }
                priority_features?.text = stringBuilder.toString()
                // With all three options ticked the list size equals the array size (3 == 3), so
                // the label replaces the joined text.
                if (selected_priorityList.size == priority_features_array.size)
                {
                    priority_features?.text ="فول امکانات"
                }
            }

            builder.setNegativeButton("بستن") { dialog, which -> dialog.dismiss() }
            builder.setNeutralButton("پاک کردن همه") { dialog, which ->
                for (i in selected_priority_features!!.indices) {
                    selected_priority_features!![i] = false
                    selected_priorityList!!.clear()
                    priority_features?.text = ""
                }
            }

            builder.show()
        }


        // Multi-choice picker with a special first entry. Ticking it switches the sheet from the
        // floor list to free text. The other entries build a joined text like the feature pickers.
        floor?.setOnClickListener { v ->


            val builder = AlertDialog.Builder(context)

            builder.setTitle("حداکثر طبقه")
            builder.setCancelable(true)
            builder.setMultiChoiceItems(
                floor_sp,
                selected_floor
            ) { dialog, which, isChecked ->


                if (isChecked) {


                    // The first entry closes the dialog, hides the floor view (INVISIBLE keeps its
                    // space) and shows floor_edt. flag = 1 then makes updateCustomer,
                    // updatePinCustomer and updatePinCustomerOnline read floor_edt.
                    if (which == 0)
                    {

                        dialog.dismiss()
                        floor?.visibility = View.INVISIBLE
                        floor_edt?.visibility = View.VISIBLE

                        flag=1


                    }else  {

                        floorList.add(which)
                        floorList.sort()

                    }

                } else {
                    // Unticking the first entry also lands here, but it was never added, so
                    // nothing is removed and flag stays 1.
                    floorList.remove(which)
                }
            }

            // Indices 2 and 5 give floor_sp labels joined as "2, 5". The first entry never
            // appears, because it never enters floorList.
            builder.setPositiveButton("انتخاب") { dialog, which ->

                val stringBuilder = StringBuilder()
                for (j in 0 until floorList.size) {
                    stringBuilder.append(floor_sp!![floorList[j]])
                    if (j != floorList?.size!! - 1) {
                        stringBuilder.append(", ")
                    }

                }
                floor?.text = stringBuilder.toString()

            }

            builder.setNegativeButton("بستن") { dialog, which -> dialog.dismiss() }
            builder.setNeutralButton("پاک کردن همه") { dialog, which ->
                for (i in selected_floor!!.indices) {
                    selected_floor!![i] = false
                    floorList!!.clear()
                    floor?.text = ""
                }
            }

            builder.show()
        }


        // The pick writes the age_sp label into the age view. Whatever the user picks, the stored
        // age therefore becomes that label text, not a "0" or "-1" code.
        age?.setOnClickListener { v ->

            val builder = AlertDialog.Builder(context)
            builder.setTitle("سن بنا")
            builder.setCancelable(true)

            // Opens with age_selected checked, or nothing checked when it is -1. Tapping an item
            // commits it at once and closes the dialog, without a confirm button.
            builder.setSingleChoiceItems(age_sp, age_selected
            ) { dialog, which ->
                ageList.add(which)
                ageList.sort()
                val builder = StringBuilder()

                builder.append(age_sp?.get(which))
                age?.text = builder.toString()

                age_selected=which
                dialog.dismiss()
            }

            builder.show()
        }


        // Same single-pick pattern as age, with room_sp and room_selected.
        room?.setOnClickListener { v ->

            val builder = AlertDialog.Builder(context)
            builder.setTitle("تعداد خواب")
            builder.setCancelable(true)

            builder.setSingleChoiceItems(room_sp, room_selected
            ) { dialog, which ->
                roomList.add(which)
                roomList.sort()
                val builder = StringBuilder()

                builder.append(room_sp?.get(which))
                room?.text = builder.toString()

                room_selected=which
                dialog.dismiss()
            }

            builder.show()
        }


        // Same single-pick pattern as age, with unit_sp and unit_selected.
        unit?.setOnClickListener { v ->

            val builder = AlertDialog.Builder(context)
            builder.setTitle("حداکثر واحد")
            builder.setCancelable(true)

            builder.setSingleChoiceItems(unit_sp, unit_selected
            ) { dialog, which ->
                unitList.add(which)
                unitList.sort()
                val builder = StringBuilder()

                builder.append(unit_sp?.get(which))
                unit?.text = builder.toString()

                unit_selected=which
                dialog.dismiss()
            }

            builder.show()
        }




    // Done goes through the follow confirmation, which also saves the edits. Pressing edit saves
    // without touching the follow date.
    done?.setOnClickListener {
        dialogFollow(name?.text.toString())
    }


    // Saves to both customer tables. updateCustomer's success closes the sheet, and the later
    // dismiss from the pin update then has nothing left to close.
    edit?.setOnClickListener {

        updateCustomer()
        updatePinCustomer()
    }


    // The rating dialog writes the chosen value into this text view. It is stored only when done
    // or edit saves the sheet.
    rate?.setOnClickListener {

        displayRatingDialog(R.layout.rating_dialog)
    }

    }



    // Bottom Sheet more
    private fun moreBottomSheetDialog() {


        // Menu sheet for the tapped customer. Each of its four actions dismisses it first and then
        // starts its own flow from the bsh_* snapshot.
        bottomSheetDialog= BottomSheetDialog(context, R.style.BottomSheetDialog)
        val systemService: Any =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
        val inflater: LayoutInflater = systemService as LayoutInflater
        val view: View =
            inflater.inflate(R.layout.zoom_more_bottom_sheet_dialog, null)

        bottomSheetDialog.setContentView(view)
        bottomSheetDialog.show()
        bottomSheetDialog.setCancelable(true)

        mBehavior = BottomSheetBehavior.from(view.parent as View)
        (mBehavior as BottomSheetBehavior<*>).state = BottomSheetBehavior.STATE_EXPANDED


        // The safe calls below allow a layout without one of these ids, in which case that action
        // is simply not wired.
        var transfer=view.findViewById<LinearLayout>(R.id.transfer)
        var follow=view.findViewById<LinearLayout>(R.id.follow)
        var edit=view.findViewById<LinearLayout>(R.id.edit)
        var delete=view.findViewById<LinearLayout>(R.id.delete)


        view.findViewById<ImageView>(R.id.close).setOnClickListener { v ->
            bottomSheetDialog.dismiss()

        }


        // Starts the scheduling chain: datePicker, then timePicker, then displayKeyDialog, then
        // Transfer.
        transfer?.setOnClickListener {

            bottomSheetDialog.dismiss()
            datePicker()

        }


        follow?.setOnClickListener {

            bottomSheetDialog.dismiss()
            mainDialogFollow(bsh_name.toString())

        }


        // Replaces the shared sheet field with a new edit sheet, so later dismiss calls target the
        // edit sheet.
        edit?.setOnClickListener {
            bottomSheetDialog.dismiss()
            bottomSheetDialog()

        }



        delete?.setOnClickListener {

            bottomSheetDialog.dismiss()
            // The name is passed along with the id. deleteCustomerSQLite uses bsh_name directly,
            // while the server path uses this argument.
            dialogDelete(bsh_name.toString(),bsh_id)

        }
    }


    /**
     * Opens the rating dialog over the edit sheet. It requires the context to be an Activity,
     * because it casts the context to reach the layout inflater.
     */
    private fun displayRatingDialog(layout:Int)
    {

        dialogBuilder = AlertDialog.Builder(context)


        val inflater=(context as Activity).layoutInflater
        val dialogView : View = inflater.inflate(layout,null)

        ratingBar= dialogView.findViewById(R.id.ratingbar)
        ratingValue= dialogView.findViewById(R.id.ratingValue)
        record= dialogView.findViewById(R.id.record)

        collapse_guide = dialogView.findViewById(R.id.collapse_guide)

        guide = dialogView.findViewById(R.id.guide)

        // now that we've got everything set up
        // time to actually display our dialog
        //so we ask dialogBuilder to create the dialog for us
        dialogBuilder.setView(dialogView)
        alertDialog = dialogBuilder.create()

        // finally display our dialog
        // created by dialogBuilder
        alertDialog.show()
        alertDialog.setCancelable(true)

        // The guide starts collapsed each time the dialog opens. The click listener below flips it
        // using isShow.
        collapse_guide?.visibility = View.GONE

        guide?.setOnClickListener {

            if(isShow)
            {
                collapse_guide?.visibility = View.GONE
                isShow = false
            }

            else
            {
                collapse_guide?.visibility = View.VISIBLE
                isShow = true
            }

        }


        // Layer 2 of a RatingBar's layer-list progress drawable is the filled-star layer, so only
        // the filled stars take the color.
        val stars: LayerDrawable = ratingBar?.progressDrawable as LayerDrawable
        stars.getDrawable(2).setColorFilter(this.context.resources.getColor(R.color.ratingBar), PorterDuff.Mode.SRC_ATOP)

        // values settings
        ratingBar?.rating= bsh_rate.toString().toFloat()
        // The rating line above throws NumberFormatException unless bsh_rate parses as a float, so
        // a customer whose rate is blank or "null" cannot open this dialog.
        ratingValue?.text=bsh_rate


        // In ".0" the dot matches any character, so "4.0" shows as "4" and "3.5" stays "3.5".
        ratingBar?.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->

            ratingValue?.text=rating.toString().replace(Regex(".0"),"")

            // Holds the rating to at least one star. Setting it fires this listener again with
            // 1.0.
            if (rating < 1F) {
                ratingBar.rating = 1F
            }

        }


        // Copies the rating into the sheet's rate view without closing the dialog. The value is
        // the raw float text, so four stars becomes "4.0" even though the dialog shows "4".
        record?.setOnClickListener {

            rateVal=ratingBar?.rating.toString()
            rate?.text=rateVal

        }


        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        val window: Window? = alertDialog.getWindow()
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

    }




    //delete customer
    private fun deleteCustomer(name:String,id:String?)
    {
        // Same state branching as Transfer. The online path queues the server delete and then
        // deletes locally at once, without waiting for the response. The list refreshes only from
        // the server's "1" response.
        if (SellPinCustomersActivity.network_state=="offline")
        {
            deleteCustomerSQLite(id)
        }

        else if (SellPinCustomersActivity.network_state=="online")
        {
            if (SellPinCustomersActivity.internetStatus)
            {
                // send data to online server
                deleteCustomerOnline(name,id.toString())
                deleteCustomerSQLite(id)
            }

            else{

                    deleteCustomerSQLite(id)

               }
        }
    }


    // Delete customer (Online)
    private fun deleteCustomerOnline(name:String,id:String) {

        val responseListener = Response.Listener<String> { response ->

            val jsonStr: String = response
            // Only the reply "1" counts as success. Any other reply is ignored without a message,
            // although the local row has already been deleted by then.
            if (jsonStr == "1") {

                val player: MediaPlayer = MediaPlayer.create(context,R.raw.delete)
                player.setOnCompletionListener { it.release() }
                player.start()
                db.delete(name)
                if (refreshListener != null) {
                    refreshListener.onRefresh()
                }

            }
        }


        val errorListener = Response.ErrorListener { error ->

            Toast.makeText(context,error.toString(),
                Toast.LENGTH_SHORT).show()
        }



        // Create the request
        val stringRequest = object : StringRequest(Request.Method.POST, "https://notebook.example/CustomerNoteBook/delete_pin_customer_sell.php", responseListener, errorListener) {
            // The id is the bsh_id text, and a null id arrives here as "null" from id.toString()
            // in deleteCustomer.
            override fun getParams(): MutableMap<String, String> {
                val params = HashMap<String, String>()
                params["id"] = id
                return params
            }
        }


        AppSingleton.getInstance(context)?.addToRequestQueue(stringRequest)
    }


   // Delete customer (Local)
    private fun deleteCustomerSQLite(id:String?)
    {

        // Deletes by id from the table behind dbHelperPinCustomerSell. This path does not call
        // refreshListener, so the row stays on screen until the list is reloaded.
        result = dbHelperPinCustomerSell.delete(id.toString())

        if (result)
        {

            val player: MediaPlayer = MediaPlayer.create(context,R.raw.delete)
            player.setOnCompletionListener { it.release() }
            player.start()
            // Called with the snapshot name rather than an id.
            db.delete(bsh_name.toString())

        } else
        {
            Toast.makeText(context, "خطا", Toast.LENGTH_SHORT).show()
        }
    }



    // update customer
    private fun updateCustomer()
    {

        // Picks the floor source: the typed field after the first floor entry was ticked (flag 1),
        // otherwise the floor text view, which may hold a joined label list.
        var flooring:String?=null
        if(flag==1) flooring=floor_edt?.text.toString()
        else flooring=floor?.text.toString()


        // All three branches write locally. Only the online branch without a connection also
        // records the edit in the temp table, and no branch here posts to the server. The server
        // update goes through updatePinCustomerOnline.
        if (SellPinCustomersActivity.network_state=="offline")
        {
            updateCustomerSQLite(bsh_id,name?.text.toString(),phone?.text.toString(),budge?.text.toString(),
                area?.text.toString(),age?.text.toString(),region?.text.toString(), room?.text.toString(),
                unit?.text.toString(),rate?.text.toString(), priority_features?.text.toString(),special_features?.text.toString(),notes?.text.toString(),
                flooring)


        }

        else if (SellPinCustomersActivity.network_state=="online")
        {
            if (SellPinCustomersActivity.internetStatus)
            {
                updateCustomerSQLite(bsh_id,name?.text.toString(),phone?.text.toString(),budge?.text.toString(),
                    area?.text.toString(),age?.text.toString(),region?.text.toString(), room?.text.toString(),
                    unit?.text.toString(),rate?.text.toString(), priority_features?.text.toString(),special_features?.text.toString(),notes?.text.toString(),
                    flooring)


            }

            else{

                updateCustomerSQLite(bsh_id,name?.text.toString(),phone?.text.toString(),budge?.text.toString(),
                    area?.text.toString(),age?.text.toString(),region?.text.toString(), room?.text.toString(),
                    unit?.text.toString(),rate?.text.toString(), priority_features?.text.toString(),special_features?.text.toString(),notes?.text.toString(),
                    flooring)


                // keep the edit in the temp table as well
                updateCustomerSQLiteTemp(bsh_id,name?.text.toString(),phone?.text.toString(),budge?.text.toString(),
                    area?.text.toString(),age?.text.toString(),region?.text.toString(), room?.text.toString(),
                    unit?.text.toString(),rate?.text.toString(), priority_features?.text.toString(),special_features?.text.toString(),notes?.text.toString(),
                    flooring)
            }
        }

    }

    // Update customer (Local)
    private fun updateCustomerSQLite(id:String?,name:String, phone:String, max_budge:String,
                                     area:String,age:String, region:String , room:String, unit:String,rate:String,
                                     priority_features:String, special_features:String,
                                     notes:String, floor:String) {


        // Every value is the sheet's current view text, keyed by the bsh_id snapshot.
        result = dbHelperCustomerSell.updateCustomersList(id.toString(),name, phone, max_budge,
            area,age, region ,room, unit,rate, priority_features,
            special_features,notes, floor)


        if (result)
        {
            // On success it shows the success toast and closes the sheet. The pin update that
            // follows closes an already dismissed sheet again, which has no further effect.
            MyDynamicToast.successMessage(context,"تغییرات با موفقیت اعمال شد ...")
            bottomSheetDialog.dismiss()

        }

        else
        {
            Toast.makeText(context, "خطا", Toast.LENGTH_SHORT).show()
        }

    }


    // Update customer Temp (Local)
    private fun updateCustomerSQLiteTemp(id:String?,name:String, phone:String, max_budge:String,
                                         area:String,age:String, region:String , room:String, unit:String,rate:String,
                                         priority_features:String, special_features:String,
                                         notes:String, floor:String) {


        // Runs after updateCustomerSQLite, so the row read back already holds the edited values.
        // The helper receives both that row and the new values.
        val customers : ArrayList<Customers> = dbHelperCustomerSell.getCustomerData(id.toString())


        result = dbHelperEditSellTemp.addNewCustomer2(customers,id,name, phone, max_budge,
            area, age, region ,room, unit,rate, priority_features,
            special_features,notes, floor)


        if (result)

        {
            bottomSheetDialog.dismiss()

        }

        else
        {
            Toast.makeText(context, "خطا", Toast.LENGTH_SHORT).show()
        }

    }


    // pin customer
    // update customer
    private fun updatePinCustomer()
    {

        // Same floor rule as updateCustomer. Unlike updateCustomer, the online branch with a
        // connection also posts the edit to the server.
        var flooring:String?=null
        if(flag==1) flooring=floor_edt?.text.toString()
        else flooring=floor?.text.toString()


        if (SellPinCustomersActivity.network_state=="offline")
        {
            updatePinCustomerSQLite(bsh_id,name?.text.toString(),phone?.text.toString(),budge?.text.toString(),
                area?.text.toString(),age?.text.toString(),region?.text.toString(), room?.text.toString(),
                unit?.text.toString(),rate?.text.toString(), priority_features?.text.toString(),special_features?.text.toString(),notes?.text.toString(),
                flooring)


        }

        else if (SellPinCustomersActivity.network_state=="online")
        {
            // The request is only queued here. The local write below runs immediately and does not
            // depend on the server's answer.
            if (SellPinCustomersActivity.internetStatus)
            {


                // send data to online server
                updatePinCustomerOnline()

                updatePinCustomerSQLite(bsh_id,name?.text.toString(),phone?.text.toString(),budge?.text.toString(),
                    area?.text.toString(),age?.text.toString(),region?.text.toString(), room?.text.toString(),
                    unit?.text.toString(),rate?.text.toString(), priority_features?.text.toString(),special_features?.text.toString(),notes?.text.toString(),
                    flooring)

            }

            else{

                updatePinCustomerSQLite(bsh_id,name?.text.toString(),phone?.text.toString(),budge?.text.toString(),
                    area?.text.toString(),age?.text.toString(),region?.text.toString(), room?.text.toString(),
                    unit?.text.toString(),rate?.text.toString(), priority_features?.text.toString(),special_features?.text.toString(),notes?.text.toString(),
                    flooring)
                // keep the edit in the temp table as well
                updatePinCustomerSQLiteTemp(bsh_id,name?.text.toString(),phone?.text.toString(),budge?.text.toString(),
                    area?.text.toString(),age?.text.toString(),region?.text.toString(), room?.text.toString(),
                    unit?.text.toString(),rate?.text.toString(), priority_features?.text.toString(),special_features?.text.toString(),notes?.text.toString(),
                    flooring)
            }
        }

    }

    /**
     * Posts the sheet's current values for bsh_id. Volley reads them in getParams at send time, so
     * they must still be on screen then.
     */
    private fun updatePinCustomerOnline() {

        val responseListener = Response.Listener<String> { response ->

            val jsonStr: String =response

            // Only "1" shows the success toast and closes the sheet. Other replies and all errors
            // pass silently.
            if(jsonStr=="1")
            {

                MyDynamicToast.successMessage(context,"تغییرات با موفقیت اعمال شد ...")
                bottomSheetDialog.dismiss()


            }
        }

        val errorListener = Response.ErrorListener { error ->

        }

        // Create the request
        val stringRequest = object : StringRequest(Request.Method.POST, "https://notebook.example/CustomerNoteBook/update_pin_customer_sell.php", responseListener, errorListener) {
            override fun getParams(): MutableMap<String, String> {
                val params = HashMap<String, String>()
                params["id"] = bsh_id.toString()
                params["name"] = name?.text.toString()
                params["phone"] = phone?.text.toString()
                params["max_budge"] = budge?.text.toString()
                params["area"] = area?.text.toString()
                params["age"] = age?.text.toString()
                params["region"] = region?.text.toString()
                params["room"] = room?.text.toString()
                params["unit"] = unit?.text.toString()
                params["rate"] = rate?.text.toString()
                params["priority_features"] = priority_features?.text.toString()
                params["special_features"] = special_features?.text.toString()
                params["notes"] = notes?.text.toString()
                // Same floor rule as the local writes, evaluated when Volley sends the request.
                params["floor"] = if (flag == 1) floor_edt?.text.toString() else floor?.text.toString()
                return params
            }
        }

        AppSingleton.getInstance(context)?.addToRequestQueue(stringRequest)
    }


    // Update pin customer (Local)
    private fun updatePinCustomerSQLite(id:String?,name:String, phone:String, max_budge:String,
                                        area:String,age:String, region:String , room:String, unit:String,rate:String,
                                        priority_features:String, special_features:String,
                                        notes:String, floor:String) {


        // Same values as updateCustomerSQLite, written to the table behind
        // dbHelperPinCustomerSell.
        result = dbHelperPinCustomerSell.updateCustomersList(id.toString(),name, phone, max_budge,
            area,age, region ,room, unit,rate, priority_features,
            special_features,notes, floor)


        if (result)
        {
            // On success it closes the sheet without a toast, because updateCustomerSQLite already
            // showed one.
            bottomSheetDialog.dismiss()

        }

        else
        {
            Toast.makeText(context, "خطا", Toast.LENGTH_SHORT).show()
        }

    }


    // Update pin customer Temp (Local)
    private fun updatePinCustomerSQLiteTemp(id:String?,name:String, phone:String, max_budge:String,
                                            area:String,age:String, region:String , room:String, unit:String,rate:String,
                                            priority_features:String, special_features:String,
                                            notes:String, floor:String) {


        // Reads the row after updatePinCustomerSQLite has saved it, so the copy queued in the temp
        // table carries the edit.
        val customers : ArrayList<Customers> = dbHelperPinCustomerSell.getCustomerData(id.toString())


        result = dbHelperEditPinSellTemp.addNewCustomer2(customers,id,name, phone, max_budge,
            area, age, region ,room, unit,rate, priority_features,
            special_features,notes, floor)


        if (result)

        {
            bottomSheetDialog.dismiss()

        }

        else
        {
            Toast.makeText(context, "خطا", Toast.LENGTH_SHORT).show()
        }

    }


    /**
     * Stamps today's Persian and Gregorian dates from SellPinCustomersActivity as the follow date
     * of bsh_id. On success it schedules a follow-up reminder.
     */
    private fun updateFollowDateSQLite(name:String) {

        result = dbHelperPinCustomerSell.updateFollowDate(bsh_id.toString(),SellPinCustomersActivity.today_date, SellPinCustomersActivity.today_date_gregorian)

        if (result)
        {
            val player: MediaPlayer = MediaPlayer.create(context,R.raw.todo)
            player.setOnCompletionListener { it.release() }
            player.start()
            db.delete(name)
            // The reminder is set for 10:00 on next_five_day, which comes from the last bind. A
            // bind must therefore have run, and it did, since the menu that leads here exists only
            // on a bound row.
            addReminder(bsh_name.toString(),next_five_day.toString(), "10:00",
                "یادآوری پیگیری \r\n ( $bsh_name ) ")
        }

        else
        {
            Toast.makeText(context, "خطا", Toast.LENGTH_SHORT).show()
        }


    }

    private fun updateFollowDateSQLiteTemp(name:String) {



        // Read after updateFollowDateSQLite has already changed the row. The copy goes to the temp
        // table with today's dates, for the online-without-connection case.
        val customerData : ArrayList<Customers> = dbHelperPinCustomerSell.getCustomerData(bsh_id.toString())

        // copy & insert
        result = dbHelperEditPinSellTemp.addNewCustomer(customerData, SellPinCustomersActivity.today_date, SellPinCustomersActivity.today_date_gregorian)

        if (result)
        {
            db.delete(name)
        }

        else
        {
            Toast.makeText(context, "خطا", Toast.LENGTH_SHORT).show()
        }


    }

    // update followDate
    private fun updateFollowDateZoom(name:String)
    {

        // Same branching as the other actions. The online path with a connection queues the
        // request and then updates locally at once, so the local date and its reminder do not wait
        // for the server.
        if (SellPinCustomersActivity.network_state=="offline")
        {
            updateFollowDateSQLite(name)
        }
        else if (SellPinCustomersActivity.network_state=="online") {

            if (SellPinCustomersActivity.internetStatus) {
                // send data to online server

                updateFollowDateOnlineZoom(name)
                updateFollowDateSQLite(name)

            } else {
                updateFollowDateSQLite(name)
                updateFollowDateSQLiteTemp(name)
            }
        }
    }


    // Update follow date (Online)
    private fun updateFollowDateOnlineZoom(name:String) {

        // On "1" it shows a toast and calls db.delete with the name a second time, after the local
        // path already did. Errors are ignored.
        val responseListener = Response.Listener<String> { response ->

            val jsonStr: String = response
            if (jsonStr == "1") {

                MyDynamicToast.successMessage(context,"تاریخ آپدیت شد !")
                db.delete(name)

            }
        }


        val errorListener = Response.ErrorListener { error ->

        }



        // Create the request
        val stringRequest = object : StringRequest(Request.Method.POST, "https://notebook.example/CustomerNoteBook/update_follow_date_sell_zoom.php", responseListener, errorListener) {
            override fun getParams(): MutableMap<String, String> {
                val params = HashMap<String, String>()
                params["id"] = bsh_id.toString()
                params["follow_date"] = SellPinCustomersActivity.today_date
                params["follow_date_gregorian"] = SellPinCustomersActivity.today_date_gregorian
                return params
            }
        }


        AppSingleton.getInstance(context)?.addToRequestQueue(stringRequest)
    }


    /**
     * First step of the scheduling chain. The Persian picker opens on today, and its callback
     * fills datePicker and date_gregorian and then opens the time picker.
     */
    private fun datePicker() {
        val now: PersianCalendar = PersianCalendar()


        // monthOfYear is zero-based, so 1 is added before padding. A monthOfYear of 8 gives "09"
        // and 9 gives "10".
        val datePickerDialog = DatePickerDialog.newInstance(
            { view, year, monthOfYear, dayOfMonth ->

                if (monthOfYear < 9 )
                { month= "0"+(monthOfYear+1)
                }
                else  month = ""+ (monthOfYear+1)

                if (dayOfMonth < 10) {
                    day = "0"+dayOfMonth
                }
                else  day = ""+ dayOfMonth

                // The Persian date is kept as year/MM/dd for storage and sending.
                datePicker = ""+year+"/"+month+"/"+day


                val converter = DateConverter()

                // Convert Shamsi date to Miladi date
                converter.persianToGregorian(year, monthOfYear + 1, dayOfMonth)

                // Get the Miladi date components
                val year2 = converter.year_2
                // DateConverter takes the one-based Persian month and leaves the Gregorian parts
                // in its fields.
                val month2 = converter.month_2
                val day2 = converter.day_2
                // Pads month and day to two digits so the result matches addReminder's yyyy/MM/dd
                // pattern. A null part becomes "".
                val monthText = if (month2 != null) { if (month2 < 10) "0$month2" else "$month2" } else ""
                val dayText = if (day2 != null) { if (day2 < 10) "0$day2" else "$day2" } else ""

                date_gregorian="$year2/$monthText/$dayText"

                // Only a completed date pick reaches the time picker. Cancelling the date dialog
                // ends the chain with nothing written.
                timePicker()

            }, now.persianYear, now.persianMonth ,now.persianDay)



        datePickerDialog.isThemeDark = false
        // Requires the context to be an Activity, because the picker is shown through the
        // framework fragmentManager under the tag "tpd".
        datePickerDialog.show((context as Activity).fragmentManager,"tpd")
    }


    private fun timePicker()
    {
        val now: PersianCalendar = PersianCalendar()
        // 24-hour picker starting at the current hour and minute of a PersianCalendar.
        val timePickerDialog = TimePickerDialog.newInstance(
            { view, hourOfDay, minute ->


                if (hourOfDay < 10) {
                    h = "0"+hourOfDay
                }
                else  h = ""+ hourOfDay

                if (minute < 10) {
                    min = "0"+minute
                }
                else  min = ""+ minute

                // Hour 7 and minute 5 give "07:05".
                timePicker = ""+h+":"+min

                // Opens the key dialog. Nothing is saved until a non-blank key is entered there.
                displayKeyDialog(R.layout.service_key_dialog)

            }, now[Calendar.HOUR_OF_DAY], now[Calendar.MINUTE], true)

        timePickerDialog.isThemeDark = false

        timePickerDialog.show((context as Activity).fragmentManager,"tpd")
    }



    /**
     * Last dialog before Transfer. Record stays inert while the key is blank, so every scheduled
     * service carries a key.
     */
    private fun displayKeyDialog(layout:Int)
    {
        dialogBuilder = AlertDialog.Builder(context)


        val inflater=(context as Activity).layoutInflater
        val dialogView : View = inflater.inflate(layout,null)

        key= dialogView.findViewById(R.id.key)

        record= dialogView.findViewById(R.id.record_key)

        // now that we've got everything set up
        // time to actually display our dialog
        //so we ask dialogBuilder to create the dialog for us
        dialogBuilder.setView(dialogView)
        alertDialog = dialogBuilder.create()

        // finally display our dialog
        // created by dialogBuilder
        alertDialog.show()

        record?.setOnClickListener {

            // trim makes a key of only spaces count as blank, but transferOnline and
            // transferSQLite send the untrimmed text.
            if (key?.text.toString().trim().isEmpty()) {
                key?.setError("این فیلد نمی تواند خالی باشد ...")

            } else {


                // Transfer runs before the dismiss. The key view keeps its text afterwards, and
                // transferOnline's getParams reads it later at send time.
                Transfer()
                alertDialog.dismiss()
            }

        }


        val window: Window? = alertDialog.getWindow()
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

    }



    /**
     * Returns secondDate minus firstDate in whole days, both parsed as yyyy/MM/dd in the default
     * zone. A null or unparsable argument throws inside the try and leaves 0.
     */
    fun getDateDifference (firstDate:String?, secondDate:String?):Int
    {
        var day=0

        try {

            val sdf = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
            val date1 = sdf.parse(secondDate)
            val date2 = sdf.parse(firstDate)

            // Positive when secondDate is later. onBindViewHolder passes today as secondDate, so
            // past dates give positive values.
            val diff = date1.time - date2.time

            // Milliseconds become whole hours, and then integer division by 24 truncates. A
            // 47-hour gap gives 1, so a clock shift across a day boundary can lose a day.
            day = (((diff / 1000) / 60) / 60).toInt() / 24

        }
        catch (e:Exception)
        {e.printStackTrace()}

        return  day
    }


    /**
     * Formats a budget string of decimal digits by counting its trailing zeros. Anything toLong
     * cannot parse comes back as it is. With fewer than three zeros the digits come back as they
     * are, so "1200" stays "1200". With three to five zeros the last three digits become the thousand word, so
     * "250000" gives "250 هزار". With six to eight zeros the last six digits become the million
     * word, so "25000000" gives "25 میلیون". With nine or more zeros the last nine digits become
     * the billion word, so "2000000000" gives "2 میلیارد". The result is also kept in the
     * finalString field.
     */
    private fun calculatePrice(value:String): String? {

        // The loop below never ends for a value that parses to 0, because 0 % 10 stays 0. The zero
        // budget is handled before this call in onBindViewHolder.
        var result=value.toLongOrNull() ?: return value
        var number:Int=0

        // Counts trailing zeros. For "250000" the loop runs 4 times and leaves 25, so number is 4.
        while (result%10==0L) {
            number++
            result /= 10.toLong()
        }

        // The checks below are not chained with else. A later matching block overwrites
        // finalString, and the last match wins.
        if (number < 3)
            finalString=value


        if (number==3 || number== 4 || number==5)
        {
            finalString=value.substring(0,value.length-3)
            finalString = "$finalString هزار"
        }

        if (number==6 || number==7 || number== 8 )
        {
            finalString=value.substring(0,value.length-6)
            finalString = "$finalString میلیون"

            // For values of ten or more digits with six to eight trailing zeros, the block at the
            // end of this method rebuilds the text, so that block's output is what is returned.
            if (value.length >=10)
            {

                finalString=value.substring(0,value.length-6)
                val value2 = finalString!!.substring(0, finalString!!.length-3)
                var value3 = finalString!!.substring(finalString!!.length-3)
                finalString = "$value2 میلیارد$value3 میلیون"

            }
        }


        if (number >=9)
        {

            finalString=value.substring(0,value.length-9)
            finalString = "$finalString میلیارد"
        }


        // "1500000000" has 8 trailing zeros and 10 digits. Dropping the last six digits leaves
        // "1500", which splits into "1" billions and "500" millions, giving "1 میلیارد و 500
        // میلیون".
        if (value.length>=10 && (number >= 6 && number<9 ))
        {
            finalString=value.substring(0,value.length-6)
            val value2 = finalString!!.substring(0, finalString!!.length-3)
            val value3 = finalString!!.substring(finalString!!.length-3)
            finalString = "$value2 میلیارد و $value3 میلیون"

        }


        return finalString
    }

    private fun addReminder(title: String, date: String, time: String, description: String) {
        // Convert date and time strings to millis

        val dateTimeString = "$date $time"
        // The date and time strings must match yyyy/MM/dd HH:mm. They are parsed in the default
        // zone, and text that does not fit makes parse throw ParseException.
        val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
        val reminderDate = sdf.parse(dateTimeString)

        // Check if the date and time are valid
        if (reminderDate == null) {
            Toast.makeText(context, "Invalid date or time", Toast.LENGTH_SHORT).show()
            return
        }


        val calendar = Calendar.getInstance()
        calendar.time = reminderDate
        val timeInMillis = calendar.timeInMillis

        // A new code per reminder, so each alarm gets its own PendingIntent and does not replace
        // the previous one.
        val uniqueRequestCode = generateUniqueRequestCode()

        // Save the reminder to the database
        val db = dbHelper.writableDatabase
        val values = ContentValues().apply {
            put("title", title)
            put("description", description)
            put("datetime", dateTimeString)
            put("request_code", uniqueRequestCode)
        }
        // Stores the readable date-time string and the request code, so a stored reminder can be
        // matched to its PendingIntent.
        db.insert("reminders", null, values)

        // Set the reminder
        setAlarm(timeInMillis, title, description,uniqueRequestCode)
    }


    /**
     * The alarm delivers title and description as extras to AlarmReceiver at an absolute
     * wall-clock time, and RTC_WAKEUP wakes the device if it is asleep.
     */
    private fun setAlarm(timeInMillis: Long, title: String, description: String, uniqueRequestCode: Int) {
        val intent = Intent(context, AlarmReceiver::class.java).apply {
            putExtra("title", title)
            putExtra("description", description)
        }

        // PendingIntents that differ only in their extras count as the same intent unless the
        // request code differs. With FLAG_UPDATE_CURRENT, a repeated code would overwrite the
        // extras of the existing one.
        val pendingIntent = PendingIntent.getBroadcast(context, uniqueRequestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // setExact fires at the given millisecond rather than in a batched window.
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, timeInMillis, pendingIntent)
    }


    /**
     * Parsing and formatting both use Asia/Tehran, so in any device zone
     * "09:15" gives "08:45", and "00:10" wraps to "23:40" because only the time is kept
     * (getDateBefore30minutes gives its date).
     * Unparsable input returns null, and callers apply !! to the result.
     */
    fun getTimeBefore30minutes(currentTime: String?): String? {
        // Stays null when parsing fails, and the catch returns that null, so the caller's !! then
        // throws.
        var timeBefore30: String? = null
        val inputFormat = SimpleDateFormat("HH:mm")
        inputFormat.timeZone = TimeZone.getTimeZone("Asia/Tehran")
        var newTime: Date
        try {
            val calendar = GregorianCalendar(TimeZone.getTimeZone("Asia/Tehran"))
            newTime = inputFormat.parse(currentTime)
            calendar.time = newTime
            calendar.add(Calendar.MINUTE, -30) // subtract 30 minutes to date
            val outputFormat: DateFormat = SimpleDateFormat("HH:mm")
            outputFormat.timeZone = TimeZone.getTimeZone("Asia/Tehran")
            timeBefore30 = outputFormat.format(calendar.time)
        } catch (e: ParseException) {
            e.printStackTrace()
            return timeBefore30
        }
        return timeBefore30
    }


    /**
     * Counts up on every call for the adapter's lifetime and is never reset, so even two calls in
     * the same millisecond get different codes.
     */
    private var codeCount = 0

    /**
     * System time in milliseconds modulo Int.MAX_VALUE, plus a count so calls in
     * the same millisecond still differ.
     * Different request codes keep the broadcasts of separate reminders apart.
     */
    private fun generateUniqueRequestCode(): Int {
        return (System.currentTimeMillis() % Int.MAX_VALUE).toInt() + codeCount++
    }

    /**
     * Notification channels exist only from API 26 (O) onward. Below that, no channel is needed
     * and the block is skipped.
     */
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel("reminder_channel", "Reminder Channel", importance).apply {
                description = "Channel for reminder notifications"
            }
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }



    /**
     * Looks up every view of a row once at creation, so onBindViewHolder only sets values and
     * listeners on the cached references.
     */
    class viewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)   {

        var label: SlantedTextView = itemView.findViewById(R.id.label)

        var name: TextView = itemView.findViewById(R.id.name)
        var phone: TextView = itemView.findViewById(R.id.phone)
        var rate: TextView = itemView.findViewById(R.id.rate)
        var area: TextView = itemView.findViewById(R.id.area)
        var budge: TextView = itemView.findViewById(R.id.budge)
        var age: TextView = itemView.findViewById(R.id.age)
        var description: TextView = itemView.findViewById(R.id.description)
        var region: TextView = itemView.findViewById(R.id.region)
        var unit: TextView = itemView.findViewById(R.id.unit)
        var priority_features: TextView = itemView.findViewById(R.id.priority_features)


        var cardView: androidx.cardview.widget.CardView =itemView.findViewById(R.id.cardView)

        var frameLayout: android.widget.FrameLayout =itemView.findViewById(R.id.frameLayout)
        var more  : ImageView =itemView.findViewById(R.id.more)


    }


}
