package ir.obreno.PersianHorizontalCalendarView;

import android.graphics.drawable.Drawable;

/**
 * Supplies text colors for day, date and month, plus the backgrounds for today and for the
 * selected day.
 */
public interface ColorListener {
    int getDayColor();
    int getDateColor();
    int getMonthColor();
    Drawable getBackgroundToday();
    Drawable getBackgroundSelect();
}
