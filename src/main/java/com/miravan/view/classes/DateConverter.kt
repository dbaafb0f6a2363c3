package com.miravan.view.classes

import ir.huri.jcal.JalaliCalendar
import java.util.Calendar
import java.util.GregorianCalendar

/**
 * Persian (Jalali) to Gregorian and back. persianToGregorian takes a one-based month and leaves
 * the result in year_2, month_2 (one-based) and day_2.
 */
class DateConverter {
    var year_2: Int? = null
    var month_2: Int? = null
    var day_2: Int? = null

    fun persianToGregorian(year: Int, month: Int, day: Int) {
        val gc = JalaliCalendar(year, month, day).toGregorian()
        year_2 = gc[Calendar.YEAR]
        month_2 = gc[Calendar.MONTH] + 1
        day_2 = gc[Calendar.DAY_OF_MONTH]
    }

    /**
     * Returns the Persian date as "yyyy/MM/dd"; month is one-based.
     */
    fun GregorianToPersian(year: Int, month: Int, day: Int): String {
        val jc = JalaliCalendar(GregorianCalendar(year, month - 1, day))
        return String.format("%04d/%02d/%02d", jc.year, jc.month, jc.day)
    }
}
