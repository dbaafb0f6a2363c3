/*
 * Shows the thanks layout after clearing the translucent status flag, which lets the
 * statusBarColor set here take effect, and tinting the status bar with the app colour.
 */
package com.miravan.view.activity

import android.os.Bundle
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.miravan.R

class ThanksActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.statusBarColor)
        setContentView(R.layout.activity_thanks)
    }
}
