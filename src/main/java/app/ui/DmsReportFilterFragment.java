/*
 * Dialog fragment that lets the user pick a From/To date and time range and any of seven
 * driver-monitoring event types, then packs them into a ReportRequestData for the report listener.
 * Clicks on the four date and time fields set the inherited date-selected flag before opening a
 * picker: true for From, false for To. The picker callbacks then write back into whichever field
 * that flag names. One inherited calendar is shared by both pickers and by the field writers, so
 * each picker first reloads it from the field it edits. Every dismissal posts FALSE to the
 * LiveData passed in, and submit collects the checked boxes into the inherited list.
 */
package app.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TimePicker;

import androidx.lifecycle.MutableLiveData;

import app.binding.DmsReportFilterBinding;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.enums.DmsEventType;
import com.renlavel.gps.tracker.model.ReportRequestData;
import com.renlavel.gps.tracker.util.DateTimeUtils;
import com.renlavel.gps.tracker.util.PrefUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class DmsReportFilterFragment extends ReportFilterFragment implements View.OnClickListener {
    /**
     * Set in onCreateView; read it through getBinding, which throws while it is still null.
     */
    public DmsReportFilterBinding binding;
    /**
     * LiveData that receives FALSE from onDismiss each time the dialog closes.
     */
    private MutableLiveData dismissState;
    /**
     * Text placed in tvTitle by onViewCreated; null when built with the no-arg constructor.
     */
    private String title;
    /**
     * Read only by the cancel button: true means cancel just dismisses, false means it also
     * finishes the host activity.
     */
    private boolean closeOnSubmit;

    /**
     * The framework recreates fragments through the no-arg constructor, so a recreated instance
     * gets a fresh LiveData, no title and a cancel that finishes the activity.
     */
    public DmsReportFilterFragment() {
        this(new MutableLiveData<>(), null, false);
    }

    public DmsReportFilterFragment(MutableLiveData mIsDismissed, String title, boolean closeOnSubmit) {
        this.dismissState = mIsDismissed;
        this.title = title;
        this.closeOnSubmit = closeOnSubmit;
    }

    /**
     * Whole days from date to date2, truncated by integer division of the millisecond gap by
     * 86,400,000 (one day); a gap of 45.5 days gives 45, and a negative gap gives a negative
     * count.
     */
    private final long daysBetween(Date date, Date date2) {
        return (date2.getTime() - date.getTime()) / 86400000;
    }

    /**
     * Current moment from a fresh default-zone calendar; used as the far end of daysBetween.
     */
    private final Date today() {
        Date time = Calendar.getInstance().getTime();
        return time;
    }

    /**
     * Select-all listener: copies its new state onto all seven event boxes, so unchecking it
     * clears every one of them.
     */
    private static final void onSelectAllChanged(DmsReportFilterFragment fragment, CompoundButton compoundButton, boolean isChecked) {
        fragment.getBinding().cbDrowsiness.setChecked(isChecked);
        fragment.getBinding().cbDistraction.setChecked(isChecked);
        fragment.getBinding().cbYawning.setChecked(isChecked);
        fragment.getBinding().cbPhone.setChecked(isChecked);
        fragment.getBinding().cbSmoking.setChecked(isChecked);
        fragment.getBinding().cbDriverAbsence.setChecked(isChecked);
        fragment.getBinding().cbCameraBlocking.setChecked(isChecked);
    }

    /**
     * The month arrives zero-based from DatePicker.
     */
    private static final void onDateSet(DmsReportFilterFragment fragment, DatePicker datePicker, int year, int month, int dayOfMonth) {
        // Only the date fields of the shared calendar change; its time-of-day fields are left as
        // they were.
        fragment.getMyCalendar().set(Calendar.YEAR, year);
        fragment.getMyCalendar().set(Calendar.MONTH, month);
        fragment.getMyCalendar().set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // End date is 30 days after the chosen date, but never later than now
        Calendar calendar = Calendar.getInstance();
        // set(year, month, day) keeps the clock time from getInstance. Example: picking 1 March
        // gives 31 March, but if today is 10 March the end is clamped to now, on 10 March.
        calendar.set(year, month, dayOfMonth);
        calendar.add(Calendar.DAY_OF_MONTH, 30);
        Calendar now = Calendar.getInstance();
        if (calendar.after(now)) {
            calendar.setTime(now.getTime());
        }
        // With initial false, what is shown depends on the date-selected and time-selected flags;
        // the calendar argument only ever feeds the To field.
        fragment.updateDateFields(false, calendar);
    }

    /**
     * The time is kept in 24-hour form whatever the display mode.
     */
    private static final void onTimeSet(DmsReportFilterFragment fragment, TimePicker timePicker, int hourOfDay, int minute) {
        // Only hour and minute change; the calendar's date part is untouched and only a time field
        // is rewritten.
        fragment.getMyCalendar().set(Calendar.HOUR_OF_DAY, hourOfDay);
        fragment.getMyCalendar().set(Calendar.MINUTE, minute);
        fragment.updateTimeField();
    }

    private final void showDatePicker(boolean isEndDate) {
        long maxDate;
        // One second before now is the latest date either picker offers; for To, the 30-day rule
        // below may move it earlier.
        long currentTimeMillis = System.currentTimeMillis() - 1000;
        // The dialog is built from the calendar as it stands, then moved by updateDate below to
        // the date shown in the field being edited.
        DatePickerDialog datePickerDialog = new DatePickerDialog(requireActivity(), getDateSetListener(), getMyCalendar().get(Calendar.YEAR), getMyCalendar().get(Calendar.MONTH), getMyCalendar().get(Calendar.DAY_OF_MONTH));
        DatePicker datePicker = datePickerDialog.getDatePicker();
        DateTimeUtils dateTimeUtils = DateTimeUtils.INSTANCE;
        Date date = dateTimeUtils.parseDate((isDateSelected() ? getBinding().tvFrom : getBinding().tvTo).getText().toString());
        // Loading the field's date into the shared calendar makes the picker open on that date; a
        // later pick overwrites only its date part.
        getMyCalendar().setTime(date);
        datePicker.updateDate(getMyCalendar().get(Calendar.YEAR), getMyCalendar().get(Calendar.MONTH), getMyCalendar().get(Calendar.DAY_OF_MONTH));
        datePicker.setMaxDate(currentTimeMillis);
        if (isEndDate) {
            Date fromDate = dateTimeUtils.parseDate(getBinding().tvFrom.getText().toString());
            getMyCalendar().setTime(fromDate);
            // The To picker cannot go earlier than the displayed From date.
            datePicker.setMinDate(fromDate.getTime());
            // A From date more than 30 whole days ago limits To to From plus 30 days; otherwise To
            // may reach now. Example: From 40 days ago gives a max of 10 days ago, while From 20
            // days ago gives a max of now minus one second.
            if (daysBetween(fromDate, today()) > 30) {
                // This leaves the shared calendar at From plus 30 days until the user picks a
                // date.
                getMyCalendar().add(Calendar.DAY_OF_MONTH, 30);
                maxDate = getMyCalendar().getTimeInMillis();
            } else {
                maxDate = currentTimeMillis;
            }
            datePicker.setMaxDate(maxDate);
        } else {
            // Zero millis sets the lower bound to the epoch, so From has effectively no earliest
            // date.
            datePicker.setMinDate(0L);
        }
        datePickerDialog.show();
    }

    private final void showTimePicker() {
        DateTimeUtils dateTimeUtils = DateTimeUtils.INSTANCE;
        // Which field is read depends on the date-selected flag that onClick set just before: the
        // From time when true, the To time when false.
        Date time = dateTimeUtils.parseTime((isDateSelected() ? getBinding().filterDateFromTime : getBinding().filterDateToTime).getText().toString());
        // When parseTime gives null, the calendar keeps its previous value and the dialog opens at
        // that hour and minute.
        if (time != null) {
            getMyCalendar().setTime(time);
        }
        // The last argument is the 24-hour flag, the inverse of the 12-hour preference, so the
        // dialog matches the format used in the fields.
        new TimePickerDialog(getActivity(), getTimeSetListener(), getMyCalendar().get(Calendar.HOUR_OF_DAY), getMyCalendar().get(Calendar.MINUTE), !PrefUtils.Companion.isTweleveHourTimeFormat()).show();
    }

    /**
     * The initial call writes the same date to both fields and sets timeSelected. After that, the
     * first pick from either field clears the flag. Picks of From write both fields, while picks
     * of To write only To.
     */
    private final void updateDateFields(boolean initial, Calendar calendar) {
        boolean timeSelected;
        DateTimeUtils dateTimeUtils = DateTimeUtils.INSTANCE;
        // selectedDate always comes from the shared calendar, and endDate from the calendar
        // argument, which onDateSet clamps to at most now.
        String selectedDate = dateTimeUtils.getDateFormat().format(getMyCalendar().getTime());
        String endDate = dateTimeUtils.getDateFormat().format(calendar.getTime());
        if (initial) {
            getBinding().tvTo.setText(selectedDate);
            getBinding().tvFrom.setText(selectedDate);
            // Marks the state before any pick, so the next pick takes the else branch below.
            timeSelected = true;
        } else if (!isTimeSelected()) {
            if (isDateSelected()) {
                getBinding().tvFrom.setText(selectedDate);
                getBinding().tvTo.setText(endDate);
                // This early return leaves the time-selected flag false, so every later pick comes
                // back to this branch.
                return;
            }
            getBinding().tvTo.setText(selectedDate);
            return;
        } else {
            if (isDateSelected()) {
                getBinding().tvFrom.setText(selectedDate);
            }
            // In this first-pick branch To gets endDate only when From was picked; a first To pick
            // shows the picked date itself.
            getBinding().tvTo.setText(isDateSelected() ? endDate : selectedDate);
            timeSelected = false;
        }
        setTimeSelected(timeSelected);
    }

    private final void updateTimeField() {
        // The format follows the 12-hour preference read at this moment, matching the initial
        // texts set in onCreateView.
        String time = (PrefUtils.Companion.isTweleveHourTimeFormat() ? DateTimeUtils.INSTANCE.getTimeAmPmFormat() : DateTimeUtils.INSTANCE.getTimeFormat()).format(getMyCalendar().getTime());
        // The flag was set by the click that opened the time picker, so the result lands in the
        // field that was tapped.
        if (isDateSelected()) {
            getBinding().filterDateFromTime.setText(time);
        } else {
            getBinding().filterDateToTime.setText(time);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Stores the context on the inherited state and starts the list empty; submit appends the
        // checked event types to it.
        setContext(getContext());
        setLists(new ArrayList<>());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflating with attachToRoot false leaves attachment to the fragment machinery; the
        // binding wraps the returned root.
        DmsReportFilterBinding bind = DmsReportFilterBinding.bind(inflater.inflate(R.layout.dms_report_filter_view, viewGroup, false));
        setBinding(bind);
        // Only 12-hour mode replaces the initial time texts here; in 24-hour mode they are not
        // changed.
        if (PrefUtils.Companion.isTweleveHourTimeFormat()) {
            getBinding().filterDateToTime.setText("11:59 PM");
            getBinding().filterDateFromTime.setText("00:00 AM");
        }
        // getDialog can be null, so the background is set only when both a dialog and its window
        // exist.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Color 0 is fully transparent, so only the inflated layout's own background
                // shows.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
        RelativeLayout root = getBinding().getRoot();
        return root;
    }

    /**
     * Throws IllegalStateException when used before onCreateView has called setBinding.
     */
    public final DmsReportFilterBinding getBinding() {
        DmsReportFilterBinding dmsReportFilterBinding = this.binding;
        if (dmsReportFilterBinding != null) {
            return dmsReportFilterBinding;
        }
        throw new IllegalStateException("lateinit property binding has not been initialized");
    }

    public final void setBinding(DmsReportFilterBinding dmsReportFilterBinding) {
        this.binding = dmsReportFilterBinding;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Select-all drives the seven event boxes; see onSelectAllChanged.
        getBinding().cbSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                DmsReportFilterFragment.onSelectAllChanged(DmsReportFilterFragment.this, compoundButton, isChecked);
            }
        });
        getBinding().tvTitle.setText(this.title);
        getBinding().tvTo.setOnClickListener(this);
        getBinding().tvFrom.setOnClickListener(this);
        getBinding().filterDateFromTime.setOnClickListener(this);
        getBinding().filterDateToTime.setOnClickListener(this);
        getBinding().filterReportCancel.setOnClickListener(this);
        getBinding().submit.setOnClickListener(this);
        // The calendar must be stored before updateDateFields, which formats it; starting it at
        // now makes today the first date shown.
        Calendar calendar = Calendar.getInstance();
        setMyCalendar(calendar);
        updateDateFields(true, Calendar.getInstance());
        // Both picker listeners are stored here, and showDatePicker and showTimePicker pass them
        // to each dialog they build.
        setDateSetListener(new DatePickerDialog.OnDateSetListener() {
            @Override
            public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                DmsReportFilterFragment.onDateSet(DmsReportFilterFragment.this, datePicker, year, month, dayOfMonth);
            }
        });
        setTimeSetListener(new TimePickerDialog.OnTimeSetListener() {
            @Override
            public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                DmsReportFilterFragment.onTimeSet(DmsReportFilterFragment.this, timePicker, hourOfDay, minute);
            }
        });
    }

    @Override
    public void onClick(View view) {
        Integer viewId;
        // A null view yields a null id; then no branch below matches and the click is ignored.
        if (view != null) {
            viewId = Integer.valueOf(view.getId());
        } else {
            viewId = null;
        }
        // Each date or time field first sets the date-selected flag, so the picker callback knows
        // which field to fill: true for From, false for To.
        if (viewId != null && viewId.intValue() == R.id.tv_from) {
            setDateSelected(true);
            showDatePicker(false);
        } else if (viewId != null && viewId.intValue() == R.id.tv_to) {
            setDateSelected(false);
            // true selects the To limits in showDatePicker: no earlier than From, and no later
            // than 30 days past From or now.
            showDatePicker(true);
        } else if (viewId != null && viewId.intValue() == R.id.filter_date_from_time) {
            setDateSelected(true);
            showTimePicker();
        } else if (viewId != null && viewId.intValue() == R.id.filter_date_to_time) {
            setDateSelected(false);
            showTimePicker();
        } else if (viewId != null && viewId.intValue() == R.id.filter_report_cancel) {
            // dismiss leads to onDismiss, which posts FALSE to dismissState; the host activity may
            // then be finished as well.
            dismiss();
            if (this.closeOnSubmit) {
                return;
            }
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        } else if (viewId != null && viewId.intValue() == R.id.submit) {
            // In 12-hour mode both time texts pass through DateTimeUtils.formatTime before use; in
            // 24-hour mode the field text is used as is.
            String toTime = PrefUtils.Companion.isTweleveHourTimeFormat() ? DateTimeUtils.INSTANCE.formatTime(getBinding().filterDateToTime.getText().toString()) : getBinding().filterDateToTime.getText().toString();
            String fromTime = PrefUtils.Companion.isTweleveHourTimeFormat() ? DateTimeUtils.INSTANCE.formatTime(getBinding().filterDateFromTime.getText().toString()) : getBinding().filterDateFromTime.getText().toString();
            // A new request object is made on each submit.
            setReportRequestData(new ReportRequestData());
            // With dates D1 and D2 and times T1 and T2, the range text is "D1 T1 - D2 T2".
            getReportRequestData().setDateRange(((Object) getBinding().tvFrom.getText()) + " " + fromTime + " - " + ((Object) getBinding().tvTo.getText()) + " " + toTime);
            // Each checked box appends its event's uiValue as a string, in the fixed order
            // drowsiness, distraction, yawning, phone, smoking, driver absence, camera blocking.
            if (getBinding().cbDrowsiness.isChecked()) {
                getLists().add(String.valueOf(DmsEventType.Drowsiness.getUiValue()));
            }
            if (getBinding().cbDistraction.isChecked()) {
                getLists().add(String.valueOf(DmsEventType.Distraction.getUiValue()));
            }
            if (getBinding().cbYawning.isChecked()) {
                getLists().add(String.valueOf(DmsEventType.Yawning.getUiValue()));
            }
            if (getBinding().cbPhone.isChecked()) {
                getLists().add(String.valueOf(DmsEventType.Phone.getUiValue()));
            }
            if (getBinding().cbSmoking.isChecked()) {
                getLists().add(String.valueOf(DmsEventType.Smoking.getUiValue()));
            }
            if (getBinding().cbDriverAbsence.isChecked()) {
                getLists().add(String.valueOf(DmsEventType.Driver_Absence.getUiValue()));
            }
            if (getBinding().cbCameraBlocking.isChecked()) {
                getLists().add(String.valueOf(DmsEventType.CAMERA_BLOCKING.getUiValue()));
            }
            getReportRequestData().setReportTypes(getLists());
            ReportListener reportListener = getReportListener();
            // Without a listener nothing is sent, but dismiss() still runs below.
            if (reportListener != null) {
                reportListener.onReportRequest(getReportRequestData());
            }
            // Submit always closes the dialog and, unlike cancel, never finishes the activity.
            dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs for cancel, submit and any other dismissal, so observers of dismissState see FALSE
        // each time.
        this.dismissState.setValue(Boolean.FALSE);
    }
}
