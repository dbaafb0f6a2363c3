/*
 * Shows an adviser's archive of owners or tenants in a RecyclerView and adds a four-tab bottom
 * bar. The phone, network mode and range come from the "myPrefs" SharedPreferences, and the type
 * comes from the launching intent. onCreate first runs checkConnection so that internetStatus is
 * set, then picks a source. In online mode with a connection, getArchives_2 fetches a JSON array
 * with Volley and fills the list asynchronously. Otherwise the owner or tenant table is read
 * synchronously through ArchiveDataBaseHelper. ConnectionReceiver callbacks later update only the
 * internetStatus flag; they do not reload the list.
 */
package com.miravan.view.activity

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.miravan.R
import com.miravan.databinding.ActivityArchiveBinding
import com.miravan.model.Archive
import com.miravan.view.adapter.ArchiveAdapter
import com.miravan.view.classes.ArchiveDataBaseHelper
import com.miravan.view.classes.ConnectionReceiver
import org.json.JSONException

/**
 * Implements ConnectionReceiver.ReceiverListener so that the receiver can push connectivity
 * changes into onNetworkChange.
 */
class ArchiveActivity : AppCompatActivity(),
    ConnectionReceiver.ReceiverListener {
    private lateinit var binding: ActivityArchiveBinding
    private var myPrefs: SharedPreferences? = null
    /**
     * Holds "online" or "offline" when set. It is an empty string if the preference was never
     * written, and then onCreate loads no data at all.
     */
    var network_state: String? = null
    var range: String? = null
    /**
     * Sent as adviser_phone in the server request. It is the empty string when MOBILE is missing.
     */
    private lateinit var phone : String
    /**
     * "1" selects owners and "2" selects tenants. Every later branch compares against exactly
     * these two strings.
     */
    private lateinit var type : String
    lateinit var dbHelperArchive: ArchiveDataBaseHelper
    /**
     * Shared between the loaders and the adapter. The SQLite loaders replace it with a new list,
     * while the network loader appends to it.
     */
    var archives: ArrayList<Archive> = ArrayList<Archive>()
    var adapter: ArchiveAdapter? = null

    /**
     * Written only through internetStatus(), both by the first checkConnection call and by
     * receiver callbacks. onCreate reads it once.
     */
    var internetStatus: Boolean = false
    /**
     * Stays null until checkConnection registers a receiver. The null check there and in onDestroy
     * keeps registration and unregistration paired.
     */
    private var connectionReceiver: ConnectionReceiver? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityArchiveBinding.inflate(
            layoutInflater
        )
        // The fullscreen flag is set before setContentView, so the window is laid out without the
        // status bar from the start.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(binding.root)

        myPrefs = getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
        // myPrefs was assigned on the line above, so the safe call never yields null here, and a
        // missing key gives "".
        phone = myPrefs?.getString("MOBILE", "").toString()
        network_state = myPrefs?.getString("NETWORK_STATE", "")
        range = myPrefs?.getString("RANGE", "")

        // CalenderActivity passes no type; the notebook's RANGE picks owners or tenants then, as offline.
        type = intent.getStringExtra("type") ?: range.toString()

        // The helper is built before any branch below can call the SQLite loaders that use it.
        dbHelperArchive = ArchiveDataBaseHelper(this,  null)

        // A type other than "1" or "2" leaves the header text from the layout unchanged.
        if(type == "1")
        {
            binding.header.text = "لیست مالکین منطقه"
        }
        else if(type == "2")
        {
           binding.header.text = "لیست مستاجرین منطقه"
        }

        // This must run before the check below, because it fills internetStatus synchronously from
        // the current active network.
        checkConnection()

        // Only the exact strings "online" and "offline" lead to a load. Example: a never-set
        // NETWORK_STATE gives "", which matches neither branch, so the list stays empty.
        if(network_state == "online")
        {
            if(internetStatus)
            {
                // The server is asked with whatever type holds, including a RANGE fallback, so no
                // filtering by "1"/"2" happens on this path.
                getArchives_2()
            }
            else
            {
                // The type picks the table: "1" loads owners and "2" loads tenants. Any other value
                // leaves the list empty.
                if(type == "1")
                {
                    getArchivesOwnerFromSQLite()
                }
                else if(type == "2")
                {
                    getArchivesTenantFromSQLite()
                }
            }
        }
        else if(network_state == "offline")
        {
            if(type == "1")
            {
                getArchivesOwnerFromSQLite()
            }
            else if(type == "2")
            {
                getArchivesTenantFromSQLite()
            }
        }

        initBottomLink()
    }

    /**
     * Builds a GET request for a JSON array and queues it. The response and error listeners run
     * later on the main thread, so onCreate returns before any rows appear.
     */
    private fun getArchives_2()
    {
        // phone and type are inserted into the query string as they are, without URL encoding.
        val url = "https://api.example/CustomerNoteBook/archive_send.php?adviser_phone=$phone&type=$type"
        val jsonArrayRequest = JsonArrayRequest(Request.Method.GET, url, null,
            Response.Listener { response ->

                binding.progressBar.visibility = View.GONE

                // An empty JSON array serialises to exactly "[]". That case only shows a toast,
                // and no adapter is attached.
                if (response.toString() == "[]")
                {
                    Toast.makeText(
                        this,
                        "موردی یافت نشد !!!",
                        Toast.LENGTH_LONG
                    )
                        .show()
                } else {

                    // Each element must hold string fields id, name, phone and note. If getString
                    // throws, the add below is skipped for that element only. Example: three
                    // objects where the second lacks "note" produce two rows.
                    for (i in 0 until response.length()) {
                        try {
                            val archive =
                                Archive()
                            val archiveObject = response.getJSONObject(i)
                            archive.id = archiveObject.getString("id")
                            archive.name = archiveObject.getString("name")
                            archive.phone = archiveObject.getString("phone")
                            archive.note = archiveObject.getString("note")
                            // Rows are appended to the existing archives list rather than
                            // replacing it.
                            archives.add(archive)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }

                    // A new adapter is built over the filled list after the loop, so the
                    // RecyclerView shows every parsed row at once.
                    adapter =
                        ArchiveAdapter(
                            this,
                            archives
                        )
                    binding.recyclerView.adapter = adapter

                    binding.recyclerView.setHasFixedSize(true)
                    // This vertical manager is the one attached to the RecyclerView.
                    binding.recyclerView.layoutManager = LinearLayoutManager(this)

                    val linearLayoutManager = LinearLayoutManager(
                        this, LinearLayoutManager.HORIZONTAL,
                        true
                    ) // last parameter is reverseLayout
                    linearLayoutManager.reverseLayout = true

                    binding.recyclerView.adapter = adapter
                }

            },
            Response.ErrorListener { error ->
                binding.progressBar.visibility = View.GONE
                // The toast shows the Volley error's toString() text.
                Toast.makeText(
                    this,
                    error.toString(),
                    Toast.LENGTH_SHORT
                )
                    .show()
            })

        // A new request queue is created on each call to this method.
        val queue = Volley.newRequestQueue(this)
        queue.add(jsonArrayRequest)
    }

    /**
     * Replaces archives with the owner rows from the helper. It runs synchronously on the calling
     * thread, and the adapter is attached right away.
     */
    private fun getArchivesOwnerFromSQLite()
    {
        archives = dbHelperArchive.getCustomersListOwner()

        adapter =
            ArchiveAdapter(
                this,
                archives
            )
        binding.recyclerView.adapter = adapter

        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        val linearLayoutManager = LinearLayoutManager(
            this, LinearLayoutManager.HORIZONTAL,
            true
        ) // last parameter is reverseLayout
        linearLayoutManager.reverseLayout = true

        binding.recyclerView.adapter = adapter
    }

    /**
     * Same steps as the owner loader, but reads the tenant list from the helper.
     */
    private fun getArchivesTenantFromSQLite()
    {
        archives = dbHelperArchive.getCustomersListTenant()

        adapter =
            ArchiveAdapter(
                this,
                archives
            )
        binding.recyclerView.adapter = adapter

        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        val linearLayoutManager = LinearLayoutManager(
            this, LinearLayoutManager.HORIZONTAL,
            true
        ) // last parameter is reverseLayout
        linearLayoutManager.reverseLayout = true

        binding.recyclerView.adapter = adapter
    }

    /**
     * For each of the four tabs, a click starts that tab's activity. It then tints the clicked
     * tab's icon and text with the active colour and the other three with the inactive colour.
     * overridePendingTransition(0, 0) turns off the switch animation. This activity is not
     * finished, so it stays on the back stack.
     */
    private fun initBottomLink()
    {
        binding.included.home.setOnClickListener {
            val i = Intent(this, HomeActivity::class.java)
            startActivity(i)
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
            val i = Intent(this, ShopActivity::class.java)
            startActivity(i)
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
            val i = Intent(this, CartActivity::class.java)
            startActivity(i)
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
            val i = Intent(this, ProfileActivity::class.java)
            startActivity(i)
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
     * A ConnectionReceiver is registered on the first call only. isConnectedOrConnecting counts a
     * network that is still connecting as connected, and a null activeNetworkInfo counts as
     * offline.
     */
    private fun checkConnection() {
        /// initialize intent filter
        val intentFilter = IntentFilter()

        /// add action
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")

        /// register receiver once; onDestroy unregisters it
        if (connectionReceiver == null) {
            // The receiver is created and registered only while the field is null, so repeat calls
            // do not register a second instance.
            connectionReceiver = ConnectionReceiver()
            registerReceiver(connectionReceiver, intentFilter)
        }

        ///Initialize listener
        ConnectionReceiver.setListener(this)

        ///Initialize connectivity manager
        val manager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager

        ///initialize network info
        val networkInfo = manager.activeNetworkInfo

        ///get connection status
        val isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting

        ///report connection status
        internetStatus(isConnected)
    }

    /**
     * Unregisters only when checkConnection has registered a receiver. The let on the nullable
     * field skips the call otherwise.
     */
    override fun onDestroy() {
        super.onDestroy()
        connectionReceiver?.let { unregisterReceiver(it) }
    }

    /**
     * This is the single place where the internetStatus field is written.
     */
    private fun internetStatus(isConnected: Boolean) {
        internetStatus = isConnected
    }

    /**
     * Called by ConnectionReceiver through the listener set in checkConnection. It updates the
     * flag but triggers no reload.
     */
    override fun onNetworkChange(isConnected: Boolean) {
        internetStatus(isConnected)
    }
}
