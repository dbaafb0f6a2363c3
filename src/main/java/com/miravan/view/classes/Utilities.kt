/*
 * Converts the current device time from the Gregorian calendar to a solar calendar by day-of-year
 * arithmetic and returns the result as formatted strings. The private SolarCalendar works out its
 * year, month, day and two label strings once, inside its constructor. Each companion function
 * builds a fresh instance, so every call reads the clock anew. getDateBefore30minutes stands
 * apart: it parses a yyyy/MM/dd date with an HH:mm time and steps back half an hour with Calendar.
 */
package com.miravan.view.classes

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class Utilities {
    /**
     * Holds one converted date, and calcSolarCalendar fills every field while the object is being
     * constructed.
     */
    private class SolarCalendar {
        /**
         * Day of the solar month; calcSolarCalendar also uses it to hold the running day count
         * before each path writes the final day.
         */
        var date = 0
        var month = 0
        var year = 0
        /**
         * One of seven fixed strings, chosen by Date.day, where 0 is Sunday and 6 is Saturday.
         */
        var strWeekDay = ""
        var strMonth = ""


        //region Constructor

        constructor() {


            //Calc Solar
            val MyDate = Date()
            // Date() is the current instant, and its getters below read it in the default time
            // zone.
            calcSolarCalendar(MyDate)
        }

        /**
         * Converts the given date instead of the current time.
         */
        constructor(MiladiDate: Date) {


            //calc solar
            calcSolarCalendar(MiladiDate)

        }

        //endregion

        private fun calcSolarCalendar(date: Date) {
            // Date.year counts from 1900 and Date.month from 0, so both are shifted here; Date.day
            // is the weekday, not the day of the month.
            var iYear = date.year + 1900
            val iMonth = date.month + 1
            val iDate = date.date
            val iDay = date.day
            var dayofyear: Int
            // Days before each Gregorian month in a 365-day year; days_f below does the same for a
            // 366-day year, e.g. March starts after 59 or 60 days.
            val days = intArrayOf(0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334)
            val days_f = intArrayOf(0, 31, 60, 91, 121, 152, 182, 213, 244, 274, 305, 335)
            // Day of the Gregorian year on which the solar year starts
            var startDay = 79
            // A year not divisible by 4 uses the common-year table; the else branch uses the
            // leap-year table.
            if (iYear % 4 != 0) {
                dayofyear = days[iMonth - 1] + iDate
                this.date = dayofyear
                if (dayofyear > 79) {
                    dayofyear = dayofyear - 79
                    this.date = dayofyear
                    // The first six solar months have 31 days each, and 6 × 31 = 186; e.g. 21
                    // March 2023 gives 59 + 21 = 80, minus 79 leaves 1, so month 1, day 1, year
                    // 2023 − 621 = 1402.
                    if (dayofyear <= 186) {
                        // A multiple of 31 is the last day of a month: a count of 62 gives month
                        // 2, day 31, not month 3, day 0.
                        if (dayofyear % 31 == 0) {
                            month = dayofyear / 31
                            this.date = 31
                        } else {
                            month = dayofyear / 31 + 1
                            this.date = dayofyear % 31
                        }
                        iYear = iYear - 621
                        year = iYear
                    } else {
                        // Months from 7 on have 30 days here; e.g. a count of 200 past the start
                        // leaves 14, so month 7, day 14.
                        dayofyear = dayofyear - 186
                        this.date = dayofyear
                        if (dayofyear % 30 == 0) {
                            month = dayofyear / 30 + 6
                            this.date = 30
                        } else {
                            month = dayofyear / 30 + 7
                            this.date = dayofyear % 30
                        }
                        iYear = iYear - 621
                        year = iYear
                    }
                } else {
                    // Days before the start belong to the last months of the previous solar year:
                    // 1 January 2023 gives 1 + 10 = 11, so month 10, day 11 of year 2023 − 622 =
                    // 1401. The offset is 11 instead for years after 1996 whose remainder by 4 is
                    // 1.
                    dayofyear = dayofyear + if (iYear > 1996 && iYear % 4 == 1) 11 else 10
                    this.date = dayofyear
                    if (dayofyear % 30 == 0) {
                        month = dayofyear / 30 + 9
                        this.date = 30
                    } else {
                        month = dayofyear / 30 + 10
                        this.date = dayofyear % 30
                    }
                    iYear = iYear - 622
                    year = iYear
                }
            } else {
                dayofyear = days_f[iMonth - 1] + iDate
                this.date = dayofyear
                // Leap years before 1996 start on day 80, and the before-start branch of a leap
                // year always adds 10.
                if (iYear < 1996) startDay = 80
                if (dayofyear > startDay) {
                    dayofyear = dayofyear - startDay
                    this.date = dayofyear
                    if (dayofyear <= 186) {
                        if (dayofyear % 31 == 0) {
                            month = dayofyear / 31
                            this.date = 31
                        } else {
                            month = dayofyear / 31 + 1
                            this.date = dayofyear % 31
                        }
                        iYear = iYear - 621
                        year = iYear
                    } else {
                        dayofyear = dayofyear - 186
                        this.date = dayofyear
                        if (dayofyear % 30 == 0) {
                            month = dayofyear / 30 + 6
                            this.date = 30
                        } else {
                            month = dayofyear / 30 + 7
                            this.date = dayofyear % 30
                        }
                        iYear = iYear - 621
                        year = iYear
                    }
                } else {
                    dayofyear = dayofyear + 10
                    this.date = dayofyear
                    if (dayofyear % 30 == 0) {
                        month = dayofyear / 30 + 9
                        this.date = 30
                    } else {
                        month = dayofyear / 30 + 10
                        this.date = dayofyear % 30
                    }
                    iYear = iYear - 622
                    year = iYear
                }
            }
            // Picks one of twelve fixed strings by month; a month outside 1 to 12 leaves strMonth
            // empty.
            when (month) {
                1 -> strMonth = "\u0641\u0631\u0648\u0631\u062f\u064a\u0646"
                2 -> strMonth = "\u0627\u0631\u062f\u064a\u0628\u0647\u0634\u062a"
                3 -> strMonth = "\u062e\u0631\u062f\u0627\u062f"
                4 -> strMonth = "\u062a\u064a\u0631"
                5 -> strMonth = "\u0645\u0631\u062f\u0627\u062f"
                6 -> strMonth = "\u0634\u0647\u0631\u064a\u0648\u0631"
                7 -> strMonth = "\u0645\u0647\u0631"
                8 -> strMonth = "\u0622\u0628\u0627\u0646"
                9 -> strMonth = "\u0622\u0630\u0631"
                10 -> strMonth = "\u062f\u064a"
                11 -> strMonth = "\u0628\u0647\u0645\u0646"
                12 -> strMonth = "\u0627\u0633\u0641\u0646\u062f"
            }
            when (iDay) {
                0 -> strWeekDay = "\u064a\u06a9\u0634\u0646\u0628\u0647"
                1 -> strWeekDay = "\u062f\u0648\u0634\u0646\u0628\u0647"
                2 -> strWeekDay = "\u0633\u0647 \u0634\u0646\u0628\u0647"
                3 -> strWeekDay = "\u0686\u0647\u0627\u0631\u0634\u0646\u0628\u0647"
                4 -> strWeekDay = "\u067e\u0646\u062c \u0634\u0646\u0628\u0647"
                5 -> strWeekDay = "\u062c\u0645\u0639\u0647"
                6 -> strWeekDay = "\u0634\u0646\u0628\u0647"
            }
        }
    }

    companion object {

        /**
         * Builds year/MM/dd with month and day padded to two digits, e.g. 1402/01/05.
         */
        fun getCurrentShamsiDate():String{

            val mylocale = Locale("en_US")

            val solarCalendar = SolarCalendar()
            val year = solarCalendar.year
            val month = String.format(mylocale, "%02d", solarCalendar.month)
            val day = String.format(mylocale, "%02d", solarCalendar.date)
            return "$year/$month/$day"
        }

        /**
         * Returns the same solar year/MM/dd string as getCurrentShamsiDate, built the same way.
         */
        fun getCurrentDate():String{

            val mylocale = Locale("en_US")

            val solarCalendar = SolarCalendar()
            val year = solarCalendar.year
            val month = String.format(mylocale, "%02d", solarCalendar.month)
            val day = String.format(mylocale, "%02d", solarCalendar.date)
            return "$year/$month/$day"
        }

        /**
         * Each of these three builds its own SolarCalendar, so separate calls made either side of
         * midnight can describe different days.
         */
        fun getCurrentShamsiYear(): String {

            return SolarCalendar().year.toString()
        }
        fun getCurrentShamsiMonth(): String {
            val mylocale = Locale("en_US")

            return String.format(mylocale, "%02d", SolarCalendar().month)

        }
        fun getCurrentShamsiDay(): String {

            val mylocale = Locale("en_US")

            return String.format(mylocale, "%02d", SolarCalendar().date)

        }

        /** The yyyy/MM/dd date 30 minutes before [time] on [date]: the day before when [time] is before 00:30. */
        fun getDateBefore30minutes(date: String, time: String): String {
            val format = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
            // When the parse yields null, the input date comes back unchanged.
            val parsed = format.parse("$date $time") ?: return date
            val calendar = Calendar.getInstance()
            calendar.time = parsed
            // Calendar.add rolls the day, month and year back together, so 2024/01/01 with 00:10
            // becomes 2023/12/31 23:40, and only the date part is returned.
            calendar.add(Calendar.MINUTE, -30)
            return SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(calendar.time)
        }

    }}
