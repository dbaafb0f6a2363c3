/*
 * Runs a paid inquiry screen. It shows a price fetched from the server, and when start is tapped
 * it checks the server's updating flag and then whether the user stored in prefs (USERNAME,
 * MOBILE) has already paid. A paid user goes to the inquiry screen chosen by the stored inquiry
 * value. An unpaid one is sent to a ZarinPal payment whose callback URL reopens this activity with
 * a data URI. onCreate verifies that URI, and on success payment() posts the purchase, after which
 * checkPayment routes onward and sendEmail posts a receipt message; the lateinit fields are the
 * shared state these requests read.
 */
package com.miravan.view.activity

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.miravan.R
import com.miravan.databinding.ActivityInquiryPaymentBinding
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence
import com.getkeepsafe.taptargetview.TapTargetView
import com.zarinpal.ewallets.purchase.ZarinPal

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import org.json.JSONException

class InquiryPaymentActivity : AppCompatActivity() {
    private lateinit var binding: ActivityInquiryPaymentBinding
    lateinit var myPrefs: SharedPreferences
    lateinit var username: String
    private lateinit var inquiry: String
    lateinit var mobile: String
    /**
     * HELP preference value; only 0 makes onCreate show the tap-target hint on the messages
     * button.
     */
    private var helpStatus = 0
    /**
     * Raw string from the updating field of is_updating.php, kept from the last check.
     */
    private lateinit var isUpdating: String
    /**
     * Holds the newPrice text exactly as displayed; zarinPalPayment receives it through toLong, so
     * it has to be a plain integer string, and sendEmail reports it verbatim.
     */
    lateinit var price: String
    /**
     * Reference id from a successful payment verification; set only in the success branch in
     * onCreate and read by sendEmail.
     */
    lateinit var refId: String
    private lateinit var formattedDate: String
    /**
     * Payment date as digits only, yyyyMMdd, derived from formattedDate in onCreate.
     */
    lateinit var todayDate: String
    /**
     * Kept so callbacks and object expressions can pass the activity as a Context for toasts and
     * the help overlay.
     */
    private val activity: Activity = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInquiryPaymentBinding.inflate(layoutInflater)
        // Makes the window fullscreen; set on the window right after inflating and before the
        // content view is attached.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(binding.root)
        // Wires only click listeners on the included bottom bar, so binding must already be
        // inflated here.
        initBottomLink()

        // Missing keys give empty strings, so username and mobile can reach the server as empty
        // form values.
        myPrefs = getSharedPreferences("myPrefs", MODE_PRIVATE)
        mobile = myPrefs.getString("MOBILE", "").toString()
        username = myPrefs.getString("USERNAME", "").toString()
        inquiry = myPrefs.getString("inquiry", "").toString()
        helpStatus = myPrefs.getInt("HELP", 0)
        // Asynchronous: the price layout stays hidden and price stays unassigned until the
        // response arrives.
        getPrice()

        if (helpStatus == 0) {
            help()
        }

        val heart = getEmojiByUnicode(0x2764)
        // Three string resources on separate lines, the heart appended to the last; trimIndent
        // strips the shared leading indentation.
        binding.textView.text = """
                    ${getString(R.string.inquiry1)}
                    ${getString(R.string.inquiry2)}
                    ${getString(R.string.inquiry3)}$heart
                    """.trimIndent()

        // Start does not go to payment directly; it first passes through the updating check.
        binding.start.setOnClickListener {
            isUpdating()
        }

        //check payment callback
        if (this.intent.data != null) {
            // Intent data is present when the activity is reopened through the payment callback
            // URL; only a reported success leads to payment().
            val uri = this.intent.data
            ZarinPal.getPurchase(this).verificationPayment(
                uri
            ) { isPaymentSuccess, refID, _ ->
                if (isPaymentSuccess) {
                    // The success path force-unwraps refID; the stored value later goes into the
                    // receipt message.
                    this.refId = refID!!
                    Toast.makeText(activity, "پرداخت با موفقیت انجام شد", Toast.LENGTH_LONG).show()
                    payment()
                } else {
                    Toast.makeText(activity, "پرداخت ناموفق !!!", Toast.LENGTH_LONG).show()
                }
            }
        }

        //date
        val date = Calendar.getInstance().time
        // The date is computed after the verification block, but todayDate is read only inside a
        // Volley response, which is delivered on the main thread after onCreate has returned.
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        formattedDate = formatter.format(date)
        // Dropping the dashes turns yyyy-MM-dd into an eight-character yyyyMMdd string for a
        // four-digit year.
        todayDate = formattedDate.replace("-", "")

        binding.messages.setOnClickListener {
            startActivity(Intent(this, MessageActivity::class.java))
        }

    }

    /**
     * Fetches newPrice and oldPrice as JSON. A JSON error after the layout is made visible leaves
     * it shown with whatever fields were already set; a network error leaves it hidden.
     */
    private fun getPrice() {
        binding.priceLayout.visibility = View.GONE
        val queue = Volley.newRequestQueue(this)
        val url = "https://realestate.example/advertising/InquiryPrice.php"
        val request = JsonObjectRequest(Request.Method.GET, url, null, { response ->
            try {
                binding.priceLayout.visibility = View.VISIBLE
                binding.newPrice.text = response.getString("newPrice")
                binding.oldPrice.text = response.getString("oldPrice")
                // price is read back from the TextView, so it equals the server's newPrice string
                // character for character.
                price = binding.newPrice.text.toString()

                //oldPrice invisible
                if (response.getString("oldPrice") == "0") {
                    // Only the exact string "0" hides the old price and its currency label; any
                    // other value, such as "0.0", stays visible and is struck through by OR-ing
                    // the flag onto the existing paint flags.
                    binding.oldPrice.visibility = View.GONE
                    binding.oldToman.visibility = View.GONE
                } else {
                    //oldPrice strikethrough
                    binding.oldPrice.paintFlags =
                        binding.oldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }) { error -> error.printStackTrace() }
        // Each call creates its own RequestQueue just for this request.
        queue.add(request)
    }

    /**
     * Posts the payer's name and phone after a verified payment. A body of "1" leads on to the
     * inquiry screen and the receipt; "0" shows a connection-error toast; any other body and any
     * network error are ignored.
     */
    private fun payment() {

        val activity: Activity = this
        val request: StringRequest =
            object : StringRequest(
                Method.POST,
                "https://realestate.example/advertising/Inquiry-payment.php",
                Response.Listener { response ->
                    if (response == "1") {
                        // Both run on "1": checkPayment asks for paid status again and routes on a
                        // "1" answer, while sendEmail posts the receipt in parallel; the two
                        // requests have no order between them.
                        checkPayment()
                        sendEmail()
                    } else if (response == "0") {
                        Toast.makeText(
                            activity,
                            "خطا در ایجاد ارتباط با سرور !!!",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                },
                Response.ErrorListener {

                }) {
                // Sent form-encoded under the keys name and phone, the same pair checkPayment
                // sends.
                override fun getParams(): Map<String, String> {
                    val params: MutableMap<String, String> =
                        HashMap()
                    params["name"] = username
                    params["phone"] = mobile
                    return params
                }

                override fun getBodyContentType(): String {
                    return "application/x-www-form-urlencoded; charset=UTF-8"
                }
            }
        val queue = Volley.newRequestQueue(this)
        queue.add(request)
    }

    /**
     * Gate in front of the payment check. An updating value of exactly "12" opens UpdatingActivity
     * with type "2" and stops there; any other value continues to checkPayment. JSON and network
     * errors only print a stack trace, so the tap has no visible effect.
     */
    private fun isUpdating() {
        val queue = Volley.newRequestQueue(this)
        val url = "https://realestate.example/site/updating/is_updating.php"
        val request = JsonObjectRequest(Request.Method.GET, url, null, { response ->
            try {
                isUpdating = response.getString("updating")
                if (isUpdating == "12") {
                    val intent = Intent(this, UpdatingActivity::class.java)
                    intent.putExtra("type", "2")
                    startActivity(intent)
                } else {
                    checkPayment()
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }) { error -> error.printStackTrace() }
        queue.add(request)
    }

    /**
     * Posts name and phone. "1" opens the screen matching the inquiry preference ("document",
     * "esalat" or "vekalatname"), and any other inquiry value opens nothing. "0" starts a payment
     * for price.toLong(), so price must already be set by getPrice's response.
     */
    private fun checkPayment() {
        val request: StringRequest =
            object : StringRequest(
                Method.POST,
                "https://realestate.example/advertising/Inquiry-check-payment.php",
                Response.Listener { response ->
                    if (response == "1") {
                        //paid
                        when (inquiry) {
                            "document" -> {
                                // Each branch instantiates the target activity class only to take
                                // its class for the Intent.
                                startActivity(Intent(this, InquiryDocumentActivity()::class.java))
                            }
                            "esalat" -> {
                                startActivity(Intent(this, InquiryEsalatActivity()::class.java))
                            }
                            "vekalatname" -> {
                                startActivity(Intent(this, InquiryVekalatnameActivity()::class.java))
                            }
                        }
                    } else if (response == "0") {
                        //not paid
                        zarinPalPayment(price.toLong())
                    }
                },
                Response.ErrorListener {

                }) {
                override fun getParams(): Map<String, String> {
                    val params: MutableMap<String, String> =
                        HashMap()
                    params["name"] = username
                    params["phone"] = mobile
                    return params
                }
            }
        val queue = Volley.newRequestQueue(this)
        queue.add(request)
    }

    /**
     * Builds a payment request whose amount is the price passed in, unchanged; for example a
     * newPrice of "50000" becomes an amount of 50000L. The callback URL brings the outcome back to
     * onCreate.
     */
    private fun zarinPalPayment(price: Long) {
        val purchase = ZarinPal.getPurchase(this)

        val payment = ZarinPal.getPaymentRequest()

        payment.merchantID = "YOUR-MERCHANT-ID"

        payment.amount = price
        payment.description = "پرداخت جهت خرید از طریق اپلیکیشن برای استعلام"

        //deep link that brings the payment result back to this activity
        payment.callbackURL = "app://inquiry"

        payment.mobile = "09000000000"

        payment.email = "payments@shop.example"

        // Only status 100 launches the intent the library hands back; the result then returns as
        // this activity's intent data. Any other status shows a toast and ends the attempt.
        purchase.startPayment(payment) { status, _, _, intent ->
            if (status == 100) {
                startActivity(intent)
            } else {
                Toast.makeText(this, "خطا در ایجاد درخواست پرداخت", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Posts a receipt message and subject. The response is ignored and errors are only printed, so
     * a failed send does not affect navigation.
     */
    private fun sendEmail() {
        val request: StringRequest =
            object : StringRequest(
                Request.Method.POST,
                "https://www.realestate.example/advertising/mail.php",
                Response.Listener {

                },
                Response.ErrorListener { error ->
                    error.printStackTrace()
                }
            ) {
                // The message interpolates username, mobile, price, todayDate and refId when
                // Volley builds the body, so all of them must be set by then; trimIndent removes
                // the shared indentation of the five lines.
                override fun getParams(): Map<String, String>? {
                    val params: MutableMap<String, String> =
                        HashMap()
                    params["message"] = """
                نام و نام خانوادگی : $username
                شماره تماس : $mobile
                مبلغ پرداخت شده : $price
                تاریخ پرداخت : $todayDate
                کد پیگیری زرین پال : $refId
                """.trimIndent()
                    params["subject"] = "پرداخت جدید استعلام - اپلیکیشن"
                    return params
                }
            }
        val queue = Volley.newRequestQueue(this)
        // Allows 20000 ms per attempt with Volley's default retry count and backoff multiplier;
        // caching is turned off for this POST.
        request.retryPolicy = DefaultRetryPolicy(
            20000,
            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )
        request.setShouldCache(false)
        queue.add(request)
    }

    /**
     * Converts a code point to its UTF-16 chars: values above 0xFFFF give a two-char surrogate
     * pair, while 0x2764 fits in a single char.
     */
    private fun getEmojiByUnicode(unicode: Int): String {
        return String(Character.toChars(unicode))
    }

    /**
     * Highlights the messages button in onCreate when HELP is 0. cancelable(false) keeps a tap
     * outside the target from dismissing it, the text uses a typeface loaded from the assets font
     * on every call, and what happens after dismissal is up to HelpTargetListener.
     */
    private fun help() {
        val sequence = TapTargetSequence(activity)
        val builder = SpannableString("از این قسمت می توانید پاسخ درخواست استعلام اسناد خود را مشاهده کنید ...")
        TapTargetView.showFor(
            activity,
            TapTarget.forView(
                findViewById(R.id.messages),
                "پیام های دریافتی",
                builder
            ).outerCircleColor(R.color.colorAccent)
                .outerCircleAlpha(0.96f)
                .targetCircleColor(R.color.white)
                .titleTextSize(20)
                .titleTextColor(R.color.white)
                .descriptionTextSize(15)
                .descriptionTextColor(R.color.white)
                .textColor(R.color.black)
                .textTypeface(Typeface.createFromAsset(assets, "fonts/dana_medium.ttf"))
                .dimColor(R.color.black)
                .drawShadow(true)
                .cancelable(false)
                .tintTarget(false)
                .transparentTarget(true)
                .targetRadius(25),
            HelpTargetListener(sequence, this)
        )
    }

    /**
     * Each of the four tabs starts its own activity, then colors its own icon and label active and
     * the other three inactive on this activity's bar. overridePendingTransition(0, 0) follows
     * startActivity so the switch runs without an animation.
     */
    private fun initBottomLink() {
        binding.included.home.setOnClickListener {
            startActivity(Intent(this, HomeActivity::class.java))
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
        // The shop tab follows the same pattern as home, with only the shop pair in the active
        // color.
        binding.included.shop.setOnClickListener {
            startActivity(Intent(this, ShopActivity::class.java))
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
        // The cart tab follows the same pattern, with only the cart pair in the active color.
        binding.included.cart.setOnClickListener {
            startActivity(Intent(this, CartActivity::class.java))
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
        // The profile tab follows the same pattern, with only the profile pair in the active
        // color.
        binding.included.profile.setOnClickListener {
            startActivity(Intent(this, ProfileActivity::class.java))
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
