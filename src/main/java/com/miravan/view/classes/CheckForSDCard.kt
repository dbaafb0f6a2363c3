package com.miravan.view.classes

import android.os.Environment

class CheckForSDCard {
    //Check If SD Card is present or not method
    fun isSDCardPresent(): Boolean {
        // Only MEDIA_MOUNTED counts, so read-only or absent storage returns false.
        return if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            true
        } else false
    }
}
