package com.miravan.view.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.desai.vatsal.mydynamictoast.MyDynamicToast
import com.miravan.R
import com.miravan.databinding.ActivityInquiryVekalatnameBinding
import com.github.chrisbanes.photoview.PhotoView
import com.squareup.picasso.Picasso

/**
 * This screen collects an identifier and a password, posts them with the stored phone and FCM
 * token, and on success asks for an email and the user's deletion.
 */
class InquiryVekalatnameActivity : AppCompatActivity() {

    lateinit var binding: ActivityInquiryVekalatnameBinding
    var mobile: String? = null
    private lateinit var myPrefs: SharedPreferences
    private lateinit var dialogBuilder: AlertDialog.Builder
    private lateinit var alertDialog: AlertDialog
    var token: String? = null
    private val queue: RequestQueue by lazy { Volley.newRequestQueue(this) }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInquiryVekalatnameBinding.inflate(layoutInflater)
        // Fullscreen is set before setContentView, so the layout is built without a status bar.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(binding.root)

        initBottomLink()
        myPrefs = getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
        // Both preferences fall back to "" when unset.
        mobile = myPrefs.getString("MOBILE", "")
        token = myPrefs.getString("FCM_TOKEN", "")
        binding.textInputLayout1.setHintTextAppearance(R.style.MyHintStyle)
        binding.textInputLayout2.setHintTextAppearance(R.style.MyHintStyle)
        binding.send.setOnClickListener {
            var str1 = binding.textInputEdittext1.text.toString()
            // Trimming with it <= ' ' strips spaces and control characters, so input that is only
            // whitespace counts as empty.
            if (str1.trim { it <= ' ' }.equals("", true)) {
                binding.textInputEdittext1.error = "این فیلد نمیتواند خالی باشد !!!"
            }
            var str2 = binding.textInputEdittext2.text.toString()
            if (str2.trim { it <= ' ' }.equals("", true)) {
                binding.textInputEdittext2.error = "این فیلد نمیتواند خالی باشد !!!"
            } else if (!str1.trim { it <= ' ' }.equals("", true)) {
                sendData()
            }
        }
        binding.shenaseHelp.setOnClickListener {
            fetchImage("v-shenase.jpg")
        }
        binding.ramzHelp.setOnClickListener {
            fetchImage("v-ramz.jpg")
        }
    }

    private fun sendData() {
        val request = object : StringRequest(
            Request.Method.POST,
            "https://backend.example/advertising/inquiry_vekalatname.php",
            Response.Listener<String> { response ->
                when (response) {
                    "1" -> {
                        MyDynamicToast.successMessage(
                            this,
                            "درخواست شما با موفقیت ثبت شد ..."
                        )
                        // The email and the delete run in parallel once the server returns "1".
                        // The screen moves on only when the delete also returns "1", whatever
                        // happens to the email.
                        sendEmail()
                        deleteUser()
                    }
                    "0" -> {
                        MyDynamicToast.errorMessage(
                            this,
                            "خطا در ایجاد ارتباط با سرور !!!"
                        )
                    }
                }
            },
            Response.ErrorListener { MyDynamicToast.errorMessage(this, "خطا در ایجاد ارتباط با سرور !!!") },
        ) {
            override fun getParams(): MutableMap<String, String> {
                val map = HashMap<String, String>()
                // The fields are read when Volley builds the body, not when the button was tapped.
                map["shenase"] = binding.textInputEdittext1.text.toString()
                // MOBILE defaults to "" when it was never saved, so the request then carries an
                // empty phone.
                map["phone"] = mobile.toString()
                map["ramz"] = binding.textInputEdittext2.text.toString()
                map["token"] = token!!
                return map
            }

            override fun getBodyContentType(): String {
                // This matches Volley's form encoding of getParams, which uses UTF-8 by default.
                return "application/x-www-form-urlencoded; charset=UTF-8"
            }
        }

        queue.add(request)
    }

    private fun deleteUser() {
        val request = object : StringRequest(
            Request.Method.POST,
            "https://backend.example/advertising/inquiry_delete_user.php",
            Response.Listener<String> { response ->
                when (response) {
                    "1" -> {
                        // This activity is not finished, so it stays on the back stack under
                        // InquiryActivity.
                        startActivity(Intent(this, InquiryActivity::class.java))
                    }
                }
            },
            Response.ErrorListener { },
        ) {
            override fun getParams(): MutableMap<String, String> {
                val map = HashMap<String, String>()
                map["phone"] = mobile.toString()
                return map
            }

            override fun getBodyContentType(): String {
                return "application/x-www-form-urlencoded; charset=UTF-8"
            }
        }

        queue.add(request)
    }

    private fun sendEmail() {
        val uSend = object : StringRequest(
            Method.POST,
            "https://www.backend.example/advertising/mail.php",
            Response.Listener<String> { response ->

            },
            Response.ErrorListener { error ->
                error.printStackTrace()
            }
        ) {
            // No content type is overridden here, so Volley sends the params form-encoded.
            override fun getParams(): MutableMap<String, String> {
                val params = HashMap<String, String>()
                params["subject"] = "درخواست جدید استعلام وکالتنامه - اپلیکیشن"
                // A "0" is put in front of the stored number, so a stored "123" reads "0123" in
                // the message.
                params["message"] = "شماره تماس درخواست کننده : " + "0" + mobile + "\r\n" +
                        "جهت پاسخ روی لینک زیر کلیک کنید : " + "\r\nhttps://backend.example/panel/login.php"

                return params
            }
        }

        // Volley gives a 20 s first timeout and one retry. With the default backoff multiplier of
        // 1, the retry's timeout is 20000 + 20000 × 1 = 40000 ms, so one send can take about 60 s
        // before failing.
        uSend.retryPolicy =
            DefaultRetryPolicy(
                20000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )
        // The reply is kept out of Volley's cache, so a repeated send reaches the server.
        uSend.setShouldCache(false)
        queue.add(uSend)
    }

    override fun onDestroy() {
        queue.stop()
        super.onDestroy()
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun fetchImage(imgName: String) {

        // Each help tap builds a new builder and dialog and overwrites both fields.
        dialogBuilder = AlertDialog.Builder(this)
        var view: View = layoutInflater.inflate(R.layout.inflate, null)
        dialogBuilder.setView(view)

        var image: PhotoView = view.findViewById(R.id.imageView)
        alertDialog = dialogBuilder.create()
        alertDialog.show()
        // The window exists only after show(), so the transparent background is set after showing.
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // fit() waits until the PhotoView has been laid out, then scales the image to its size.
        Picasso.get().load("https://backend.example/advertising/images/" + imgName).fit().into(image)
    }

    /**
     * Each tab starts its screen and then recolours this bar, making only the chosen tab active.
     * overridePendingTransition(0, 0) must follow startActivity to cancel the switch animation.
     */
    private fun initBottomLink() {
        binding.included.home.setOnClickListener() {
            val intent = Intent(this, HomeActivity::class.java)
            startActivity(intent)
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
        binding.included.shop.setOnClickListener() {
            val intent = Intent(this, ShopActivity::class.java)
            startActivity(intent)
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
        binding.included.cart.setOnClickListener() {
            val intent = Intent(this, CartActivity::class.java)
            startActivity(intent)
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
        binding.included.profile.setOnClickListener() {
            val intent = Intent(this, ProfileActivity::class.java)
            startActivity(intent)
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
