// Stands in for the missing Roozh of io.github.ixronex.Library's RoozhLib: Persian to Gregorian through JalaliCalendar.
package io.github.ixronex.Library.RoozhLib;

import java.util.Calendar;
import java.util.GregorianCalendar;

import ir.huri.jcal.JalaliCalendar;

public class Roozh {

    private int gregorianYear, gregorianMonth, gregorianDay;

    public static Roozh getInstance(RoozhLocale locale) {
        return new Roozh();
    }

    /** Reads the calendar's YEAR, MONTH (zero-based) and DAY_OF_MONTH as a Persian date; the results are 1-based. */
    public Roozh persianToGregorian(Calendar persian) {
        GregorianCalendar g = new JalaliCalendar(persian.get(Calendar.YEAR), persian.get(Calendar.MONTH) + 1,
                persian.get(Calendar.DAY_OF_MONTH)).toGregorian();
        gregorianYear = g.get(Calendar.YEAR);
        gregorianMonth = g.get(Calendar.MONTH) + 1;
        gregorianDay = g.get(Calendar.DAY_OF_MONTH);
        return this;
    }

    public int getGregorianYear() {
        return gregorianYear;
    }

    public int getGregorianMonth() {
        return gregorianMonth;
    }

    public int getGregorianDay() {
        return gregorianDay;
    }
}
