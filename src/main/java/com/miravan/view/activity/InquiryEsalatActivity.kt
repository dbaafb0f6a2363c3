package com.miravan.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.desai.vatsal.mydynamictoast.MyDynamicToast
import com.github.chrisbanes.photoview.PhotoView
import com.miravan.R
import com.miravan.databinding.ActivityInquiryEsalatBinding
import com.squareup.picasso.Picasso

/**
 * The ownership (esalat) inquiry: the same form as InquiryVekalatnameActivity, posted to its own endpoint.
 */
class InquiryEsalatActivity : AppCompatActivity() {

    lateinit var binding: ActivityInquiryEsalatBinding
    var mobile: String? = null
    var token: String? = null
    private var queue: RequestQueue? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInquiryEsalatBinding.inflate(layoutInflater)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(binding.root)
        initBottomLink()
        val myPrefs = getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
        mobile = myPrefs.getString("MOBILE", "")
        token = myPrefs.getString("FCM_TOKEN", "")
        binding.textInputLayout1.setHintTextAppearance(R.style.MyHintStyle)
        binding.textInputLayout2.setHintTextAppearance(R.style.MyHintStyle)
        binding.send.setOnClickListener {
            val empty = "این فیلد نمیتواند خالی باشد !!!"
            if (binding.textInputEdittext1.text.toString().isBlank()) binding.textInputEdittext1.error = empty
            if (binding.textInputEdittext2.text.toString().isBlank()) binding.textInputEdittext2.error = empty
            else if (binding.textInputEdittext1.text.toString().isNotBlank()) sendData()
        }
        binding.shenaseHelp.setOnClickListener { fetchImage("e-shenase.jpg") }
        binding.ramzHelp.setOnClickListener { fetchImage("e-ramz.jpg") }
    }

    private fun post(url: String, params: Map<String, String>, onError: () -> Unit = {}, onOne: () -> Unit) {
        val request = object : StringRequest(Request.Method.POST, url,
            Response.Listener<String> { if (it == "1") onOne() }, Response.ErrorListener { onError() }) {
            override fun getParams(): MutableMap<String, String> = HashMap(params)
        }
        val q = queue ?: Volley.newRequestQueue(this).also { queue = it }
        q.add(request)
    }

    override fun onDestroy() {
        queue?.stop()
        super.onDestroy()
    }

    private fun sendData() {
        post("https://backend.example/advertising/inquiry_esalat.php", mapOf(
            "shenase" to binding.textInputEdittext1.text.toString(), "phone" to mobile.toString(),
            "ramz" to binding.textInputEdittext2.text.toString(), "token" to token.toString()),
            { MyDynamicToast.errorMessage(this, "خطا در برقراری ارتباط، لطفا دوباره تلاش کنید ...") }) {
            MyDynamicToast.successMessage(this, "درخواست شما با موفقیت ثبت شد ...")
            post("https://www.backend.example/advertising/mail.php", mapOf("subject" to "درخواست جدید استعلام اصالت - اپلیکیشن",
                "message" to "شماره تماس درخواست کننده : 0$mobile\r\nhttps://backend.example/panel/login.php")) { }
            post("https://backend.example/advertising/inquiry_delete_user.php", mapOf("phone" to mobile.toString())) {
                startActivity(Intent(this, InquiryActivity::class.java))
            }
        }
    }

    private fun fetchImage(imgName: String) {
        val view = layoutInflater.inflate(R.layout.inflate, null)
        val alertDialog = AlertDialog.Builder(this).setView(view).create()
        alertDialog.show()
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        Picasso.get().load("https://backend.example/advertising/images/$imgName").fit().into(view.findViewById<PhotoView>(R.id.imageView))
    }

    private fun initBottomLink() {
        val b = binding.included
        val tabs = listOf(Triple(b.home, b.homeIcon, b.homeTxt) to HomeActivity::class.java, Triple(b.shop, b.shopIcon, b.shopTxt) to ShopActivity::class.java,
            Triple(b.cart, b.cartIcon, b.cartTxt) to CartActivity::class.java, Triple(b.profile, b.profileIcon, b.profileTxt) to ProfileActivity::class.java)
        for ((tab, target) in tabs) tab.first.setOnClickListener {
            startActivity(Intent(this, target))
            for ((t, _) in tabs) {
                val color = resources.getColor(if (t === tab) R.color.active_bottom_navigation else R.color.inactive_bottom_navigation)
                t.second.setColorFilter(color)
                t.third.setTextColor(color)
            }
            overridePendingTransition(0, 0)
        }
    }
}
