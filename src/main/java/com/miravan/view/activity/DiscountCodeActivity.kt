/*
 * Shows the user's stored score, lets them spend it on one of six cards to get a randomly
 * generated code from a backend, and lists the codes already received. onCreate reads the phone
 * number and score from the "myPrefs" preferences and sends all eight clickable views to onClick.
 * A card tap checks the score against that card's threshold, sets description and calls sendCode.
 * sendCode generates the code, posts it, and on success deducts the score, saves it and opens the
 * dialog that shows randomCode. Both requests share one lazily built Volley queue, which onDestroy
 * stops, and codeRequestPending allows only one code post at a time.
 */
package com.miravan.view.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.miravan.R
import com.miravan.databinding.ActivityDiscountCodeBinding
import com.miravan.model.DiscountCode
import com.miravan.view.adapter.DiscountCodeAdapter
import org.json.JSONArray
import org.json.JSONException
import java.net.URLEncoder
import java.security.SecureRandom
import kotlin.random.asKotlinRandom

/**
 * Handles its own clicks, so onClick routes every card and tab by view id.
 */
class DiscountCodeActivity : AppCompatActivity(), View.OnClickListener {
    private lateinit var binding: ActivityDiscountCodeBinding
    /**
     * In-memory score, checked against card thresholds and reduced only after the server confirms
     * a code.
     */
    private var score = 0
    /**
     * Phone number from preferences, sent as "phone" in both the post and the list request; it is
     * empty when none is stored.
     */
    internal var shMobile: String = ""
    /**
     * String form of the stored score, which is "0" when no SCORE is saved.
     */
    private var shScore: String? = ""
    /**
     * Last code built by getRandomCode; showDiscountCodeDialog displays whatever this holds.
     */
    internal var randomCode = ""
    /**
     * Set by onClick just before sendCode, which copies it into a local so the request sends the
     * value current at that call.
     */
    internal var description = ""
    private var myPrefs: SharedPreferences? = null
    /**
     * Rebuilt from each non-empty list response and handed to a new DiscountCodeAdapter.
     */
    var codes = java.util.ArrayList<DiscountCode>()
    var adapter: DiscountCodeAdapter? = null
    lateinit var dialogBuilder: AlertDialog.Builder
    lateinit var alertDialog: AlertDialog
    /**
     * Null until queue() first needs it, and set back to null in onDestroy.
     */
    private var requestQueue: RequestQueue? = null
    /**
     * True from the start of sendCode until either of its listeners runs, so repeated taps cannot
     * post a second code or deduct twice.
     */
    private var codeRequestPending = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDiscountCodeBinding.inflate(layoutInflater)
        // Fullscreen is requested before the content view is set.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        val view = binding.root
        setContentView(view)

        initBottomLink()

        myPrefs = getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
        shMobile = myPrefs?.getString("MOBILE", "").toString()
        // getInt falls back to 0 when SCORE is missing, so shScore is never null here.
        shScore = myPrefs?.getInt("SCORE", 0).toString()

        binding.score.text = shScore
        // The text was just set from an Int, so parsing it back always gives a number; score
        // therefore matches the stored value.
        score = binding.score.text.toString().toInt()
        // Six cards and two tabs all go to onClick, where the view id picks the action.
        binding.cardView1.setOnClickListener(this)
        binding.cardView2.setOnClickListener(this)
        binding.cardView3.setOnClickListener(this)
        binding.cardView4.setOnClickListener(this)
        binding.cardView5.setOnClickListener(this)
        binding.cardView6.setOnClickListener(this)
        binding.daryaft.setOnClickListener(this)
        binding.daryafti.setOnClickListener(this)
    }

    override fun onDestroy() {
        // Stopping the queue ends its dispatchers with the activity, and clearing the field lets
        // queue() build a new one if it is called later.
        requestQueue?.stop()
        requestQueue = null
        super.onDestroy()
    }

    /**
     * Builds the queue on first use from the application context, so the queue does not keep a
     * reference to the activity.
     */
    private fun queue(): RequestQueue =
        requestQueue ?: Volley.newRequestQueue(applicationContext).also { requestQueue = it }

    /**
     * Colours the shared bottom bar from the stored "bnv" value and wires its four tabs to their
     * activities.
     */
    private fun initBottomLink() {
        val mSettings = getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
        val bnv = mSettings.getString("bnv", "0")

        // Each branch makes one tab active and the other three inactive; for example "3"
        // highlights cart. The default "0" or any other value matches no branch and leaves the
        // layout's own colours.
        when (bnv) {
            "1" -> {
                binding.included.homeIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
                binding.included.homeTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))

                binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
                binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

                binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
                binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

                binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
                binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            }
            "2" -> {
                binding.included.homeIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
                binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

                binding.included.shopIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
                binding.included.shopTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))

                binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
                binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

                binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
                binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            }
            "3" -> {
                binding.included.homeIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
                binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

                binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
                binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

                binding.included.cartIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
                binding.included.cartTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))

                binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
                binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            }
            "4" -> {
                binding.included.homeIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
                binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

                binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
                binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

                binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
                binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

                binding.included.profileIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
                binding.included.profileTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            }
        }

        // Each tab starts its activity, then recolours the bar so the tapped tab looks active;
        // overridePendingTransition(0, 0) turns off the switch animation.
        binding.included.home.setOnClickListener {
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

        binding.included.shop.setOnClickListener {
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

        binding.included.cart.setOnClickListener {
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

        binding.included.profile.setOnClickListener {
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

    /**
     * Cards share one rule: if the score is below the card's cost, show a toast; otherwise set
     * description and spend that cost through sendCode.
     */
    override fun onClick(v: View) {
        when (v.id) {
            // For example, with a score of 800, cardView1 passes (800 ≥ 750), sets description to
            // "50" and calls sendCode(750), while cardView2 only shows the toast because 800 <
            // 1500.
            R.id.cardView1 -> if (score < 750) {
                Toast.makeText(this, "امتیاز شما برای دریافت کدتخفیف کافی نمی باشد !!!", Toast.LENGTH_SHORT).show()
            } else {
                description = "50"
                sendCode(750)
            }
            R.id.cardView2 -> if (score < 1500) {
                Toast.makeText(this, "امتیاز شما برای دریافت کدتخفیف کافی نمی باشد !!!", Toast.LENGTH_SHORT).show()
            } else {
                description = "100"
                sendCode(1500)
            }
            R.id.cardView3 -> if (score < 3000) {
                Toast.makeText(this, "امتیاز شما برای دریافت کدتخفیف کافی نمی باشد !!!", Toast.LENGTH_SHORT).show()
            } else {
                description = "200"
                sendCode(3000)
            }
            R.id.cardView4 -> if (score < 4500) {
                Toast.makeText(this, "امتیاز شما برای دریافت کدتخفیف کافی نمی باشد !!!", Toast.LENGTH_SHORT).show()
            } else {
                description = "300"
                sendCode(4500)
            }
            R.id.cardView5 -> if (score < 6000) {
                Toast.makeText(this, "امتیاز شما برای دریافت کدتخفیف کافی نمی باشد !!!", Toast.LENGTH_SHORT).show()
            } else {
                description = "400"
                sendCode(6000)
            }
            R.id.cardView6 -> if (score < 7500) {
                Toast.makeText(this, "امتیاز شما برای دریافت کدتخفیف کافی نمی باشد !!!", Toast.LENGTH_SHORT).show()
            } else {
                description = "500"
                sendCode(7500)
            }
            // Shows the card panel and hides the list and the empty notice, then swaps the tab
            // styles so this tab uses the completed look.
            R.id.daryaft -> {
                binding.linear1.visibility = View.VISIBLE
                binding.linear2.visibility = View.GONE
                binding.notCode.visibility = View.GONE
                binding.daryafti.background = resources.getDrawable(R.drawable.processing_bg)
                binding.daryafti.setTextColor(resources.getColor(R.color.processing))
                binding.daryaft.background = resources.getDrawable(R.drawable.completed_bg)
                binding.daryaft.setTextColor(resources.getColor(R.color.completed))
            }
            // Shows the list panel and fetches the codes again on every tap, so the list reflects
            // the server each time.
            R.id.daryafti -> {
                binding.linear2.visibility = View.VISIBLE
                binding.linear1.visibility = View.GONE
                binding.notCode.visibility = View.GONE
                binding.daryaft.background = resources.getDrawable(R.drawable.processing_bg)
                binding.daryaft.setTextColor(resources.getColor(R.color.processing))
                binding.daryafti.background = resources.getDrawable(R.drawable.completed_bg)
                binding.daryafti.setTextColor(resources.getColor(R.color.completed))
                getCode(shMobile)
            }
        }
    }

    // Builds an 8-character alphanumeric code and stores it in randomCode.
    private fun getRandomCode(): String {
        // Draws from 62 characters, so there are 62^8 possible codes; SecureRandom supplies every
        // pick.
        val source = ('A'..'Z') + ('a'..'z') + ('0'..'9')
        val secureRandom = SecureRandom().asKotlinRandom()
        // Also writes the result to randomCode, which the success dialog reads later.
        return (1..8)
            .map { source.random(secureRandom) }
            .joinToString("")
            .also { randomCode = it }
    }

    /**
     * Posts a fresh code with the phone and description, then deducts sc from the score only if
     * the server answers "1".
     */
    private fun sendCode(sc: Int) {
        // A second tap while a post is in flight returns here, with no new code and no extra
        // request.
        if (codeRequestPending) return
        codeRequestPending = true
        // The code and description are captured as locals, so getParams sends exactly the values
        // of this call.
        val code = getRandomCode()
        val desc = description
        val stringRequest: StringRequest =
            object : StringRequest(
                Method.POST, "https://shop-backend.example/app/sendCode.php",
                Response.Listener { response ->
                    codeRequestPending = false
                    // Only the exact body "1" counts as success; any other body shows a toast and
                    // leaves the score unchanged.
                    if (response == "1") {
                        // For example, a score of 1600 with sc 1500 becomes 100, which is saved as
                        // SCORE and shown on screen.
                        score -= sc
                        myPrefs?.edit()?.putInt("SCORE", score)?.apply()
                        binding.score.text = score.toString()
                        // randomCode still equals this request's code, because the pending flag
                        // stops getRandomCode from running again until this callback.
                        showDiscountCodeDialog(R.layout.discount_code_dialog)
                    } else
                        Toast.makeText(this, "خطا در ایجاد ارتباط با سرور !!!", Toast.LENGTH_SHORT).show()
                },
                Response.ErrorListener { error ->
                    codeRequestPending = false
                    // On a network or server error the message is shown and the flag is already
                    // cleared, so the user can retry.
                    Toast.makeText(this, error.toString(), Toast.LENGTH_SHORT).show()
                }) {
                // These three form fields make up the POST body, encoded to match the content type
                // declared below.
                override fun getParams(): Map<String, String> {
                    val parameters = HashMap<String, String>()
                    parameters["code"] = code
                    parameters["phone"] = shMobile
                    parameters["description"] = desc
                    return parameters
                }

                override fun getBodyContentType(): String {
                    return "application/x-www-form-urlencoded; charset=UTF-8"
                }
            }
        queue().add<String>(stringRequest)
    }

    /**
     * Builds a dialog from the given layout, which must contain views with ids close, copy and
     * text, and shows the last generated code in it.
     */
    fun showDiscountCodeDialog(layout: Int) {
        dialogBuilder = AlertDialog.Builder(this)
        val view = layoutInflater.inflate(layout, null)
        val cancel = view.findViewById<ImageView>(R.id.close)
        val copy = view.findViewById<TextView>(R.id.copy)
        val text = view.findViewById<TextView>(R.id.text)
        dialogBuilder.setView(view)
        alertDialog = dialogBuilder.create()
        alertDialog!!.show()
        alertDialog!!.setCancelable(true)
        // The text is filled after show(); it holds randomCode as it stands when this method runs.
        text.text = randomCode
        // Copies the shown text to the clipboard as plain text and confirms with a toast.
        copy.setOnClickListener {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("simple text", text.text)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(this@DiscountCodeActivity, "کپی شد !!!", Toast.LENGTH_SHORT).show()
        }
        cancel.setOnClickListener { alertDialog!!.dismiss() }
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        alertDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Fetches every code stored for the phone; the number is URL-encoded so characters such as "+"
     * survive the query string.
     */
    private fun getCode(phone: String) {
        val url = "https://shop-backend.example/app/getCode.php?phone=" + URLEncoder.encode(phone, "UTF-8")
        val jsonArrayRequest = JsonArrayRequest(
            Request.Method.GET, url, null,
            Response.Listener { response ->
                if (response.toString() == "[]") binding.notCode.visibility = View.VISIBLE
                else {
                    // Clearing first keeps repeated taps on the tab from adding duplicate rows.
                    codes.clear()
                    for (i in 0 until response.length()) {
                        // An entry missing any of the four fields is logged and skipped, and the
                        // rest of the array is still read.
                        try {
                            val code = DiscountCode()
                            val obj = response.getJSONObject(i)
                            code.id = obj.getString("id")
                            code.phone = obj.getString("phone")
                            code.code = obj.getString("code")
                            code.description = obj.getString("description")
                            codes.add(code)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                    // A new adapter is built for each response from the refilled shared list.
                    adapter = DiscountCodeAdapter(this, codes)

                    binding.recyclerView.adapter = adapter
                    binding.recyclerView.setHasFixedSize(true)
                    binding.recyclerView.layoutManager = LinearLayoutManager(this)
                    val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true)
                    linearLayoutManager.reverseLayout = true
                    binding.recyclerView.adapter = adapter
                }
            },
            Response.ErrorListener { error -> Toast.makeText(this, error.toString(), Toast.LENGTH_SHORT).show() })

        queue().add<JSONArray>(jsonArrayRequest)
    }
}
