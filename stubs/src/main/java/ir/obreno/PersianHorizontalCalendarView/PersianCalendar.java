// Stands in for PersianHorizontalCalendarView's PersianCalendar view: a scrolling strip of Persian days; a tap calls newDateSelected.
package ir.obreno.PersianHorizontalCalendarView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.GregorianCalendar;
import java.util.Locale;

import ir.huri.jcal.JalaliCalendar;
import saman.zamani.persiandate.PersianDate;

public class PersianCalendar extends HorizontalScrollView {

    private static final int DAYS_BEFORE = 30, DAYS_AFTER = 60;

    private HorizontalCalendarListener callBack;
    private View selected;

    public PersianCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout strip = new LinearLayout(context);
        addView(strip);
        JalaliCalendar today = new JalaliCalendar();
        for (int i = -DAYS_BEFORE; i <= DAYS_AFTER; i++) {
            DayDateMonthYearModel model = model(today.getDateByDiff(i), i + DAYS_BEFORE, i == 0);
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(24, 8, 24, 8);
            cell.setText(model.day + "\n" + model.date + "\n" + model.month);
            cell.setOnClickListener(v -> select(v, model));
            strip.addView(cell);
            if (i == 0) {
                select(cell, null);
                post(() -> scrollTo(cell.getLeft(), 0));
            }
        }
    }

    public void setCallBack(HorizontalCalendarListener callBack) {
        this.callBack = callBack;
    }

    private void select(View cell, DayDateMonthYearModel model) {
        if (selected != null) selected.setBackgroundColor(Color.TRANSPARENT);
        selected = cell;
        cell.setBackgroundColor(Color.LTGRAY);
        if (model != null && callBack != null) callBack.newDateSelected(model);
    }

    private static DayDateMonthYearModel model(JalaliCalendar day, int pos, boolean isToday) {
        GregorianCalendar g = day.toGregorian();
        DayDateMonthYearModel model = new DayDateMonthYearModel();
        model.pos = pos;
        model.monthOfYear = day.getMonth();
        model.monthNumeric = String.format(Locale.US, "%02d", day.getMonth());
        model.day = day.getDayOfWeekString();
        model.date = String.valueOf(day.getDay());
        model.month = day.getMonthString();
        model.year = String.valueOf(day.getYear());
        model.GregorianDate = g.getTime();
        model.persianDate = new PersianDate().initGrgDate(g.get(GregorianCalendar.YEAR),
                g.get(GregorianCalendar.MONTH) + 1, g.get(GregorianCalendar.DAY_OF_MONTH));
        model.isToday = isToday;
        return model;
    }
}
