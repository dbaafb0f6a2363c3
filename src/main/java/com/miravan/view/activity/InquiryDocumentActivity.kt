/*
 * Shows a document inquiry form (province, registration unit, document type and several text
 * fields) and posts it to a server with Volley. On start it reads the stored mobile number and
 * token and loads the province list. Each province selection then starts a request for that
 * province's registration units, which refills the second spinner. The send button runs every
 * field check, and only a full pass calls sendData. A success answer there chains sendEmail and
 * deleteUser, and deleteUser opens InquiryActivity. Help views open a dialog with a server image,
 * and a bottom bar switches to four other screens.
 */
package com.miravan.view.activity

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.desai.vatsal.mydynamictoast.MyDynamicToast
import com.miravan.R
import com.miravan.databinding.ActivityInquiryDocumentBinding
import com.miravan.model.Province
import com.github.chrisbanes.photoview.PhotoView
import com.squareup.picasso.Picasso
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements View.OnClickListener so the seven help views share the single onClick handler below.
 */
class InquiryDocumentActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Assigned first in onCreate. Every other method reads views through it, so none of them may
     * run before inflation.
     */
    lateinit var binding: ActivityInquiryDocumentBinding
    private lateinit var myPrefs: SharedPreferences
    private lateinit var documentTypeAdapter: ArrayAdapter<String>
    private lateinit var provincesAdapter: ArrayAdapter<String>
    private lateinit var registrationUnitsAdapter: ArrayAdapter<String>

    private lateinit var dialogBuilder: AlertDialog.Builder
    private lateinit var alertDialog: AlertDialog

    /**
     * Hold the raw objects returned by getItemAtPosition. They are compared and sent through
     * string templates, so an unset value becomes the text "null".
     */
    var provinceItem: Any? = null
    var registrationUnitItem: Any? = null
    var documentTypeItem: Any? = null
    /**
     * Read from the "MOBILE" preference with "" as default. It is sent as phone by sendData and
     * deleteUser, and sendEmail puts a 0 in front of it.
     */
    var mobile: String? = null

    /**
     * Index 0 is the spinner's initial selection, so the form starts in the "جدید" layout with
     * linear8 hidden.
     */
    private val documentTypeITEMS = arrayOf("جدید", "قدیم")
    private var provinces: ArrayList<String> = ArrayList()
    private var registrationUnits: ArrayList<String> = ArrayList()
    /**
     * Filled in response order. The province listener indexes it with the spinner position, so it
     * must stay aligned with the provinces list.
     */
    var models: ArrayList<Province> = ArrayList()
    /**
     * Holds the selected province's id. It stays 0 until a province selection is reported.
     */
    var provincesID: Int = 0
    /**
     * Built on first access, which is the provinces() call in onCreate. Every request in this
     * class goes through this one queue.
     */
    private val volleyQueue: RequestQueue by lazy { Volley.newRequestQueue(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInquiryDocumentBinding.inflate(layoutInflater)
        // Fullscreen flags are set before setContentView, so the window is laid out without the
        // status bar from the start.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(binding.root)

        // Needs binding, so it must follow inflate.
        initBottomLink()

        //shared pref
        myPrefs = getSharedPreferences("myPrefs", MODE_PRIVATE)
        mobile = myPrefs.getString("MOBILE", "")
        // The request is asynchronous, so the province spinner stays empty until the response sets
        // its adapter.
        provinces()

        //custom textAppearance
        binding.apply {
            nationalCode.setHintTextAppearance(R.style.MyHintStyle)
            main.setHintTextAppearance(R.style.MyHintStyle)
            subsidiary.setHintTextAppearance(R.style.MyHintStyle)
            electronicNumber.setHintTextAppearance(R.style.MyHintStyle)
            pageNumber.setHintTextAppearance(R.style.MyHintStyle)
        }

        // Hidden to match the initial "جدید" selection. The listener below keeps it in sync from
        // then on.
        binding.linear8.visibility = View.GONE
        documentTypeAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, documentTypeITEMS)
        binding.documentType.adapter = documentTypeAdapter
        // A Spinner also reports its initial selection after layout, so this runs once even if the
        // user never taps it.
        binding.documentType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                documentTypeItem = parent.getItemAtPosition(position)
                // "جدید" hides linear8 and sets one hint on the electronic-number field. "قدیم"
                // shows linear8 and sets the other hint. Any other value leaves both views
                // unchanged.
                if ("$documentTypeItem" == "جدید") {
                    binding.linear8.visibility = View.GONE
                    binding.electronicNumber.hint = "شماره دفتر املاک الکترونیکی *"
                }
                else if ("$documentTypeItem" == "قدیم") {
                    binding.linear8.visibility = View.VISIBLE
                    binding.electronicNumber.hint = "شماره دفتر *"
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        // Once provinces() sets the adapter, this fires for position 0, so units for the first
        // province load without a tap. Each later selection starts a new unit request.
        binding.province.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                provinceItem = parent.getItemAtPosition(position)
                // The spinner lists the names of models in order, so its position gives the id
                // fetched for that Province.
                provincesID = models[position].id!!.toInt()
                getRegistrationUnit(provincesID)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        if (provincesID != 0) {
            getRegistrationUnit(provincesID)
        }
        // Stores the chosen unit for sendData. Each province change rebinds the adapter, which
        // reports a fresh selection here.
        binding.registrationUnit.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                registrationUnitItem = parent.getItemAtPosition(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        //send user request (documents)
        val activity = this
        // Routes all seven help views to this activity's onClick, which picks an image by view id.
        binding.apply { for (help in listOf(safheHelp, ostanHelp, vahedHelp, codemelliHelp, asliHelp, fareiHelp, eDaftarHelp)) help.setOnClickListener(activity) }
        binding.send.setOnClickListener {
            // Every check runs with no early return, so all failing fields show their error or
            // toast in one press.
            var valid = true
            // Rejects the case where the selected entry's text equals this fixed prompt label.
            if (binding.province.selectedItem?.toString() == "استان موردنظر را انتخاب کنید") {
                Toast.makeText(activity,"استان را انتخاب کنید !", Toast.LENGTH_SHORT).show()
                valid = false
            }

            // selectedItem is null while the adapter is unset or empty, for example before the
            // province response arrives.
            if (binding.province.selectedItem == null) {
                Toast.makeText(activity,"استان را انتخاب کنید !", Toast.LENGTH_SHORT).show()
                valid = false
            }

            if (binding.registrationUnit.selectedItem == null) {
                Toast.makeText(activity,"واحد ثبتی را انتخاب کنید !", Toast.LENGTH_SHORT).show()
                valid = false
            }

            // documentTypeItem is null until the spinner reports a selection. Its template text is
            // then "null", which fails both comparisons.
            if ("$documentTypeItem" != "قدیم" && "$documentTypeItem" != "جدید") {
                Toast.makeText(activity,"نوع سند را انتخاب کنید !", Toast.LENGTH_SHORT).show()
                valid = false
            }

            // trim with it <= ' ' strips spaces and control characters, so "  \t" counts as empty.
            // The ignoreCase equals against "" is just an emptiness test.
            if ("${binding.nationalCodeEdittext.text}".trim { it <= ' ' }.equals("", ignoreCase = true)) {
                binding.nationalCodeEdittext.error = "این فیلد نمیتواند خالی باشد !"
                valid = false
            }

            if ("${binding.mainEdittext.text}".trim { it <= ' ' }.equals("", ignoreCase = true)) {
                binding.mainEdittext.error = "این فیلد نمیتواند خالی باشد !"
                valid = false
            }

            if ("${binding.subsidiaryEdittext.text}".trim { it <= ' ' }.equals("", ignoreCase = true)) {
                binding.subsidiaryEdittext.error = "این فیلد نمیتواند خالی باشد !"
                valid = false
            }

            // sendData runs only when this check and all the checks above pass. The checks above
            // show a toast or set a field error and clear valid.
            if ("${binding.electronicNumberEdittext.text}".trim { it <= ' ' }.equals("", ignoreCase = true)) {
                // This branch does not clear valid. The else-if still skips sendData whenever this
                // field is empty.
                binding.electronicNumberEdittext.error = "این فیلد نمیتواند خالی باشد !"
            } else if (valid) sendData()
        }

        // Set after the listeners are registered, but they can only fire after onCreate returns,
        // so token is ready when sendData builds its params. A missing key yields "_".
        token = "${myPrefs.getString("FCM_TOKEN", "_")}"
    }

    //để lấy danh sách tỉnh về
    private fun provinces() {
        val url = "https://estate-portal.example/advertising/province.php"
        val activity = this
        // Volley delivers on the main thread, so the listener can fill lists and set the adapter
        // directly. On a request error the failure is only logged and the spinner stays empty.
        val jsonArrayRequest = JsonArrayRequest(Request.Method.GET, url, null, { response ->
            for (i in 0 until response.length()) {
                // A malformed entry is logged and skipped, and no model is added for it.
                try {
                    val model = Province()
                    val jsonObject = response.getJSONObject(i)
                    // The id is kept as a string. The province listener later calls toInt() on it,
                    // so it must be numeric.
                    model.id = jsonObject.getString("id")
                    model.province = jsonObject.getString("name")
                    models.add(model)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // Only entries with a non-null name are copied into the spinner's list.
            for (i in 0 until models.size) {
                val province = models[i].province
                if (province != null) {
                    provinces.add(province)
                }
            }
            // Setting the adapter makes the spinner report position 0, which triggers the first
            // registration-unit load.
            provincesAdapter = ArrayAdapter(activity, android.R.layout.simple_spinner_item, provinces)
            binding.province.adapter = provincesAdapter
        }) { error -> error.printStackTrace()
        }
        // One RequestQueue, created on first use, is shared by every request method in this
        // class.
        volleyQueue.add(jsonArrayRequest)
    }
    /**
     * Expects a body shaped like {"data":[{"registration-unit":"..."}]} and shows each name in the
     * registration-unit spinner. Network errors show an error toast, while JSON errors are only
     * logged.
     */
    private fun getRegistrationUnit(getID: Int) {
        val url = "https://estate-portal.example/advertising/get_registeration_unit.php?province_id=$getID"
        val activity = this
        val jsonObjectRequest = JsonObjectRequest(url, null, { response ->
            try {
                // Cleared first so that a province change replaces the previous units instead of
                // appending to them.
                registrationUnits.clear()
                val jsonArray = response.getJSONArray("data")
                for (i in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray[i] as JSONObject
                    val RegistrationUnit = jsonObject.getString("registration-unit")
                    registrationUnits.add(RegistrationUnit)
                    registrationUnitsAdapter = ArrayAdapter(activity, android.R.layout.simple_spinner_item, registrationUnits)
                    binding.registrationUnit.adapter = registrationUnitsAdapter
                    registrationUnitsAdapter.notifyDataSetChanged()
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }) { MyDynamicToast.errorMessage(activity, "خطا در ایجاد ارتباط با سرور !") }
        volleyQueue.add(jsonObjectRequest)
    }



    /**
     * Posts the form. An answer of "1" shows a success toast, then calls sendEmail and then
     * deleteUser. An answer of "0" shows an error toast, and any other body is ignored.
     */
    private fun sendData() {
        val url: String = "https://estate-portal.example/advertising/inquiry_document.php"
        val activity = this
        val stringRequest = object : StringRequest(Method.POST, url,
            Response.Listener { response ->
                if (response == "1") {
                    MyDynamicToast.successMessage(activity, "درخواست شما با موفقیت ثبت شد ...")
                    sendEmail()
                    deleteUser()
                } else if (response == "0") {
                    MyDynamicToast.errorMessage(activity, "خطا در ایجاد ارتباط با سرور !")
                }
            },
            Response.ErrorListener { _ -> MyDynamicToast.errorMessage(activity, "خطا در ایجاد ارتباط با سرور !") }) {
            // Volley calls this while building the body, so the values are read when the request
            // is sent, not when send was pressed.
            override fun getParams(): MutableMap<String, String>? {
                val params: MutableMap<String, String> = HashMap()
                // The spinner items become strings through their toString, so the server receives
                // the same text the spinners show.
                params["province"] = "${provinceItem}"
                params["phone"] = "${mobile}"
                params["registrationUnit"] = "${registrationUnitItem}"
                params["nationalCode"] = "${binding.nationalCodeEdittext.text}"
                params["main"] = "${binding.mainEdittext.text}"
                params["subsidiary"] = "${binding.subsidiaryEdittext.text}"
                params["documentType"] = "${documentTypeItem}"
                params["electronicNumber"] = "${binding.electronicNumberEdittext.text}"
                params["token"] = token
                // Example: with "قدیم" the page-number field text is sent. With "جدید" the value
                // "---" is sent. Any other type omits the key, though validation allows only these
                // two.
                if ("${documentTypeItem}" == "قدیم") {
                    params["pageNumber"] = "${binding.pageNumberEdittext.text}"
                } else if ("${documentTypeItem}" == "جدید") params["pageNumber"] = "---"
                return params
            }

            // Declares the form-encoded body that StringRequest builds from getParams, with UTF-8
            // so the Persian values survive.
            override fun getBodyContentType(): String {
                return "application/x-www-form-urlencoded; charset=UTF-8"
            }
        }
        volleyQueue.add(stringRequest)
    }

    /**
     * Posts only phone. Only an answer of "1" starts InquiryActivity, and every other answer and
     * every error is ignored.
     */
    private fun  deleteUser() {
        val url = "https://estate-portal.example/advertising/inquiry_delete_user.php"
        val activity = this
        val stringRequest = object : StringRequest(Method.POST, url,
            Response.Listener { r ->
                if (r == "1") {
                    // The new screen opens only when the server answers "1".
                    val intent = Intent(activity, InquiryActivity::class.java)
                    startActivity(intent)
                }
            },
            Response.ErrorListener { _ -> }) {
            override fun getParams(): MutableMap<String, String>? {
                val params: MutableMap<String, String> = HashMap()
                params["phone"] = "${mobile}"
                return params
            }

            override fun getBodyContentType(): String {
                return "application/x-www-form-urlencoded; charset=UTF-8"
            }
        }
        volleyQueue.add(stringRequest)
    }
    /**
     * Posts a notification message. The response is ignored, and errors are only logged, so the
     * user sees no result from this call.
     */
    private fun sendEmail() {
        val url = "https://www.estate-portal.example/advertising/mail.php"
        val stringRequest: StringRequest = object : StringRequest(Method.POST, url,
            Response.Listener { _ ->

            },
            Response.ErrorListener { error -> error.printStackTrace() })
        {
            override fun getParams(): MutableMap<String, String>? {
                val params = HashMap<String, String>()
                // The stored mobile is placed after a literal 0, and \r\n splits the message into
                // lines.
                params["message"] = "شماره تماس درخواست کننده : 0${mobile}\r\nجهت پاسخ روی لینک زیر کلیک کنید : \r\nhttps://estate-portal.example/panel/login.php"
                params["subject"] = "درخواست جدید استعلام اسناد مالکیت - اپلیکیشن"
                return params
            }
        }
        // Sets a 20000 ms initial timeout with Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(
            DefaultRetryPolicy(
                20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )
        )
        // Disables the response cache for this request.
        stringRequest.setShouldCache(false)
        volleyQueue.add(stringRequest)
    }

    /**
     * Each call builds a new builder and dialog and overwrites both fields. The dialog shows at
     * once, and Picasso fills the PhotoView when the image arrives.
     */
    private fun fetchImage(itemID: String) {
        dialogBuilder = AlertDialog.Builder(this@InquiryDocumentActivity)
        val layoutView: View = layoutInflater.inflate(R.layout.inflate, null)
        dialogBuilder.setView(layoutView)
        val imageView: PhotoView = layoutView.findViewById(R.id.imageView)
        alertDialog = dialogBuilder.create()
        alertDialog.show()
        val window: Window? = alertDialog.window
        // A transparent window background leaves only the inflated layout visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // fit() delays the load until the PhotoView has been measured and then scales the image to
        // that size. The item name is appended to a fixed image path.
        Picasso.get()
            .load("https://estate-portal.example/advertising/images/$itemID")
            .fit()
            .into(imageView)
    }
    /**
     * Maps each help view id to an image name. Three of the cases depend on the current document
     * type.
     */
    override fun onClick(v:View) {
        when (v.id) {
            R.id.safhe_help -> {
                fetchImage("s-safhe.jpg")
            }
            R.id.ostan_help -> {
                fetchImage("s-ostan.jpg")
            }
            R.id.vahed_help -> {
                fetchImage("s-vahed.jpg")
            }
            R.id.codemelli_help -> {
                fetchImage("s-codemelli.jpg")
            }
            R.id.asli_help -> {
                // Only "قدیم" picks the alternate image. A null or "جدید" type falls through to
                // the default one.
                if("$documentTypeItem" == "قدیم") fetchImage("s-asli-q.jpg")
                else fetchImage("s-asli.jpg")
            }
            R.id.farei_help -> {
                if("$documentTypeItem" == "قدیم") fetchImage("s-farei-q.jpg")
                else fetchImage("s-farei.jpg")
            }
            R.id.e_daftar_help -> {
                if("$documentTypeItem" == "قدیم") fetchImage("s-daftar.jpg")
                else fetchImage("s-e-daftar.jpg")
            }
        }
    }

    /**
     * Each of the four tabs starts its screen, tints its own icon and text as active and the other
     * three as inactive, and removes the transition.
     */
    private fun initBottomLink() {
        val activity = this
        binding.included.home.setOnClickListener {
            val intent = Intent(activity, HomeActivity::class.java)
            activity.startActivity(intent)
            // These colors change this activity's own bar after startActivity, so they show if the
            // user comes back here.
            activity.binding.included.homeIcon.setColorFilter(activity.resources.getColor(R.color.active_bottom_navigation))
            activity.binding.included.homeTxt.setTextColor(activity.resources.getColor(R.color.active_bottom_navigation))
            activity.binding.included.shopIcon.setColorFilter(activity.resources.getColor(R.color.inactive_bottom_navigation))
            activity.binding.included.shopTxt.setTextColor(activity.resources.getColor(R.color.inactive_bottom_navigation))
            activity.binding.included.cartIcon.setColorFilter(activity.resources.getColor(R.color.inactive_bottom_navigation))
            activity.binding.included.cartTxt.setTextColor(activity.resources.getColor(R.color.inactive_bottom_navigation))
            activity.binding.included.profileIcon.setColorFilter(activity.resources.getColor(R.color.inactive_bottom_navigation))
            activity.binding.included.profileTxt.setTextColor(activity.resources.getColor(R.color.inactive_bottom_navigation))
            // Calling it with (0, 0) right after startActivity suppresses the enter and exit
            // animations.
            activity.overridePendingTransition(0, 0)
        }

        binding.included.shop.setOnClickListener {
            val intent = Intent(activity, ShopActivity::class.java)
            activity.startActivity(intent)
            activity.binding.included.homeIcon.setColorFilter(activity.resources.getColor(R.color.inactive_bottom_navigation))
            activity.binding.included.homeTxt.setTextColor(activity.resources.getColor(R.color.inactive_bottom_navigation))
            activity.binding.included.shopIcon.setColorFilter(activity.resources.getColor(R.color.active_bottom_navigation))
            activity.binding.included.shopTxt.setTextColor(activity.resources.getColor(R.color.active_bottom_navigation))
            activity.binding.included.cartIcon.setColorFilter(activity.resources.getColor(R.color.inactive_bottom_navigation))
            activity.binding.included.cartTxt.setTextColor(activity.resources.getColor(R.color.inactive_bottom_navigation))
            activity.binding.included.profileIcon.setColorFilter(activity.resources.getColor(R.color.inactive_bottom_navigation))
            activity.binding.included.profileTxt.setTextColor(activity.resources.getColor(R.color.inactive_bottom_navigation))
            activity.overridePendingTransition(0, 0)
        }

        binding.included.cart.setOnClickListener {
            val intent = Intent(activity, CartActivity::class.java)
            activity.startActivity(intent)
            activity.binding.included.homeIcon.setColorFilter(activity.resources.getColor(R.color.inactive_bottom_navigation))
            activity.binding.included.homeTxt.setTextColor(activity.resources.getColor(R.color.inactive_bottom_navigation))
            activity.binding.included.shopIcon.setColorFilter(activity.resources.getColor(R.color.inactive_bottom_navigation))
            activity.binding.included.shopTxt.setTextColor(activity.resources.getColor(R.color.inactive_bottom_navigation))
            activity.binding.included.cartIcon.setColorFilter(activity.resources.getColor(R.color.active_bottom_navigation))
            activity.binding.included.cartTxt.setTextColor(activity.resources.getColor(R.color.active_bottom_navigation))
            activity.binding.included.profileIcon.setColorFilter(activity.resources.getColor(R.color.inactive_bottom_navigation))
            activity.binding.included.profileTxt.setTextColor(activity.resources.getColor(R.color.inactive_bottom_navigation))
            activity.overridePendingTransition(0, 0)
        }

        binding.included.profile.setOnClickListener {
            val intent = Intent(activity, ProfileActivity::class.java)
            activity.startActivity(intent)
            activity.binding.included.homeIcon.setColorFilter(activity.resources.getColor(R.color.inactive_bottom_navigation))
            activity.binding.included.homeTxt.setTextColor(activity.resources.getColor(R.color.inactive_bottom_navigation))
            activity.binding.included.shopIcon.setColorFilter(activity.resources.getColor(R.color.inactive_bottom_navigation))
            activity.binding.included.shopTxt.setTextColor(activity.resources.getColor(R.color.inactive_bottom_navigation))
            activity.binding.included.cartIcon.setColorFilter(activity.resources.getColor(R.color.inactive_bottom_navigation))
            activity.binding.included.cartTxt.setTextColor(activity.resources.getColor(R.color.inactive_bottom_navigation))
            activity.binding.included.profileIcon.setColorFilter(activity.resources.getColor(R.color.active_bottom_navigation))
            activity.binding.included.profileTxt.setTextColor(activity.resources.getColor(R.color.active_bottom_navigation))
            activity.overridePendingTransition(0, 0)
        }
    }

    /**
     * Stops the shared queue's dispatchers before the base teardown. The queue already exists from
     * provinces(), so this access does not create a new one.
     */
    override fun onDestroy() {
        volleyQueue.stop()
        super.onDestroy()
    }

    /**
     * Assigned at the end of onCreate from "FCM_TOKEN" and read in sendData. Any read before that
     * assignment throws UninitializedPropertyAccessException.
     */
    internal lateinit var token: String
}
