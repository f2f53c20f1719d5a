/*
 * Runs a start and end date range picked through Android date dialogs, writing the chosen dates
 * into four text views and notifying a listener when the end date is set. selectStart and
 * selectEnd record which side is being edited and open a dialog bounded by the current day. The
 * shared calendar holds the working date, and the date listener writes results back through
 * updateTexts. Picking a start fills the end with the start plus 30 days, capped at now. The
 * pendingReset flag, set at construction, makes the first pick afterwards fill both sides.
 */
package com.renlavel.gps.tracker.util;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

public final class DateRangeHelper {

    private Context context;
    private Calendar calendar;

    private TextView startText;
    private TextView endText;
    private TextView startTimeText;
    private TextView endTimeText;

    private DatePickerDialog.OnDateSetListener dateSetListener;
    private TimePickerDialog.OnTimeSetListener timeSetListener;

    /**
     * True while the start side is being edited; it decides which views updateTexts and
     * updateTimeText write to.
     */
    private boolean isStartSelected;
    /**
     * Set by a reset so that the next picked date rewrites both start and end, whichever side was
     * chosen.
     */
    private boolean pendingReset;

    private final DatePickerDialog datePickerDialog;

    private final class OnDateSetListener implements DatePickerDialog.OnDateSetListener {

        public OnDateSetListener(DateRangeHelper dateRangeHelper) {
            super();
        }

        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
            // Only the year, month and day change, so any hour and minute set by the time listener
            // are kept.
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, day);


            // The proposed end is 30 days after the pick, capped at now: a pick 10 days ago gives
            // today, and a pick 45 days ago gives 15 days ago.
            Calendar endDate = Calendar.getInstance();
            endDate.set(year, month, day);
            endDate.add(Calendar.DAY_OF_MONTH, 30);

            Calendar today = Calendar.getInstance();
            if (endDate.after(today)) {
                endDate.setTime(today.getTime());
            }

            updateTexts(false, endDate);
        }
    }

    private final class OnTimeSetListener implements TimePickerDialog.OnTimeSetListener {

        public OnTimeSetListener(DateRangeHelper dateRangeHelper) {
            super();
        }

        @Override
        public void onTimeSet(TimePicker timePicker, int hour, int minute) {
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            updateTimeText();
        }
    }

    /**
     * Fired only after an end date has been written.
     */
    public interface OnRangeChangeListener {
        void onChanged();
    }

    private final OnRangeChangeListener callback;


    public DateRangeHelper(Context context,
                           OnRangeChangeListener callback,
                           TextView startText, TextView endText,
                           TextView startTimeText, TextView endTimeText) {

        this.context = context;
        this.callback = callback;

        this.startText = startText;
        this.endText = endText;
        this.startTimeText = startTimeText;
        this.endTimeText = endTimeText;

        calendar = Calendar.getInstance();

        // Puts today's date into both date fields and arms pendingReset.
        updateTexts(true, Calendar.getInstance());



        this.dateSetListener = new DateRangeHelper.OnDateSetListener(this);
        this.timeSetListener = new DateRangeHelper.OnTimeSetListener(this);
         datePickerDialog = new DatePickerDialog(
                this.context,
                this.dateSetListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );
    }

    // ---------- Public APIs ----------

    public final void selectStart() {
        isStartSelected = true;
        showDatePicker(false);
    }

    public final void selectEnd() {
        isStartSelected = false;
        showDatePicker(true);
    }

    // ---------- Date logic ----------

    private final void showDatePicker(boolean limitEnd) {

        // Latest pickable instant, one second before now.
        long maxDate = System.currentTimeMillis() - 1000;

        // A fresh dialog is built for every selection
        DatePickerDialog dialog = new DatePickerDialog(
                this.context,
                this.dateSetListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );

        TextView selectedText = isStartSelected ? startText : endText;
        // Opens the dialog on the date already shown for the side being edited, which also moves
        // the shared calendar to that date.
        Date dateFormat = DateTimeUtils.INSTANCE.parseDate(String.valueOf(selectedText != null ? selectedText.getText() : null));
        calendar.setTime(dateFormat);
        dialog.getDatePicker().updateDate(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));

        dialog.getDatePicker().setMaxDate(maxDate);



        // For the end side, the range starts at the shown start date and spans at most 30 days:
        // with a start 40 days back the end may reach 10 days back, and with a start 20 days back
        // it may reach now.
        if (limitEnd) {
            Date start = DateTimeUtils.INSTANCE.parseDate(String.valueOf(startText != null ? startText.getText() : null));
            Date today = today();
            long diff = daysBetween(start, today);

            if (diff > 30) {
                calendar.setTime(start);
                calendar.add(Calendar.DAY_OF_MONTH, 30);
                dialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
                dialog.getDatePicker().setMinDate(start.getTime());
            } else {
                dialog.getDatePicker().setMinDate(start.getTime());
                dialog.getDatePicker().setMaxDate(maxDate);
            }
        } else {
            dialog.getDatePicker().setMaxDate(maxDate);
        }

        dialog.show();
    }

    /**
     * Formats the calendar as the picked date and end as the proposed end. A reset writes the
     * picked date into both fields. Otherwise a pending reset or a start pick writes the start and
     * the proposed end, while an end pick writes only the end.
     */
    private final void updateTexts(boolean isReset, Calendar end) {
        String startDate = DateTimeUtils.INSTANCE.getDateFormat().format(calendar.getTime());
        String endDate = DateTimeUtils.INSTANCE.getDateFormat().format(end.getTime());

        if (isReset) {
            if (endText != null) endText.setText(startDate);
            if (startText != null) startText.setText(startDate);
            pendingReset = true;
        }else{
            if (pendingReset) {
                if (startText != null) startText.setText(startDate);
                if (endText != null) endText.setText(endDate);
                pendingReset = false;
            }else if (isStartSelected) {
                if (startText != null) startText.setText(startDate);
                if (endText != null) endText.setText(endDate);
            } else {
                if (endText != null) endText.setText(startDate);
            }

            // This second pass rewrites the edited side with the picked date. On the end side it
            // replaces the proposed end, so picking the end first after a reset leaves both fields
            // on the picked date, and it is the only place the callback fires.
            String date = DateTimeUtils.INSTANCE.getDateFormat().format(calendar.getTime());

            if (isReset) {
                if (endText != null) endText.setText(date);
                if (startText != null) startText.setText(date);
            } else {
                if (isStartSelected) {
                    if (startText != null) startText.setText(date);
                } else {
                    if (endText != null) endText.setText(date);

                    if (callback != null) callback.onChanged();
                }
            }
        }



    }

    // ---------- Time logic ----------

    private final void updateTimeText() {

        // Writes the calendar's time to the start or end time field, following the side chosen
        // last.
        String time = DateTimeUtils.INSTANCE.getTimeFormat()
                .format(calendar.getTime());

        if (isStartSelected) {
            if (startTimeText != null) startTimeText.setText(time);
        } else {
            if (endTimeText != null) endTimeText.setText(time);
        }
    }


    // ---------- Utils ----------

    private final long daysBetween(Date d1, Date d2) {
        // Counts whole days by integer division of milliseconds: 45.5 days apart gives 45, and a
        // d1 later than d2 gives a negative count.
        return (d2.getTime() - d1.getTime()) / (24 * 60 * 60 * 1000);
    }

    private final Date today() {
        return Calendar.getInstance().getTime();
    }
}
