/*
 * Decides whether to open the sell notebook, the rent notebook or a chooser between them, using a
 * saved flag and a server lookup keyed by the adviser's phone. onCreate reads the "myPrefs" store
 * and checks connectivity synchronously through checkConnection. It then shows a retry button,
 * shows the sell/rent chooser, or calls getSelectedRange. When the server has no range on record,
 * a bottom sheet collects name, province and range, and sendRange posts them; its reply writes
 * "SR" and "RANGE" and navigates onward. While "NETWORK_STATE_SHOW" is 0, opening a notebook goes
 * through showAlertDialog first, which stores an online or offline choice under "NETWORK_STATE".
 */
package com.miravan.view.activity

import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView

import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.miravan.R
import com.miravan.databinding.ActivityCustomerNotebookBinding
import com.miravan.view.classes.ConnectionReceiver
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import java.util.Objects

/**
 * Implements ConnectionReceiver.ReceiverListener so that the receiver registered in
 * checkConnection can push connectivity changes into internetStatus through onNetworkChange.
 */
class CustomerNotebookActivity : AppCompatActivity(), ConnectionReceiver.ReceiverListener {

    /**
     * Copy of the "NETWORK_STATE_SHOW" preference taken in onCreate. A value of 0 makes the sell
     * and rent paths show the online/offline dialog first; any other value opens the notebook
     * directly. It is only read in onCreate, so a 1 written by the dialog takes effect the next
     * time the activity is created.
     */
    var network_state_show: Int = 0
    /**
     * True when checkConnection or onNetworkChange last saw a connected or connecting network;
     * onCreate and the retry button branch on it together with selected_range.
     */
    var internetStatus: Boolean = false
    private var connectionReceiver: ConnectionReceiver? = null
    /**
     * Range picked in the bottom sheet: 1 sell, 2 rent, 3 both. It is posted as activity_range and
     * read again in sendRange's reply handler, so the reply is interpreted using the value it
     * holds when the reply arrives.
     */
    var range = 0
    var bottomSheetDialog: BottomSheetDialog? = null
    var textInputEdittext_name: TextInputEditText? = null
    var state_spinner: Spinner? = null
    var dialogBuilder: AlertDialog.Builder? = null
    /**
     * Phone read from "myPrefs" under "MOBILE", defaulting to an empty string. It is the only
     * field getSelectedRange sends and is also posted by sendRange.
     */
    lateinit var adviser_phone: String
    /**
     * Last entry reported by the spinner's selection listener; sendRange reads the spinner's
     * selectedItem directly rather than this field.
     */
    var item: Any? = null
    lateinit var myPrefs: SharedPreferences
    private var adapter: ArrayAdapter<String>? = null
    var alertDialog: AlertDialog? = null
    private var textInputLayout_name: TextInputLayout? = null
    private lateinit var binding: ActivityCustomerNotebookBinding
    /**
     * Copy of the "SR" preference: 1 once the server has confirmed or reported a range for this
     * phone, 0 otherwise. With 1 and no network, onCreate can still show the sell/rent chooser.
     */
    private var selected_range = 0
    private var emoji1: String? = null
    private var emoji2: String? = null
    /**
     * Code points turned into text by getEmojiByUnicode for the welcome and description strings.
     */
    private var unicode1: Int = 0
    private var unicode2: Int = 0


    /**
     * Order matters here: binding must exist before initBottomLink wires the bottom bar.
     * checkConnection must run before the branches below, because it sets internetStatus
     * synchronously from the current network.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCustomerNotebookBinding.inflate(layoutInflater)
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(binding.root)
        initBottomLink()
        checkConnection()
        // Clears the default shared preferences, which is a different file from "myPrefs", so the
        // keys read below are not affected by it.
        clear_pref()

        myPrefs = getSharedPreferences("myPrefs", MODE_PRIVATE)

        adviser_phone = myPrefs.getString("MOBILE", "").toString()
        network_state_show = myPrefs.getInt("NETWORK_STATE_SHOW", 0)
        selected_range = myPrefs.getInt("SR", 0)
        // Both choice areas and the retry button start hidden; only the branch below or a server
        // reply makes one of them visible.
        binding.selectNotebookLayout.visibility = View.INVISIBLE
        binding.selectRange.visibility = View.INVISIBLE
        binding.retry.visibility = View.GONE

        // Worked cases: offline with SR 0 shows a toast and the retry button. Offline with SR 1
        // shows the sell/rent chooser without asking the server. Online with either SR value asks
        // the server through getSelectedRange.
        if (!internetStatus && selected_range == 0) {
            Toast.makeText(
                this,
                "اتصال به اینترنت برقرار نیست !!!",
                Toast.LENGTH_SHORT
            ).show()
            binding.retry.visibility = View.VISIBLE
        } else if (!internetStatus && selected_range == 1) {
            binding.selectNotebookLayout.visibility = View.VISIBLE
        } else if (internetStatus && selected_range == 0) {
            getSelectedRange()
            binding.retry.visibility = View.GONE
        } else {
            getSelectedRange()
        }

        // Retry re-runs checkConnection to refresh internetStatus, then repeats the offline
        // branches and the online-with-SR-0 branch of onCreate.
        binding.retry.setOnClickListener {
            checkConnection()
            if (!internetStatus && selected_range == 0) {
                Toast.makeText(
                    this,
                    "اتصال به اینترنت برقرار نیست !!!",
                    Toast.LENGTH_SHORT
                ).show()
            } else if (!internetStatus && selected_range == 1) {
                binding.selectNotebookLayout.visibility = View.VISIBLE
            } else if (internetStatus && selected_range == 0) {
                getSelectedRange()
                binding.retry.visibility = View.GONE
            }
        }

        binding.selectRange.setOnClickListener {
            displayBottomSheetDialog()
        }

        // With network_state_show 0 this opens the mode dialog with state 31 instead of starting
        // the sell notebook. "RANGE" is written as "1" in both cases right away, before the user
        // answers any dialog.
        binding.sell.setOnClickListener {
            if (network_state_show == 0) {
                showAlertDialog(R.layout.online_offline_dialog, 31)
            } else {
                val intent = Intent(this, SellCustomerMainActivity::class.java)
                startActivity(intent)
            }
            val editor: SharedPreferences.Editor = myPrefs.edit()
            editor.putString("RANGE", "1").apply()
        }

        // Same flow as the sell button, with state 32, the rent notebook and "RANGE" set to "2".
        binding.rent.setOnClickListener {
            if (network_state_show == 0) {
                showAlertDialog(R.layout.online_offline_dialog, 32)
            } else {
                val intent = Intent(this, RentCustomerMainActivity::class.java)
                startActivity(intent)
            }
            val editor: SharedPreferences.Editor = myPrefs.edit()
            editor.putString("RANGE", "2").apply()
        }

        // 0x1f970 lies above 0xFFFF, so getEmojiByUnicode yields a two-char surrogate pair for it,
        // while 0x2764 yields a single char.
        unicode1 = 0x2764
        unicode2 = 0x1f970

        emoji1 = getEmojiByUnicode(unicode1)
        emoji2 = getEmojiByUnicode(unicode2)

        binding.welcomeText.setText("$emoji1 به دفتر هوشمند نمونه خوش اومدی $emoji1")
        binding.descriptionText.setText(" اینجا باید رنج ات رو انتخاب کنی \n تا دفتر مربوطه رو ببینی $emoji2")

    }

    /**
     * Builds a fresh bottom sheet on each call, replacing the reference in bottomSheetDialog. It
     * wires the name field, the province spinner and three range radio buttons to the select
     * button. The name field and spinner are kept in fields because sendRange's getParams reads
     * them when Volley builds the request body.
     */
    private fun displayBottomSheetDialog() {
        bottomSheetDialog = BottomSheetDialog(this@CustomerNotebookActivity, R.style.BottomSheetDialog)
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val selectRangeDialogView: View = inflater.inflate(R.layout.select_range_bottomsheet_layout, null)
        bottomSheetDialog!!.setContentView(selectRangeDialogView)
        bottomSheetDialog!!.show()
        bottomSheetDialog!!.setCancelable(true)

        val select = selectRangeDialogView.findViewById<Button>(R.id.select)
        val sellChb = selectRangeDialogView.findViewById<RadioButton>(R.id.sell_chb)
        val rentChb = selectRangeDialogView.findViewById<RadioButton>(R.id.rent_chb)
        val bothChb = selectRangeDialogView.findViewById<RadioButton>(R.id.both_chb)
        textInputEdittext_name = selectRangeDialogView.findViewById(R.id.textInputEdittext_name)
        textInputLayout_name = selectRangeDialogView.findViewById(R.id.textInputLayout_name)
        state_spinner = selectRangeDialogView.findViewById<Spinner>(R.id.state_spinner)

        // Validation runs in order and stops at the first failure. A blank name sets an error on
        // the field; an empty province or one equal to the prompt text shows a toast; no checked
        // range shows a toast. Only when all checks pass is range set and sendRange called.
        select.setOnClickListener {
            if (textInputEdittext_name?.text.toString().trim().isEmpty() ) {
                textInputEdittext_name?.error = "نام و نام خانوادگی خود را وارد کنید "
            } else if (state_spinner?.selectedItem.toString().isEmpty() || state_spinner?.selectedItem.toString() == "استان خود را انتخاب کنید") {
                Toast.makeText(this, "استان خود را انتخاب کنید", Toast.LENGTH_SHORT).show()
            } else if (!sellChb.isChecked && !rentChb.isChecked && !bothChb.isChecked) {
                Toast.makeText(this, "ابتدا رنج کاریتو انتخاب کن !!!", Toast.LENGTH_LONG).show()
            } else {
                // The checks are not exclusive: if more than one button reports checked, the later
                // assignment wins, so both beats rent and rent beats sell.
                if (sellChb.isChecked) {
                    range = 1
                }
                if (rentChb.isChecked) {
                    range = 2
                }
                if (bothChb.isChecked) {
                    range = 3
                }
                sendRange()
            }
        }

        // The adapter is filled from ITEMS, which is initialized when the activity object is
        // constructed, so it is ready before this runs.
        adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, ITEMS)
        state_spinner?.adapter = adapter

        state_spinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                item = parent.getItemAtPosition(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * Posts the bottom-sheet values as form fields and handles the plain-text reply in listeners
     * that Volley calls on the main thread. A new request queue is created on each call.
     */
    private fun sendRange() {

        val response = Response.Listener { response: String ->
            if (response == "1") {
                Toast.makeText(this, "ثبت شد ", Toast.LENGTH_SHORT).show()
                // The same editor is reused below; the later apply also commits the "RANGE" put
                // made after this first apply.
                val editor:SharedPreferences.Editor = myPrefs.edit()
                editor.putInt("SR",1).apply()
                if (range == 1) {
                    bottomSheetDialog!!.dismiss()
                    if (network_state_show == 0) {
                        showAlertDialog(R.layout.online_offline_dialog, 1)
                    } else {
                        val intent = Intent(this, SellCustomerMainActivity::class.java)
                        startActivity(intent)
                    }
                    editor.putString("RANGE","1").apply()
                } else if (range == 2) {
                    bottomSheetDialog!!.dismiss()
                    if (network_state_show == 0) {
                        showAlertDialog(R.layout.online_offline_dialog, 2)
                    } else {
                        val intent = Intent(this, RentCustomerMainActivity::class.java)
                        startActivity(intent)
                    }
                    editor.putString("RANGE","2").apply()
                } else if (range == 3) {
                    bottomSheetDialog!!.dismiss()
                    binding.selectRange.visibility = View.INVISIBLE
                    binding.selectNotebookLayout.visibility = View.VISIBLE
                    binding.image.visibility = View.VISIBLE
                }
            } else if (response == "0") {
                Toast.makeText(this, "خطا در ایجاد ارتباط با سرور !!!", Toast.LENGTH_SHORT).show()
            }
        }
        // Network or HTTP failures show the VolleyError text as a toast; nothing is written to
        // preferences, and the bottom sheet stays open for another try.
        val error = Response.ErrorListener { error: VolleyError ->
            Toast.makeText(
                this,
                error.toString(),
                Toast.LENGTH_SHORT
            ).show()
        }
        val req = object : StringRequest(
            Method.POST, "https://api.example/CustomerNoteBook/select_range.php", response, error
        ) {
            @Throws(AuthFailureError::class)
            override fun getParams(): Map<String, String> {
                val params: MutableMap<String, String> = HashMap()
                params["activity_range"] = range.toString()
                params["name"] = textInputEdittext_name?.text.toString()
                params["state"] = state_spinner?.selectedItem.toString()
                params["phone"] = adviser_phone
                return params
            }

            override fun getBodyContentType(): String {
                return "application/x-www-form-urlencoded; charset=UTF-8"
            }
        }
        val requestQueue = Volley.newRequestQueue(this)
        requestQueue.add(req)

    }

    /**
     * Asks the server which range is on record for adviser_phone and routes on the reply. The
     * progress bar is shown here and hidden in both the success and error listeners.
     */
    private fun getSelectedRange() {
        binding.progressBar.visibility = View.VISIBLE
        val response = Response.Listener { response: String ->
            binding.progressBar.visibility = View.GONE
            // Reply "1" opens the sell notebook and "2" the rent notebook, each storing "RANGE"
            // and "SR" 1, without going through the online/offline dialog. Reply "3" reveals the
            // chooser and stores "SR" 1. Anything else, such as "0" or an empty body, shows the
            // select-range button so the bottom sheet can be opened.
            if (response == "1") {
                val intent = Intent(this, SellCustomerMainActivity::class.java)
                startActivity(intent)
                val editor: SharedPreferences.Editor = myPrefs.edit()
                // This put has no apply of its own; the apply on the next line commits it together
                // with "SR".
                editor.putString("RANGE", "1")
                editor.putInt("SR", 1).apply()
            } else if (response == "2") {
                val intent = Intent(this, RentCustomerMainActivity::class.java)
                startActivity(intent)
                val editor: SharedPreferences.Editor = myPrefs.edit()
                editor.putString("RANGE", "2")
                editor.putInt("SR", 1).apply()
            } else if (response == "3") {
                binding.selectRange.visibility = View.INVISIBLE
                binding.selectNotebookLayout.visibility = View.VISIBLE
                val editor: SharedPreferences.Editor = myPrefs.edit()
                editor.putInt("SR", 1).apply()
            } else {
                binding.selectRange.visibility = View.VISIBLE
                binding.selectNotebookLayout.visibility = View.INVISIBLE
            }
        }
        // On failure only the progress bar is hidden and a toast is shown; neither choice area nor
        // the retry button is made visible here.
        val error = Response.ErrorListener { error: VolleyError ->
            binding.progressBar.visibility = View.GONE
            Toast.makeText(this, "خطا در اتصال اینترنت", Toast.LENGTH_SHORT).show()
        }
        val req = object : StringRequest(
            Method.POST, "https://api.example/CustomerNoteBook/get_selected_range.php", response, error
        ) {
            @Throws(AuthFailureError::class)
            override fun getParams(): Map<String, String> {
                val params: MutableMap<String, String> = HashMap()
                params["phone"] = adviser_phone
                return params
            }

            override fun getBodyContentType(): String {
                return "application/x-www-form-urlencoded; charset=UTF-8"
            }
        }
        val requestQueue = Volley.newRequestQueue(this)
        requestQueue.add(req)
    }

    // state 1 and 31 open the sell notebook, 2 and 32 the rent notebook
    private fun showAlertDialog(layout: Int, state: Int) {
        // Inflates the given layout, which must contain online and offline CardViews, and shows it
        // as a dialog. States 1 and 2 come from sendRange after a confirmed range; 31 and 32 come
        // from the sell and rent buttons.
        dialogBuilder = AlertDialog.Builder(this)
        val layoutView = layoutInflater.inflate(layout, null)
        val online: CardView = layoutView.findViewById(R.id.online)
        val offline: CardView = layoutView.findViewById(R.id.offline)
        dialogBuilder!!.setView(layoutView)
        alertDialog = dialogBuilder!!.create()
        alertDialog!!.show()
        dialogBuilder!!.setCancelable(true)
        // Choosing online stores "NETWORK_STATE" as "online" and sets "NETWORK_STATE_SHOW" to 1,
        // so later creations of this activity skip the dialog. Choosing offline stores only
        // "NETWORK_STATE", so the dialog appears again next time.
        online.setOnClickListener { v: View? ->
            if (state == 1 || state == 31) {
                val intent = Intent(this, SellCustomerMainActivity::class.java)
                startActivity(intent)
                val editor: SharedPreferences.Editor = myPrefs.edit()
                editor.putString("NETWORK_STATE", "online")
                editor.putInt("NETWORK_STATE_SHOW", 1).apply()
            } else if (state == 2 || state == 32) {
                val intent = Intent(this, RentCustomerMainActivity::class.java)
                startActivity(intent)
                val editor: SharedPreferences.Editor = myPrefs.edit()
                editor.putString("NETWORK_STATE", "online")
                editor.putInt("NETWORK_STATE_SHOW", 1).apply()
            }
        }
        offline.setOnClickListener { v: View? ->
            if (state == 1 || state == 31) {
                val intent = Intent(this, SellCustomerMainActivity::class.java)
                startActivity(intent)
                val editor: SharedPreferences.Editor = myPrefs.edit()
                editor.putString("NETWORK_STATE", "offline").apply()
            } else if (state == 2 || state == 32) {
                val intent = Intent(this, RentCustomerMainActivity::class.java)
                startActivity(intent)
                val editor: SharedPreferences.Editor = myPrefs.edit()
                editor.putString("NETWORK_STATE", "offline").apply()
            }
        }
        // Replaces the dialog window's background with a transparent one, so only the inflated
        // layout is drawn.
        Objects.requireNonNull(alertDialog!!.window)!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Character.toChars returns one char for code points up to 0xFFFF and a surrogate pair above
     * it; the String constructor joins them into one string.
     */
    private fun getEmojiByUnicode(unicode: Int): String {
        return String(Character.toChars(unicode))
    }

    /**
     * Makes sure the receiver is registered and points the receiver's shared listener at this
     * activity. It then reads the current active network, so internetStatus is correct before the
     * caller branches on it.
     */
    private fun checkConnection() {
        val filter = IntentFilter()
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        // register receiver once; onDestroy unregisters it
        if (connectionReceiver == null) {
            connectionReceiver = ConnectionReceiver()
            registerReceiver(connectionReceiver, filter)
        }
        // Assigned on every call, so the most recent caller becomes the receiver's listener.
        ConnectionReceiver.listener = this
        val cm =
            getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        // A connecting network also counts as online here; a null active network counts as
        // offline.
        val isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting
        internetStatus(isConnected)
    }

    /**
     * connectionReceiver stays null if checkConnection never ran, and then nothing is
     * unregistered.
     */
    override fun onDestroy() {
        super.onDestroy()
        connectionReceiver?.let { unregisterReceiver(it) }
    }

    /**
     * Stores isConnected unchanged; both checkConnection and onNetworkChange go through this
     * method.
     */
    private fun internetStatus(isConnected: Boolean) {
        internetStatus = if (isConnected) {
            true
        } else {
            false
        }
    }

    /**
     * Empties the app's default preferences file; "myPrefs" is a separate file and keeps its keys.
     */
    private fun clear_pref() {
        val clearMyPrefs = PreferenceManager.getDefaultSharedPreferences(this)
        val editor = clearMyPrefs.edit()
        editor.clear()
        editor.apply()
    }

    /**
     * Only the flag changes here; no view is updated, and the next retry click acts on the new
     * value.
     */
    override fun onNetworkChange(isConnected: Boolean) {
        internetStatus(isConnected)
    }

    /**
     * Together with onCreate and onResume, this clears the default preferences on each return to
     * this screen, before the superclass call.
     */
    override fun onStart() {
        clear_pref()
        super.onStart()
    }

    override fun onResume() {
        clear_pref()
        super.onResume()
    }

    /**
     * Each tab starts its activity and then recolors the bar, so the tapped tab uses the active
     * color and the other three use the inactive one.
     */
    private fun initBottomLink() {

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
            // Passing 0 for both animations right after startActivity removes the transition
            // animation for that launch.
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
     * Province names shown by the spinner adapter in this order; a spinner selects its first entry
     * by default when the sheet opens.
     */
    private val ITEMS = arrayOf(
        "تهران",
        "البرز",
        "گیلان",
        "آذربایجان شرقی",
        "خوزستان",
        "فارس",
        "اصفهان",
        "خراسان رضوی",
        "قزوین",
        "سمنان",
        "قم",
        "مرکزی",
        "زنجان",
        "مازندران",
        "گلستان",
        "اردبیل",
        "آذربایجان غربی",
        "کردستان",
        "کرمانشاه",
        "لرستان",
        "بوشهر",
        "کرمان",
        "هرمزگان",
        "چهارمحال و بختیاری",
        "یزد",
        "همدان",
        "سیستان و بلوچستان",
        "ایلام",
        "کهگیلویه و بویراحمد",
        "خراسان شمالی",
        "خراسان جنوبی"
    )
}
