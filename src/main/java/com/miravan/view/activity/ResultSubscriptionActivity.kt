/*
 * Shows an advertiser's subscription state for the current ad category and lets them renew it.
 * onCreate takes the mobile number, category index and device ID from AdvertisingActivity.
 * getDates then posts them to the server, converts the returned Gregorian start and expiry dates
 * to the Persian calendar, and shows a warning banner when fewer than 20 days remain. The renewal
 * sheet loads four prices and can apply a server-checked discount. It either renews at once when a
 * price is 0 or starts a ZarinPal payment. The gateway reopens this activity with intent data, and
 * onCreate verifies it and renews from the EX_SUB and DC values kept in SharedPreferences.
 */
package com.miravan.view.activity

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
import android.os.Bundle
import android.os.Handler
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.StringRequest
import com.bumptech.glide.Glide
import com.miravan.R
import com.miravan.databinding.ActivityResultSubscriptionBinding
import com.miravan.view.classes.AppSingleton
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zarinpal.ewallets.purchase.PaymentRequest
import com.zarinpal.ewallets.purchase.ZarinPal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import saman.zamani.persiandate.PersianDate

/**
 * Handles clicks for the five option buttons wired at the end of onCreate. The sheet views are
 * bound each time a sheet opens, so the nullable view fields stay null until then and `?.` calls
 * on them do nothing before that.
 */
class ResultSubscriptionActivity : AppCompatActivity(), View.OnClickListener {
    private lateinit var binding: ActivityResultSubscriptionBinding
    var start_date: TextView? = null
    var end_date: TextView? = null
    var extension: Button? = null
    var cardView1: CardView? = null
    var cardView2: CardView? = null
    var cardView3: CardView? = null
    var cardView4: CardView? = null
    var old_price1: TextView? = null
    var new_price1: TextView? = null
    var old_price2: TextView? = null
    var new_price2: TextView? = null
    var old_price3: TextView? = null
    var new_price3: TextView? = null
    var old_price4: TextView? = null
    var new_price4: TextView? = null
    var prices = JSONObject() // the sheet's prices as the server gave them, before any discount
    var discount_linearLayout: LinearLayout? = null
    var discount_layout: LinearLayout? = null
    var discount_collapse_layout: LinearLayout? = null
    /**
     * Code entry field in the renewal sheet. Its text is read when the request is built and again
     * when the records return, so an edit in between changes what is compared.
     */
    var discount: EditText? = null
    var down2: ImageView? = null
    var check: TextView? = null
    var close: ImageView? = null
    var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Set in onCreate from AdvertisingActivity before getDates runs; the request parameters read
     * these, so getDates cannot be called earlier without a lateinit failure.
     */
    lateinit var mobile: String
    lateinit var item: String
    lateinit var ip: String
    lateinit var sub: String
    /**
     * Last plan card picked, as text. It is also persisted as EX_SUB, because a paid renewal
     * finishes in onCreate rather than in the click handler.
     */
    lateinit var subscription: String
    var myPrefs: SharedPreferences? = null
    /**
     * Gregorian year, month and day cut from the server's start date; the fields ending in 2 hold
     * the same for the expiry date.
     */
    lateinit var year1: String
    lateinit var month1: String
    lateinit var day1: String
    lateinit var year2: String
    lateinit var month2: String
    lateinit var day2: String
    /**
     * Persian-calendar start and end text in year-month-day order without zero padding; the status
     * sheet copies them into its views when it opens.
     */
    var s_date: String? = null
    var e_date: String? = null
    /**
     * Persian year, month and day read back from PersianDate after the Gregorian parts have been
     * set on it.
     */
    var j_y1: Int = 0
    var j_m1: Int = 0
    var j_d1: Int = 0
    var j_y2: Int = 0
    var j_m2: Int = 0
    var j_d2: Int = 0
    var g_y1: PersianDate? = null
    var g_m1: PersianDate? = null
    var g_d1: PersianDate? = null
    var g_y2: PersianDate? = null
    var g_m2: PersianDate? = null
    var g_d2: PersianDate? = null
    /**
     * Raw start and expiry strings from the server. eDate is also stored under the eDATE
     * preference so extension can send it later.
     */
    lateinit var sDate: String
    lateinit var eDate: String
    /**
     * Whole days from today to expiry as computed by getDateDifference; negative once expired, and
     * 0 when a date cannot be parsed.
     */
    var dayDiff: Int = 0
    var day_left: TextView? = null
    var done: ImageView? = null

    /**
     * These values live on the class, so they outlast a single instance for the life of the
     * process; onCreate refreshes formattedDate, today_date and dc on every launch.
     */
    companion object {
        /**
         * Reference ID reported by a verified payment.
         */
        var refId: String? = null
        var eDATE: String? = null
        /**
         * Discount code read from the DC preference in onCreate; reduceDiscountCode sends this
         * value.
         */
        lateinit var dc: String
        /**
         * Today's date as yyyy-MM-dd, the form getDateDifference parses.
         */
        var formattedDate: String? = null
        /**
         * Today's date as eight digits with the dashes dropped, so checkDiscountCode can compare
         * it as an Int with a code's expiry date.
         */
        lateinit var today_date: String
        /**
         * Set to 1 when a discount code is applied and back to 0 after a verified payment.
         */
        var flag: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityResultSubscriptionBinding.inflate(layoutInflater)
        // The window flag is set before setContentView, so the first layout pass already runs
        // fullscreen.
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(binding.root)
        // Needs the binding to be inflated already, which is why it follows the inflate call.
        initBottomLink()

        // Both stay hidden until getDates finds fewer than 20 days left or a renewal succeeds.
        binding.expiredDateLayout.visibility = View.GONE
        binding.checkmarkLayout.visibility = View.GONE
        //set today date
        val currentDate = Calendar.getInstance().time
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // Stored on the companion so getDateDifference and the discount check can use it later
        // without reformatting.
        formattedDate = dateFormat.format(currentDate)
        today_date = formattedDate?.replace("-", "").toString()

        mobile = AdvertisingActivity.mobile.toString()
        item = AdvertisingActivity.index
        ip = AdvertisingActivity.deviceID.toString()
        // myPrefs must be assigned here before getDates, whose reply handler dereferences it with
        // `!!`.
        myPrefs = getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
        day_left = binding.dayLeft
        // Loaded before the payment check below, so a purchase returning from the gateway can
        // still reduce the code that was saved before the gateway opened.
        dc = myPrefs?.getString("DC", "").toString()
        // Fires the dates request at once, so the warning banner can appear without the user
        // opening the status sheet.
        getDates()

        // Opening the status sheet asks the server for fresh dates each time.
        binding.subStatus.setOnClickListener { displayBottomSheetDialog() }

        // Any launch carrying intent data is treated as the return from the payment gateway and
        // verified through ZarinPal before anything is renewed.
        if (this.intent.data != null) {
            ZarinPal.getPurchase(this).verificationPayment(this.intent.data) { isPaymentSuccess, refID, paymentRequest ->
                if (isPaymentSuccess) {
                    refId = refID
                    Toast.makeText(this, "پرداخت با موفقیت انجام شد", Toast.LENGTH_LONG).show()
                    myPrefs = getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
                    // The plan chosen before paying is read back from preferences, because this
                    // instance never saw the card click; the default is 0.
                    sub = myPrefs?.getString("EX_SUB", "0").toString()
                    extension(sub)
                    // The code is reduced and its preference removed only after a verified
                    // payment, so the next launch loads no code and does not reduce it a second
                    // time.
                    reduceDiscountCode()
                    myPrefs?.edit()?.remove("DC")?.apply()
                    flag = 0
                } else {
                    Toast.makeText(this, "پرداخت ناموفق !!!", Toast.LENGTH_LONG).show()
                }
            }
        }

        binding.advertiser.setOnClickListener(this)
        binding.writeMyself.setOnClickListener(this)
        binding.difault.setOnClickListener(this)
        binding.tract.setOnClickListener(this)
        binding.sms.setOnClickListener(this)

    }

    //onClick
    override fun onClick(v: View) {
        // The two template options route by the category index from AdvertisingActivity: 6, 5 and
        // 1 have their own screens, and every other value falls through to the general screen.
        when (v.id) {
            R.id.advertiser -> startActivity(Intent(this, AdvertiserActivity::class.java))
            R.id.write_myself -> {
                if (AdvertisingActivity.index == "6")
                    startActivity(Intent(this, WriteMyselfRentVillaTabActivity::class.java))
                else if (AdvertisingActivity.index == "5")
                    startActivity(Intent(this, WriteMyselfSellVillaTabActivity::class.java))
                else if (AdvertisingActivity.index == "1")
                    startActivity(Intent(this, WriteMyselfSellApartmentTabActivity::class.java))
                else
                    startActivity(Intent(this, WriteMyselfActivity::class.java))
            }
            // Both of these options only show a short toast.
            R.id.sms -> Toast.makeText(this, "به زودی", Toast.LENGTH_SHORT).show()
            R.id.tract -> Toast.makeText(this, "به زودی", Toast.LENGTH_SHORT).show()

            R.id.difault -> {
                // For the default template, indexes 6 and 5 open the same villa screen.
                if (AdvertisingActivity.index == "6")
                    startActivity(Intent(this, DefaultVillaTabActivity::class.java))
                else if (AdvertisingActivity.index == "5")
                    startActivity(Intent(this, DefaultVillaTabActivity::class.java))
                else if (AdvertisingActivity.index == "1")
                    startActivity(Intent(this, DefaultSellApartmentActivity::class.java))
                else
                    startActivity(Intent(this, DefaultActivity::class.java))
            }
        }
    }

    /**
     * getDates is asynchronous, so the sheet first shows the previous s_date and e_date. When the
     * reply arrives, it overwrites the texts through the start_date and end_date fields bound
     * here.
     */
    private fun displayBottomSheetDialog() {
        getDates()
        // The single bottomSheetDialog field is reused; once the renewal sheet opens, it refers to
        // that sheet instead of this one.
        bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        val view = (getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.subscription_status_bottomsheetdialog,
            null
        )

        bottomSheetDialog?.setContentView(view)
        bottomSheetDialog?.show()
        bottomSheetDialog?.setCancelable(true)
        close = view.findViewById(R.id.close)
        start_date = view.findViewById(R.id.start_date)
        end_date = view.findViewById(R.id.end_date)
        extension = view.findViewById(R.id.extension)

        start_date?.text = s_date
        end_date?.text = e_date

        close?.setOnClickListener { bottomSheetDialog?.dismiss() }
        extension?.setOnClickListener { displayExtensionBottomSheetDialog() }

    }

    //set dates from server
    private fun getDates() {
        // Expects a JSON array of objects whose date and expiration_date fields are yyyy-MM-dd
        // text. A body that does not parse is only printed, and the previous values stay on
        // screen.
        val responseListener = Response.Listener<String> { response ->
            try {
                val jsonArray = JSONArray(response)
                val size = jsonArray.length()
                for (i in 0 until size) {
                    val hit = jsonArray.getJSONObject(0)
                    sDate = hit.getString("date")
                    eDate = hit.getString("expiration_date")
                    // Saved so extension can send the current expiry, even from a later launch.
                    val editor = myPrefs!!.edit()
                    editor.putString("eDATE", eDate)
                    editor.apply()


                    // The cuts are taken from the end of the string. For a 10-character date, the
                    // year is characters 0 to 3, the month 5 to 6 and the day 8 to 9. Any year
                    // length works as long as month and day keep two digits.
                    year1 = sDate.substring(0, (sDate.length) - 6)
                    month1 = sDate.substring((sDate.length) - 5).substring(
                        0,
                        sDate.substring((sDate.length) - 5).length - 3
                    )
                    day1 = sDate.substring((sDate.length) - 2)

                    year2 = eDate.substring(0, (eDate.length) - 6)
                    month2 = eDate.substring((eDate.length) - 5).substring(
                        0,
                        eDate.substring((eDate.length) - 5).length - 3
                    )
                    day2 = eDate.substring((eDate.length) - 2)

                    // Two separate objects keep the start and end conversions apart. Setting the
                    // Gregorian year, month and day and then reading the sh fields gives the
                    // Persian-calendar date.
                    val persianDate1 = PersianDate()
                    val persianDate2 = PersianDate()
                    g_y1 = persianDate1.setGrgYear(year1.toInt())
                    g_m1 = persianDate1.setGrgMonth(month1.toInt())
                    g_d1 = persianDate1.setGrgDay(day1.toInt())

                    g_y2 = persianDate2.setGrgYear(year2.toInt())
                    g_m2 = persianDate2.setGrgMonth(month2.toInt())
                    g_d2 = persianDate2.setGrgDay(day2.toInt())

                    j_y1 = persianDate1.shYear
                    j_m1 = persianDate1.shMonth
                    j_d1 = persianDate1.shDay

                    j_y2 = persianDate2.shYear
                    j_m2 = persianDate2.shMonth
                    j_d2 = persianDate2.shDay

                    s_date = "$j_y1-$j_m1-$j_d1"
                    e_date = "$j_y2-$j_m2-$j_d2"
                    // These only take effect once the status sheet has bound its views; before
                    // that the fields are null.
                    start_date?.text = s_date
                    end_date?.text = e_date
                    // Days from today to expiry; the arithmetic is in getDateDifference.
                    dayDiff = getDateDifference(formattedDate, eDate)
                    // Any value under 20, including 0 or a negative count after expiry, shows the
                    // banner with the count; from 20 upward the banner is hidden.
                    if (dayDiff < 4) {
                        binding.expiredDateLayout.visibility = View.VISIBLE
                        day_left?.text = "$dayDiff روز مانده تا انقضای اشتراک شما"

                    } else if (dayDiff < 20) {
                        binding.expiredDateLayout.visibility = View.VISIBLE
                        day_left?.text = "$dayDiff روز مانده تا انقضای اشتراک شما"

                    } else {
                        binding.expiredDateLayout.visibility = View.GONE
                    }
                }
            } catch (jsonException: JSONException) {
                jsonException.printStackTrace()
            }
        }
        // Network failures show the Volley error text in a toast.
        val errorListener = Response.ErrorListener { error ->
            Toast.makeText(this, error.toString(), Toast.LENGTH_SHORT).show()
        }
        // Volley sends the map returned by getParams as a form-encoded POST body.
        val datesRequest = object : StringRequest(
            Request.Method.POST,
            "https://adsportal.example/advertising/get_dates.php",
            responseListener,
            errorListener
        ) {
            override fun getParams(): MutableMap<String, String> {
                val params = HashMap<String, String>()
                params["mobile"] = mobile
                params["item"] = item
                return params
            }
        }
        // AppSingleton supplies the request queue; if getInstance returns null, the safe call
        // skips the request with no message.
        AppSingleton.getInstance(this)?.addToRequestQueue(datesRequest)

    }

    /**
     * Builds the renewal sheet: it binds the views, fetches the prices, then wires the four plan
     * cards, the discount drawer and the check button. The card handlers are set before the prices
     * arrive, so they use whatever the price TextViews show at click time.
     */
    private fun displayExtensionBottomSheetDialog() {
        bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        val view = (getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.extension_bottomsheetdialog, null
        )
        bottomSheetDialog?.setContentView(view)
        bottomSheetDialog?.show()
        bottomSheetDialog?.setCancelable(true)
        cardView1 = view.findViewById(R.id.cardView1)
        cardView2 = view.findViewById(R.id.cardView2)
        cardView3 = view.findViewById(R.id.cardView3)
        cardView4 = view.findViewById(R.id.cardView4)

        old_price1 = view.findViewById(R.id.old_price1)
        new_price1 = view.findViewById(R.id.new_price1)
        old_price2 = view.findViewById(R.id.old_price2)
        new_price2 = view.findViewById(R.id.new_price2)
        old_price3 = view.findViewById(R.id.old_price3)
        new_price3 = view.findViewById(R.id.new_price3)
        old_price4 = view.findViewById(R.id.old_price4)
        new_price4 = view.findViewById(R.id.new_price4)

        discount_linearLayout = view.findViewById(R.id.discount_linearLayout)
        discount_layout = view.findViewById(R.id.discount_layout)
        down2 = view.findViewById(R.id.down2)
        discount_collapse_layout = view.findViewById(R.id.discount_collapse_layout)
        discount = view.findViewById(R.id.discount)
        check = view.findViewById(R.id.check)

        // The net effect is a visible discount header with its drawer collapsed.
        discount_layout?.visibility = View.GONE
        discount_collapse_layout?.visibility = View.GONE

        discount_layout?.visibility = View.VISIBLE

        val stringRequest =
            JsonObjectRequest(
                Request.Method.GET, "https://adsportal.example/advertising/extension_price.php", null,
                { response ->
                    try {
                        // Kept as received, so checkDiscountCode always works from the server
                        // price and a second code replaces the first instead of stacking on it.
                        prices = response
                        // Cards one to four show the keys with suffix 1, 3, 6 and 12 in that
                        // order, matching the subscription value each card's handler stores.
                        new_price1?.text = response.getString("newPrice1")
                        old_price1?.text = response.getString("oldPrice1") + " " + "تومان "

                        new_price2?.text = response.getString("newPrice3")
                        old_price2?.text = response.getString("oldPrice3") + " " + "تومان "

                        new_price3?.text = response.getString("newPrice6")
                        old_price3?.text = response.getString("oldPrice6") + " " + "تومان "

                        new_price4?.text = response.getString("newPrice12")
                        old_price4?.text = response.getString("oldPrice12") + " " + "تومان "

                        // An old price of "0" hides that label; any other value is struck through
                        // next to the new price.
                        if (response.getString("oldPrice1") == "0")
                            old_price1?.visibility = View.GONE
                        else
                            old_price1?.paintFlags = old_price1!!.paintFlags or STRIKE_THRU_TEXT_FLAG
                        if (response.getString("oldPrice3") == "0")
                            old_price2?.visibility = View.GONE
                        else
                            old_price2?.paintFlags = old_price2!!.paintFlags or STRIKE_THRU_TEXT_FLAG
                        if (response.getString("oldPrice6") == "0")
                            old_price3?.visibility = View.GONE
                        else
                            old_price3?.paintFlags = old_price3!!.paintFlags or STRIKE_THRU_TEXT_FLAG
                        if (response.getString("oldPrice12") == "0")
                            old_price4?.visibility = View.GONE
                        else
                            old_price4?.paintFlags = old_price4!!.paintFlags or STRIKE_THRU_TEXT_FLAG

                    } catch (jsonException: JSONException) {
                        jsonException.printStackTrace()
                    }
                }) { error -> error.printStackTrace() }

        AppSingleton.getInstance(this)?.addToRequestQueue(stringRequest)

        // EX_SUB is written before either path, because the paid path only completes in onCreate
        // after the gateway returns. A shown price of 0 renews and reduces the code at once. Any
        // other text must parse as a whole number to become the payment amount.
        cardView1?.setOnClickListener {
            subscription = "1"
            val editor = myPrefs!!.edit()
            editor.putString("EX_SUB", "1")
            editor.apply()
            if ("${new_price1?.text}" == "0") {
                extension(subscription)
                reduceDiscountCode()
            } else
                zarinPalPayment("${new_price1?.text}".toLong())
            bottomSheetDialog?.dismiss()
        }

        // Same flow as the first card, with plan value 3.
        cardView2?.setOnClickListener {
            subscription = "3"
            val editor = myPrefs!!.edit()
            editor.putString("EX_SUB", "3")
            editor.apply()
            if ("${new_price2?.text}" == "0") {
                extension(subscription)
                reduceDiscountCode()
            } else
                zarinPalPayment("${new_price2?.text}".toLong())
            bottomSheetDialog?.dismiss()
        }

        // Same flow, with plan value 6.
        cardView3?.setOnClickListener {
            subscription = "6"
            val editor = myPrefs!!.edit()
            editor.putString("EX_SUB", "6")
            editor.apply()
            if ("${new_price3?.text}" == "0") {
                extension(subscription)
                reduceDiscountCode()
            } else
                zarinPalPayment("${new_price3?.text}".toLong())
            bottomSheetDialog?.dismiss()
        }

        // Same flow, with plan value 12.
        cardView4?.setOnClickListener {
            subscription = "12"
            val editor = myPrefs!!.edit()
            editor.putString("EX_SUB", "12")
            editor.apply()
            if ("${new_price4?.text}" == "0") {
                extension(subscription)
                reduceDiscountCode()
            } else
                zarinPalPayment("${new_price4?.text}".toLong())
            bottomSheetDialog?.dismiss()
        }

        // Toggles the discount drawer. Only the opening is animated, through an AutoTransition on
        // the parent layout, and the arrow icon flips to match the state.
        discount_layout?.setOnClickListener {
            if (discount_collapse_layout != null && discount_collapse_layout!!.getVisibility() == View.GONE) {
                TransitionManager.beginDelayedTransition(
                    discount_linearLayout,
                    AutoTransition()
                )
                discount_collapse_layout?.visibility = View.VISIBLE
                down2?.setImageResource(R.drawable.up)
            } else {
                discount_collapse_layout?.visibility = View.GONE
                down2?.setImageResource(R.drawable.down)
            }
        }

        check?.setOnClickListener {
            // Characters at or below a space are trimmed first, so whitespace-only input counts as
            // empty and no request is sent.
            if ("${discount?.text}".trim { it <= ' ' }
                    .equals("", ignoreCase = true)
            ) {
                discount?.error = "کد تخفیف وارد نشده است !!!"
            } else {
                checkDiscountCode()
            }

        }
    }

    /**
     * Posts a renewal for the plan value given, with the expiry date last saved by getDates, or 0
     * if none was saved. A reply of exactly "1" plays the checkmark GIF for two seconds and
     * reloads the dates so the banner and sheet show the new expiry. Any other reply text shows a
     * server error toast.
     */
    private fun extension(exNum: String) {
        myPrefs = getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
        eDATE = myPrefs?.getString("eDATE", "0")
        val responseListener = Response.Listener<String> { response ->
            if (response == "1") {

                binding.checkmarkLayout.visibility = View.VISIBLE
                Glide.with(this).asGif().load(R.drawable.done2).centerCrop()
                    .into(binding.done)

                // Handler() binds to the current thread's looper. Volley delivers replies on the
                // main thread, so the hide also runs there.
                Handler().postDelayed({
                    binding.checkmarkLayout.visibility = View.GONE
                }, 2000)
                getDates()
            } else {
                Toast.makeText(this, "خطا در برقراری ارتباط با سرور", Toast.LENGTH_SHORT).show()
            }
        }

        val errorListener = Response.ErrorListener { error ->
            Toast.makeText(this, error.toString(), Toast.LENGTH_SHORT).show()
        }
        val extensionRequest = object : StringRequest(
            Request.Method.POST,
            "https://adsportal.example/advertising/extension.php",
            responseListener,
            errorListener
        ) {
            override fun getParams(): MutableMap<String, String> {
                val params = HashMap<String, String>()
                params["mobile"] = mobile
                params["item"] = item
                params["subscription"] = exNum
                params["expiration_date"] = eDATE.toString()
                return params
            }
        }

        AppSingleton.getInstance(this)?.addToRequestQueue(extensionRequest)
    }

    //check discount code from server
    private fun checkDiscountCode() {
        // Expects an array of code records. The field gets the wrong-code error first, and it is
        // only replaced when a record with the same text is found. A matching record needs a count
        // above 0 and an expiry not before today, compared as eight-digit numbers. Its persent
        // value is then taken off the plan named by its subscription field.
        val responseListener = Response.Listener<String> { response ->
            try {
                val jsonArray = JSONArray(response)
                val size = jsonArray.length()
                discount?.error = "کد تخفیف وارد شده اشتباه است !!!"
                for (i in 0 until size) {
                    val hit = jsonArray.getJSONObject(i)
                    hit.getString("id")
                    val discountCode = hit.getString("discount_code")
                    // Records whose code differs from the typed text are skipped, so the match is
                    // exact and case-sensitive.
                    if ("${discount?.text}" != discountCode) continue
                    val count = hit.getString("count")
                    val discountPrice = hit.getString("persent")
                    val expDate = hit.getString("date")
                    val subscription = hit.getString("subscription")

                    // A count of 0 or less is rejected with the wrong-code message.
                    if (count.toInt() > 0) {
                        // Both sides are yyyyMMdd numbers, so numeric order is date order, and a
                        // code is still accepted on its own expiry day.
                        if (today_date.toInt() > expDate.toInt()) {
                            discount?.error = "کد تخفیف وارد شده منقضی شده است !!!"
                        } else if ("${discount?.text}" == discountCode) {
                            // A subscription value other than 1, 3, 6 or 12 changes no price, but
                            // still clears the error and saves the code.
                            when (subscription) {
                                "1" -> {
                                    // Integer math truncates: a price of 150000 with persent 15
                                    // gives 2250000 / 100 = 22500 off, for a total of 127500. The
                                    // product is an Int, so price times percent has to stay within
                                    // Int range.
                                    val discountPercent1 =
                                        (prices.getString("newPrice1").toInt()) * (discountPrice.toInt()) / 100
                                    val total1 = prices.getString("newPrice1").toInt() - discountPercent1
                                    new_price1?.text = total1.toString()
                                    Toast.makeText(
                                        this,
                                        "کد تخفیف شما اعمال شد !!!",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    flag = 1
                                }
                                "3" -> {
                                    val discountPercent2 =
                                        (prices.getString("newPrice3").toInt()) * (discountPrice.toInt()) / 100
                                    val total2 = prices.getString("newPrice3").toInt() - discountPercent2
                                    new_price2?.text = total2.toString()
                                    Toast.makeText(
                                        this,
                                        "کد تخفیف شما اعمال شد !!!",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    flag = 1

                                }
                                "6" -> {
                                    val discountPercent3 =
                                        (prices.getString("newPrice6").toInt()) * (discountPrice.toInt()) / 100
                                    val total3 = prices.getString("newPrice6").toInt() - discountPercent3
                                    new_price3?.text = total3.toString()
                                    Toast.makeText(
                                        this,
                                        "کد تخفیف شما اعمال شد !!!",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    flag = 1

                                }
                                "12" -> {
                                    val discountPercent4 =
                                        (prices.getString("newPrice12").toInt()) * (discountPrice.toInt()) / 100
                                    val total4 = prices.getString("newPrice12").toInt() - discountPercent4
                                    new_price4?.text = total4.toString()
                                    Toast.makeText(
                                        this,
                                        "کد تخفیف شما اعمال شد !!!",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    flag = 1

                                }
                            }
                            discount?.error = null
                            // The saved code is what onCreate loads into dc on the next launch,
                            // such as the return from the payment gateway.
                            myPrefs = getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
                            val editor = myPrefs!!.edit()
                            editor.putString("DC", "${discount?.text}")
                            editor.apply()

                        } else {
                            discount?.error = "کد تخفیف وارد شده اشتباه است !!!"
                        }
                    } else {
                        discount?.error = "کد تخفیف وارد شده اشتباه است !!!  "
                    }
                }
            } catch (jsonException: JSONException) {
                // Replies that do not parse as an array of records also show the wrong-code
                // message.
                jsonException.printStackTrace()
                discount?.error = "کد تخفیف وارد شده اشتباه است !!!  "

            }
        }
        // Network errors are shown to the user the same way as a wrong code.
        val errorListener = Response.ErrorListener { error ->
            println("error is :$error")
            discount?.error = "کد تخفیف وارد شده اشتباه است !!!  "

        }
        val discountRequest = object : StringRequest(
            Request.Method.POST,
            "https://adsportal.example/advertising/discount.php",
            responseListener,
            errorListener
        ) {
            override fun getParams(): MutableMap<String, String> {
                val params = HashMap<String, String>()
                // Only the typed code is sent; the expiry, count and plan checks run on the
                // records that come back.
                params["discount_code"] = "${discount?.text}"
                return params
            }
        }
        AppSingleton.getInstance(this)?.addToRequestQueue(discountRequest)
    }

    //reduce discount code used from server
    private fun reduceDiscountCode() {
        // The reply is ignored and errors are only printed. The code sent is dc as loaded in
        // onCreate, not whatever the discount field now holds.
        val responseListener = Response.Listener<String> { response -> }
        val errorListener = Response.ErrorListener { error -> println("error is :$error") }
        val extensionRequest = object : StringRequest(
            Request.Method.POST,
            "https://www.adsportal.example/advertising/reduce_discount_code.php",
            responseListener,
            errorListener
        ) {
            override fun getParams(): MutableMap<String, String> {
                val params = HashMap<String, String>()
                params["discount_code"] = dc
                return params
            }
        }
        AppSingleton.getInstance(this)?.addToRequestQueue(extensionRequest)
    }

    //PAYMENT ZARINPAL
    private fun zarinPalPayment(amount: Long) {
        // Builds a payment request for the given amount and asks ZarinPal to start it. Status 100
        // yields an intent for the gateway, which this activity starts; any other status shows an
        // error toast. The gateway sends the user back to the callback URI, and onCreate verifies
        // that return.
        val zarinPal: ZarinPal =
            ZarinPal.getPurchase(this)
        val payment: PaymentRequest = ZarinPal.getPaymentRequest()
        payment.merchantID = "YOUR_MERCHANT_ID"
        payment.amount = amount
        payment.description = "پرداخت جهت خرید از طریق اپلیکیشن برای تمدید اشتراک "
        payment.callbackURL = "app://extension"
        payment.mobile = "09120000000"
        payment.email = "payments@adsportal.example"

        zarinPal.startPayment(payment) { statusCode, authority, paymentGatewayUri, intent ->
            if (statusCode == 100) {
                startActivity(intent)
            } else {
                Toast.makeText(this, "خطا در ایجاد درخواست پرداخت", Toast.LENGTH_SHORT).show()
            }
        }
    }


    //get date difference of current date and expiration date
    fun getDateDifference(firstDate: String?, secondDate: String?): Int {
        // Both strings must be yyyy-MM-dd. Milliseconds become hours, then whole days truncated
        // toward zero: dates ten days apart give 864000000 ms, then 240 hours, then 10. A null or
        // unparsable input ends in the catch, and the method returns 0.
        try {
            val sdf = SimpleDateFormat(
                "yyyy-MM-dd", Locale.getDefault()
            )
            val firstD = sdf.parse(firstDate)
            val secondD = sdf.parse(secondDate)

            // Get msec from each, and subtract.
            val diff = secondD!!.time - firstD!!.time
            val diffDays = diff / 1000 / 60 / 60
            return (diffDays / 24).toInt()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * Each of the four tabs starts its screen, gives its own icon and label the active colour and
     * the other three the inactive colour, then turns off the switch animation.
     */
    private fun initBottomLink() {

        binding.included.home.setOnClickListener {
            startActivity(Intent(this, HomeActivity::class.java))
            binding.included.homeIcon.setColorFilter(
                resources.getColor(
                    R.color.active_bottom_navigation
                )
            )
            binding.included.homeTxt.setTextColor(
                resources.getColor(R.color.active_bottom_navigation)
            )
            binding.included.shopIcon.setColorFilter(
                resources.getColor(
                    R.color.inactive_bottom_navigation
                )
            )
            binding.included.shopTxt.setTextColor(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.cartIcon.setColorFilter(
                resources.getColor(
                    R.color.inactive_bottom_navigation
                )
            )
            binding.included.cartTxt.setTextColor(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.profileIcon.setColorFilter(
                resources.getColor(
                    R.color.inactive_bottom_navigation
                )
            )
            binding.included.profileTxt.setTextColor(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            // Called right after startActivity so the new screen appears without a transition
            // animation.
            overridePendingTransition(0, 0)
        }

        binding.included.shop.setOnClickListener {
            startActivity(Intent(this, ShopActivity::class.java))
            binding.included.homeIcon.setColorFilter(
                resources.getColor(
                    R.color.inactive_bottom_navigation
                )
            )
            binding.included.homeTxt.setTextColor(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.shopIcon.setColorFilter(
                resources.getColor(
                    R.color.active_bottom_navigation
                )
            )
            binding.included.shopTxt.setTextColor(
                resources.getColor(R.color.active_bottom_navigation)
            )
            binding.included.cartIcon.setColorFilter(
                resources.getColor(
                    R.color.inactive_bottom_navigation
                )
            )
            binding.included.cartTxt.setTextColor(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.profileIcon.setColorFilter(
                resources.getColor(
                    R.color.inactive_bottom_navigation
                )
            )
            binding.included.profileTxt.setTextColor(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            overridePendingTransition(0, 0)
        }

        binding.included.cart.setOnClickListener {
            startActivity(Intent(this, CartActivity::class.java))
            binding.included.homeIcon.setColorFilter(
                resources.getColor(
                    R.color.inactive_bottom_navigation
                )
            )
            binding.included.homeTxt.setTextColor(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.shopIcon.setColorFilter(
                resources.getColor(
                    R.color.inactive_bottom_navigation
                )
            )
            binding.included.shopTxt.setTextColor(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.cartIcon.setColorFilter(
                resources.getColor(
                    R.color.active_bottom_navigation
                )
            )
            binding.included.cartTxt.setTextColor(
                resources.getColor(R.color.active_bottom_navigation)
            )
            binding.included.profileIcon.setColorFilter(
                resources.getColor(
                    R.color.inactive_bottom_navigation
                )
            )
            binding.included.profileTxt.setTextColor(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            overridePendingTransition(0, 0)
        }

        binding.included.profile.setOnClickListener {
            startActivity(Intent(this, ProfileActivity::class.java))
            binding.included.homeIcon.setColorFilter(
                resources.getColor(
                    R.color.inactive_bottom_navigation
                )
            )
            binding.included.homeTxt.setTextColor(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.shopIcon.setColorFilter(
                resources.getColor(
                    R.color.inactive_bottom_navigation
                )
            )
            binding.included.shopTxt.setTextColor(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.cartIcon.setColorFilter(
                resources.getColor(
                    R.color.inactive_bottom_navigation
                )
            )
            binding.included.cartTxt.setTextColor(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.profileIcon.setColorFilter(
                resources.getColor(
                    R.color.active_bottom_navigation
                )
            )
            binding.included.profileTxt.setTextColor(
                resources.getColor(R.color.active_bottom_navigation)
            )
            overridePendingTransition(0, 0)
        }
    }
}
