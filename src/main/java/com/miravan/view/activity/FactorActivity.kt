/*
 * Shows the order summary for the current basket, applies a server-checked discount code, starts a
 * ZarinPal payment and, when opened again with callback data, verifies that payment and runs the
 * post-purchase requests. onCreate loads the basket from DatabaseHelper and the buyer's details
 * from the myPrefs shared preferences, fills the list and totals, and wires the buttons. Values
 * pass between the steps through view text and myPrefs keys: the payment click saves finalPrice
 * and keeps or removes code, and the verification branch later reads them back in calculateScore,
 * deleteCode and sendRequestBooks. Every server call goes through the AppSingleton Volley queue,
 * so its callbacks run after the calling method has returned.
 */
package com.miravan.view.activity

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.volley.AuthFailureError
import com.android.volley.DefaultRetryPolicy
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.StringRequest
import com.miravan.R
import com.miravan.databinding.ActivityFactorBinding
import com.miravan.model.ShoppingCart
import com.miravan.view.adapter.FactorAdapter
import com.miravan.view.adapter.ShopAdapter
import com.miravan.view.classes.AppSingleton
import com.miravan.view.classes.DatabaseHelper
import com.zarinpal.ewallets.purchase.ZarinPal
import kotlin.math.roundToInt
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class FactorActivity : AppCompatActivity() {

    lateinit var binding : ActivityFactorBinding
    lateinit var database: DatabaseHelper
    /**
     * Loaded once in onCreate. sendRequestBooks builds its line items from this in-memory list
     * before the verification branch calls database.deleteAll.
     */
    lateinit var orders : List<ShoppingCart>
    lateinit var myPrefs : SharedPreferences
    /**
     * Set only in sendRequestBooks, from the finalPrice preference, falling back to the current
     * total text.
     */
    private var finalprice : String?=null
    /**
     * Starts as the stored Total_price and is replaced by the total text on the payment click;
     * sendSMS sends it as the price parameter.
     */
    var totalprice : String?=null
    /**
     * Set from the verification callback and later reloaded from the refID preference inside
     * sendRequestBooks.
     */
    var refID : String?=null
    var downloadable : String?=null
    var count = 0
    var sh_username : String?=null
    var sh_mobile:String?=null
    var sh_email:String?=null
    var sh_address:String?=null
    var sh_postcode:String?=null
    /**
     * Raw description returned by the discount check; checkDiscountCode parses it as an integer
     * percentage.
     */
    var description:String = ""
    /**
     * Discount code accepted by the server; it is also saved to the code preference so that
     * deleteCode can send it after a successful payment.
     */
    var code:String = ""

    /**
     * Comma-terminated list of item names, read by sendSMS when its request is built.
     */
    lateinit var sb : StringBuilder;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFactorBinding.inflate(layoutInflater)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(binding.root)

        //set bottom navigation menu colors
        initBottomLink()

        myPrefs = getSharedPreferences("myPrefs", MODE_PRIVATE)
        totalprice =myPrefs.getString("Total_price", "0")
        binding.price.text = totalprice.toString()
        // The displayed price ends up as CartActivity.total; the Total_price value read above only
        // feeds totalprice.
        binding.price.text = CartActivity.total.toString()

        // Stays hidden until checkDiscountCode applies a code, and the payment click treats its
        // visibility as the sign that a code is in use.
        binding.discountCodeLinear.visibility = View.GONE

        database = DatabaseHelper(this, null)
        count = database.allCount
        val db = DatabaseHelper(this,null)
        // A second helper instance reads the basket rows; orders feeds the adapter, the SMS item
        // list and the order JSON.
        orders = db.basketList
        myPrefs = this.getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
        sh_username = myPrefs.getString("USERNAME", "")
        sh_mobile = myPrefs.getString("MOBILE", "")
        sh_email = myPrefs.getString("EMAIL", "")
        sh_address = myPrefs.getString("ADDRESS", "")
        sh_postcode = myPrefs.getString("POSTCODE", "1")
        //verification direct
        if(intent.data != null){
            val purchase=ZarinPal.getPurchase(this)
            // The callback's refID shadows the field, so it is copied into this.refID before the
            // sendSMS request is built.
            purchase.verificationPayment(intent.data
            ) { isPaymentSuccess, refID, paymentRequest ->
                if (isPaymentSuccess) {
                    this.refID = refID
                    Toast.makeText(this,"پرداخت با موفقیت انجام شد",Toast.LENGTH_LONG).show()
                    // sb must be filled before sendSMS, because its getParams reads sb when Volley
                    // sends the request; names A and B give "A,B,".
                    sb = StringBuilder(orders.joinToString("") { it.getCourses_name() + "," })
                    sendSMS()
                    // Reads the finalPrice preference that the payment click saved.
                    calculateScore()

                    // The code key only survives the payment click when the discount row was
                    // visible, so deleteCode runs only for an applied code.
                    if(!myPrefs.getString("code","").isNullOrEmpty()){
                        deleteCode()
                    }

                    val intent = Intent(this, PaymentResultActivity::class.java)
                    intent.putExtra("refID", refID)
                    startActivity(intent)
                    // Saved before sendRequestBooks because that method reads refID back from
                    // myPrefs rather than from the field.
                    val editor = myPrefs.edit()
                    editor.putString("refID", refID)
                    editor.apply()
                    sendRequestBooks()
                    // Clears the stored basket after the order JSON has been built from the
                    // in-memory orders.
                    database.deleteAll()

                } else {
                    Toast.makeText(this,"پرداخت ناموفق !",Toast.LENGTH_SHORT).show()
                }
            }
        }


        binding.sendPriceLinear.visibility = View.GONE
        // The send-price row is shown only when CartActivity.book_exist equals 1.
        if(CartActivity.book_exist == 1){
            binding.sendPriceLinear.visibility = View.VISIBLE

        }

        val adapter = FactorAdapter(orders,this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        val mLayoutManger = LinearLayoutManager(this)
        mLayoutManger.reverseLayout = true
        binding.recyclerView.adapter = adapter

        //check book_existed or not
        if(ShopAdapter.list2.contains("false")){
            // If any ShopAdapter.list2 entry is "false", 48500 is added; for example, a price of
            // 120000 gives a total of 168500, otherwise 120000.
            binding.totalPrice.text = (binding.price.text.toString().toInt() +48500).toString()
        }
        else
            binding.totalPrice.text = (binding.price.text.toString().toInt()).toString()



        binding.payment.setOnClickListener{

            // totalPrice text is the amount charged, already reduced if a discount was applied.
            totalprice = binding.totalPrice.text.toString()
            val editor = myPrefs.edit()
            editor.putString("finalPrice", binding.totalPrice.text.toString())
            // Removing code here keeps deleteCode from sending a code that was typed in but never
            // accepted.
            if (binding.discountCodeLinear.visibility != View.VISIBLE) editor.remove("code")
            editor.apply()

            // Parses the displayed total as the payment amount in the same units shown on screen.
            zarinPalPayment(totalprice!!.toLong())

            // sb is rebuilt from FactorAdapter.list after the payment has been started; every
            // entry is followed by a comma.
            sb = StringBuilder();
            for (x in FactorAdapter.list) {
                sb.append(x)
                sb.append(",")
            }

        }




        binding.discountLayout.visibility = View.GONE
        binding.discountCollapseLayout.visibility = View.GONE
        // Net effect: the discount header is visible and its collapsible body starts hidden.
        binding.discountLayout.visibility = View.VISIBLE

        binding.discountLayout.setOnClickListener {

            if(binding.discountCollapseLayout.visibility == View.GONE){

                // The transition animates only the expand step; collapsing hides the body at once.
                TransitionManager.beginDelayedTransition(binding.discountLinearLayout, AutoTransition())
                binding.discountCollapseLayout.visibility = View.VISIBLE
                binding.down2.setImageResource(R.drawable.up)
            }
            else {
                binding.discountCollapseLayout.visibility = View.GONE
                binding.down2.setImageResource(R.drawable.down)
            }


        }

        binding.check.setOnClickListener {
            val discount = binding.discount.text.toString().trim()
            // An empty or blank code sets a field error without calling the server.
            if(discount.equals("", true)){
                binding.discount.error = "کد تخفیف وارد نشده است !!!"
            }else{
                checkDiscountCode()
            }
        }

    }

    /**
     * Builds a payment request for the given amount with the callback URL that brings the app
     * back. Status 100 starts the returned intent, which opens the payment page; any other status
     * only shows an error toast.
     */
    private fun zarinPalPayment(finalPrice : Long){
        val purchase = ZarinPal.getPurchase(this)
        val paymentRequest = ZarinPal.getPaymentRequest()
        paymentRequest.merchantID = "YOUR_MERCHANT_ID"
        paymentRequest.amount = finalPrice
        paymentRequest.description = "پرداخت جهت خرید از طریق اپلیکیشن"
        paymentRequest.callbackURL = "return://zarinpalpayment"
        purchase.startPayment(paymentRequest) { status, authority, url, intent ->
            when (status) {
                100 -> {
                    //start webview or external browser
                    startActivity(intent)
                }
                else -> Toast.makeText(
                    this,
                    "خطا در ایجاد درخواست پرداخت",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Posts the purchase to the store's orders endpoint as one JSON object containing billing
     * details, status, transaction id, total and line items, each line item carrying id, name,
     * quantity and price.
     */
    private fun sendRequestBooks(){

        myPrefs = this.getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
        refID = myPrefs.getString("refID", "0000000000")
        // finalPrice comes from the payment click; the total text is used only when that key is
        // absent.
        finalprice = myPrefs.getString("finalPrice", binding.totalPrice.text.toString())

        val billing = JSONObject()
        val order = JSONObject()
        val l_items = JSONArray()

        try {

            // Billing and order fields are rewritten on every pass with the same values, so they
            // are set whenever there is at least one item; with an empty orders list, order stays
            // an empty object and is still posted.
            for(i in 0 until orders.size){
                val item = JSONObject()
                item.put("product_id", orders[i].getpId().toString())

                item.put("name", orders[i].getCourses_name().toString())
                item.put("quantity", orders[i].getCount().toString())
                item.put("price", orders[i].price)

                l_items.put(item)

                billing.put("first_name", sh_username)
                billing.put("last_name", sh_username)
                billing.put("postcode", sh_postcode)
                billing.put("address_1", sh_address)
                billing.put("phone", sh_mobile)
                if(sh_email!=""){
                    billing.put("email", sh_email)
                }
                billing.put("country", "IR")

                order.put("billing", billing)
                order.put("status", "processing")
                order.put("transaction_id", refID)
                order.put("total", finalprice)
                order.put("line_items",l_items);
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The response body is ignored; only a failure shows a toast with the error text.
        val listener = com.android.volley.Response.Listener<JSONObject> { }

        val errorListener = com.android.volley.Response.ErrorListener { error ->
            error.printStackTrace()
            Toast.makeText(this,error.toString(),Toast.LENGTH_LONG).show()
        }

        val requestURL = "https://store.example/wp-json/wc/v3/orders?consumer_key=YOUR_CONSUMER_KEY&consumer_secret=YOUR_CONSUMER_SECRET&&per_page=100&&page=1"

        val jsonObjectRequest = object: JsonObjectRequest(
            Method.POST, requestURL, order,
            listener, errorListener
        ){

        }

        // 20-second timeout, one retry and a backoff multiplier of 1, so the retry waits with the
        // same timeout.
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(20000, 1, 1f)
        // Caching is turned off so that each POST reaches the server.
        jsonObjectRequest.setShouldCache(false);
        AppSingleton.getInstance(this)?.addToRequestQueue(jsonObjectRequest)
    }

    /**
     * Sends the buyer's name, phone, item list, price and transaction id as form fields; both
     * listeners ignore the outcome.
     */
    private fun sendSMS() {
        //server url
        val smsURL = "https://store.example/advertising/sendSMS.php"

        //Getting responses from the server
        val listener = com.android.volley.Response.Listener<String> { }
        //Error listeners
        val errorListener = com.android.volley.Response.ErrorListener { }

        val request: StringRequest = object : StringRequest(Method.POST, smsURL, listener, errorListener) {
            //Send parameters to server
            @Throws(AuthFailureError::class)
            override fun getParams(): Map<String, String> {
                // Volley calls getParams when the request is sent, so it reads the current sb,
                // totalprice and refID field values at that time.
                val params: MutableMap<String, String> = HashMap()

                params["username"] = sh_username.toString()
                params["phone"] = sh_mobile.toString()
                params["all_items"] = sb.toString()
                params["price"] = totalprice.toString()
                params["transaction_id"] = refID.toString()

                return params
            }

            override fun getBodyContentType(): String {
                return "application/x-www-form-urlencoded; charset=UTF-8" //This is the type
            }
        }
        AppSingleton.getInstance(this)?.addToRequestQueue(request)

    }

    /**
     * Stores the score as finalPrice divided by 10000 and rounded; for example, 144500 gives
     * 14.45, saved as 14, and 145000 gives 14.5, saved as 15.
     */
    private fun calculateScore() {
        myPrefs =this.getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
        val finalprice = myPrefs.getString("finalPrice", "").toString()
        val score: Float = finalprice.toFloat()
        val score2 = score / 10000
        val score3 = score2.roundToInt()
        val editor = myPrefs.edit()
        editor?.putInt("SCORE", score3)
        editor?.apply()
    }

    /**
     * Sends the applied code to the server and removes it locally; the outcome of the request is
     * ignored.
     */
    private fun deleteCode() {
        //server url
        val url = "https://store.example/app/deleteCode.php"
        // The code is copied before the preference is removed, and getParams uses this copy later.
        val usedCode = myPrefs.getString("code", "").toString()
        myPrefs.edit().remove("code").apply()

        //Getting responses from the server
        val listener = com.android.volley.Response.Listener<String> { }

        //Error listeners
        val errorListener = com.android.volley.Response.ErrorListener { }
        val request: StringRequest = object : StringRequest(Method.POST, url, listener, errorListener) {

            //Send parameters to server
            @Throws(AuthFailureError::class)
            override fun getParams(): Map<String, String> {

                val params: MutableMap<String, String> = HashMap()
                params["code"] = usedCode



                return params
            }

            override fun getBodyContentType(): String {
                return "application/x-www-form-urlencoded; charset=UTF-8" //This is the type
            }
        }
        AppSingleton.getInstance(this)?.addToRequestQueue(request)

    }

    /**
     * Sends the typed code with the buyer's phone. A response with success 1 applies the discount,
     * success 0 marks the field as wrong, and bad JSON or a network error gives the same field
     * error.
     */
    private fun checkDiscountCode() {
        //server url
        val url = "https://store.example/app/checkCode.php"

        //Getting responses from the server
        val listener = com.android.volley.Response.Listener<String> { response ->
            try {
                val obj = JSONObject(response)
                // Any success value other than 0 or 1 changes nothing.
                if (obj.getInt("success") == 0) {
                    binding.discount.error = "کد تخفیف وارد شده اشتباه است !!!  "
                } else if (obj.getInt("success") == 1) {

                    description = obj.getString("description")
                    code = obj.getString("code")
                    // Integer percentage of the shown price; a description of 20 and a price of
                    // 120000 give 24000, and the division truncates toward zero.
                    val discount = description.toInt() * binding.price.text.toString().toInt() / 100

                    // This branch is taken only when the percentage exceeds 100, so the discount
                    // would be larger than the price.
                    if(binding.price.text.toString().toInt() < discount){

                        Toast.makeText(this,"مبلغ سبد خرید کمتر از حد مجاز برای اعمال کدتخفیف می باشد",Toast.LENGTH_LONG).show()
                    }else{

                        Toast.makeText(this,"کدتخفیف اعمال شد",Toast.LENGTH_SHORT).show()
                        binding.discountCodeLinear.visibility = View.VISIBLE
                        // The total is recomputed from the base price each time, so checking a
                        // second code replaces the earlier discount instead of adding to it; for
                        // example, 120000 + 48500 - 24000 gives 144500.
                        binding.totalPrice.text = (binding.price.text.toString().toInt() + (if (ShopAdapter.list2.contains("false")) 48500 else 0) - discount).toString()
                        val editor = myPrefs.edit()
                        // The saved code lets the payment flow decide whether to call deleteCode.
                        editor?.putString("code", code)
                        editor?.apply()

                    }

                }
            } catch (e: JSONException) {
                e.printStackTrace()
                binding.discount.error = "کد تخفیف وارد شده اشتباه است !!!  "
            }
        }

        //Error listeners
        val errorListener = com.android.volley.Response.ErrorListener { error ->
            binding.discount.error = "کد تخفیف وارد شده اشتباه است !!!  "

        }
        val request: StringRequest = object : StringRequest(Method.POST, url, listener, errorListener) {

            //Send parameters to server
            @Throws(AuthFailureError::class)
            override fun getParams(): Map<String, String> {

                val params: MutableMap<String, String> = HashMap()
                params["code"] = binding.discount.text.toString()
                params["phone"] = sh_mobile.toString()

                return params
            }

            override fun getBodyContentType(): String {
                return "application/x-www-form-urlencoded; charset=UTF-8" //This is the type
            }
        }
        AppSingleton.getInstance(this)?.addToRequestQueue(request)
    }

    /**
     * Each of the four bottom buttons opens its activity, paints its own icon and label in the
     * active colour and paints the other three in the inactive colour.
     */
    private fun initBottomLink(){

        binding.included.home.setOnClickListener {
            startActivity(Intent(this@FactorActivity, HomeActivity::class.java))
            binding.included.homeIcon.setColorFilter(
                resources.getColor(R.color.active_bottom_navigation)
            )
            binding.included.homeTxt.setTextColor(
                resources.getColor(R.color.active_bottom_navigation)
            )
            binding.included.shopIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.shopTxt.setTextColor(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.cartIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.cartTxt.setTextColor(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.profileIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.profileTxt.setTextColor(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            // Zero enter and exit animations make the switch between activities instant.
            overridePendingTransition(0, 0)
        }

        binding.included.shop.setOnClickListener {
            startActivity(Intent(this@FactorActivity, ShopActivity::class.java))
            binding.included.homeIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.homeTxt.setTextColor(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.shopIcon.setColorFilter(
                resources.getColor(R.color.active_bottom_navigation)
            )
            binding.included.shopTxt.setTextColor(
                resources.getColor(R.color.active_bottom_navigation)
            )
            binding.included.cartIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.cartTxt.setTextColor(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.profileIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.profileTxt.setTextColor(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            overridePendingTransition(0, 0)
        }

        binding.included.cart.setOnClickListener{
            startActivity(Intent(this@FactorActivity, CartActivity::class.java))
            binding.included.homeIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.homeTxt.setTextColor(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.shopIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.shopTxt.setTextColor(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.cartIcon.setColorFilter(
                resources.getColor(R.color.active_bottom_navigation)
            )
            binding.included.cartTxt.setTextColor(
                resources.getColor(R.color.active_bottom_navigation)
            )
            binding.included.profileIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.profileTxt.setTextColor(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            overridePendingTransition(0, 0)
        }

        binding.included.profile.setOnClickListener {
            startActivity(Intent(this@FactorActivity, ProfileActivity::class.java))
            binding.included.homeIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.homeTxt.setTextColor(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.shopIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.shopTxt.setTextColor(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.cartIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.cartTxt.setTextColor(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.profileIcon.setColorFilter(
                resources.getColor(R.color.active_bottom_navigation)
            )
            binding.included.profileTxt.setTextColor(
                resources.getColor(R.color.active_bottom_navigation)
            )
            overridePendingTransition(0, 0)
        }
    }

}
