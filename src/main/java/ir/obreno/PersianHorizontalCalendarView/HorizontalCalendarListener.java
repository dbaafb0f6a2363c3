package ir.obreno.PersianHorizontalCalendarView;

/**
 * Callbacks that receive the model for a newly selected date or for the month shown while
 * scrolling.
 */
public interface HorizontalCalendarListener {

    void newDateSelected(DayDateMonthYearModel model);
    void updateMonthOnScroll(DayDateMonthYearModel model);
}
