/*
 * Backs up and restores the customer database through two custom dialogs, using a folder named
 * after the app on external storage. Both methods run the storage permission check and build the
 * same folder path. Backup asks for a name and passes a path to db.backup, while restore lists the
 * folder and passes the picked file's path to db.importDB.
 */
package com.miravan.view.classes

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.miravan.R
import com.miravan.view.activity.RentCustomerMainActivity
import java.io.File

class BackupRestoreDB2(var activity: RentCustomerMainActivity) {

    /**
     * outFileName is used as a raw prefix, joined with no separator: "/sdcard/app/" plus the name
     * "may" gives "/sdcard/app/may.db".
     */
    fun performBackup(db: DBHelperCustomerRent, outFileName: String) {
        Permissions.verifyStoragePermissions(activity)
        val sd = File(
            Environment.getExternalStorageDirectory().toString() + File.separator
                + activity.resources.getString(R.string.app_name)
        )
        var success = true
        if (!sd.exists()) {
            // If mkdirs fails, the dialog is skipped and a retry toast is shown instead.
            success = sd.mkdirs()
        }
        if (success) {
            val dialog: AlertDialog.Builder = AlertDialog.Builder(activity)
            val inflater: LayoutInflater = activity.layoutInflater
            val dialogView =
                inflater.inflate(R.layout.backup_dialog, null)
            val title = dialogView.findViewById<View>(R.id.dbname) as EditText
            val yes = dialogView.findViewById<View>(R.id.save) as TextView
            val no = dialogView.findViewById<View>(R.id.cancel) as TextView
            dialog.setView(dialogView)
            val alertDialog = dialog.create()
            alertDialog.show()
            no.setOnClickListener { alertDialog.dismiss() }
            yes.setOnClickListener {
                // Names made only of spaces or control characters are rejected with an error on
                // the field, and the dialog stays open.
                if (title.text.toString().trim { it <= ' ' }.isEmpty()) {
                    title.error = "این فیلد نباید خالی باشد !!! "
                } else {
                    // The untrimmed text is used here, so any surrounding spaces become part of
                    // the file name.
                    db.backup("$outFileName${title.text}.db")
                    alertDialog.dismiss()
                }
            }
            // The window is present once the dialog has been created; a transparent background
            // leaves only the inflated layout visible.
            val window: Window = alertDialog.window!!
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } else {
            Toast.makeText(activity, "تلاش مجدد !!!", Toast.LENGTH_SHORT).show()
        }
    }

    fun performRestore(db: DBHelperCustomerRent) {
        Permissions.verifyStoragePermissions(activity)
        val sd = File(
            Environment.getExternalStorageDirectory().toString() + File.separator
                    + activity.resources.getString(R.string.app_name)
        )
        // An existing but empty folder still opens the dialog, with an empty list.
        if (sd.exists()) {
            val files = sd.listFiles()
            val adapter = ArrayAdapter<String>(activity, android.R.layout.select_dialog_item)
            // Names are added in the same order as files, so the clicked position which indexes
            // straight back into files.
            for (file in files) {
                adapter.add(file.name)
            }
            val dialog = AlertDialog.Builder(activity)
            val inflater: LayoutInflater = activity.layoutInflater
            val dialogView = inflater.inflate(R.layout.restore_dialog, null)
            val cancel = dialogView.findViewById<View>(R.id.cancel) as TextView
            val dialogList =
                dialogView.findViewById<View>(R.id.list) as ListView
            dialog.setView(dialogView)
            val alertDialog = dialog.create()
            alertDialog.show()
            cancel.setOnClickListener { alertDialog.dismiss() }
            dialogList.setAdapter(adapter)
            dialogList.setOnItemClickListener(
                AdapterView.OnItemClickListener { parent, view, which, id ->
                    try {
                        // Any import failure becomes a retry toast, and the dialog is dismissed in
                        // both cases.
                        db.importDB(files[which].path)
                    } catch (e: Exception) {
                        Toast.makeText(activity, "تلاش مجدد !!!", Toast.LENGTH_SHORT).show()
                    }
                    alertDialog.dismiss()
                })
            val window: Window = alertDialog.window!!
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } else {
            Toast.makeText(activity, "فایلی برای بازگردانی وجود ندارد !!!", Toast.LENGTH_SHORT)
                .show()
        }
    }
}
