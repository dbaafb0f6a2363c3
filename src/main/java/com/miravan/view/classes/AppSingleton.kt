package com.miravan.view.classes

import android.content.Context
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley

/**
 * The one Volley request queue of the app, built on the application context at first use.
 */
class AppSingleton private constructor(context: Context) {
    private val requestQueue: RequestQueue = Volley.newRequestQueue(context.applicationContext)

    fun <T> addToRequestQueue(request: Request<T>) {
        requestQueue.add(request)
    }

    companion object {
        private var instance: AppSingleton? = null

        @Synchronized
        fun getInstance(context: Context): AppSingleton? {
            if (instance == null) instance = AppSingleton(context)
            return instance
        }
    }
}
