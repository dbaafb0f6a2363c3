/*
 * Shows a grid of advertising items and a text block fetched with Volley, and sells timed
 * subscriptions for an item through a bottom sheet of four price cards, an optional discount code
 * and the ZarinPal gateway. A tap on an item posts the stored mobile number and the item id to
 * check_payment.php: a "1" reply leads to the subscription date check, and a "0" reply opens the
 * price sheet. A paid card leaves for the gateway, whose return reaches onCreate as intent data
 * and is verified before payment() records the purchase on the server. State crosses that round
 * trip through the companion fields and the SharedPreferences keys SUB and DC, and every request
 * goes through one lazily built queue that onDestroy stops.
 */
package com.miravan.view.activity

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.android.volley.AuthFailureError
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.miravan.R
import com.miravan.databinding.ActivityAdvertisingBinding
import com.miravan.model.AdvertisingModel
import com.miravan.view.adapter.AdvertisingAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zarinpal.ewallets.purchase.ZarinPal

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class AdvertisingActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Companion fields are static, so they outlive a single activity instance: index and price set
     * before leaving for the payment gateway can still be read when a new instance handles the
     * return in onCreate, as long as the process stays alive.
     */
    companion object {
        /**
         * checkLock1 sets this to 1 when the server reports item "1" as paid, and lock_status2 to
         * lock_status7 work the same way for ids "2" to "7". This file only ever sets them to 1,
         * never back to 0.
         */
        var lock_status1: Int = 0
        var lock_status2: Int = 0
        var lock_status3: Int = 0
        var lock_status4: Int = 0
        var lock_status5: Int = 0
        var lock_status6: Int = 0
        var lock_status7: Int = 0
        /**
         * Read from Settings.Secure.ANDROID_ID in onCreate and printed there; no request in this
         * file sends it.
         */
        var deviceID: String? = null
        var mobile: String? = null
        /**
         * Set to 1 when checkDiscountCode applies a code to a card, and to 0 after a verified
         * gateway payment; this file writes it but never reads it.
         */
        var flag: Int = 0
        /**
         * Id of the item last tapped in the grid. payment() passes it to checkPayment after the
         * server records a purchase, so a tap must have set it first, otherwise the lateinit read
         * throws.
         */
        lateinit var index: String
        /**
         * Amount last handed to the gateway, as text; payment() posts it, or "0" when it is null.
         */
        var price: String? = null
    }
    private var myPrefs: SharedPreferences? = null
    /**
     * Filled by getImages. The adapter and the tap handler both index into this list, so an
     * adapter position equals a list index.
     */
    var models: ArrayList<AdvertisingModel> = ArrayList<AdvertisingModel>()
    private var adapter: AdvertisingAdapter? = null
    private var bottomSheetDialog: BottomSheetDialog? = null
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
    private var discount_layout: LinearLayout? = null
    var discount_collapse_layout: LinearLayout? = null
    var discount: EditText? = null
    var check: TextView? = null
    var down2: ImageView? = null
    var username: String? = null
    var dc: String? = null // discount code
    /**
     * Today's date as yyyy-MM-dd in the default locale; it is the first argument of
     * getDateDifference.
     */
    var formattedDate: String? = null
    var refId: String? = null
    private var dayDiff = 0
    var subscription: String? = null
    /**
     * formattedDate with the dashes removed, giving a yyyyMMdd string that checkDiscountCode
     * compares as an Int against a code's date.
     */
    var today_date: String? = null
    /**
     * Subscription length read from the SUB preference each time payment() runs, then posted as
     * SUB.
     */
    var sub: String? = null
    var ItemView: View? = null
    /**
     * Adapter position of the last tapped child, used to pick the item id out of models.
     */
    var RecyclerViewItemPosition: Int = 0
    private lateinit var binding: ActivityAdvertisingBinding
    /**
     * Created on first use by requestQueue() and stopped in onDestroy.
     */
    private var volleyQueue: RequestQueue? = null

    /**
     * Returns the cached queue, or builds one on the application context on first use, so every
     * request in this activity shares one queue.
     */
    private fun requestQueue(): RequestQueue {
        return volleyQueue ?: Volley.newRequestQueue(applicationContext).also { volleyQueue = it }
    }

    /**
     * Stops the shared queue's dispatchers before the activity goes away; the queue exists only if
     * some request was made.
     */
    override fun onDestroy() {
        volleyQueue?.stop()
        super.onDestroy()
    }

    /**
     * Order matters here. binding is inflated before initBottomLink and the visibility changes use
     * it, and myPrefs is read before any request is queued, because each getParams reads mobile
     * with !!. The gateway return is handled last, after the grid, text and lock requests are
     * queued.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAdvertisingBinding.inflate(layoutInflater)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(binding.root)
        initBottomLink()
        myPrefs = getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
        // The default is a single space, which keeps mobile non-null, so the mobile!! reads in the
        // getParams methods do not throw when MOBILE was never saved.
        mobile = myPrefs?.getString("MOBILE", " ")
        username = myPrefs?.getString("USERNAME", "کاربر فراملک")
        // dc is read only here, so it holds the DC preference as it stood when this instance was
        // created; payment() uses it to decide whether to spend a discount code.
        dc = myPrefs?.getString("DC", "")
        // The progress bar stays visible until getImages answers. Its success and error handlers
        // both hide it, but only success shows the support layout.
        binding.progressBar.visibility = View.VISIBLE
        binding.supportLayout.visibility = View.GONE
        binding.collapseLayout.visibility = View.GONE
        deviceID = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        System.out.print("********$deviceID" )
        val c = Calendar.getInstance().time
        val df = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        formattedDate = df.format(c)
        today_date = formattedDate?.replace("-", "")
        // Seven independent checks, one per fixed item id. Their replies can arrive in any order,
        // and each one touches only its own lock_status field.
        checkLock1()
        checkLock2()
        checkLock3()
        checkLock4()
        checkLock5()
        checkLock6()
        checkLock7()
        getImages()
        getText()
        // A non-null data Uri means this launch is the gateway coming back through the callback
        // URL set in zarinPalPayment. Without it, no verification runs.
        if (intent.data != null) {
            // On success the reference id is stored before payment() runs, because payment() posts
            // refId as REF_ID. On failure only a toast appears and nothing is recorded. The third
            // callback value is ignored.
            ZarinPal.getPurchase(this).verificationPayment(intent.data) { b, refID, _ ->
                if (b) {
                    refId = refID
                    Toast.makeText(this, "پرداخت با موفقیت انجام شد", Toast.LENGTH_LONG).show()
                    payment()
                    flag = 0
                } else {
                    Toast.makeText(this, "پرداخت ناموفق !!!", Toast.LENGTH_LONG)
                        .show()
                }
            }
        }
        // In this file the activity registers itself as click listener only on supportLayout.
        binding.supportLayout.setOnClickListener(this)
    }

    /**
     * Loads the item list as a JSON array of objects with id, title and src. An object missing any
     * of these keys is skipped by the per-item catch, and the remaining objects are still added.
     */
    private fun getImages() {
        val responseListener: Response.Listener<JSONArray> = Response.Listener { response ->
            binding.progressBar.visibility = View.GONE
            binding.supportLayout.visibility = View.VISIBLE
            // An empty array leaves models empty, and the adapter is still attached, so the grid
            // shows nothing.
            for (i in 0 until response.length()) {
                try {
                    val model = AdvertisingModel()
                    val item: JSONObject = response.getJSONObject(i)
                    model.id = item.getString("id")
                    model.title = item.getString("title")
                    model.setSrc(item.getString("src"))
                    models.add(model)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            val layoutManager = StaggeredGridLayoutManager(
                2,
                StaggeredGridLayoutManager.HORIZONTAL
            )
            layoutManager.scrollToPositionWithOffset(0, 0)
            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.isNestedScrollingEnabled = false
            // The two-column GridLayoutManager is the manager in effect when the adapter is
            // attached.
            binding.recyclerView.layoutManager = GridLayoutManager(this@AdvertisingActivity, 2)
            adapter = AdvertisingAdapter(this@AdvertisingActivity, models)
            binding.recyclerView.adapter = adapter
            // A tap on an item checks the payment state of that item
            binding.recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                // Only onSingleTapUp returns true. gestureDetector.onTouchEvent therefore returns
                // true on the up event of a tap, and false for down, scroll and fling events, so a
                // scroll is not taken for a tap.
                val gestureDetector = GestureDetector(this@AdvertisingActivity,
                    object : GestureDetector.SimpleOnGestureListener() {
                        override fun onSingleTapUp(e: MotionEvent): Boolean {
                            return true
                        }
                    })

                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    // The child under the finger is looked up for every event, but an id is taken
                    // only when such a child exists and the event ends a tap.
                    ItemView = rv.findChildViewUnder(e.x, e.y)
                    if (ItemView != null && gestureDetector.onTouchEvent(e)) {
                        RecyclerViewItemPosition = rv.getChildAdapterPosition(ItemView!!)
                        // NO_POSITION comes back for a child that is being removed or has a layout
                        // pending; in that case no request is made.
                        if (RecyclerViewItemPosition != RecyclerView.NO_POSITION) {
                            index = models[RecyclerViewItemPosition].id!!
                            checkPayment(index)
                        }
                    }
                    // Returning false leaves every event to the RecyclerView and its children, so
                    // scrolling and child clicks keep working: the tap is observed, not consumed.
                    return false
                }

                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                }

                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                }
            })
        }
        // On failure the progress bar hides, but the support layout stays hidden and the grid
        // stays empty.
        val errorListener = Response.ErrorListener { error ->
            error.printStackTrace()
            binding.progressBar.visibility = View.GONE
        }
        val request = JsonArrayRequest(
            Request.Method.GET,
            "https://app.example/advertising/images.php",
            null,
            responseListener,
            errorListener
        )
        val queue = requestQueue()
        queue.add(request)
    }

    /**
     * Fetches plain text and shows it unchanged in binding.text. A failure only prints the stack
     * trace and leaves the text as it was.
     */
    private fun getText() {
        val responseListener = Response.Listener<String> { response ->
            binding.text.text = response
        }
        val errorListener = Response.ErrorListener { error ->
            error.printStackTrace()
        }
        val stringRequest: StringRequest = object : StringRequest(
            Method.GET, "https://app.example/advertising/get_text.php",
            Response.Listener { response -> responseListener.onResponse(response) },
            Response.ErrorListener { error -> errorListener.onErrorResponse(error) }) {}
        val queue = requestQueue()
        queue.add(stringRequest)
    }

    /***   Start Payment   ***/
    private fun payment() {
        // SUB falls back to "0" when no card choice was ever saved. Only a "1" reply goes on: it
        // runs checkPayment for index again, which then follows the paid or unpaid branch as the
        // server replies, asks the server to send mail, and, when a discount code was stored,
        // spends one use of it and removes DC. A "0" reply shows a toast, and any other reply or a
        // network error is dropped.
        sub = myPrefs?.getString("SUB", "0")
        val responseListener: Response.Listener<String?> = Response.Listener<String?> { response ->
            if (response == "1") {
                checkPayment(index)
                sendEmail()
                if (dc != "") {
                    // DC is removed right after the decrement request is queued, so a later
                    // payment in a new instance does not spend the same code again.
                    reduceDiscountCode()
                    val myPrefsEdit = myPrefs!!.edit()
                    myPrefsEdit.remove("DC")
                    myPrefsEdit.apply()
                }
            } else if (response == "0") {
                Toast.makeText(this, "خطا در ایجاد ارتباط با سرور !!!", Toast.LENGTH_SHORT).show()
            }
        }
        val errorListener = Response.ErrorListener {
        }
        val request: StringRequest = object : StringRequest(
            Request.Method.POST,
            "https://app.example/advertising/payment.php",
            Response.Listener<String?> { response -> responseListener.onResponse(response) },
            Response.ErrorListener { error -> errorListener.onErrorResponse(error) }) {
            @Throws(AuthFailureError::class)
            override fun getParams(): Map<String, String> {
                val params: MutableMap<String, String> = HashMap()
                params["MOBILE"] = mobile!!
                params["SUB"] = sub!!
                // The fallbacks "0" and empty text apply when no gateway call set price or refId,
                // as on the free path taken by a card priced "0".
                params["PRICE"] = price ?: "0"
                params["REF_ID"] = refId ?: ""
                return params
            }
        }
        val queue = requestQueue()
        queue.add(request)
    }

    /**
     * Asks the server whether the stored mobile has paid for item. A "1" reply continues to
     * getSubscriptionDate for the same item, and a "0" reply opens the price sheet. Any other
     * reply or a network error does nothing, so the tap appears to be ignored. Called from the tap
     * handler, payment() and deleteUser.
     */
    fun checkPayment(item: String) {
        val responseListener = Response.Listener<String?> { response: String? ->
            if (response == "1") {
                getSubscriptionDate(item)
            } else if (response == "0") {
                displayBottomSheetDialog()
            }
        }
        val errorListener = Response.ErrorListener {
        }
        val stringRequest: StringRequest = object : StringRequest(
            Method.POST, "https://app.example/advertising/check_payment.php",
            Response.Listener<String?> { response -> responseListener.onResponse(response) },
            Response.ErrorListener { error -> errorListener.onErrorResponse(error) }) {
            // Volley calls getParams when the request is sent, so it reads mobile at send time,
            // not at the moment the request was queued.
            @Throws(AuthFailureError::class)
            override fun getParams(): Map<String, String> {
                val values: MutableMap<String, String> = HashMap()
                values["MOBILE"] = mobile!!
                values["ID"] = item
                return values
            }
        }
        val queue = requestQueue()
        queue.add(stringRequest)
    }

    /**
     * Gets the subscription end date for item as yyyy-MM-dd text and counts the days from today to
     * it. A negative count means the date has passed, so deleteUser runs; zero or more opens
     * ResultSubscriptionActivity. Example: an end date three days after today gives 3 and opens
     * the result screen, while one day before today gives -1 and deletes.
     */
    private fun getSubscriptionDate(item: String) {
        val responseListener = Response.Listener<String?> { response ->
            dayDiff = getDateDifference(formattedDate, response)
            if (dayDiff < 0) {
                deleteUser(item)
            } else {
                startActivity(Intent(this@AdvertisingActivity, ResultSubscriptionActivity().javaClass))
            }
        }
        val errorListener = Response.ErrorListener {
        }
        val stringRequest: StringRequest = object : StringRequest(
            Method.POST, "https://app.example/advertising/date.php",
            Response.Listener<String?> { response -> responseListener.onResponse(response) },
            Response.ErrorListener { error -> errorListener.onErrorResponse(error) }) {
            @Throws(AuthFailureError::class)
            override fun getParams(): Map<String, String> {
                val values: MutableMap<String, String> = HashMap()
                values["MOBILE"] = mobile!!
                values["ID"] = item
                return values
            }
        }
        val queue = requestQueue()
        queue.add(stringRequest)
    }

    /**
     * Posts only the mobile number. On a "1" reply it runs checkPayment for the same item again,
     * so the check is repeated against the updated server record; a "0" reply there opens the
     * price sheet.
     */
    private fun deleteUser(item: String) {
        val responseListener = Response.Listener<String?> { response ->
            if (response == "1") {
                checkPayment(item)
            }
        }
        val errorListener = Response.ErrorListener {
        }
        val stringRequest: StringRequest = object : StringRequest(
            Method.POST, "https://app.example/advertising/delete_user.php",
            Response.Listener<String?> { response -> responseListener.onResponse(response) },
            Response.ErrorListener { error -> errorListener.onErrorResponse(error) }) {
            @Throws(AuthFailureError::class)
            override fun getParams(): Map<String, String> {
                val params: MutableMap<String, String> = HashMap()
                params["MOBILE"] = mobile!!
                return params
            }
        }
        val queue = requestQueue()
        queue.add(stringRequest)
    }

    /**
     * Downloads the whole code list and matches the typed text on the device. The wrong-code error
     * is set before the loop and cleared only when a matching code with uses left and an unexpired
     * date is applied. The percentage is taken off the card's undiscounted price in prices rather
     * than the displayed text, so checking a code twice does not stack discounts.
     */
    private fun checkDiscountCode() {
        val responseListener = Response.Listener<String?> { response ->
            try {
                // A reply that is not a JSON array, a matching entry with a missing key, or prices
                // still empty before price.php has answered all end in the catch with the
                // wrong-code error. count, date and persent must be integer strings, because a
                // failed toInt is not a JSONException and is not caught here.
                val jsonarray = JSONArray(response)
                discount?.error = "کد تخفیف وارد شده اشتباه است !!!"
                for (i in 0 until jsonarray.length()) {
                    val jsonobject = jsonarray.getJSONObject(i)
                    jsonobject.getString("id")
                    val firebase_discount_code = jsonobject.getString("discount_code")
                    // Entries whose code differs from the typed text are skipped and leave the
                    // preset error in place.
                    if (discount?.text.toString() != firebase_discount_code) continue
                    val firebase_count = jsonobject.getString("count")
                    val firebase_persent = jsonobject.getString("persent")
                    val firebase_date = jsonobject.getString("date")
                    val firebase_sub = jsonobject.getString("subscription")
                    // A count of zero or less means the code has no uses left, so it gets the
                    // wrong-code error.
                    if (firebase_count.toInt() > 0) {
                        // Both sides are yyyyMMdd numbers, so a larger today means the code's last
                        // day has passed. A code whose date equals today still applies.
                        if (today_date!!.toInt() > firebase_date.toInt()) {
                            discount?.error = "کد تخفیف وارد شده منقضی شده است !!!"
                        } else if (discount?.text.toString() == firebase_discount_code) {
                            // firebase_sub chooses which card gets the discount: "1", "3", "6" and
                            // "12" pair newPrice1 with new_price1, newPrice3 with new_price2,
                            // newPrice6 with new_price3 and newPrice12 with new_price4. Each case
                            // changes only that card's text.
                            when (firebase_sub) {
                                "1" -> {
                                    val orginal_price1 = (prices.getString("newPrice1")
                                        .toInt()) //دریافت قیمت بدون تخفیف
                                    // The arithmetic is integer and truncates. For example, 90000
                                    // at 15 percent gives 13500 off and shows 76500; 12345 at 15
                                    // percent gives 185175 / 100 = 1851 off and shows 10494.
                                    val discount_price =
                                        (orginal_price1 * (firebase_persent.toInt())) / 100 // مقدار تخفیف
                                    val new_price = (orginal_price1 // قیمت با احتساب تخفیف
                                            - discount_price)
                                    new_price1?.text = new_price.toString()
                                    Toast.makeText(
                                        this@AdvertisingActivity,
                                        "کد تخفیف شما اعمال شد !!!",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    flag = 1
                                }
                                "3" -> {
                                    val orginal_price2 = (prices.getString("newPrice3")
                                        .toInt()) //دریافت قیمت بدون تخفیف
                                    val discount_price =
                                        (orginal_price2 * (firebase_persent.toInt())) / 100 // مقدار تخفیف
                                    val new_price = (orginal_price2 // قیمت با احتساب تخفیف
                                            - discount_price)
                                    new_price2?.text = new_price.toString()
                                    Toast.makeText(
                                        this@AdvertisingActivity,
                                        "کد تخفیف شما اعمال شد !!!",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    flag = 1
                                }
                                "6" -> {
                                    val orginal_price3 = (prices.getString("newPrice6")
                                        .toInt()) //دریافت قیمت بدون تخفیف
                                    val discount_price =
                                        (orginal_price3 * (firebase_persent.toInt())) / 100 // مقدار تخفیف
                                    val new_price = (orginal_price3 // قیمت با احتساب تخفیف
                                            - discount_price)
                                    new_price3?.text = new_price.toString()
                                    Toast.makeText(
                                        this@AdvertisingActivity,
                                        "کد تخفیف شما اعمال شد !!!",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    flag = 1
                                }
                                "12" -> {
                                    val orginal_price4 = (prices.getString("newPrice12")
                                        .toInt()) //دریافت قیمت بدون تخفیف
                                    val discount_price =
                                        (orginal_price4 * (firebase_persent.toInt())) / 100 // مقدار تخفیف
                                    val new_price = (orginal_price4 // قیمت با احتساب تخفیف
                                            - discount_price)
                                    new_price4?.text = new_price.toString()
                                    Toast.makeText(
                                        this@AdvertisingActivity,
                                        "کد تخفیف شما اعمال شد !!!",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    flag = 1
                                }
                            }
                            // The typed code is saved as DC so that payment() in a later instance
                            // can spend one use of it through reduceDiscountCode.
                            discount?.error = null
                            val myPrefsEdit = myPrefs!!.edit()
                            myPrefsEdit.putString(
                                "DC",
                                discount?.text.toString()
                            ) //ذخیره کد تخفیف در حافظه موقت
                            myPrefsEdit.apply()
                        } else {
                            discount?.error = "کد تخفیف وارد شده اشتباه است !!!"
                        }
                    } else {
                        discount?.error = "کد تخفیف وارد شده اشتباه است !!!  "
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                discount?.error = "کد تخفیف وارد شده اشتباه است !!!  "
            }
        }
        // A network failure shows the same wrong-code error as a bad code.
        val errorListener = Response.ErrorListener { error ->
            println("error is :$error")
            discount?.error = "کد تخفیف وارد شده اشتباه است !!!  "
        }
        val stringRequest: StringRequest = object : StringRequest(
            Method.GET, "https://app.example/advertising/discount.php",
            Response.Listener { response ->
                responseListener.onResponse(response)
            },
            Response.ErrorListener { error ->
                errorListener.onErrorResponse(error)
            }) {}
        val queue = requestQueue()
        queue.add(stringRequest)
    }

    /***   Reduce Discount Code(Count)   ***/
    private fun reduceDiscountCode() {
        // Posts the stored dc, or empty text when it is null. The reply is ignored and errors are
        // only printed, so a failed decrement goes unnoticed in the app.
        val responseListener = Response.Listener<String> { response: String -> }
        val errorListener = Response.ErrorListener { error ->
            println("error is :$error")
        }
        val stringRequest: StringRequest = object : StringRequest(
            Method.POST, "https://www.app.example/advertising/reduce_discount_code.php",
            Response.Listener { response ->
                responseListener.onResponse(response)
            },
            Response.ErrorListener { error ->
                errorListener.onErrorResponse(error)
            }) { override fun getParams(): Map<String, String> = hashMapOf("discount_code" to dc.orEmpty()) }
        val queue = requestQueue()
        queue.add(stringRequest)
    }

    /***   ZarinPal WebService   ***/
    private fun zarinPalPayment(amount: Long) {
        // price is set before the gateway opens because it is a companion field that payment()
        // reads after the return. callbackURL is the Uri the gateway returns through, which
        // onCreate later receives as intent.data. Only status 100 opens the intent the gateway
        // hands back; any other status shows a toast and stores nothing.
        val purchase = ZarinPal.getPurchase(this)
        val paymentRequest = ZarinPal.getPaymentRequest()
        paymentRequest.merchantID = "YOUR_MERCHANT_ID"
        paymentRequest.amount = amount
        price = amount.toString()
        paymentRequest.description = "پرداخت جهت خرید از طریق اپلیکیشن برای فراآگهی "
        paymentRequest.callbackURL = "app://app"
        paymentRequest.mobile = "09000000000"
        paymentRequest.email = "support@app.example"
        purchase.startPayment(
            paymentRequest
        ) { status, code, authority, intent ->
            if (status == 100) {
                startActivity(intent)
            } else {
                Toast.makeText(
                    this@AdvertisingActivity,
                    "خطا در ایجاد درخواست پرداخت",
                    Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    /**
     * Posts item id "1" with the mobile to the same endpoint checkPayment uses, and sets
     * lock_status1 on a "1" reply. Any other reply or an error leaves the field unchanged.
     */
    private fun checkLock1() {
        val responseListener = Response.Listener<String?> { response ->
            if (response == "1") {
                lock_status1 = 1
            }
        }
        val errorListener = Response.ErrorListener {
        }
        val stringRequest: StringRequest = object : StringRequest(
            Method.POST, "https://app.example/advertising/check_payment.php",
            Response.Listener<String?> { response -> responseListener.onResponse(response) },
            Response.ErrorListener { error -> errorListener.onErrorResponse(error) }) {
            @Throws(AuthFailureError::class)
            override fun getParams(): Map<String, String> {
                val params: MutableMap<String, String> = HashMap()
                params["MOBILE"] = mobile!!
                params["ID"] = "1"
                return params
            }
        }
        val queue = requestQueue()
        queue.add(stringRequest)
    }

    /**
     * Same request with ID "2"; a "1" reply sets lock_status2.
     */
    private fun checkLock2() {
        val responseListener = Response.Listener<String?> { response ->
            if (response == "1") {
                lock_status2 = 1
            }
        }
        val errorListener = Response.ErrorListener {
        }
        val stringRequest: StringRequest = object : StringRequest(
            Method.POST, "https://app.example/advertising/check_payment.php",
            Response.Listener<String?> { response -> responseListener.onResponse(response) },
            Response.ErrorListener { error -> errorListener.onErrorResponse(error) }) {
            @Throws(AuthFailureError::class)
            override fun getParams(): Map<String, String> {
                val params: MutableMap<String, String> = HashMap()
                params["MOBILE"] = mobile!!
                params["ID"] = "2"
                return params
            }
        }
        val queue = requestQueue()
        queue.add(stringRequest)
    }

    /**
     * Same request with ID "3"; a "1" reply sets lock_status3.
     */
    private fun checkLock3() {
        val responseListener = Response.Listener<String?> { response ->
            if (response == "1") {
                lock_status3 = 1
            }
        }
        val errorListener = Response.ErrorListener {
        }
        val stringRequest: StringRequest = object : StringRequest(
            Method.POST, "https://app.example/advertising/check_payment.php",
            Response.Listener<String?> { response -> responseListener.onResponse(response) },
            Response.ErrorListener { error -> errorListener.onErrorResponse(error) }) {
            @Throws(AuthFailureError::class)
            override fun getParams(): Map<String, String> {
                val params: MutableMap<String, String> = HashMap()
                params["MOBILE"] = mobile!!
                params["ID"] = "3"
                return params
            }
        }
        val queue = requestQueue()
        queue.add(stringRequest)
    }

    /**
     * Same request with ID "4"; a "1" reply sets lock_status4.
     */
    private fun checkLock4() {
        val responseListener = Response.Listener<String?> { response ->
            if (response == "1") {
                lock_status4 = 1
            }
        }
        val errorListener = Response.ErrorListener {
        }
        val stringRequest: StringRequest = object : StringRequest(
            Method.POST, "https://app.example/advertising/check_payment.php",
            Response.Listener<String?> { response -> responseListener.onResponse(response) },
            Response.ErrorListener { error -> errorListener.onErrorResponse(error) }) {
            @Throws(AuthFailureError::class)
            override fun getParams(): Map<String, String> {
                val params: MutableMap<String, String> = HashMap()
                params["MOBILE"] = mobile!!
                params["ID"] = "4"
                return params
            }
        }
        val queue = requestQueue()
        queue.add(stringRequest)
    }

    /**
     * Same request with ID "5"; a "1" reply sets lock_status5.
     */
    private fun checkLock5() {
        val responseListener = Response.Listener<String?> { response ->        if (response == "1") {
                lock_status5 = 1
            }
        }
        val errorListener = Response.ErrorListener {
        }
        val stringRequest: StringRequest = object : StringRequest(
            Method.POST, "https://app.example/advertising/check_payment.php",
            Response.Listener<String?> { response -> responseListener.onResponse(response) },
            Response.ErrorListener { error -> errorListener.onErrorResponse(error) }) {
            @Throws(AuthFailureError::class)
            override fun getParams(): Map<String, String> {
                val params: MutableMap<String, String> = HashMap()
                params["MOBILE"] = mobile!!
                params["ID"] = "5"
                return params
            }
        }
        val queue = requestQueue()
        queue.add(stringRequest)
    }

    /**
     * Same request with ID "6"; a "1" reply sets lock_status6.
     */
    private fun checkLock6() {
        val responseListener = Response.Listener<String?> { response -> if (response == "1") {
                lock_status6 = 1
            }
        }
        val errorListener = Response.ErrorListener {
        }
        val stringRequest: StringRequest = object : StringRequest(
            Method.POST, "https://app.example/advertising/check_payment.php",
            Response.Listener<String?> { response -> responseListener.onResponse(response) },
            Response.ErrorListener { error -> errorListener.onErrorResponse(error) }) {
            @Throws(AuthFailureError::class)
            override fun getParams(): Map<String, String> {
                val params: MutableMap<String, String> = HashMap()
                params["MOBILE"] = mobile!!
                params["ID"] = "6"
                return params
            }
        }
        val queue = requestQueue()
        queue.add(stringRequest)
    }

    /**
     * Same request with ID "7"; a "1" reply sets lock_status7.
     */
    private fun checkLock7() {
        val responseListener = Response.Listener<String?> { response -> if (response == "1") {
                lock_status7 = 1
            }
        }
        val errorListener = Response.ErrorListener {
        }
        val stringRequest: StringRequest = object : StringRequest(
            Method.POST, "https://app.example/advertising/check_payment.php",
            Response.Listener<String?> { response -> responseListener.onResponse(response) },
            Response.ErrorListener { error -> errorListener.onErrorResponse(error) }) {
            @Throws(AuthFailureError::class)
            override fun getParams(): Map<String, String> {
                val params: MutableMap<String, String> = HashMap()
                params["MOBILE"] = mobile!!
                params["ID"] = "7"
                return params
            }
        }
        val queue = requestQueue()
        queue.add(stringRequest)
    }

    /**
     * Dispatches on the clicked view's id. cardView opens the price sheet, supportLayout toggles
     * the collapse section and swaps its arrow icon, tel opens the dialer with a fixed number, and
     * whatsapp goes to connect_Whatsapp.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.cardView -> displayBottomSheetDialog()
            R.id.supportLayout -> if (binding.collapseLayout.visibility
                == View.GONE) {
                // beginDelayedTransition has to run before the visibility change for that change
                // to be animated; the collapse branch sets GONE without a transition.
                TransitionManager.beginDelayedTransition(
                    binding.linearLayout, AutoTransition())
                binding.collapseLayout.visibility = View.VISIBLE
                binding.down.setImageResource(R.drawable.up)
            }
            else {
                binding.collapseLayout.visibility = View.GONE
                binding.down.setImageResource(R.drawable.down)
            }
            R.id.tel -> startActivity(
                Intent(Intent.ACTION_DIAL, Uri.parse("tel:02100000000")))
            R.id.whatsapp -> connect_Whatsapp()
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException when the WhatsApp package is not installed. In
     * that case the chat link is never opened and a toast appears instead.
     */
    private fun connect_Whatsapp() {
        try {
            val packageManager = this.packageManager
            packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES)
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse("https://api.whatsapp.com/send?phone=+98 9000000000")
            startActivity(i)
        } catch (e: PackageManager.NameNotFoundException) {
            Toast.makeText(this, "واتس اپ روی گوشی اندرویدی شما نصب نیست !", Toast.LENGTH_SHORT)
                .show()
            e.printStackTrace()
        }
    }

    /***   Send Email   ***/
    private fun sendEmail() {
        // Asks the server to send mail with the stored username and mobile after a recorded
        // purchase. The reply is ignored and errors are only printed.
        val responseListener: Response.Listener<String> =
            Response.Listener<String> { }
        val errorListener = Response.ErrorListener { error ->
            error.printStackTrace()
        }
        val stringRequest: StringRequest = object : StringRequest(
            Method.POST, "https://www.app.example/advertising/mail.php",
            Response.Listener<String> { response -> responseListener.onResponse(response) },
            Response.ErrorListener { error -> errorListener.onErrorResponse(error) }) {
            @Throws(AuthFailureError::class)
            override fun getParams(): Map<String, String> {
                val params: MutableMap<String, String> = HashMap()
                params["USERNAME"] = username!!
                params["MOBILE"] = mobile!!
                return params
            }
        }
        val queue = requestQueue()
        // Timeout 20000 ms, one retry, backoff multiplier 1: the retry's timeout grows by 20000 ×
        // 1, so the second attempt may wait 40000 ms. Caching is off so that every call reaches
        // the server.
        stringRequest.retryPolicy = DefaultRetryPolicy(
            20000, 1,
            1f
        )
        stringRequest.setShouldCache(false)
        queue.add(stringRequest)
    }

    /***   Payment   ***/
    private fun displayBottomSheetDialog() {
        // Each call builds a new sheet and rebinds all of the sheet's view fields, so
        // checkDiscountCode and the card listeners act on the sheet opened last. Prices are
        // fetched again on every call and fill the cards when the reply arrives; until then the
        // cards show the layout's own text.
        bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        val view: View = (getSystemService(
            LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.faraagahi_bottomsheetdialog, null)
        bottomSheetDialog!!.setContentView(view)
        bottomSheetDialog!!.show()
        bottomSheetDialog!!.setCancelable(true)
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
        discount_layout?.visibility = View.GONE
        discount_collapse_layout?.visibility = View.GONE
        discount_layout?.visibility = View.VISIBLE
        // The reply is kept in prices as the undiscounted base for checkDiscountCode. Cards 1 to 4
        // show the new/old pairs keyed 1, 3, 6 and 12. An old price of "0" hides that label; any
        // other value gets struck through.
        val request = JsonObjectRequest(
            Request.Method.GET,
            "https://app.example/advertising/price.php",
            null,
            { response: JSONObject ->
                try {
                    prices = response
                    new_price1?.text = response.getString("newPrice1")
                    old_price1?.text = response.getString("oldPrice1") + " تومان "
                    new_price2?.text = response.getString("newPrice3")
                    old_price2?.text = response.getString("oldPrice3") + " تومان "
                    new_price3?.text = response.getString("newPrice6")
                    old_price3?.text = response.getString("oldPrice6") + " تومان "
                    new_price4?.text = response.getString("newPrice12")
                    old_price4?.text = response.getString("oldPrice12") + " تومان "
                    if (response.getString("oldPrice1") == "0") {
                        old_price1?.visibility = View.GONE
                    } else {
                        old_price1?.paintFlags =
                            old_price1!!.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    }
                    if (response.getString("oldPrice3") == "0") {
                        old_price2?.visibility = View.GONE
                    } else {
                        old_price2?.paintFlags =
                            old_price2!!.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    }
                    if (response.getString("oldPrice6") == "0") {
                        old_price3?.visibility = View.GONE
                    } else {
                        old_price3?.paintFlags =
                            old_price3!!.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    }
                    if (response.getString("oldPrice12") == "0") {
                        old_price4?.visibility = View.GONE
                    } else {
                        old_price4?.paintFlags =
                            old_price4!!.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            },
            Response.ErrorListener { error: VolleyError -> error.printStackTrace() })
        val queue = requestQueue()
        queue.add(request)
        /***   Advertising 1 Month   ***/
        cardView1?.setOnClickListener {
            // SUB is saved before paying because payment() reads it from preferences, and after a
            // gateway trip payment() runs in a new instance. A price text of "0" skips the gateway
            // and records the purchase directly. Otherwise the shown text, discounted or not, is
            // parsed as a Long and charged, so it must be a plain number. The sheet closes in both
            // cases.
            subscription = "1"
            val myPrefsEdit = myPrefs!!.edit()
            myPrefsEdit.putString("SUB", "1")
            myPrefsEdit.apply()
            if (new_price1?.text.toString() == "0") {
                payment()
            } else {
                val amount = (new_price1?.text.toString()).toLong()
                zarinPalPayment(amount)
            }
            bottomSheetDialog!!.dismiss()
        }
        /***   Advertising 3 Month   ***/
        cardView2?.setOnClickListener {
            // Same as the first card, with SUB "3" and new_price2.
            subscription = "3"
            val myPrefsEdit = myPrefs!!.edit()
            myPrefsEdit.putString("SUB", "3")
            myPrefsEdit.apply()
            if (new_price2?.text.toString() == "0") {
                payment()
            } else {
                val amount = (new_price2?.text.toString()).toLong()
                zarinPalPayment(amount)
            }
            bottomSheetDialog!!.dismiss()
        }
        /***   Advertising 6 Month   ***/
        cardView3?.setOnClickListener {
            // Same as the first card, with SUB "6" and new_price3.
            subscription = "6"
            val myPrefsEdit = myPrefs!!.edit()
            myPrefsEdit.putString("SUB", "6")
            myPrefsEdit.apply()
            if (new_price3?.text.toString() == "0") {
                payment()
            } else {
                val amount = (new_price3?.text.toString()).toLong()
                zarinPalPayment(amount)
            }
            bottomSheetDialog!!.dismiss()
        }
        /***   Advertising 1 Year   ***/
        cardView4?.setOnClickListener {
            // Same as the first card, with SUB "12" and new_price4.
            subscription = "12"
            val myPrefsEdit = myPrefs!!.edit()
            myPrefsEdit.putString("SUB", "12")
            myPrefsEdit.apply()
            if (new_price4?.text.toString() == "0") {
                payment()
            } else {
                val amount = (new_price4?.text.toString()).toLong()
                zarinPalPayment(amount)
            }
            bottomSheetDialog!!.dismiss()
        }
        /***   enter Discount Code   ***/
        discount_layout?.setOnClickListener {
            // Expanding is animated through discount_linearLayout and flips down2 to the up arrow;
            // collapsing hides the section straight away.
            if (discount_collapse_layout?.visibility == View.GONE) {
                TransitionManager.beginDelayedTransition(
                    discount_linearLayout, AutoTransition())
                discount_collapse_layout?.visibility = View.VISIBLE
                down2?.setImageResource(R.drawable.up)
            }
            else {
                discount_collapse_layout?.visibility = View.GONE
                down2?.setImageResource(R.drawable.down)
            }
        }
        /***   Check Discount Code   ***/
        check?.setOnClickListener {
            // trim with it <= ' ' strips spaces and control characters at both ends, so a blank
            // entry gets the empty-code error and sends no request.
            if (discount?.text.toString().trim { it <= ' ' }.equals("", ignoreCase = true)) {
                discount?.error = "کد تخفیف وارد نشده است !!!"
            } else {
                checkDiscountCode()
            }
        }
    }

    /***   Get Duration(Date Different)   ***/
    fun getDateDifference(firstDate: String?, secondDate: String?): Int {
        // Returns whole days from firstDate to secondDate, both in yyyy-MM-dd form. The
        // millisecond difference is reduced to days by integer division, which truncates toward
        // zero. Example: secondDate three days after firstDate gives 259,200,000 ms, which becomes
        // 3; two days before gives -2. A null argument or a parse failure is caught and returns 0.
        var diff = 0
        try {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val date1 = dateFormat.parse(secondDate)
            val date2 = dateFormat.parse(firstDate)
            val difference = date1!!.time - date2!!.time
            val seconds = difference / 1000
            val minutes = seconds / 60
            val hours = minutes / 60
            diff = hours.toInt() / 24
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return diff
    }

    /***   Bottom Navigation Link   ***/
    private fun initBottomLink() {
        // Each tab starts its own activity, colors its own icon and label active and the other
        // three inactive, and passes 0, 0 to overridePendingTransition so the switch has no
        // animation.
        binding.included.home.setOnClickListener {
            startActivity(Intent(this@AdvertisingActivity, HomeActivity::class.java))
            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            overridePendingTransition(0, 0)
        }
        binding.included.shop.setOnClickListener {
            startActivity(Intent(this@AdvertisingActivity, ShopActivity::class.java))
            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            overridePendingTransition(0, 0)
        }
        binding.included.cart.setOnClickListener {
            startActivity(Intent(this@AdvertisingActivity, CartActivity::class.java))
            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            overridePendingTransition(0, 0)
        }
        binding.included.profile.setOnClickListener {
            startActivity(
                Intent(this@AdvertisingActivity, ProfileActivity::class.java))
            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            overridePendingTransition(0, 0)
        }
    }

}
