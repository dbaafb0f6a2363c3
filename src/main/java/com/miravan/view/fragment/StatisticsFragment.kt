/*
 * Inflates its view binding and takes today's Shamsi date from Utilities, with its first seven
 * characters as the month key, and shows both. It then walks every row that DBHelperTask.readAll
 * returns, tallying into two four-slot arrays, and writes the eight counts to their text views.
 */
package com.miravan.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.miravan.R
import com.miravan.databinding.FragmentStatisticsBinding
import com.miravan.view.classes.DBHelperTask
import com.miravan.view.classes.Utilities

/**
 * Counts the tasks kept on the device per kind (appraisal "1", personal "2", service "3"/"4") and
 * the undone ones, for today and for the current month.
 */
class StatisticsFragment : Fragment(R.layout.fragment_statistics) {

    private lateinit var binding: FragmentStatisticsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentStatisticsBinding.inflate(inflater, container, false)

        val today = Utilities.getCurrentShamsiDate()
        val month = today.substring(0, 7)
        binding.today.text = today
        binding.monthOfDate.text = month

        // Slots 0 to 2 count the kinds, and slot 3 counts undone rows whatever their kind.
        val todayCounts = IntArray(4)
        val monthCounts = IntArray(4)
        val cursor = DBHelperTask(requireContext(), null).readAll()
        while (cursor.moveToNext()) {
            // Rows with no date are skipped, and so are rows from other months, matched by prefix.
            val date = cursor.getString(cursor.getColumnIndexOrThrow(DBHelperTask.DATE)) ?: continue
            if (!date.startsWith(month)) continue
            val num = cursor.getString(cursor.getColumnIndexOrThrow(DBHelperTask.NUM))
            val kind = when (num) { "1" -> 0; "2" -> 1; "3", "4" -> 2; else -> -1 }
            val undone = cursor.getString(cursor.getColumnIndexOrThrow(DBHelperTask.DONE)) == "0"
            // A row dated today is counted in both arrays. For example, num "4", done "0", dated
            // today adds one to slots 2 and 3 of each array, while num "7", done "1" adds nothing.
            for (counts in if (date == today) listOf(todayCounts, monthCounts) else listOf(monthCounts)) {
                if (kind >= 0) counts[kind]++
                if (undone) counts[3]++
            }
        }
        cursor.close()

        binding.karshenasiCount.text = todayCounts[0].toString()
        binding.personalCount.text = todayCounts[1].toString()
        binding.serviceCount.text = todayCounts[2].toString()
        binding.undoneCount.text = todayCounts[3].toString()
        binding.karshenasiCount2.text = monthCounts[0].toString()
        binding.personalCount2.text = monthCounts[1].toString()
        binding.serviceCount2.text = monthCounts[2].toString()
        binding.undoneCount2.text = monthCounts[3].toString()

        return binding.root
    }
}
