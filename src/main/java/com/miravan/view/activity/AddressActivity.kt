/*
 * Collects an address from a spinner of fixed labels plus city, address and postcode fields, and
 * forwards the incoming total price to FactorActivity. onCreate sets everything up in order:
 * inflate the binding, wire the bottom bar, restore saved fields from the private "myPrefs" file,
 * read the price extra, attach the spinner adapter, then install the listeners. The spinner
 * listener and the go-next handler both write to that same prefs file. On submit the selected
 * item, city and address are joined into one string, and each field is saved under its own key.
 * The bottom bar switches to four other screens and recolours its own icons.
 */
package com.miravan.view.activity

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import com.miravan.R
import com.miravan.databinding.ActivityAddressBinding

class AddressActivity : AppCompatActivity() {
    lateinit var myPrefs: SharedPreferences
    /**
     * The 31 fixed labels shown by the spinner; their order sets the index saved as
     * STATE_POSITION.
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
    lateinit var adapter: ArrayAdapter<String>
    /**
     * Last value reported by the spinner listener; while it is still null, the combined address
     * starts with the text "null".
     */
    var item: Any? = null
    /**
     * Taken from the Total_price extra, or 0 when the extra is absent, and passed on unchanged to
     * the next screen.
     */
    var price = 0
    /**
     * sh_* fields hold the saved values read in onCreate, while edt_* and final_address are filled
     * only when submit gets past the city check.
     */
    private var sh_city: String? = null
    private var sh_address: String? = null
    private var edt_city: String? = null
    private var edt_address: String? = null
    private var final_address: String? = null
    private var sh_postcode: String? = null

    private lateinit var binding: ActivityAddressBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAddressBinding.inflate(layoutInflater)
        // The fullscreen flag is applied before setContentView.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(binding.root)

        initBottomLink()

        // Missing keys come back as the "" default, so the restore checks below skip fields that
        // were never saved.
        myPrefs = getSharedPreferences("myPrefs", MODE_PRIVATE)
        sh_city = myPrefs.getString("CITY", "")
        sh_address = myPrefs.getString("ADRS", "")
        sh_postcode = myPrefs.getString("POSTCODE", "")

        // Must be read before go-next can fire, because the click handler forwards this field.
        price = intent.getIntExtra("Total_price", 0)

        adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, ITEMS)
        initSpinnerHintAndFloatingLabel()

        binding.stateSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Stored under lowercase "state" on every selection, apart from the uppercase
                // "STATE" written on submit.
                item = parent.getItemAtPosition(position)
                val editor = myPrefs.edit()
                editor.putString("state", item.toString())
                editor.apply()
            }

            // Nothing is done here, so item and the saved "state" keep their last values.
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // A field is filled only when the stored value is non-empty; otherwise the layout's own
        // initial text stays.
        if (sh_city != "") {
            binding.city.setText(sh_city)
        }
        if (sh_address != "") {
            binding.address.setText(sh_address)
        }
        if (sh_postcode != "") {
            binding.postcode.setText(sh_postcode)
        }
        // The checks run one after another and each only marks its own field. Only the city check
        // chooses between showing an error and starting the next screen.
        binding.goNext.setOnClickListener(View.OnClickListener {
            if (binding.stateSpinner.getSelectedItem().toString()
                    .equals("", ignoreCase = true)
            ) {
                binding.stateSpinner.setError("این فیلد نمیتواند خالی باشد !!!")
            }
            // trim { it <= ' ' } strips leading and trailing spaces and control characters, so
            // input of only spaces counts as empty.
            if (binding.address.getText().toString().trim { it <= ' ' }
                    .equals("", ignoreCase = true)
            ) {
                binding.address.setError("این فیلد نمیتواند خالی باشد !!!")
            }
            if (binding.postcode.getText().toString().trim { it <= ' ' }
                    .equals("", ignoreCase = true)
            ) {
                binding.postcode.setError("این فیلد نمیتواند خالی باشد !!!")
            }

            // For an empty postcode, the empty-field message set just above is replaced here,
            // since a length of 0 is below 9. For example, "12345678" is flagged and "123456789"
            // passes.
            if (binding.postcode.getText().toString().trim { it <= ' ' }
                    .length < 9
            ) {
                binding.postcode.setError("کدپستی نامعتبر است !!!")
            }

            if (binding.city.getText().toString().trim { it <= ' ' }
                    .equals("", ignoreCase = true)
            ) {
                binding.city.setError("این فیلد نمیتواند خالی باشد !!!")
            } else {
                // The next screen is started before the prefs are written. This handler runs on
                // the main thread, and apply() updates the in-memory values at once, so they are
                // set before the new screen's onCreate can run.
                val data = Intent(this@AddressActivity, FactorActivity::class.java)
                data.putExtra("Total_price", price)
                startActivity(data)
                edt_city = binding.city.getText().toString()
                edt_address = binding.address.getText().toString()
                // Example: item "A", city "B" and address "C" give "A B C"; the untrimmed field
                // text is used.
                final_address = "$item $edt_city $edt_address"
                val editor = myPrefs.edit()
                editor.putString("ADDRESS", final_address)
                // STATE holds the spinner's current selection, which can differ from the "state"
                // key if the listener has not fired.
                editor.putString("STATE", binding.stateSpinner.getSelectedItem().toString())
                // The index is saved as a string, for example "0" for the first label.
                editor.putString(
                    "STATE_POSITION", binding.stateSpinner.getSelectedItemPosition().toString()
                )
                // The raw text is saved under CITY, POSTCODE and ADRS, the same keys onCreate
                // reads to refill the fields next time.
                editor.putString("CITY", binding.city.getText().toString())
                editor.putString("POSTCODE", binding.postcode.getText().toString())
                editor.putString("ADRS", binding.address.getText().toString())
                editor.apply()
            }
        })

        // Consumes every touch so the scroll view does not scroll
        binding.scrollView.setOnTouchListener { _, _ -> true }
    }

    private fun initSpinnerHintAndFloatingLabel() {
        binding.stateSpinner.setAdapter(adapter)
        // Clears the padding right after the adapter is attached.
        binding.stateSpinner.setPaddingSafe(0, 0, 0, 0)
    }

    /**
     * Each of the four handlers starts its own screen, then tints its own icon and text with the
     * active colour and the other three with the inactive one.
     */
    private fun initBottomLink() {
        binding.included.home.setOnClickListener(View.OnClickListener {
            startActivity(Intent(this@AddressActivity, HomeActivity::class.java))
            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            // Passing 0, 0 right after startActivity removes the transition animation for the
            // screen change.
            overridePendingTransition(0, 0)
        })

        binding.included.shop.setOnClickListener(View.OnClickListener {
            startActivity(Intent(this@AddressActivity, ShopActivity::class.java))
            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            overridePendingTransition(0, 0)
        })

        binding.included.cart.setOnClickListener(View.OnClickListener {
            startActivity(Intent(this@AddressActivity, CartActivity::class.java))
            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            overridePendingTransition(0, 0)
        })

        binding.included.profile.setOnClickListener(View.OnClickListener {
            startActivity(Intent(this@AddressActivity, ProfileActivity::class.java))
            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            overridePendingTransition(0, 0)
        })
    }
}
