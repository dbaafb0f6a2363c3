// Stands in for persianmaterialdatetimepicker's DatePickerDialog: picks a Persian year, month (zero-based) and day.
package com.mohamadamin.persianmaterialdatetimepicker.date;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import ir.huri.jcal.JalaliCalendar;

public class DatePickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth);
    }

    private OnDateSetListener listener;
    private int year, month, day;
    private boolean themeDark;

    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.listener = listener;
        dialog.year = year;
        dialog.month = monthOfYear;
        dialog.day = dayOfMonth;
        return dialog;
    }

    public void setThemeDark(boolean themeDark) {
        this.themeDark = themeDark;
    }

    public boolean isThemeDark() {
        return themeDark;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Years run only from 100 before to 100 after the starting year, and all three parts are
        // number wheels, unlike the library, which shows a month grid of days and a year list.
        NumberPicker years = picker(year - 100, year + 100, year);
        NumberPicker months = picker(0, 11, month);
        String[] names = new String[12];
        for (int m = 0; m < 12; m++) names[m] = new JalaliCalendar(year, m + 1, 1).getMonthString();
        months.setDisplayedValues(names);
        NumberPicker days = picker(1, monthLength(year, month), day);
        NumberPicker.OnValueChangeListener fitDays = (p, o, n) -> days.setMaxValue(monthLength(years.getValue(), months.getValue()));
        years.setOnValueChangedListener(fitDays);
        months.setOnValueChangedListener(fitDays);

        LinearLayout row = new LinearLayout(getActivity());
        row.addView(years);
        row.addView(months);
        row.addView(days);
        return new AlertDialog.Builder(getActivity(), themeDark
                ? android.R.style.Theme_DeviceDefault_Dialog_Alert
                : android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
                .setView(row)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    if (listener != null) listener.onDateSet(this, years.getValue(), months.getValue(), days.getValue());
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private NumberPicker picker(int min, int max, int value) {
        NumberPicker p = new NumberPicker(getActivity());
        p.setMinValue(min);
        p.setMaxValue(max);
        p.setValue(value);
        return p;
    }

    private static int monthLength(int year, int monthOfYear) {
        return new JalaliCalendar(year, monthOfYear + 1, 1).getMonthLength();
    }
}
