/*
 * Shows one downloadable form: onCreate reads its id, title, HTML description, link and image from
 * intent extras and a format letter from preferences, fills the views and wires the bottom bar,
 * two tabs and a download button. The features tab calls getFeatures, which fetches product
 * metadata through the shared Volley queue into the reused values list. On download, format "Q"
 * copies a bundled asset via copyAssets and copyFile and posts the notification built in onCreate,
 * while "P" hands the link to DownloadManager via startDownloading. The features and download
 * listeners rely on id, url and format having been set in onCreate.
 */
package com.miravan.view.activity

import android.Manifest
import android.app.DownloadManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.AssetManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.bumptech.glide.Glide
import com.miravan.R
import com.miravan.databinding.ActivityDownloadFormBinding
import com.miravan.view.adapter.ProductFeaturesAdapter
import com.miravan.view.classes.AppSingleton

import io.github.ixronex.Library.HtmlTextView.HtmlResImageGetter

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

import org.json.JSONArray
import org.json.JSONException

class DownloadFormActivity : AppCompatActivity() {
    /**
     * Stays null until startDownloading fetches the system service, and is not read anywhere else.
     */
    private var downloadManager: DownloadManager? = null
    /**
     * These lateinit fields are all assigned in onCreate before any listener can fire, so the
     * listeners and getFeatures can read them without an initialization check.
     */
    lateinit var title: String
    lateinit var id: String
    lateinit var description: String
    lateinit var url: String
    lateinit var image: String
    lateinit var format: String
    /**
     * Request code for the storage request made in onCreate; onRequestPermissionsResult acts only
     * on results that carry this value.
     */
    private val MY_REQUEST_PERMISSION_STORAGE = 1

    private lateinit var binding: ActivityDownloadFormBinding

    /**
     * Used only by the "P" download branch. onRequestPermissionsResult compares against
     * MY_REQUEST_PERMISSION_STORAGE alone, so a result with 1000 reaches only the super call; once
     * the permission is granted, the next tap goes straight to startDownloading.
     */
    private val PERMISSION_STORAGE_CODE = 1000

    /**
     * Every notify call uses this same id, so a second successful copy replaces the earlier
     * notification instead of adding another.
     */
    val NOTIF_ID = 0
    /**
     * Rows for the features list. The same list is cleared and refilled on every successful
     * response, and each new adapter receives it.
     */
    private var values = ArrayList<String>()
    private var featuresAdapter: ProductFeaturesAdapter? = null
    /**
     * Must be the same in createNotifChannel and the NotificationCompat.Builder; on Android O and
     * later a notification whose channel id does not match a created channel is not shown.
     */
    val CHANNEL_ID = "channelID"
    val CHANNEL_NAME = "channelName"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding must be inflated before initBottomLink and the listeners below, which all reach
        // views through it.
        binding = ActivityDownloadFormBinding.inflate(layoutInflater)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        val view = binding.root
        setContentView(view)

        initBottomLink()

        // A missing extra yields null, and Kotlin's toString on null gives the text "null". For
        // example, a missing "id" makes id equal "null", which matches no case in the download
        // switch, so a tap copies nothing.
        id = intent.getStringExtra("id").toString()
        title = intent.getStringExtra("title").toString()
        description = intent.getStringExtra("form_description").toString()
        url = intent.getStringExtra("link").toString()
        image = intent.getStringExtra("image").toString()
        val sharedPreferences: SharedPreferences =
            getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
        // With no stored "form_format" the default "Q" is returned, so the screen then takes the
        // bundled-asset path.
        format = sharedPreferences.getString("form_format", "Q").toString()

        binding.title.setText(title)
        binding.content.setHtml(description, HtmlResImageGetter(binding.content))
        Glide.with(this).load(image).into(binding.image)

        // Shows the HTML content and hides the features list. Unlike the features tab, it sends no
        // request.
        binding.description.setOnClickListener {
            binding.description.background = ContextCompat.getDrawable(this, R.drawable.description_bg)
            binding.features.setBackgroundResource(android.R.color.transparent)
            binding.description.setTextColor(Color.WHITE)
            binding.features.setTextColor(Color.BLACK)
            binding.featuresLayout.visibility = View.GONE
            binding.content.visibility = View.VISIBLE
        }

        // getFeatures runs on every tap of this tab, so each tap sends a new request and rebuilds
        // the list from scratch.
        binding.features.setOnClickListener {
            binding.features.background = ContextCompat.getDrawable(this, R.drawable.features_bg)
            binding.description.setBackgroundResource(android.R.color.transparent)
            binding.features.setTextColor(Color.WHITE)
            binding.description.setTextColor(Color.BLACK)
            binding.featuresLayout.visibility = View.VISIBLE
            binding.content.visibility = View.GONE
            getFeatures()
        }

        // Only "Q" and "P" set an icon; any other format keeps whatever image the layout gives
        // binding.format.
        if (format == "Q") {
            binding.format.setImageResource(R.drawable.pdf)
        } else if (format == "P") {
            binding.format.setImageResource(R.drawable.word)
        }

        // Asked once at startup when not yet granted. Whichever way the rationale check goes, the
        // same request with code MY_REQUEST_PERMISSION_STORAGE is made, and the answer arrives
        // later in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED
        ) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this, Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                ActivityCompat.requestPermissions(
                    this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    MY_REQUEST_PERMISSION_STORAGE
                )
            } else {
                ActivityCompat.requestPermissions(
                    this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    MY_REQUEST_PERMISSION_STORAGE
                )
            }
        }

        // The channel has to exist before notify is called on Android O and later, so it is
        // created here before the notification is built.
        createNotifChannel()

        // Tapping the notification fires this intent, which asks the system for a content picker
        // accepting any MIME type.
        val intent = Intent()
            .setType("*/*")
            .setAction(Intent.ACTION_GET_CONTENT)

        // TaskStackBuilder adds the intent together with any parent stack declared for it, and
        // FLAG_UPDATE_CURRENT makes a later pending intent with request code 0 update the extras
        // of this one.
        val pendingIntent = TaskStackBuilder.create(this).run {
            addNextIntentWithParentStack(intent)
            getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        // Built once here and reused by every "Q" tap. On Android O and later the channel's
        // importance governs how it appears, and the priority set here applies only to older
        // versions.
        val notification = NotificationCompat.Builder(this,CHANNEL_ID)
            .setContentTitle("\u0641\u0627\u06cc\u0644 \u062f\u0627\u0646\u0644\u0648\u062f \u0634\u062f")
            .setContentText("\u0628\u0631\u0627\u06cc \u0645\u0634\u0627\u0647\u062f\u0647 \u0641\u0627\u06cc\u0644 \u0628\u0647 file manager \u06af\u0648\u0634\u06cc \u062e\u0648\u062f \u0628\u0631\u0648\u06cc\u062f ")
            .setSmallIcon(R.drawable.pdf)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
            .build()

        val notificationManager = NotificationManagerCompat.from(this)

        binding.download.setOnClickListener {
            // "Q" forms are bundled in assets, "P" forms are fetched from the link
            if (format == "Q") {
                 // The id picks the asset file under assets/Files. An id with no matching case
                 // copies nothing and posts no notification.
                 when (id) {
                    "2197" -> {
                        // copyAssets runs synchronously on the main thread. A failed copy shows its
                        // error and ends the tap, so the toasts and the notification below come only
                        // after a copy. Android queues the two toasts one after the other.
                        if (!copyAssets("mobayename.pdf")) return@setOnClickListener
                        Toast.makeText(this, "\u062f\u0631 \u062d\u0627\u0644 \u062f\u0627\u0646\u0644\u0648\u062f ...", Toast.LENGTH_SHORT).show()
                        Toast.makeText(this, "\u0641\u0627\u06cc\u0644 \u0630\u062e\u06cc\u0631\u0647 \u0634\u062f ...", Toast.LENGTH_SHORT).show()
                    }
                    "2200" -> {
                        if (!copyAssets("ejarename.pdf")) return@setOnClickListener
                        Toast.makeText(this, "\u062f\u0631 \u062d\u0627\u0644 \u062f\u0627\u0646\u0644\u0648\u062f ...", Toast.LENGTH_SHORT).show()
                        Toast.makeText(this, "\u0641\u0627\u06cc\u0644 \u0630\u062e\u06cc\u0631\u0647 \u0634\u062f ...", Toast.LENGTH_SHORT).show()
                    }
                    "2203" -> {
                        if (!copyAssets("pishforoush.pdf")) return@setOnClickListener
                        Toast.makeText(this, "\u062f\u0631 \u062d\u0627\u0644 \u062f\u0627\u0646\u0644\u0648\u062f ...", Toast.LENGTH_SHORT).show()
                        Toast.makeText(this, "\u0641\u0627\u06cc\u0644 \u0630\u062e\u06cc\u0631\u0647 \u0634\u062f ...", Toast.LENGTH_SHORT).show()
                    }
                    "2207" -> {
                        if (!copyAssets("tamlik.pdf")) return@setOnClickListener
                        Toast.makeText(this, "\u062f\u0631 \u062d\u0627\u0644 \u062f\u0627\u0646\u0644\u0648\u062f ...", Toast.LENGTH_SHORT).show()
                        Toast.makeText(this, "\u0641\u0627\u06cc\u0644 \u0630\u062e\u06cc\u0631\u0647 \u0634\u062f ...", Toast.LENGTH_SHORT).show()
                    }
                    "2210" -> {
                        if (!copyAssets("sarqofli.pdf")) return@setOnClickListener
                        Toast.makeText(this, "\u062f\u0631 \u062d\u0627\u0644 \u062f\u0627\u0646\u0644\u0648\u062f ...", Toast.LENGTH_SHORT).show()
                        Toast.makeText(this, "\u0641\u0627\u06cc\u0644 \u0630\u062e\u06cc\u0631\u0647 \u0634\u062f ...", Toast.LENGTH_SHORT).show()
                    }
                    "3324" -> {
                        if (!copyAssets("taaov.pdf")) return@setOnClickListener
                        Toast.makeText(this, "\u062f\u0631 \u062d\u0627\u0644 \u062f\u0627\u0646\u0644\u0648\u062f ...", Toast.LENGTH_SHORT).show()
                        Toast.makeText(this, "\u0641\u0627\u06cc\u0644 \u0630\u062e\u06cc\u0631\u0647 \u0634\u062f ...", Toast.LENGTH_SHORT).show()
                    }
                    "3339" -> {
                        if (!copyAssets("cartservice.pdf")) return@setOnClickListener
                        Toast.makeText(this, "\u062f\u0631 \u062d\u0627\u0644 \u062f\u0627\u0646\u0644\u0648\u062f ...", Toast.LENGTH_SHORT).show()
                        Toast.makeText(this, "\u0641\u0627\u06cc\u0644 \u0630\u062e\u06cc\u0631\u0647 \u0634\u062f ...", Toast.LENGTH_SHORT).show()
                    }
                    "3827" -> {
                        if (!copyAssets("talvilaparteman.pdf")) return@setOnClickListener
                        Toast.makeText(this, "\u062f\u0631 \u062d\u0627\u0644 \u062f\u0627\u0646\u0644\u0648\u062f ...", Toast.LENGTH_SHORT).show()
                        Toast.makeText(this, "\u0641\u0627\u06cc\u0644 \u0630\u062e\u06cc\u0631\u0647 \u0634\u062f ...", Toast.LENGTH_SHORT).show()
                    }
                    "3898" -> {
                        if (!copyAssets("tahviltejari.pdf")) return@setOnClickListener
                        Toast.makeText(this, "\u062f\u0631 \u062d\u0627\u0644 \u062f\u0627\u0646\u0644\u0648\u062f ...", Toast.LENGTH_SHORT).show()
                        Toast.makeText(this, "\u0641\u0627\u06cc\u0644 \u0630\u062e\u06cc\u0631\u0647 \u0634\u062f ...", Toast.LENGTH_SHORT).show()
                    }
                    "6157" -> {
                        if (!copyAssets("jaale.pdf")) return@setOnClickListener
                        Toast.makeText(this, "\u062f\u0631 \u062d\u0627\u0644 \u062f\u0627\u0646\u0644\u0648\u062f ...", Toast.LENGTH_SHORT).show()
                        Toast.makeText(this, "\u0641\u0627\u06cc\u0644 \u0630\u062e\u06cc\u0631\u0647 \u0634\u062f ...", Toast.LENGTH_SHORT).show()
                    }
                    "7770" -> {
                        if (!copyAssets("vajh.docx")) return@setOnClickListener
                        Toast.makeText(this, "\u062f\u0631 \u062d\u0627\u0644 \u062f\u0627\u0646\u0644\u0648\u062f ...", Toast.LENGTH_SHORT).show()
                        Toast.makeText(this, "\u0641\u0627\u06cc\u0644 \u0630\u062e\u06cc\u0631\u0647 \u0634\u062f ...", Toast.LENGTH_SHORT).show()
                    }
                    "7771" -> {
                        if (!copyAssets("madarek.docx")) return@setOnClickListener
                        Toast.makeText(this, "\u062f\u0631 \u062d\u0627\u0644 \u062f\u0627\u0646\u0644\u0648\u062f ...", Toast.LENGTH_SHORT).show()
                        Toast.makeText(this, "\u0641\u0627\u06cc\u0644 \u0630\u062e\u06cc\u0631\u0647 \u0634\u062f ...", Toast.LENGTH_SHORT).show()
                    }
                    "7772" -> {
                        if (!copyAssets("kilid.docx")) return@setOnClickListener
                        Toast.makeText(this, "\u062f\u0631 \u062d\u0627\u0644 \u062f\u0627\u0646\u0644\u0648\u062f ...", Toast.LENGTH_SHORT).show()
                        Toast.makeText(this, "\u0641\u0627\u06cc\u0644 \u0630\u062e\u06cc\u0631\u0647 \u0634\u062f ...", Toast.LENGTH_SHORT).show()
                    }
                    else -> return@setOnClickListener
                }
                // Reached only after a matching case copied its file, because both the else branch
                // and a failed copy return from the listener first.
                notificationManager.notify(NOTIF_ID, notification)
            } else if (format == "P") {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Runtime permissions exist from API 23 on. If denied, a request is made and
                    // this tap downloads nothing; if granted, the download is queued at once.
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                        requestPermissions(
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            PERMISSION_STORAGE_CODE
                        )
                    } else {
                        startDownloading()
                    }
                }
            }
        }
    }

    /**
     * Reads the features of this screen's form (its id extra).
     */
    private fun getFeatures() {
        // The form id becomes the product path segment. This local url shadows the url field, so
        // startDownloading still uses the link extra.
        val url =
            "https://shop.example/wp-json/wc/v3/products/" + id + "?" + "consumer_key=YOUR_CONSUMER_KEY&consumer_secret=YOUR_CONSUMER_SECRET"
        // A GET with no body. Volley delivers both listeners on the main thread, so they can touch
        // views directly.
        val jsonObjectRequest = JsonObjectRequest(
            Request.Method.GET, url, null,
            Response.Listener { response ->
                binding.featuresProgressLoading.visibility = View.GONE
                // Cleared before parsing so that repeated taps on the features tab do not append
                // duplicate rows.
                values.clear()
                try {
                    Toast.makeText(this, response.toString(), Toast.LENGTH_LONG).show()
                    // A response without "meta_data" throws JSONException here. The catch below
                    // swallows it, and the adapter is still set, so the list shows whatever rows
                    // were added before the throw, here none.
                    val result: JSONArray = response.getJSONArray("meta_data")
                    // Each entry is compared against four fixed keys, so rows come out in the
                    // order the entries appear in meta_data, and unknown keys add nothing.
                    for (i in 0 until result.length()) {
                        val key = result.getJSONObject(i).getString("key")
                        if (key == "_studiare_course_duration") values.add("\u0645\u062f\u062a \u0632\u0645\u0627\u0646 : " + result.getJSONObject(i).getString(
                            "value"
                        ))
                        if (key == "feture_group") {
                            // For "feture_group" the value must be an array of objects. A
                            // non-array value or a missing field throws, which ends the whole loop
                            // and skips every later entry.
                            val feture = result.getJSONObject(i).getJSONArray("value")
                            for (k in 0 until feture.length()) {
                                // Title and input are joined with no separator. For example, title
                                // "Pages" and input "12" give the row "Pages12".
                                values.add(feture.getJSONObject(k).getString("_studiare_feture_title") + feture.getJSONObject(
                                    k
                                ).getString(
                                    "_studiare_feture_input"
                                ))
                            }
                        }
                        if (key == "_studiare_course_prerequisite") values.add("\u067e\u06cc\u0634\u0646\u06cc\u0627\u0632 : " + result.getJSONObject(i).getString(
                            "value"
                        ))
                        if (key == "_studiare_course_support") values.add("\u0631\u0648\u0634 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc : " + result.getJSONObject(i).getString(
                            "value"
                        ))
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // A new layout manager and adapter are attached on each response, wrapping the
                // same values list.
                binding.featuresRecyclerView.layoutManager = LinearLayoutManager(this)
                featuresAdapter = ProductFeaturesAdapter(this, values)
                binding.featuresRecyclerView.adapter = featuresAdapter
            },
            Response.ErrorListener { error ->
                binding.featuresProgressLoading.visibility = View.GONE
            })
        // getInstance can return null, and in that case ?. skips the call and the request is never
        // sent.
        // 5000 ms is the first timeout, with one retry allowed. With the default backoff
        // multiplier of 1, the retry waits 5000 + 5000 × 1 = 10000 ms.
        jsonObjectRequest.retryPolicy =
            DefaultRetryPolicy(5000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        AppSingleton.getInstance(this@DownloadFormActivity)?.addToRequestQueue(jsonObjectRequest)
    }

    /**
     * Receives the answer to both storage requests, but only the code from onCreate gets handling
     * of its own.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == MY_REQUEST_PERMISSION_STORAGE) {
            // If request is cancelled, the result arrays are empty.
            if ((grantResults.isNotEmpty() && grantResults[0] ==
                        PackageManager.PERMISSION_GRANTED)
            ) {
                ContextCompat.checkSelfPermission(
                    this, Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            } else {
                // Permission denied.
                Toast.makeText(this, "permission denied...", Toast.LENGTH_SHORT).show()
            }
            return
        }
    }

    /**
     * Called only from the "P" branch once the storage permission is granted. It reads the url
     * field, the link extra.
     */
    private fun startDownloading() {
        Toast.makeText(this, "\u062f\u0631 \u062d\u0627\u0644 \u062f\u0627\u0646\u0644\u0648\u062f ...", Toast.LENGTH_SHORT).show()
        downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val uri = Uri.parse(url)
        val request = DownloadManager.Request(uri)
        // The two flags are OR-ed into one bitmask, so the download may run over either Wi-Fi or
        // mobile data.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
        request.setTitle("document.docx")
        request.setDescription("downloading file ... ")
        request.allowScanningByMediaScanner()
        // Whatever the link points to, the file is saved as document.docx in the public Downloads
        // folder and given the Word MIME type below.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "document.docx")
        // With this visibility the system shows its own notification while downloading and keeps
        // it after completion; the activity's own notification is not posted on this path.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        request.setMimeType("application/vnd.openxmlformats-officedocument.wordprocessingml.document")
        // The id returned by enqueue is not kept, so this screen does not track the download once
        // it is queued.
        downloadManager?.enqueue(request)
    }

    /**
     * Colors the four bottom-bar tabs from the stored "bnv" value and wires each tab to open its
     * activity.
     */
    private fun initBottomLink() {

        val sharedPreferences = getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
        // With no stored value the default "0" is returned; "0" and any value outside "1" to "4"
        // match no case, so the layout's own colors stay.
        val bnv = sharedPreferences?.getString("bnv", "0")

        if (bnv != null) {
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
        }

        // Each tab listener starts its activity, marks its own tab active and the other three
        // inactive, and passes 0, 0 to overridePendingTransition so the switch has no animation.
        // None of them calls finish(), and none writes "bnv".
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

    /**
     * Streams are neither opened nor closed here; the caller owns both. A read failure propagates
     * as IOException.
     */
    @Throws(IOException::class)
    private fun copyFile(`in`: InputStream, out: OutputStream) {
        val buffer = ByteArray(1024)
        var read: Int
        // read returns -1 only at end of stream, and only the bytes actually read are written. For
        // example, a 2500-byte asset is read as 1024, 1024 and 452 bytes, then -1 ends the loop.
        while (`in`.read(buffer).also { read = it } != -1) {
            out.write(buffer, 0, read)
        }
    }

    // Copies a bundled form from assets/Files to the root of external storage
    private fun copyAssets(filename: String): Boolean {
        val assetManager: AssetManager = this.assets
        try {
            assetManager.list("Files")
        } catch (e: IOException) {
        }

        // Any exception in the block below, such as a missing asset or no storage access, is
        // shown and gives false to the caller.
        var `in`: InputStream? = null
        var out: OutputStream? = null
        try {
            // Asset names are resolved under the Files folder of the app's assets, so the caller
            // passes a bare file name.
            `in` = assetManager.open("Files/$filename")
            // The copy lands directly in the external storage root under the same name;
            // FileOutputStream truncates any existing file of that name first.
            val outFile =
                File(Environment.getExternalStorageDirectory().toString() + "/" + filename)
            out = FileOutputStream(outFile)
            copyFile(`in`, out)
            // Closing here on the success path lets the data be flushed before true is returned.
            `in`.close()
            out.flush()
            out.close()
            return true
        } catch (e: Exception) {
            // The exception text itself is what the user sees.
            Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show()
            return false
        } finally {
            // Runs on success and on failure. On failure it closes whichever stream was opened
            // before the throw; on success the streams were already closed above. Errors while
            // closing are ignored.
            try { `in`?.close() } catch (e: IOException) {}
            try { out?.close() } catch (e: IOException) {}
        }
    }

    /**
     * Channels exist only from Android O on, so older versions skip this and the builder's channel
     * id has no effect there. Creating a channel whose id already exists does not change its
     * importance or lights, so calling this on every onCreate is harmless.
     */
    private fun createNotifChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notifChannel = NotificationChannel(
                CHANNEL_ID,
                CHANNEL_NAME,
                NotificationManager.IMPORTANCE_DEFAULT
            )
            // Light color and enableLights take effect only when the channel is first created.
            notifChannel.lightColor = Color.BLUE
            notifChannel.enableLights(true)

            val manager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(notifChannel)
        }
    }
}
