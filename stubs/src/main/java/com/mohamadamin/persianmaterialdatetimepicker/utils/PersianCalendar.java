// Stands in for persianmaterialdatetimepicker's PersianCalendar: a GregorianCalendar that also reads as a Persian date (via JalaliCalendar).
package com.mohamadamin.persianmaterialdatetimepicker.utils;

import java.util.GregorianCalendar;

import ir.huri.jcal.JalaliCalendar;

public class PersianCalendar extends GregorianCalendar {

    public int getPersianYear() {
        return new JalaliCalendar(this).getYear();
    }

    /** Zero-based, like Calendar.MONTH and the pickers. */
    public int getPersianMonth() {
        return new JalaliCalendar(this).getMonth() - 1;
    }

    public int getPersianDay() {
        return new JalaliCalendar(this).getDay();
    }
}
