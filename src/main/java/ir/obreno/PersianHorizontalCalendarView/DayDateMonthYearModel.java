package ir.obreno.PersianHorizontalCalendarView;

import java.util.Date;

import saman.zamani.persiandate.PersianDate;

/**
 * Mutable holder for one calendar entry: its position, the month number, string fields for day,
 * date, month and year, the Gregorian and Persian dates, and a today flag.
 */
public class DayDateMonthYearModel {
    public int pos;
    public int monthOfYear;
    public String monthNumeric;
    public String day;
    public String date;
    public String month;
    public String year;
    public Date GregorianDate;
    public PersianDate persianDate;
    public Boolean isToday;
}
