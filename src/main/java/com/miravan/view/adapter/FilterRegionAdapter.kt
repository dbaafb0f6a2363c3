/*
 * Shows each FilterModel as a checkbox row and keeps every row's checked state in the "myPrefs2"
 * SharedPreferences file and in a RegionDatabaseHelper. onBindViewHolder reads the static fields
 * of FilterCustomerActivity (network_state, internetStatus, flag and range) to decide whether to
 * set the label and whether to restore the state and attach a listener. The database, editor and
 * myPrefs fields are reassigned on every bind. The listeners read these fields through the adapter
 * when they fire, so they use whatever the most recent bind stored.
 */
package com.miravan.view.adapter

import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.miravan.R
import com.miravan.model.FilterModel
import com.miravan.view.activity.FilterCustomerActivity
import com.miravan.view.classes.RegionDatabaseHelper

class FilterRegionAdapter(
    var context: Context,
    var data: ArrayList<FilterModel>
) :
    RecyclerView.Adapter<FilterRegionAdapter.ViewHolder>() {

    /**
     * Overwritten with each bound position, so it only ever holds the position of the last row
     * bound.
     */
    var index: Int = 0
    /**
     * A new helper is created on every bind. The listeners read this field when a box is toggled,
     * not when they were attached.
     */
    lateinit var database: RegionDatabaseHelper
    lateinit var editor: SharedPreferences.Editor
    lateinit var myPrefs: SharedPreferences
    private var finalString: String? = null


    /**
     * Holds the single checkbox from filter_region_list_item, which shows both the label and the
     * selection.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var checkbox: CheckBox = itemView.findViewById(R.id.checkbox)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(context)
            .inflate(R.layout.filter_region_list_item, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = data[position]
        index = position
        database = RegionDatabaseHelper(context, null)


        // The label is set only when flag is 11. Offline, and online without internet, it requires
        // a non-null text. Online with internet, it requires a non-empty text string.
        if (FilterCustomerActivity.network_state == "offline") {
            if (FilterCustomerActivity.flag == 11) if (model.text != null) {
                holder.checkbox.text = model.text

            }
        } else if (FilterCustomerActivity.network_state == "online") {
            if (FilterCustomerActivity.internetStatus) {
                if (FilterCustomerActivity.flag == 11) if (model.text.toString().length > 0) {
                    holder.checkbox.text = model.text

                }
            } else {
                if (FilterCustomerActivity.flag == 11) if (model.text != null) {
                    holder.checkbox.text = model.text

                }
            }
        }




        // Checked state is keyed by the model's text in myPrefs2 and defaults to false, so rows
        // with the same text share one state.
        if (FilterCustomerActivity.flag == 11) {

            if (FilterCustomerActivity.range == "1") {
                myPrefs = context.getSharedPreferences("myPrefs2", Context.MODE_PRIVATE)
                editor = myPrefs.edit()


                // The old listener is cleared first. Otherwise setting isChecked on a recycled
                // holder would fire the previous row's listener and write its prefs and database
                // entry.
                holder.checkbox.setOnCheckedChangeListener(null)
                holder.checkbox.isChecked = myPrefs.getBoolean(model.text, false)

                // Checking a box adds the text to the database only if database.list lacks it,
                // which avoids duplicates, and then stores true. Unchecking removes the text and
                // stores false. commit writes synchronously.
                holder.checkbox.setOnCheckedChangeListener { compoundButton, b ->
                    if (b) {
                        model.isSelected = !model.isSelected
                        if (!database.list.contains(model.text.toString())) {
                            database.AddToDatabase(model.text)
                        }

                        editor.putBoolean(model.text, true)
                        editor.commit()

                    } else {
                        database.removeItem(model.text.toString())
                        editor.putBoolean(model.text, false)
                        editor.commit()

                    }
                }
            }
            // This branch repeats the same restore-and-listen steps as range "1".
            if (FilterCustomerActivity.range == "2") {
                myPrefs = context.getSharedPreferences("myPrefs2", Context.MODE_PRIVATE)
                editor = myPrefs.edit()


                holder.checkbox.setOnCheckedChangeListener(null)
                holder.checkbox.isChecked = myPrefs.getBoolean(model.text, false)

                holder.checkbox.setOnCheckedChangeListener { compoundButton, b ->
                    if (b) {
                        model.isSelected = !model.isSelected
                        if (!database.list.contains(model.text.toString())) {
                            database.AddToDatabase(model.text)
                        }
                        editor.putBoolean(model.text, true)
                        editor.commit()
                    } else {
                        database.removeItem(model.text.toString())
                        editor.putBoolean(model.text, false)
                        editor.commit()

                    }
                }
            }
        }
    }
}
