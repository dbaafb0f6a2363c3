/*
 * Binds a list of FilterModel entries to single-TextView rows and formats each row's text from
 * static state on FilterCustomerActivity: network_state, internetStatus and flag. onBindViewHolder
 * first makes the row visible, then picks a format by flag: amounts shortened by calculatePrice
 * with a toman suffix, a meter suffix, a year suffix, or raw text, with the first one or two
 * positions shown as they are. Rows are hidden when their flag matches no case or their text is
 * null, and also when their text is empty while online with internetStatus set. The activity's
 * static fields are read on every bind, so changing them only affects rows bound afterwards.
 */
package com.miravan.view.classes

import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.miravan.R
import com.miravan.model.FilterModel
import com.miravan.view.activity.FilterCustomerActivity

/**
 * Rows are read from data by position, and getItemCount reports its size, so replacing or editing
 * data needs a matching adapter notification before the list is redrawn.
 */
class FilterCustomersAdapter(var context: Context, var data: ArrayList<FilterModel>) :
    RecyclerView.Adapter<FilterCustomersAdapter.ViewHolder>() {
    /**
     * Overwritten on every bind, so it holds the last position bound rather than a position tied
     * to any one row.
     */
    var index = 0

    lateinit var myPrefs: SharedPreferences
    lateinit var editor: SharedPreferences.Editor
    lateinit var database: RegionDatabaseHelper
    /**
     * Shared result slot for calculatePrice; each call overwrites it before returning it.
     */
    private var finalString: String? = null

    /**
     * Looks up the row's TextView once per inflated view so binds can reuse it.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var myTextView: TextView = itemView.findViewById(R.id.text)
    }

    /**
     * Inflates with attachToRoot false: parent supplies layout params, and RecyclerView attaches
     * the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.filter_list_item, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val cell = data[position]

        // Records the position being bound; nothing in this class reads it back.
        index = position

        // Needed because holders are recycled: a row hidden by an earlier bind would stay GONE
        // otherwise.
        holder.myTextView.visibility = View.VISIBLE

        database = RegionDatabaseHelper(context, null)

        // The match is exact and case-sensitive. A network_state that is neither "offline" nor
        // "online" skips both blocks, so the row stays visible with the text the holder already
        // had.
        if (FilterCustomerActivity.network_state.equals("offline", ignoreCase = false)) {


            // Flags 1 to 5 share one format. Position 0 is shown as is. Other positions must hold
            // a whole number that toLong accepts, and are shortened with a toman suffix. For
            // example, "25000" becomes "25 هزار تومان ".
            if (FilterCustomerActivity.flag == 1 && cell.text != null) {

                if (position == 0) {
                    holder.myTextView.text = cell.text
                } else {
                    holder.myTextView.text = calculatePrice(cell.text.toString()) + " تومان "
                }
            } else if (FilterCustomerActivity.flag == 2 && cell.text != null) {

                if (position == 0) {
                    holder.myTextView.text = cell.text
                } else {
                    holder.myTextView.text = calculatePrice(cell.text.toString()) + " تومان "
                }
            } else if (FilterCustomerActivity.flag == 3 && cell.text != null) {

                if (position == 0) {
                    holder.myTextView.text = cell.text
                } else {
                    holder.myTextView.text = calculatePrice(cell.text.toString()) + " تومان "
                }
            } else if (FilterCustomerActivity.flag == 4 && cell.text != null) {

                if (position == 0) {
                    holder.myTextView.text = cell.text
                } else {
                    holder.myTextView.text = calculatePrice(cell.text.toString()) + " تومان "
                }
            } else if (FilterCustomerActivity.flag == 5 && cell.text != null) {

                if (position == 0) {
                    holder.myTextView.text = cell.text
                } else {
                    holder.myTextView.text = calculatePrice(cell.text.toString()) + " تومان "
                }
            } else if (FilterCustomerActivity.flag == 6 && cell.text != null) {

                // Flag 6 keeps both position 0 and position 1 as plain text, and formats only the
                // rows after them as prices.
                if (position == 0 || position == 1) {
                    holder.myTextView.text = cell.text
                } else {
                    holder.myTextView.text = calculatePrice(cell.text.toString()) + " تومان "
                }
            } else if (FilterCustomerActivity.flag == 7 && cell.text != null) {

                // Flags 7 and 8 append the meter unit to the raw text without any numeric
                // conversion.
                if (position == 0) {
                    holder.myTextView.text = cell.text
                } else {
                    holder.myTextView.text = cell.text.toString() + " متر "
                }
            } else if (FilterCustomerActivity.flag == 8 && cell.text != null) {

                if (position == 0) {
                    holder.myTextView.text = cell.text
                } else {
                    holder.myTextView.text = cell.text.toString() + " متر "
                }
            } else if (FilterCustomerActivity.flag == 9 && cell.text != null) {

                // Unlike the other flags, flag 9 has no plain first row: every position, including
                // 0, gets the year suffix.
                holder.myTextView.text = cell.text.toString() + " سال "
            } else if (FilterCustomerActivity.flag == 10 && cell.text != null) {

                // Flag 10 keeps position 0 as plain text and adds the year suffix to the rest.
                if (position == 0) {
                    holder.myTextView.text = cell.text
                } else {
                    holder.myTextView.text = cell.text.toString() + " سال "
                }
            } else if (FilterCustomerActivity.flag == 12 && cell.text != null) {

                // Flags 12 and 13 show the text unchanged at every position.
                holder.myTextView.text = cell.text
            } else if (FilterCustomerActivity.flag == 13 && cell.text != null) {

                holder.myTextView.text = cell.text
            } else {

                // Reached for null text and for any flag outside 1–10, 12 and 13, such as 11.
                holder.myTextView.visibility = View.GONE
            }


        } else if (FilterCustomerActivity.network_state.equals("online", ignoreCase = false)) {

            // When online without internetStatus, or with null text, the same null-check rules as
            // offline mode apply (null text hides the row).
            if (FilterCustomerActivity.internetStatus && cell.text != null) {
                // This branch also requires the text string to be non-empty.
                if (FilterCustomerActivity.flag == 1 && cell.text.toString().isNotEmpty()) {

                    if (position == 0) {
                        holder.myTextView.text = cell.text
                    } else {
                        holder.myTextView.text = calculatePrice(cell.text.toString()) + " تومان "
                    }
                } else if (FilterCustomerActivity.flag == 2 && cell.text.toString().isNotEmpty()) {

                    if (position == 0) {
                        holder.myTextView.text = cell.text
                    } else {
                        holder.myTextView.text = calculatePrice(cell.text.toString()) + " تومان "
                    }
                } else if (FilterCustomerActivity.flag == 3 && cell.text.toString().isNotEmpty()) {

                    if (position == 0) {
                        holder.myTextView.text = cell.text
                    } else {
                        holder.myTextView.text = calculatePrice(cell.text.toString()) + " تومان "
                    }
                } else if (FilterCustomerActivity.flag == 4 && cell.text.toString().isNotEmpty()) {

                    if (position == 0) {
                        holder.myTextView.text = cell.text
                    } else {
                        holder.myTextView.text = calculatePrice(cell.text.toString()) + " تومان "
                    }
                } else if (FilterCustomerActivity.flag == 5 && cell.text.toString().isNotEmpty()) {

                    if (position == 0) {
                        holder.myTextView.text = cell.text
                    } else {
                        holder.myTextView.text = calculatePrice(cell.text.toString()) + " تومان "
                    }
                } else if (FilterCustomerActivity.flag == 6 && cell.text.toString().isNotEmpty()) {

                    if (position == 0 || position == 1) {
                        holder.myTextView.text = cell.text
                    } else {
                        holder.myTextView.text = calculatePrice(cell.text.toString()) + " تومان "
                    }
                } else if (FilterCustomerActivity.flag == 7 && cell.text.toString().isNotEmpty()) {

                    if (position == 0) {
                        holder.myTextView.text = cell.text
                    } else {
                        holder.myTextView.text = cell.text.toString() + " متر "
                    }
                } else if (FilterCustomerActivity.flag == 8 && cell.text.toString().isNotEmpty()) {

                    if (position == 0) {
                        holder.myTextView.text = cell.text
                    } else {
                        holder.myTextView.text = cell.text.toString() + " متر "
                    }
                } else if (FilterCustomerActivity.flag == 9 && cell.text.toString().isNotEmpty()) {

                    holder.myTextView.text = cell.text.toString() + " سال "
                } else if (FilterCustomerActivity.flag == 10 && cell.text.toString().isNotEmpty()) {

                    if (position == 0) {
                        holder.myTextView.text = cell.text
                    } else {
                        holder.myTextView.text = cell.text.toString() + " سال "
                    }
                } else if (FilterCustomerActivity.flag == 12 && cell.text.toString().isNotEmpty()) {

                    holder.myTextView.text = cell.text
                } else if (FilterCustomerActivity.flag == 13 && cell.text.toString().isNotEmpty()) {

                    holder.myTextView.text = cell.text
                } else {

                    // The emptiness test is part of every flag condition above, so this hides rows
                    // with empty text as well as rows with unmatched flags.
                    holder.myTextView.visibility = View.GONE
                }
            } else {
                if (FilterCustomerActivity.flag == 1 && cell.text != null) {

                    if (position == 0) {
                        holder.myTextView.text = cell.text
                    } else {
                        holder.myTextView.text = calculatePrice(cell.text.toString()) + " تومان "
                    }
                } else if (FilterCustomerActivity.flag == 2 && cell.text != null) {

                    if (position == 0) {
                        holder.myTextView.text = cell.text
                    } else {
                        holder.myTextView.text = calculatePrice(cell.text.toString()) + " تومان "
                    }
                } else if (FilterCustomerActivity.flag == 3 && cell.text != null) {

                    if (position == 0) {
                        holder.myTextView.text = cell.text
                    } else {
                        holder.myTextView.text = calculatePrice(cell.text.toString()) + " تومان "
                    }
                } else if (FilterCustomerActivity.flag == 4 && cell.text != null) {

                    if (position == 0) {
                        holder.myTextView.text = cell.text
                    } else {
                        holder.myTextView.text = calculatePrice(cell.text.toString()) + " تومان "
                    }
                } else if (FilterCustomerActivity.flag == 5 && cell.text != null) {

                    if (position == 0) {
                        holder.myTextView.text = cell.text
                    } else {
                        holder.myTextView.text = calculatePrice(cell.text.toString()) + " تومان "
                    }
                } else if (FilterCustomerActivity.flag == 6 && cell.text != null) {

                    if (position == 0 || position == 1) {
                        holder.myTextView.text = cell.text
                    } else {
                        holder.myTextView.text = calculatePrice(cell.text.toString()) + " تومان "
                    }
                } else if (FilterCustomerActivity.flag == 7 && cell.text != null) {

                    if (position == 0) {
                        holder.myTextView.text = cell.text
                    } else {
                        holder.myTextView.text = cell.text.toString() + " متر "
                    }
                } else if (FilterCustomerActivity.flag == 8 && cell.text != null) {

                    if (position == 0) {
                        holder.myTextView.text = cell.text
                    } else {
                        holder.myTextView.text = cell.text.toString() + " متر "
                    }
                } else if (FilterCustomerActivity.flag == 9 && cell.text != null) {

                    holder.myTextView.text = cell.text.toString() + " سال "
                } else if (FilterCustomerActivity.flag == 10 && cell.text != null) {

                    if (position == 0) {
                        holder.myTextView.text = cell.text
                    } else {
                        holder.myTextView.text = cell.text.toString() + " سال "
                    }
                } else if (FilterCustomerActivity.flag == 12 && cell.text != null) {

                    holder.myTextView.text = cell.text
                } else if (FilterCustomerActivity.flag == 13 && cell.text != null) {

                    holder.myTextView.text = cell.text
                } else {

                    holder.myTextView.visibility = View.GONE
                }
            }
        }


    }

    // Shortens the amount by its trailing zeros into thousand, million and billion units
    private fun calculatePrice(myprice: String): String? {
        // Working copy that the loop divides down; myprice stays intact for the substring cuts
        // below.
        var price: Long

        var count = 0

        // toLong throws NumberFormatException on empty, non-numeric or out-of-range text, so
        // callers must pass a plain integer string.
        price = myprice.toLong()

        // Counts trailing zeros. The nonzero guard stops "0" from looping forever, since 0 % 10 is
        // 0; "0" therefore gets count 0. For example, "1500" gives count 2.
        while (price != 0L && price % 10 == 0L) {
            count++
            price /= 10
        }

        // With fewer than three trailing zeros no unit divides evenly, so the text is kept as
        // given: "1500" stays "1500".
        if (count < 3) {
            finalString = myprice
        }

        // Three to five zeros: the last three digits are all zeros, so dropping them loses
        // nothing. "250000" (count 4) becomes "250 هزار", and "12500000" (count 5) becomes "12500
        // هزار".
        if (count == 3 || count == 4 || count == 5) {
            val string = myprice.substring(0, myprice.length - 3)
            finalString = "$string هزار"
        }

        // Six to eight zeros: the last six digits are dropped. "45000000" (count 6) becomes "45
        // میلیون".
        if (count == 6 || count == 7 || count == 8) {
            val string = myprice.substring(0, myprice.length - 6)
            finalString = "$string میلیون"
            // Ten or more digits means the value is at least a billion, so the millions figure is
            // split into a leading part and its last three digits.
            if (myprice.length >= 10) {
                val ones = string.substring(0, string.length - 3)
                val rest = string.substring(string.length - 3)
                finalString = "$ones میلیارد$rest میلیون"
            }
        }

        // Nine or more zeros drops the last nine digits. "2000000000" becomes "2 میلیارد". A count
        // above nine, as in "12000000000", still yields "12 میلیارد".
        if (count >= 9) {
            val string = myprice.substring(0, myprice.length - 9)
            finalString = "$string میلیارد"
        }

        // Runs after the block above under the same conditions and replaces its result, joining
        // the parts with و. For "1500000000" (count 8), string is "1500", ones is "1" and rest is
        // "500", which gives "1 میلیارد و 500 میلیون".
        if (myprice.length >= 10 && count >= 6 && count < 9) {
            val string = myprice.substring(0, myprice.length - 6)
            val ones = string.substring(0, string.length - 3)
            val rest = string.substring(string.length - 3)
            finalString = "$ones میلیارد و $rest میلیون"
        }


        // The counts fall into the ranges below 3, 3–5, 6–8 and 9 or more, and each range assigns
        // finalString. A call that gets past toLong therefore returns a non-null value from this
        // call, never one left over from an earlier call.
        return finalString

    }
}
