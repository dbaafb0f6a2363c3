// Stands in for PersianDate (saman.zamani.persiandate): a Gregorian date read as a Persian one (via JalaliCalendar); months are 1-based.
package saman.zamani.persiandate;

import java.util.Calendar;
import java.util.GregorianCalendar;

import ir.huri.jcal.JalaliCalendar;

public class PersianDate {

    private int grgYear, grgMonth, grgDay;
    private JalaliCalendar jalali;

    /**
     * Keeps only today's date, without the time of day that the library's PersianDate also holds.
     */
    public PersianDate() {
        Calendar now = Calendar.getInstance();
        initGrgDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
    }

    public PersianDate initGrgDate(int year, int month, int day) {
        grgYear = year;
        grgMonth = month;
        grgDay = day;
        return update();
    }

    public PersianDate setGrgYear(int year) {
        grgYear = year;
        return update();
    }

    public PersianDate setGrgMonth(int month) {
        grgMonth = month;
        return update();
    }

    public PersianDate setGrgDay(int day) {
        grgDay = day;
        return update();
    }

    public int getShYear() {
        return jalali.getYear();
    }

    public int getShMonth() {
        return jalali.getMonth();
    }

    public int getShDay() {
        return jalali.getDay();
    }

    JalaliCalendar jalali() {
        return jalali;
    }

    private PersianDate update() {
        jalali = new JalaliCalendar(new GregorianCalendar(grgYear, grgMonth - 1, grgDay));
        return this;
    }
}
