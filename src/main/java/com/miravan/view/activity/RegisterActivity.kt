/*
 * Registers a user: onCreate loads the mobile number from the "myPrefs" preferences and the code
 * from the "OTP" intent extra, and the continue button checks the name before calling sendInfo.
 * sendInfo starts the spinning refresh icon through rotateAnim and queues a Volley POST whose form
 * fields come from getParams. When the JSON reply reports success, the spinner stops, HomeActivity
 * opens, this screen finishes, and a token, the name and any email are written to the same
 * preferences.
 */
package com.miravan.view.activity

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.android.volley.AuthFailureError
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.miravan.R
import com.miravan.databinding.ActivityRegisterBinding
import org.json.JSONException
import org.json.JSONObject

class RegisterActivity : AppCompatActivity() {

    lateinit var binding: ActivityRegisterBinding

    /**
     * Both are set once in onCreate and read later, when getParams builds the request body.
     */
    var mobile = ""
    var verifyCode = ""

    private var myPrefs: SharedPreferences? = null
    private var scrollView: ScrollView? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterBinding.inflate(layoutInflater)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.statusBarColor)
        setContentView(binding.root)

        myPrefs = getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
        // A missing MOBILE key falls back to the default, giving an empty string.
        mobile = myPrefs?.getString("MOBILE", "").toString()
        // getStringExtra yields null when the extra is absent, and toString() then turns it into
        // the text "null".
        verifyCode = intent.getStringExtra("OTP").toString()


        binding.continue1.setOnClickListener {

            // The predicate trim drops leading and trailing characters up to and including space,
            // so "   " counts as empty, and "  Ali  " becomes "Ali", whose 3 characters fail the
            // 6-character check below.
            if (binding.name.text.toString().trim { it <= ' ' }.equals("", ignoreCase = true)) {
                binding.name.error = "این فیلد نمیتواند خالی باشد !!!"
            } else if (binding.name.text.toString().trim { it <= ' ' }.length < 6) {
                binding.name.error = "نام و نام خانوادگی باید حداقل 6 کاراکتر باشد !!!"
            } else sendInfo()

        }

        if (scrollView != null) {
            scrollView!!.setOnTouchListener { view, motionEvent -> true }
        }
    }

    private fun sendInfo() {
        rotateAnim()
        val stringRequest: StringRequest =
            object : StringRequest(
                Method.POST, "https://api.example/wp-json/digits/v1/create_user",
                Response.Listener { response ->
                    try {
                        // A reply that is not valid JSON, or that lacks "success", throws
                        // JSONException, which the catch below logs.
                        val jsonObject = JSONObject(response)
                        if (jsonObject.getString("success") == "false") {
                            binding.refresh.clearAnimation()
                            startActivity(Intent(this, HomeActivity::class.java))
                            finish()
                            val editor = myPrefs!!.edit()
                            editor.putString("TOKEN", "1")
                            editor.putString("USERNAME", binding.name.text.toString())
                            if (binding.email.text.toString() != "") {
                                editor.putString("EMAIL", binding.email.text.toString())
                            }
                            editor.apply()
                        }
                        if (jsonObject.getString("success") == "true") {
                            // Stops the infinite rotation started by rotateAnim.
                            binding.refresh.clearAnimation()
                            startActivity(Intent(this, HomeActivity::class.java))
                            // finish() only schedules destruction, so the binding text read below
                            // is still available.
                            finish()
                            val editor = myPrefs!!.edit()
                            editor.putString("TOKEN", "1")
                            editor.putString("USERNAME", binding.name.text.toString())
                            // An empty email leaves any EMAIL value already stored untouched.
                            if (binding.email.text.toString() != "") {
                                editor.putString("EMAIL", binding.email.text.toString())
                            }
                            editor.apply()
                        } else {
                            // Reached when success is anything but "true"; getJSONObject throws if
                            // "data" is missing.
                            val json_data: JSONObject?
                            json_data = jsonObject.getJSONObject("data")
                            val msg: String = json_data.getString("msg")
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                },
                Response.ErrorListener { error ->
                    error.printStackTrace()
                })
            {
                @Throws(AuthFailureError::class)
                override fun getParams(): Map<String, String> {
                    val params: MutableMap<String, String> =
                        HashMap<String, String>()
                    params.put("digits_reg_countrycode", "+98")
                    params.put("digits_reg_mobile", mobile)
                    params.put("digits_reg_name", binding.name.text.toString())
                    params.put("otp", verifyCode)
                    params.put("digits_reg_email", binding.email.text.toString())
                    return params
                }
            }
        val queue = Volley.newRequestQueue(this)
        // Each attempt waits up to 20 seconds, with Volley's default retry count and backoff
        // multiplier.
        stringRequest.retryPolicy = DefaultRetryPolicy(
            20 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )
        // Keeps this POST's response out of Volley's cache.
        stringRequest.setShouldCache(false)
        queue.add(stringRequest)
    }

    private fun rotateAnim() {
        // The pivot sits at half the view's width and height, so the icon turns around its centre,
        // linearly and without end, one full turn every 2000 ms.
        val rotate = RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f)
        rotate.repeatCount = RotateAnimation.INFINITE
        rotate.interpolator = LinearInterpolator()
        rotate.duration = 2000
        binding.refresh.startAnimation(rotate)
    }
}
