/*
 * Shows a dialog for choosing a date-time range and a set of ADAS event types, then hands the
 * result to the inherited report listener as a ReportRequestData. The calendar, the date- and
 * time-selection flags, the picker listeners and the event-value list come from
 * ReportFilterFragment through getters and setters. onViewCreated fills them, and the click
 * handlers and picker callbacks then read and write them. A From or To click records which side is
 * being edited, opens a picker seeded from that view's text, and the picker callback writes the
 * result back. Each dismissal reports FALSE through dismissState.
 */
package app.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.lifecycle.MutableLiveData;

import app.binding.AdasReportFilterBinding;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.enums.AdasEventType;
import com.renlavel.gps.tracker.model.ReportRequestData;
import com.renlavel.gps.tracker.util.DateTimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class AdasReportFilterFragment extends ReportFilterFragment implements View.OnClickListener {

    /**
     * Supplied by the caller, who can observe it; onDismiss sets it to FALSE on every dismissal,
     * whether it comes from cancel, from save or from the dialog being closed some other way.
     */
    private final MutableLiveData<Boolean> dismissState;
    private String title;

    /**
     * Android recreates fragments through this constructor, so after recreation dismissState is a
     * fresh LiveData that no caller holds, the title is null and cancel finishes the activity.
     */
    public AdasReportFilterFragment() {
        this(new MutableLiveData<>(), null, false);
    }

    public AdasReportFilterFragment(MutableLiveData<Boolean> dismissState, String title,
            boolean stayOpenOnCancel) {
        this.dismissState = dismissState;
        this.title = title;
        this.stayOpenOnCancel = stayOpenOnCancel;
    }

    /**
     * Assigned in onCreateView and read by every click handler, picker method and callback, so
     * none of them may run before the view exists.
     */
    public AdasReportFilterBinding binding;
    /**
     * When false, cancel finishes the host activity after dismissing; save never finishes it.
     */
    private boolean stayOpenOnCancel;

    public final AdasReportFilterBinding getBinding() {
        return binding;
    }

    public final void setBinding(AdasReportFilterBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Gives the base class its context and a fresh empty list, which save then appends the
        // selected event values to.
        super.onCreate(savedInstanceState);
        setContext(getContext());
        setLists(new ArrayList<>());
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.adas_report_filter_view, container, false);
        binding = AdasReportFilterBinding.bind(view);
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // A transparent window background leaves only the inflated layout visible, instead of
            // the default dialog window background.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The select-all box pushes its new state onto each event checkbox, so unchecking it
        // clears them all.
        binding.cbSelectAll.setOnCheckedChangeListener(
                (buttonView, isChecked) -> setAllChecked(AdasReportFilterFragment.this,
                        buttonView, isChecked));
        binding.tvTitle.setText(title);
        binding.tvTo.setOnClickListener(this);
        binding.tvFrom.setOnClickListener(this);
        binding.filterDateFromTime.setOnClickListener(this);
        binding.filterDateToTime.setOnClickListener(this);
        binding.filterReportCancel.setOnClickListener(this);
        binding.submit.setOnClickListener(this);
        // Both dates start as today: the shared calendar is set to now, and the setup branch of
        // updateDateTexts writes it into both date views and raises the time-selected flag.
        setMyCalendar(Calendar.getInstance());
        updateDateTexts(true, Calendar.getInstance());
        setDateSetListener((datePicker, year, monthOfYear, dayOfMonth) ->
                AdasReportFilterFragment.onDateSelected(AdasReportFilterFragment.this, datePicker,
                        year, monthOfYear, dayOfMonth));
        setTimeSetListener((timePicker, hourOfDay, minute) ->
                AdasReportFilterFragment.onTimeSelected(AdasReportFilterFragment.this, timePicker,
                        hourOfDay, minute));
    }

    @Override
    public void onClick(View v) {
        // A null view gives a null id, which matches no branch, so the call does nothing.
        Integer viewId = v == null ? null : v.getId();

        final int ID_FROM_DATE = R.id.tv_from;
        final int ID_TO_DATE = R.id.tv_to;
        final int ID_FROM_TIME = R.id.filter_date_from_time;
        final int ID_TO_TIME = R.id.filter_date_to_time;
        final int ID_CANCEL = R.id.filter_report_cancel;
        final int ID_SAVE = R.id.submit;

        if (viewId != null && viewId == ID_FROM_DATE) {
            // The date-selected flag marks which side is being edited, true for From and false for
            // To; the picker seeding and the callbacks read it later to choose their target view.
            setDateSelected(true);
            showDatePicker(false);
        } else if (viewId != null && viewId == ID_TO_DATE) {
            setDateSelected(false);
            showDatePicker(true);
        } else if (viewId != null && viewId == ID_FROM_TIME) {
            setDateSelected(true);
            showTimePicker();
        } else if (viewId != null && viewId == ID_TO_TIME) {
            setDateSelected(false);
            showTimePicker();
        } else if (viewId != null && viewId == ID_CANCEL) {
            dismiss();

            // After dismiss(), the host activity is finished unless the caller asked to stay open on
            // cancel.
            if (stayOpenOnCancel) {
                return;
            }

            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        } else if (viewId != null && viewId == ID_SAVE) {
            // Each save builds a new request, but the event list given to it is the one created in
            // onCreate: it is appended to, not replaced.
            setReportRequestData(new ReportRequestData());
            // Views reading A, B, C and D give the range string "A B - C D", with each part taken
            // exactly as the view shows it.
            getReportRequestData().setDateRange(binding.tvFrom.getText() + " "
                    + binding.filterDateFromTime.getText() + " - "
                    + binding.tvTo.getText() + " "
                    + binding.filterDateToTime.getText());

            // Each checked box adds its event's UI value as a string, in this fixed order rather
            // than screen order; with no box checked, nothing is added.
            if (binding.cbLdwLeft.isChecked()) {
                AdasEventType e1 = AdasEventType.LDW_LEFT;
                getLists().add(String.valueOf(e1.getUiValue()));
            }
            if (binding.cbLdwRight.isChecked()) {
                AdasEventType e2 = AdasEventType.LDW_RIGHT;
                getLists().add(String.valueOf(e2.getUiValue()));
            }

            if (binding.cbSafeDistanceAlarm.isChecked()) {
                AdasEventType e3 = AdasEventType.SAFE_DISTANCE_ALARM;
                getLists().add(String.valueOf(e3.getUiValue()));
            }
            if (binding.cbForwardProximity.isChecked()) {
                AdasEventType e4 = AdasEventType.FORWARD_PROXIMITY;
                getLists().add(String.valueOf(e4.getUiValue()));
            }
            if (binding.cbForwardCollision.isChecked()) {
                AdasEventType e5 = AdasEventType.FORWARD_COLLISION;
                getLists().add(String.valueOf(e5.getUiValue()));
            }
            if (binding.cbPedestrianCollision.isChecked()) {
                AdasEventType e6 = AdasEventType.PEDESTRIAN_COLLISION;
                getLists().add(String.valueOf(e6.getUiValue()));
            }

            if (binding.cbErrorCode.isChecked()) {
                AdasEventType e7 = AdasEventType.ERROR_CODE;
                getLists().add(String.valueOf(e7.getUiValue()));
            }
            if (binding.cbLowVisibility.isChecked()) {
                AdasEventType e8 = AdasEventType.LOW_VISIBILITY;
                getLists().add(String.valueOf(e8.getUiValue()));
            }
            if (binding.cbCameraBlocking.isChecked()) {
                AdasEventType e9 = AdasEventType.CAMERA_BLOCKING;
                getLists().add(String.valueOf(e9.getUiValue()));
            }
            getReportRequestData().setReportTypes(getLists());

            // Without a listener the request is built and dropped; dismiss() still runs.
            ReportFilterFragment.ReportListener reportListener = getReportListener();
            if (reportListener != null) {
                reportListener.onReportRequest(getReportRequestData());
            }
            dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        dismissState.setValue(Boolean.FALSE);
    }

    /**
     * Moves only the year, month and day of the shared calendar, keeping its hour and minute, then
     * passes a proposed end date to updateDateTexts, which decides which views get written.
     */
    private static void onDateSelected(
            AdasReportFilterFragment fragment,
            DatePicker datePicker,
            int selectedYear,
            int selectedMonth,
            int selectedDayOfMonth
    ) {
        fragment.getMyCalendar().set(Calendar.YEAR, selectedYear);
        fragment.getMyCalendar().set(Calendar.MONTH, selectedMonth);
        fragment.getMyCalendar().set(Calendar.DAY_OF_MONTH, selectedDayOfMonth);

        // The end date defaults to 30 days after the picked date, capped at today.
        Calendar selectedCalender = Calendar.getInstance();
        selectedCalender.set(selectedYear, selectedMonth, selectedDayOfMonth);
        selectedCalender.add(Calendar.DATE, 30);
        Calendar today = Calendar.getInstance();

        // Example: a date 10 days ago plus 30 lands 20 days ahead, which is after now, so today is
        // used; a date 45 days ago gives 15 days ago.
        if (selectedCalender.after(today)) {
            selectedCalender.setTime(today.getTime());
        }
        fragment.updateDateTexts(false, selectedCalender);
    }

    private static void onTimeSelected(
            AdasReportFilterFragment fragment,
            TimePicker timePicker,
            int selectedHour,
            int selectedMinute
    ) {
        // Sets hour and minute on the shared calendar; updateTimeText then writes them into the
        // From or To time view, as chosen by the date-selected flag.
        fragment.getMyCalendar().set(Calendar.HOUR_OF_DAY, selectedHour);
        fragment.getMyCalendar().set(Calendar.MINUTE, selectedMinute);
        fragment.updateTimeText();
    }

    private void showDatePicker(boolean isToDate) {
        // One second before now is the latest date either picker allows, unless the To branch
        // below lowers it.
        long maxDate = System.currentTimeMillis() - 1000;
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                requireActivity(),
                getDateSetListener(),
                getMyCalendar().get(Calendar.YEAR),
                getMyCalendar().get(Calendar.MONTH),
                getMyCalendar().get(Calendar.DAY_OF_MONTH)
        );

        DatePicker datePicker = datePickerDialog.getDatePicker();
        DateTimeUtils dateTimeUtils = DateTimeUtils.INSTANCE;

        TextView targetView = isDateSelected() ? binding.tvFrom : binding.tvTo;
        String date = targetView.getText().toString();
        // Resets the shared calendar to the edited view's parsed date, so the dialog opens on the
        // date shown there and not on the one it was built with.
        getMyCalendar().setTime(dateTimeUtils.parseDate(date));
        datePicker.updateDate(
                getMyCalendar().get(Calendar.YEAR),
                getMyCalendar().get(Calendar.MONTH),
                getMyCalendar().get(Calendar.DAY_OF_MONTH)
        );
        datePicker.setMaxDate(maxDate);

        // For To, the calendar is reset again, now to the From date, and From becomes the earliest
        // allowed day. If From is more than 30 whole days back, the latest day is From plus 30.
        // Example: From 45 days ago allows To up to 15 days ago; From 20 days ago keeps the
        // one-second-before-now limit.
        if (isToDate) {
            Date time = dateTimeUtils.parseDate(binding.tvFrom.getText().toString());
            getMyCalendar().setTime(time);
            datePicker.setMinDate(time.getTime());
            if (daysBetween(time, now()) > 30) {
                getMyCalendar().add(Calendar.DATE, 30);
                maxDate = getMyCalendar().getTimeInMillis();
            }
            datePicker.setMaxDate(maxDate);
        } else {
            datePicker.setMinDate(0);
        }

        datePickerDialog.show();
    }

    /**
     * Seeds a 24-hour dialog with the edited time view's parsed value; if parsing gives null, the
     * calendar's current hour and minute are used.
     */
    private void showTimePicker() {
        DateTimeUtils dateTimeUtils = DateTimeUtils.INSTANCE;

        TextView targetView = isDateSelected() ? binding.filterDateFromTime : binding.filterDateToTime;
        String time = targetView.getText().toString();
        Date parsedTime = dateTimeUtils.parseTime(time);
        if (parsedTime != null) {
            getMyCalendar().setTime(parsedTime);
        }

        new TimePickerDialog(
                getActivity(),
                getTimeSetListener(),
                getMyCalendar().get(Calendar.HOUR_OF_DAY),
                getMyCalendar().get(Calendar.MINUTE),
                true
        ).show();
    }

    /**
     * Setup writes the calendar's date into both views. With the time-selected flag clear, editing
     * From writes From from the calendar and To from the proposed end date, while editing To
     * writes only To. With the flag set, both views are written and the flag is cleared. Because
     * setup sets the flag, the first date pick after opening writes both views, whichever side was
     * edited.
     */
    private void updateDateTexts(boolean isSetup, Calendar calendar) {
        DateTimeUtils dateTimeUtils = DateTimeUtils.INSTANCE;
        String fromDate = dateTimeUtils.getDateFormat().format(getMyCalendar().getTime());
        String toDate = dateTimeUtils.getDateFormat().format(calendar.getTime());
        if (isSetup) {
            binding.tvTo.setText(fromDate);
            binding.tvFrom.setText(fromDate);
            setTimeSelected(true);
        } else if (!isTimeSelected()) {
            if (isDateSelected()) {
                binding.tvFrom.setText(fromDate);
                binding.tvTo.setText(toDate);
            } else {
                binding.tvTo.setText(fromDate);
            }
        } else {
            binding.tvFrom.setText(fromDate);
            binding.tvTo.setText(toDate);
            setTimeSelected(false);
        }
    }

    private void updateTimeText() {
        DateTimeUtils dateTimeUtils = DateTimeUtils.INSTANCE;
        String formattedTime = dateTimeUtils.getTimeFormat().format(getMyCalendar().getTime());
        TextView targetTextView = isDateSelected() ? binding.filterDateFromTime : binding.filterDateToTime;
        targetTextView.setText(formattedTime);
    }

    private Date now() {
        return Calendar.getInstance().getTime();
    }

    /**
     * Counts whole days by integer division of the millisecond gap, truncating toward zero: 30
     * days and 23 hours gives 30, which is not over the 30-day threshold. If the second date is
     * earlier, the count is negative.
     */
    private long daysBetween(Date date1, Date date2) {
        long diff = date2.getTime() - date1.getTime();
        return diff / (24 * 60 * 60 * 1000);
    }

    private static void setAllChecked(AdasReportFilterFragment fragment,
            CompoundButton buttonView, boolean isChecked) {
        fragment.binding.cbCameraBlocking.setChecked(isChecked);
        fragment.binding.cbLdwLeft.setChecked(isChecked);
        fragment.binding.cbLdwRight.setChecked(isChecked);
        fragment.binding.cbSafeDistanceAlarm.setChecked(isChecked);
        fragment.binding.cbForwardProximity.setChecked(isChecked);
        fragment.binding.cbForwardCollision.setChecked(isChecked);
        fragment.binding.cbPedestrianCollision.setChecked(isChecked);
        fragment.binding.cbErrorCode.setChecked(isChecked);
        fragment.binding.cbErrorCode.setChecked(isChecked);
        fragment.binding.cbLowVisibility.setChecked(isChecked);
        fragment.binding.cbLowVisibility.setChecked(isChecked);
    }
}
