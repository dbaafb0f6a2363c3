/*
 * Runs the phone-number login screen: the user types a number, ticks the terms checkbox and taps
 * continue, which posts the number to the OTP endpoint and, on code 1, opens VerifyCodeActivity. A
 * TextWatcher removes leading zeros as the user types, so the saved number is rebuilt by putting
 * one zero back in front. sendPhoneNumber first sends the request with type register. If the
 * server says the number is in use, or answers code 0, existPhoneNumber repeats it with type
 * login. Both requests share one lazily created Volley queue that onDestroy stops, and a spinning
 * refresh icon runs until a response branch or showRequestError clears it.
 */
package com.miravan.view.activity

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.Button
import android.widget.ScrollView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.android.volley.DefaultRetryPolicy
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.miravan.R
import com.miravan.databinding.ActivityLoginBinding

import org.json.JSONException
import org.json.JSONObject

class LoginActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before setContentView; every listener and response callback reaches the
     * views through it, so none of them may run before onCreate.
     */
    lateinit var binding: ActivityLoginBinding
    private var scrollView: ScrollView? = null
    private var dialogBuilder: AlertDialog.Builder? = null
    private var alertDialog: AlertDialog? = null
    /**
     * Private preferences file opened in onCreate; the code 1 branches write the entered number
     * under the key MOBILE.
     */
    var myPrefs: SharedPreferences? = null
    /**
     * Re-entry guard for textWatcher: setText inside afterTextChanged fires the watcher again, and
     * this flag makes that nested call skip the trimming.
     */
    var changing = false
    /**
     * Set by isNetworkAvailable in onCreate and on each retry tap; the continue button does not
     * read it.
     */
    private var internetStatus = false
    /**
     * Created by the first request and reused by both sendPhoneNumber and existPhoneNumber;
     * onDestroy stops it and sets it back to null.
     */
    private var sharedQueue: RequestQueue? = null

    // Strips leading zeros from the phone number; the country code is sent separately.
    var textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            charSequence: CharSequence,
            i: Int,
            i1: Int,
            i2: Int
        ) {
        }

        override fun onTextChanged(
            charSequence: CharSequence,
            i: Int,
            i1: Int,
            i2: Int
        ) {
        }

        // Example: pasting "00912" sets changing, replaces the text with "912", and the nested
        // callback sees changing true and only resets it; the outer call then resets it again.
        override fun afterTextChanged(editable: Editable) {
            if (!changing) {
                if (binding.phone.text.toString().startsWith("0")) {
                    changing = true
                    binding.phone.setText(binding.phone.text.toString().trimStart('0'))
                }
            }
            changing = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding = ActivityLoginBinding.inflate(layoutInflater)

        // The translucent flag is cleared so the status bar color set on the next line is drawn.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.statusBarColor)
        setContentView(binding.root)

         myPrefs = getSharedPreferences("myPrefs", Context.MODE_PRIVATE)

        // Checked only once here; with no connection a blocking dialog covers the screen until a
        // retry succeeds.
        internetStatus = isNetworkAvailable(this)
        if (!internetStatus) {
            showAlertDialogNoInternet(R.layout.no_internrt_dialog)
        }
        binding.phone.addTextChangedListener(textWatcher)
        binding.continue1.setOnClickListener {
            // Both checks use the text trimmed of spaces and control characters. Because the
            // watcher has already removed leading zeros, a national number such as 09121234567
            // arrives as 9121234567, exactly 10 characters, which passes.
            if (binding.checkBox.isChecked) {
                if (binding.phone.text.toString().trim { it <= ' ' } == "") {
                    binding.phone.error = "این فیلد نمیتواند خالی باشد !!!"
                }
                if (binding.phone.text.toString().trim { it <= ' ' }.length < 10) {
                    binding.phone.error = "شماره تلفن نامعتبر است !!!"
                } else {

                    sendPhoneNumber()

                }
            } else {
                Toast.makeText(
                    this,
                    "ابتدا باید قوانین فراملک را بپذیرید ...",
                    Toast.LENGTH_LONG
                ).show()

            }
        }

        scrollView?.setOnTouchListener { _, _ -> true }

        // Opens the cancelable policy dialog, which its OK button closes.
        binding.privacyPolicy.setOnClickListener { showAlertDialog(R.layout.privacy_policy_dialog) }
    }

    /**
     * On API 23 and above it returns true only when the active network has a Wi-Fi, cellular,
     * Ethernet or Bluetooth transport, and false when there is no active network or no
     * capabilities. It checks the transport type, not whether the network reaches the internet.
     * Older versions use NetworkInfo.isConnected and treat a null info as false.
     */
    private fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network =
                connectivityManager.activeNetwork ?: return false
            val activeNetwork = connectivityManager.getNetworkCapabilities(network) ?: return false
            return when {
                activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> true
                else -> false
            }
        } else {
            val networkInfo =
                connectivityManager.activeNetworkInfo
            return networkInfo?.isConnected ?: false
        }
    }

    /**
     * The dialog is not cancelable, so back presses and outside taps cannot close it. The retry
     * button runs isNetworkAvailable again and dismisses the dialog only when that reports a
     * connection; otherwise it stays open.
     */
    private fun showAlertDialogNoInternet(layout: Int) {
        dialogBuilder = AlertDialog.Builder(this)
        val layoutView: View = layoutInflater.inflate(layout, null)
        val retryButton = layoutView.findViewById<Button>(R.id.retry)
        dialogBuilder!!.setView(layoutView)
        alertDialog = dialogBuilder!!.create()
        alertDialog!!.setCancelable(false)
        alertDialog!!.show()
        retryButton.setOnClickListener {
            internetStatus = isNetworkAvailable(this)
            if (internetStatus) {
                alertDialog!!.dismiss()
            }
        }
        // The transparent background lets the inflated layout's own background show instead of the
        // default dialog frame.
        alertDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun showAlertDialog(layout: Int) {
        dialogBuilder = AlertDialog.Builder(this)
        val layoutView: View = layoutInflater.inflate(layout, null)
        val btn_ok = layoutView.findViewById<Button>(R.id.btn1)
        dialogBuilder!!.setView(layoutView)
        alertDialog = dialogBuilder!!.create()
        alertDialog!!.show()
        btn_ok.setOnClickListener { alertDialog!!.dismiss() }
        alertDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Starts the spinner, then queues the register request; the response handler either finishes
     * the flow, hands over to existPhoneNumber, or shows an error.
     */
    private fun sendPhoneNumber() {
        rotateAnim()
        val stringRequest: StringRequest = object : StringRequest(
            Method.POST, "https://www.app-backend.example/wp-json/digits/v1/send_otp",

            { response: String? ->
                try {
                    // A non-JSON body or a missing key throws JSONException, which the catch below
                    // turns into the generic error toast.
                    val jsonObject = JSONObject(response.toString())
                    // The in-use answer and code 0 both go to existPhoneNumber, which restarts the
                    // spinner and sends the same number again with type login. The spinner is not
                    // cleared in between.
                    if (jsonObject.getString("code")
                            .equals("-1") && jsonObject.getString("message")
                            .equals("Mobile Number already in use!")
                    ) {
                        existPhoneNumber()
                    } else if (jsonObject.getString("code").equals("0")) {
                        existPhoneNumber()
                    } else if (jsonObject.getString("code").equals("1")) {
                        // Code "1" stops the spinner, opens VerifyCodeActivity and saves the
                        // number.
                        binding.refresh.clearAnimation()
                        startActivity(Intent(this@LoginActivity, VerifyCodeActivity::class.java))
                        finish()
                        val editor = myPrefs!!.edit()
                        // The watcher removed the leading zero, so one is put back: 9121234567 is
                        // stored as 09121234567.
                        editor.putString("MOBILE", "0" + binding.phone.text.toString())
                        editor.apply()
                    } else {
                        // Any other code, including -1 with a different message, shows the
                        // server's data.message; if data is absent, the JSONException path shows
                        // the generic text instead.
                        val jsonObject1 = jsonObject.getJSONObject("data")
                        showRequestError(jsonObject1.getString("message"))
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    showRequestError()
                }
            }, { error ->
                error.printStackTrace()
                showRequestError()
            }) {
        // Volley calls this when it builds the form-encoded body, so the phone text is read when
        // the request is sent. The number goes without its leading zero, next to the fixed +98
        // code.
        override fun getParams(): MutableMap<String, String> {
            val hashMap: MutableMap<String, String> = HashMap()
            hashMap["countrycode"] = "+98"
            hashMap["mobileNo"] = binding.phone.text.toString()
            hashMap["type"] = "register"
            return hashMap
        }
    }
        val requestQueue = sharedQueue ?: Volley.newRequestQueue(this).also { sharedQueue = it }
        // The first attempt waits 20 s. With Volley's default of one retry and backoff multiplier
        // 1, the retry waits 40 s, so a server that never answers produces the error toast after
        // about a minute.
        stringRequest.retryPolicy = DefaultRetryPolicy(
            20000,
            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )
        // The response is kept out of Volley's cache, so every tap gets a fresh answer from the
        // server.
        stringRequest.setShouldCache(false)
        requestQueue.add(stringRequest)
    }

    /**
     * Pivoting at 0.5 of the view's width and height spins the icon in place. One turn every 2000
     * ms at linear speed is a steady 180 degrees per second. Starting it again replaces any
     * animation already running on the view.
     */
    private fun rotateAnim() {
        val anim: Animation = RotateAnimation(
            0.0f, 360.0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        // Spins until clearAnimation, called when the request succeeds or fails.
        anim.repeatCount = Animation.INFINITE
        anim.interpolator = LinearInterpolator()
        anim.duration = 2000
        binding.refresh.startAnimation(anim)
    }

    /**
     * Sends the same request with type login. Its checks are separate ifs: code -1 with the in-use
     * message, or code 0, only stops the spinner. Because the code is then not 1, the final else
     * also runs and shows data.message, or the generic toast if data is missing. Code 1 behaves as
     * in sendPhoneNumber.
     */
    private fun existPhoneNumber() {

        rotateAnim()
        val stringRequest: StringRequest = object : StringRequest(
            Method.POST, "https://www.app-backend.example/wp-json/digits/v1/send_otp",

            { response: String? ->
                try {
                    val jsonObject = JSONObject(response.toString())
                    if (jsonObject.getString("code")
                            .equals("-1") && jsonObject.getString("message")
                            .equals("Mobile Number already in use!")
                    ) {
                        binding.refresh.clearAnimation()
                    }

                    if (jsonObject.getString("code").equals("0")) {
                        binding.refresh.clearAnimation()
                    }

                    if (jsonObject.getString("code").equals("1")) {
                        binding.refresh.clearAnimation()
                        startActivity(Intent(this@LoginActivity, VerifyCodeActivity::class.java))
                        finish()

                        val editor = myPrefs!!.edit()
                        editor.putString("MOBILE", "0" + binding.phone.text.toString())
                        editor.apply()

                    } else {
                        val jsonObject1 = jsonObject.getJSONObject("data")
                        showRequestError(jsonObject1.getString("message"))
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    showRequestError()
                }
            }, { error ->
                error.printStackTrace()
                showRequestError()
            }) {
        override fun getParams(): MutableMap<String, String> {
            val hashMap: MutableMap<String, String> = HashMap()
            hashMap["countrycode"] = "+98"
            hashMap["mobileNo"] = binding.phone.text.toString()
            hashMap["type"] = "login"
            return hashMap
        }
    }
        // Uses the same shared queue, timeout and no-cache settings as the register request.
        val requestQueue = sharedQueue ?: Volley.newRequestQueue(this).also { sharedQueue = it }
        stringRequest.retryPolicy = DefaultRetryPolicy(
            20000,
            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )
        stringRequest.setShouldCache(false)
        requestQueue.add(stringRequest)
    }

    /**
     * Stops the spinner before showing the toast, so each failure path leaves the refresh icon
     * still. Callers pass the server's message or rely on the default connection-error text.
     */
    private fun showRequestError(message: String = "خطا در ارتباط با سرور، دوباره تلاش کنید") {
        binding.refresh.clearAnimation()
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stopping halts the queue's dispatchers, so queued requests are no longer sent. Nulling
        // the field makes any later request build a new queue.
        sharedQueue?.stop()
        sharedQueue = null
    }
}
