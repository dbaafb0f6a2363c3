// Stands in for persianmaterialdatetimepicker's TimePickerDialog: picks an hour and minute.
package com.mohamadamin.persianmaterialdatetimepicker.time;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

public class TimePickerDialog extends DialogFragment {

    public interface OnTimeSetListener {
        void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute);
    }

    private OnTimeSetListener listener;
    private int hour, minute;
    private boolean is24Hour, themeDark;

    public static TimePickerDialog newInstance(OnTimeSetListener listener, int hourOfDay, int minute, boolean is24HourMode) {
        TimePickerDialog dialog = new TimePickerDialog();
        dialog.listener = listener;
        dialog.hour = hourOfDay;
        dialog.minute = minute;
        dialog.is24Hour = is24HourMode;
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
        // Uses the platform TimePicker inside this layout instead of the library's radial clock
        // face, though the listener still gets the layout as its view.
        RadialPickerLayout layout = new RadialPickerLayout(getActivity());
        layout.picker.setIs24HourView(is24Hour);
        layout.picker.setHour(hour);
        layout.picker.setMinute(minute);
        return new AlertDialog.Builder(getActivity(), themeDark
                ? android.R.style.Theme_DeviceDefault_Dialog_Alert
                : android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    if (listener != null) listener.onTimeSet(layout, layout.picker.getHour(), layout.picker.getMinute());
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
