// Stands in for PersianDateFormat (saman.zamani.persiandate): Y year, m/d two-digit month/day, j day, l weekday name, F month name.
package saman.zamani.persiandate;

import java.util.Locale;

import ir.huri.jcal.JalaliCalendar;

public class PersianDateFormat {

    private final String pattern;

    public PersianDateFormat(String pattern) {
        this.pattern = pattern;
    }

    public String format(PersianDate date) {
        JalaliCalendar j = date.jalali();
        StringBuilder out = new StringBuilder();
        // Only these six letters are replaced and every other character is copied as is, so
        // letters the library formats for the time of day come out literally here.
        for (char c : pattern.toCharArray()) {
            switch (c) {
                case 'Y': out.append(j.getYear()); break;
                case 'm': out.append(String.format(Locale.US, "%02d", j.getMonth())); break;
                case 'd': out.append(String.format(Locale.US, "%02d", j.getDay())); break;
                case 'j': out.append(j.getDay()); break;
                case 'l': out.append(j.getDayOfWeekString()); break;
                case 'F': out.append(j.getMonthString()); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }
}
