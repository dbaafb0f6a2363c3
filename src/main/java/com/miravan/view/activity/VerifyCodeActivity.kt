/*
 * Runs a one-time-code verification screen: it reads the stored mobile number from private
 * preferences, shows it, and starts a two-minute countdown. While the countdown runs, confirming
 * posts the entered code with the number through a Volley queue; a response code of "1" opens the
 * registration screen with the code attached and closes this one, and "0" shows an error toast.
 * When the countdown ends, the continue frame gives way to a resend button, which restarts the
 * timer and posts a resend request. The timer and queue are cancelled in onDestroy.
 */
package com.miravan.view.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ScrollView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.android.volley.AuthFailureError
import com.android.volley.DefaultRetryPolicy
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.miravan.R
import com.miravan.databinding.ActivityVerifyCodeBinding

import java.text.DecimalFormat
import java.text.NumberFormat

import org.json.JSONException
import org.json.JSONObject

class VerifyCodeActivity : AppCompatActivity() {
    lateinit var binding: ActivityVerifyCodeBinding
    private var myPrefs: SharedPreferences? = null
    private var scrollView: ScrollView? = null
    /**
     * Holds the single active countdown so timer() can cancel it before replacing it and onDestroy
     * can stop it.
     */
    private var countDownTimer: CountDownTimer? = null
    private lateinit var requestQueue: RequestQueue
    /**
     * Filled in onCreate from preferences and sent as mobileNo in both the verify and the resend
     * request.
     */
    var mobile = ""

    @SuppressLint("SuspiciousIndentation")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVerifyCodeBinding.inflate(layoutInflater)
        requestQueue = Volley.newRequestQueue(applicationContext)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.statusBarColor)
        setContentView(binding.root)
        myPrefs = this.getSharedPreferences(
            "myPrefs", Context.MODE_PRIVATE
        )
        // The screen starts in entry mode; the countdown's onFinish flips these two views, and a
        // successful resend flips them back.
        binding.resend.visibility = View.GONE
        binding.continueframe.visibility = View.VISIBLE
        // If no number was stored under this key, the empty-string default is used.
        mobile = myPrefs?.getString("MOBILE", "").toString()
        binding.number.text = mobile
        timer()
        binding.confirm.setOnClickListener {
            val mValue: String = binding.code.text.toString()
            // strip leading and trailing whitespace and control characters
            val result = mValue.trim { it <= ' ' }
            // Input that is empty after trimming only marks the field with an error, and nothing
            // is sent.
            if (result.equals("", ignoreCase = true))
                binding.code.error = "این فیلد نمیتواند خالی باشد !!!"
            else
                sendVerifyCode()
        }
        scrollView?.setOnTouchListener { _, _ -> true }
    }

    override fun onDestroy() {
        countDownTimer?.cancel()
        // Cancelling every pending request stops Volley from delivering responses to listeners
        // that would touch this destroyed activity's views.
        requestQueue.cancelAll { true }
        requestQueue.stop()
        super.onDestroy()
    }

    private fun timer(){
        countDownTimer?.cancel()
        // Runs for 120000 ms in total and ticks every 1000 ms.
        countDownTimer = object : CountDownTimer(120000, 1000) {

            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                val f: NumberFormat = DecimalFormat("00")
                // For example, 95000 ms left gives 95000 / 60000 = 1 minute and 95000 / 1000 % 60
                // = 35 seconds, so the display reads "01:35".
                val min =
                    millisUntilFinished / 60000 % 60
                val sec =
                    millisUntilFinished / 1000 % 60
                binding.timer.text = (f.format(min)
                    .toString() + ":" + f.format(sec))
            }

            @SuppressLint("SetTextI18n")
            override fun onFinish() {
                binding.timer.text = "00:00"
                binding.resend.visibility = View.VISIBLE
                binding.continueframe.visibility = View.GONE
                // The resend listener is attached only once the countdown has run out.
                binding.resend.setOnClickListener {
                    resendCode()
                }
            }
        }.start()
    }

    private fun sendVerifyCode() {
        // The spinner keeps turning until a response or an error clears it.
        rotateAnim()
        val Response: Response.Listener<String?> = Response.Listener { response ->
            println(response)
            try {
                val jsonObject = JSONObject(response)
                // The server's code field is compared as a string, so "0" means rejected and "1"
                // means accepted.
                if (jsonObject.getString("code") == "0" ) {
                    binding.refresh.clearAnimation()
                        Toast.makeText(this, "کد تایید نامعتبر است !!!", Toast.LENGTH_LONG).show()
                }
                if (jsonObject.getString("code") == "1" ) {
                    binding.refresh.clearAnimation()
                    // The OTP extra reads the field again at response time, so it carries whatever
                    // the field holds when the response arrives.
                    startActivity(
                        Intent(this, RegisterActivity::class.java).putExtra("OTP",binding.code.text.toString())
                    )
                    finish()
                }

            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        val ERR_Response = com.android.volley.Response.ErrorListener { error ->
            error.printStackTrace()
            val er = error.toString()
            println(er)
            binding.refresh.clearAnimation()
            Toast.makeText(this, "خطا در ایجاد ارتباط با سرور !!!", Toast.LENGTH_LONG).show()
        }
        // For a POST, Volley form-encodes the map from getParams into the request body.
        val postRequest: StringRequest = object :
            StringRequest(
                Method.POST,
                "https://www.estate-portal.example/wp-json/digits/v1/verify_otp",
                Response,
                ERR_Response
            ) {
            @Throws(AuthFailureError::class)
            override fun getParams(): Map<String, String> {
                val params: MutableMap<String, String> = HashMap()
                params["countrycode"] = "+98"
                params["mobileNo"] = mobile
                params["otp"] = binding.code.text.toString()
                return params
            }
        }
        // Allows 10000 ms before the first timeout, with Volley's default retry count and backoff
        // multiplier.
        postRequest.retryPolicy = DefaultRetryPolicy(
            10000,
            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )
        // Caching is off, so every attempt reaches the server.
        postRequest.setShouldCache(false)
        requestQueue.add(postRequest)
    }

    private fun rotateAnim(){
        // Pivots at the view's own center, halfway along its width and height.
        val rotateAnimation = RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotateAnimation.repeatCount = Animation.INFINITE
        // A linear interpolator keeps the speed constant, so each 2000 ms turn runs smoothly into
        // the next.
        rotateAnimation.interpolator = LinearInterpolator()
        rotateAnimation.duration = 2000
        binding.refresh.startAnimation(rotateAnimation)
    }
    private fun resendCode(){
        // The countdown restarts before the request is sent, so the timer runs while the resend is
        // in flight.
        timer()
        val Response: Response.Listener<String?> = Response.Listener { response ->
            try {
                val jsonObject = JSONObject(response)
                // On success the resend button is hidden and the continue frame returns.
                if (jsonObject.getString("code") == "1" ) {
                    binding.resend.visibility = View.GONE
                    binding.continueframe.visibility = View.VISIBLE
                }

            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        val ERR_Response = com.android.volley.Response.ErrorListener { error: VolleyError ->
            error.printStackTrace()
            // A network error stops the new countdown and zeroes the display, but leaves the
            // resend button showing so the user can try again.
            countDownTimer?.cancel()
            binding.timer.text = "00:00"
            Toast.makeText(this, "خطا در ایجاد ارتباط با سرور !!!", Toast.LENGTH_LONG).show()
        }
        val postRequest: StringRequest = object :
            StringRequest(
                Method.POST,
                "https://www.estate-portal.example/wp-json/digits/v1/resend_otp",
                Response,
                ERR_Response
            ) {
            @Throws(AuthFailureError::class)
            override fun getParams(): Map<String, String> {
                val params: MutableMap<String, String> = HashMap()
                // Unlike verification, only the country code and number are sent.
                params["countrycode"] = "+98"
                params["mobileNo"] = mobile
                return params
            }
        }
        // Resend allows a 20000 ms initial timeout, twice the verification request's.
        postRequest.retryPolicy = DefaultRetryPolicy(
            20000,
            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )
        postRequest.setShouldCache(false)
        requestQueue.add(postRequest)
    }
}
