/*
 * Shows a dialog for choosing a date-time range and one sensor type, then passes a
 * ReportFilterObject to the host, which onAttach requires to implement ReportFilterListener.
 * onClick sets the dateFrom0To1 flag before any picker opens, and the flag decides whether the
 * From or the To views receive the picked value. Date picks go through showDatePicker's own
 * callback, which writes straight into the views and, for From, also proposes a To date. Time
 * picks go through myCalendar and updateTimeText. Save builds the range string and the sensor's
 * database value, notifies the listener and dismisses; every dismissal sets dismissState to FALSE.
 */
package app.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.MutableLiveData;

import app.binding.SensorReportFilterBinding;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.enums.SensorType;
import com.renlavel.gps.tracker.model.ReportFilterObject;
import com.renlavel.gps.tracker.util.DateTimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public final class SensorReportFilterFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Set from the host in onAttach: the cast either succeeds or throws, so a host that does not
     * implement the interface fails at attach time, not at save.
     */
    private ReportFilterListener listener;
    public SensorReportFilterBinding binding;
    /**
     * Created fresh in onCreate and filled in place on save.
     */
    private ReportFilterObject filterObject;
    private DatePickerDialog.OnDateSetListener dateSetListener;
    private TimePickerDialog.OnTimeSetListener timeSetListener;
    /**
     * Holds the hour and minute of time picks, and the dates written by updateDateText;
     * setCalendar can replace it, and the next picker or text update then reads the new object.
     */
    public Calendar myCalendar;
    private final MutableLiveData<Boolean> dismissState;
    private final boolean stayOpenOnCancel;
    private String title;
    /**
     * True while the From side is being edited, false for To; the picker seeding and the text
     * updates read it when they run.
     */
    private boolean dateFrom0To1;

    /**
     * Android recreates fragments through this constructor, so after recreation dismissState is a
     * fresh LiveData that no caller holds, the title is null and cancel finishes the activity.
     */
    public SensorReportFilterFragment() {
        this(new MutableLiveData<>(), null, false);
    }

    public SensorReportFilterFragment(MutableLiveData<Boolean> dismissState, String title,
            boolean stayOpenOnCancel
    ) {
        this.dismissState = dismissState;
        this.title = title;
        this.stayOpenOnCancel = stayOpenOnCancel;
    }

    public interface ReportFilterListener {
        void onFilterApplied(ReportFilterObject filterObject);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (ReportFilterListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context
                    + " must implement OnCompleteListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        filterObject = new ReportFilterObject();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sensor_report_filter_dialog, container, false);
        binding = SensorReportFilterBinding.bind(view);
        binding.tvTitle.setText(title);
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The spinner entries are the SensorType UI values in enum order, the same strings that
        // save maps back to a database value.
        ArrayList<String> myResources = new ArrayList<>();
        SensorType[] values = SensorType.values();
        for (SensorType type : values) {
            myResources.add(type.getUiValue());
        }
        ArrayAdapter<String> myAdapter = new ArrayAdapter<>(
                requireContext(),
                android.R.layout.simple_list_item_1,
                myResources
        );
        binding.spinnerSensorType.setAdapter(myAdapter);

        binding.filterDateToDate.setOnClickListener(this);
        binding.filterDateFromDate.setOnClickListener(this);
        binding.filterDateFromTime.setOnClickListener(this);
        binding.filterDateToTime.setOnClickListener(this);
        binding.filterReportCancel.setOnClickListener(this);
        binding.filterReportOk.setOnClickListener(this);

        // Both date views start as today; the setup branch writes To and then From.
        myCalendar = Calendar.getInstance();
        updateDateText(true);

        dateSetListener = (datePicker, year, monthOfYear, dayOfMonth) -> onDateSet(this, datePicker, year, monthOfYear, dayOfMonth);
        timeSetListener = (timePicker, hourOfDay, minute) -> onTimeSet(this, timePicker, hourOfDay, minute);
    }

    /**
     * dateView receives the picked date; dateView1, passed only for From, receives the proposed To
     * date. The dialog is built on yesterday, then moved to the parsed date of the view named by
     * dateFrom0To1. The callback works on this method's own calendar, so the fragment's myCalendar
     * is left unchanged.
     */
    private void showDatePicker(TextView dateView, TextView dateView1) {
        long maxDate = System.currentTimeMillis() - 1000;
        DateTimeUtils dateTimeUtils = DateTimeUtils.INSTANCE;
        Calendar myCalendar1 = Calendar.getInstance();
        myCalendar1.add(Calendar.DATE, -1);
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                requireActivity(),
                (datePicker, year, monthOfYear, dayOfMonth) -> onDatePicked(myCalendar1, dateView, dateView1, datePicker, year, monthOfYear, dayOfMonth),
                myCalendar1.get(Calendar.YEAR),
                myCalendar1.get(Calendar.MONTH),
                myCalendar1.get(Calendar.DAY_OF_MONTH)
        );
        Date date = dateTimeUtils.parseDate(binding.filterDateFromDate.getText().toString());
        Date date1 = dateTimeUtils.parseDate((dateFrom0To1 ? binding.filterDateFromDate : binding.filterDateToDate)
                .getText().toString());
        DatePicker datePicker = datePickerDialog.getDatePicker();

        myCalendar1.setTime(date1);
        datePicker.updateDate(
                myCalendar1.get(Calendar.YEAR),
                myCalendar1.get(Calendar.MONTH),
                myCalendar1.get(Calendar.DAY_OF_MONTH)
        );
        datePicker.setMaxDate(maxDate);
        // From is capped only at one second before now and gets no lower bound; To also gets the
        // From date as its earliest day.
        if (Objects.equals(binding.filterDateFromDate, dateView)) {
            datePicker.setMaxDate(maxDate);
        } else {
            Date now = Calendar.getInstance().getTime();
            // To runs from the From date up to 30 days after it when From is more than 30 days
            // back, otherwise up to today. Example: a From date 45 days ago allows To up to 15
            // days ago.
            if (daysBetween(date, now) > 30) {
                myCalendar1.setTime(date);
                myCalendar1.add(Calendar.DATE, 30);
                maxDate = myCalendar1.getTimeInMillis();
            } else {
                Calendar finalMyCalendar = Calendar.getInstance();
                maxDate = finalMyCalendar.getTimeInMillis();
            }
            datePicker.setMaxDate(maxDate);
            datePicker.setMinDate(date.getTime());
        }

        datePickerDialog.show();
    }

    /**
     * Seeds a 24-hour dialog from the edited time view's parsed value; if parsing gives null,
     * myCalendar's current hour and minute are used.
     */
    private void showTimePicker() {
        DateTimeUtils dateTimeUtils = DateTimeUtils.INSTANCE;
        Date date = dateTimeUtils.parseTime((dateFrom0To1 ? binding.filterDateFromTime : binding.filterDateToTime).getText().toString());
        if (date != null) {
            myCalendar.setTime(date);
        }
        new TimePickerDialog(
                getActivity(),
                timeSetListener,
                myCalendar.get(Calendar.HOUR_OF_DAY),
                myCalendar.get(Calendar.MINUTE),
                true
        ).show();
    }

    /**
     * Setup fills both views with the calendar's date; later calls write only the side named by
     * dateFrom0To1.
     */
    private void updateDateText(boolean isSetup) {
        DateTimeUtils dateTimeUtils = DateTimeUtils.INSTANCE;
        String formattedDate = dateTimeUtils.getDateFormat().format(myCalendar.getTime());
        TextView targetTextView;
        if (isSetup) {
            binding.filterDateToDate.setText(formattedDate);
            targetTextView = binding.filterDateFromDate;
        } else if (!dateFrom0To1) {
            targetTextView = binding.filterDateToDate;
        } else {
            targetTextView = binding.filterDateFromDate;
        }
        targetTextView.setText(formattedDate);
    }

    private void updateTimeText() {
        DateTimeUtils dateTimeUtils = DateTimeUtils.INSTANCE;
        String formattedTime = dateTimeUtils.getTimeFormat().format(myCalendar.getTime());
        TextView targetTextView = dateFrom0To1 ? binding.filterDateFromTime : binding.filterDateToTime;
        targetTextView.setText(formattedTime);
    }

    /**
     * Counts whole days by integer division of the millisecond gap, truncating toward zero: a From
     * date 30 days and 23 hours back counts as 30, so To keeps the limit of today.
     */
    private long daysBetween(Date date1, Date date2) {
        long diff = date2.getTime() - date1.getTime();
        return diff / (24 * 60 * 60 * 1000);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        dismissState.setValue(Boolean.FALSE);
    }

    @Override
    public void onClick(View v) {
        // A null view gives a null id, which matches no branch.
        Integer viewId = v == null ? null : v.getId();

        final int ID_FROM_DATE = R.id.filter_date_from_date;
        final int ID_TO_DATE = R.id.filter_date_to_date;
        final int ID_FROM_TIME = R.id.filter_date_from_time;
        final int ID_TO_TIME = R.id.filter_date_to_time;
        final int ID_CANCEL = R.id.filter_report_cancel;
        final int ID_SAVE = R.id.filter_report_ok;

        // The picker branches and the cancel/save branches are separate if chains; since the ids
        // differ, at most one action runs per click.
        if (viewId != null && viewId == ID_FROM_DATE) {
            dateFrom0To1 = true;
            TextView dateView = binding.filterDateFromDate;
            showDatePicker(dateView, binding.filterDateToDate);
        } else if (viewId != null && viewId == ID_TO_DATE) {
            dateFrom0To1 = false;
            TextView dateView = binding.filterDateToDate;
            // To passes no second view, so picking a To date never changes From.
            showDatePicker(dateView, null);
        } else if (viewId != null && viewId == ID_FROM_TIME) {
            dateFrom0To1 = true;
            showTimePicker();
        } else if (viewId != null && viewId == ID_TO_TIME) {
            dateFrom0To1 = false;
            showTimePicker();
        }

        if (viewId != null && viewId == ID_CANCEL) {
            dismiss();

            // After dismiss(), the host activity is finished unless stayOpenOnCancel is set.
            if (stayOpenOnCancel) {
                return;
            }

            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        } else if (viewId != null && viewId == ID_SAVE) {
            if (filterObject != null) {
                // Views reading A, B, C and D give the range string "A B - C D", with each part
                // taken exactly as shown.
                filterObject.setDateRange(binding.filterDateFromDate.getText() + " "
                        + binding.filterDateFromTime.getText() + " - "
                        + binding.filterDateToDate.getText() + " "
                        + binding.filterDateToTime.getText());
            }

            // The spinner's shown UI value is mapped back through SensorType to its database id,
            // and that id as text becomes the report types; if the value maps to 3, the report
            // types are "3".
            String selectedDriver = binding.spinnerSensorType.getSelectedItem().toString();
            int selectedDriverId = SensorType.Companion.getDbValueByUiValue(selectedDriver);
            if (filterObject != null) {
                filterObject.setReportTypes(String.valueOf(selectedDriverId));
            }
            if (listener != null) {
                listener.onFilterApplied(filterObject);
            }
            dismiss();
        }
    }

    private static void onDateSet(
            SensorReportFilterFragment fragment,
            DatePicker datePicker,
            int selectedYear,
            int selectedMonth,
            int selectedDayOfMonth
    ) {
        // Writes only the date part of myCalendar, then shows it in the view chosen by
        // dateFrom0To1.
        fragment.myCalendar.set(Calendar.YEAR, selectedYear);
        fragment.myCalendar.set(Calendar.MONTH, selectedMonth);
        fragment.myCalendar.set(Calendar.DAY_OF_MONTH, selectedDayOfMonth);
        fragment.updateDateText(false);
    }

    private static void onTimeSet(
            SensorReportFilterFragment fragment,
            TimePicker timePicker,
            int selectedHour,
            int selectedMinute
    ) {
        fragment.myCalendar.set(Calendar.HOUR_OF_DAY, selectedHour);
        fragment.myCalendar.set(Calendar.MINUTE, selectedMinute);
        fragment.updateTimeText();
    }

    /**
     * Callback of showDatePicker's dialog; its myCalendar parameter is that method's local
     * calendar, not the fragment's field.
     */
    private static void onDatePicked(
            Calendar myCalendar,
            TextView dateView,
            TextView dateView1,
            DatePicker datePicker,
            int selectedYear,
            int selectedMonth,
            int selectedDayOfMonth
    ) {
        myCalendar.set(Calendar.YEAR, selectedYear);
        myCalendar.set(Calendar.MONTH, selectedMonth);
        myCalendar.set(Calendar.DAY_OF_MONTH, selectedDayOfMonth);
        // The end date defaults to 30 days after the picked date, capped at today.
        Calendar selectedCalender = Calendar.getInstance();
        selectedCalender.set(selectedYear, selectedMonth, selectedDayOfMonth);
        selectedCalender.add(Calendar.DATE, 30);
        Calendar today = Calendar.getInstance();
        // Example: From picked 20 days ago plus 30 is 10 days ahead, at or past now, so To becomes
        // today; From picked 40 days ago gives To 10 days ago.
        if (selectedCalender.getTimeInMillis() >= today.getTimeInMillis()) {
            today.add(Calendar.DATE, 0);
            selectedCalender.setTime(today.getTime());
        }

        DateTimeUtils dateTimeUtils = DateTimeUtils.INSTANCE;
        dateView.setText(dateTimeUtils.getDateFormat().format(myCalendar.getTime()));
        if (dateView1 != null) {
            dateView1.setText(dateTimeUtils.getDateFormat().format(selectedCalender.getTime()));
        }
    }

    public final SensorReportFilterBinding getBinding() {
        return binding;
    }

    public final void setBinding(SensorReportFilterBinding binding) {
        this.binding = binding;
    }

    public final Calendar getCalendar() {
        return this.myCalendar;
    }

    public final void setCalendar(Calendar calendar) {
        this.myCalendar = calendar;
    }
}
