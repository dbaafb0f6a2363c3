/*
 * Backs up and restores the sell-customer database through dialogs shown over a
 * SellCustomerMainActivity. Both paths use a folder named after the app in the root of external
 * storage. Backup creates that folder if it is missing and then asks for a file name, though the
 * target path itself comes from outFileName. Restore lists the folder's files and imports the one
 * picked. The actual copying is left to the DBHelperCustomerSell passed in.
 */
package com.miravan.view.classes

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.miravan.R
import com.miravan.view.activity.SellCustomerMainActivity

import java.io.File

class BackupRestoreDB(var activity: SellCustomerMainActivity) {

    fun performBackup(db: DBHelperCustomerSell, outFileName: String) {

        Permissions.verifyStoragePermissions(activity)
        val folder = File(Environment.getExternalStorageDirectory().toString() +
                File.separator + activity.resources.getString(R.string.app_name))
        var success = true
        if (!folder.exists()) {
            // mkdirs also creates any missing parent folders; if it returns false, the dialog is
            // skipped and a toast asks the user to retry.
            success = folder.mkdirs()
        }
        if (success) {
            val dialogBuilder = AlertDialog.Builder(activity)
            val inflater: LayoutInflater = activity.layoutInflater
            val dialogView: View = inflater.inflate(R.layout.backup_dialog, null)
            val uName = dialogView.findViewById<EditText>(R.id.dbname)
            val submit = dialogView.findViewById<TextView>(R.id.save)
            val cancel = dialogView.findViewById<TextView>(R.id.cancel)

            dialogBuilder.setView(dialogView)
            val b = dialogBuilder.create()
            b.show()

            cancel.setOnClickListener {
                b.dismiss()
            }

            submit.setOnClickListener {
                // Trimming with it <= ' ' also strips control characters, so a name made only of
                // spaces or tabs is rejected and the dialog stays open.
                val emptyField = uName.text.toString().trim { it <= ' ' }
                if (emptyField.isEmpty()) {
                    uName.error = "این فیلد نباید خالی باشد !!! "
                    return@setOnClickListener
                }
                // The untrimmed text is appended straight to outFileName, so outFileName must end
                // with a separator: "/backup/" and "home" give "/backup/home.db".
                db.backup(
                    outFileName +
                            uName.text.toString() + ".db"
                )
                b.dismiss()
            }
            // Clearing the window background leaves only the inflated layout's own drawing
            // visible.
            b.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } else {
            Toast.makeText(activity,
                "تلاش مجدد !!!", Toast.LENGTH_SHORT).show()
        }
    }

    fun performRestore(db: DBHelperCustomerSell) {
        Permissions.verifyStoragePermissions(activity)
        val folder = File(Environment.getExternalStorageDirectory().toString() +
                File.separator + activity.resources.getString(R.string.app_name))
        if (folder.exists()) {
            // listFiles returns null if the path is not a readable directory, and the !! below
            // then throws. Every file in the folder is listed, not only .db files.
            val dirFiles = folder.listFiles()
            val arrayAdapter = ArrayAdapter<String>(activity, android.R.layout.select_dialog_item)
            for (f in dirFiles!!) arrayAdapter.add(f.name)
            val dialogBuilder = AlertDialog.Builder(activity)
            val inflater: LayoutInflater = activity.layoutInflater
            val dialogView: View = inflater.inflate(R.layout.restore_dialog, null)
            val cancel = dialogView.findViewById<TextView>(R.id.cancel)
            val list = dialogView.findViewById<ListView>(R.id.list)
            dialogBuilder.setView(dialogView)
            val b = dialogBuilder.create()
            b.show()
            cancel.setOnClickListener {
                b.dismiss()
            }
            list.adapter = arrayAdapter
            // Adapter rows were added in dirFiles order, so position points at the same file. An
            // import failure only shows a toast, and the dialog closes either way.
            list.setOnItemClickListener { _, _, position, _ ->
                try {
                    val fileNAme = dirFiles[position].path
                db.importDB(fileNAme) } catch (e : Exception){
                Toast.makeText(activity, "تلاش مجدد !!!", Toast.LENGTH_SHORT).show()
                }
                b.dismiss()
            }
            b.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } else {
            Toast.makeText(activity,
                "فایلی برای بازگردانی وجود ندارد !!!", Toast.LENGTH_SHORT).show()
        }
    }
}
