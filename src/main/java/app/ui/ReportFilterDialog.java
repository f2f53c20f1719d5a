/*
 * Fragment form for choosing a report's date range, times and status filters, then handing them to
 * the host activity. A click on any of the four date and time fields sets fromSelected and opens a
 * platform picker. The picker callbacks write into the shared myCalendar and copy it into the
 * field that fromSelected names. Status check boxes form a vehicle group and an AC group, and
 * touching one group clears the other and flips isVehicleMode. OK builds a ReportRequestData from
 * the field texts and the checked statuses and passes it to the ReportFilterListener taken from
 * the host in onAttach; dismissal posts false into the shared LiveData.
 */
package app.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.lifecycle.MutableLiveData;

import app.binding.ReportFilterBinding;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.enums.VehicleStatus;
import com.renlavel.gps.tracker.model.ReportRequestData;
import com.renlavel.gps.tracker.util.DateTimeUtils;
import com.renlavel.gps.tracker.util.PrefUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ReportFilterDialog extends BaseFragment implements View.OnClickListener {
    /**
     * When true, cancelling only dismisses; when false, it also finishes the hosting activity.
     */
    private final boolean embedded;
    /**
     * Held by the creator as well; onDismiss sets it to false.
     */
    private final MutableLiveData dismissCallback;
    private final String title;
    /**
     * True while the vehicle group is active and false while the AC group is. It picks which boxes
     * getVehicleStatuses reads and is passed to the listener.
     */
    private boolean isVehicleMode;
    private DatePickerDialog.OnDateSetListener dateSetListener;
    private TimePickerDialog.OnTimeSetListener timeSetListener;
    /**
     * Working calendar shared by both pickers and their callbacks; each picker reloads it from the
     * field it edits before opening.
     */
    public Calendar myCalendar;
    /**
     * Which end of the range the open picker edits: true for the from fields, false for the to
     * fields.
     */
    private boolean fromSelected;
    /**
     * Set while the fields hold the initial same-day range, so the next date pick writes both
     * fields; that pick clears it.
     */
    private boolean dateRangeSet;
    private ReportFilterListener filterListener;
    private Context appContext;
    private ReportRequestData filterObject;
    public ReportFilterBinding binding;

    public ReportFilterDialog() {
        // The no-argument form uses a fresh LiveData that no one else holds, no title, and the
        // non-embedded cancel behaviour.
        this(new MutableLiveData<>(), null, false);
    }

    public ReportFilterDialog(MutableLiveData mIsDismissed, String title, boolean embedded) {
        Intrinsics.checkNotNullParameter(mIsDismissed, "mIsDismissed");
        this.dismissCallback = mIsDismissed;
        this.title = title;
        this.embedded = embedded;
        this.isVehicleMode = true;
    }

    private final void showTimePicker() {
        // Reads the time from the field being edited; if the text does not parse, the calendar
        // keeps the time it last held.
        String timeText = fromSelected ? this.getBinding().filterDateFromTime.getText().toString() : this.getBinding().filterDateToTime.getText().toString();
        Date time = DateTimeUtils.INSTANCE.parseTime(timeText);
        if (time != null) {
            this.getCalendar().setTime(time);
        }
        // The picker uses a 24-hour clock unless the stored preference asks for 12-hour time.
        boolean is24Hour = !PrefUtils.Companion.isTweleveHourTimeFormat();
        TimePickerDialog timePickerDialog = new TimePickerDialog(requireContext(), timeSetListener, this.getCalendar().get(Calendar.HOUR_OF_DAY), this.getCalendar().get(Calendar.MINUTE), is24Hour);
        timePickerDialog.show();
    }

    private final void clearVehicleChecks() {
        this.getBinding().cbOn.setChecked(false);
        this.getBinding().cbOff.setChecked(false);
        this.getBinding().cbOverspeed.setChecked(false);
        this.getBinding().cbIdle.setChecked(false);
    }

    private final void clearAcChecks() {
        this.getBinding().cbAc.setChecked(false);
        this.getBinding().cbUnr.setChecked(false);
    }

    /**
     * With initial set, both fields get the calendar's date and dateRangeSet is set. Otherwise, if
     * dateRangeSet is true, any pick writes the calendar date to the from field and
     * selectedCalendar's date to the to field, then clears the flag. Later, a from pick still
     * writes both fields, while a to pick writes only the to field, with the calendar date.
     * Example: opened on the 10th, picking the 3rd as from-date gives from the 3rd and to the
     * 10th, because the 3rd plus 30 days is clamped to today.
     */
    private final void updateDateTexts(boolean initial, Calendar selectedCalendar) {
        String fromDateText = DateTimeUtils.INSTANCE.getDateFormat().format(this.getCalendar().getTime());
        String toDateText = DateTimeUtils.INSTANCE.getDateFormat().format(selectedCalendar.getTime());
        if (initial) {
            this.getBinding().filterDateToDate.setText(fromDateText);
            this.getBinding().filterDateFromDate.setText(fromDateText);
            this.dateRangeSet = true;
        } else {
            if (!dateRangeSet) {
                if (fromSelected) {
                    getBinding().filterDateFromDate.setText(fromDateText);
                    getBinding().filterDateToDate.setText(toDateText);
                } else {
                    getBinding().filterDateToDate.setText(fromDateText);
                }
                return;
            }
            getBinding().filterDateFromDate.setText(fromDateText);
            getBinding().filterDateToDate.setText(toDateText);
            dateRangeSet = false;
        }
    }

    private final void updateTimeText() {
        // Formats the calendar's time in the 12-hour or 24-hour pattern, per the preference, and
        // writes it to the field fromSelected names.
        SimpleDateFormat timeFormat = PrefUtils.Companion.isTweleveHourTimeFormat() ? DateTimeUtils.INSTANCE.getTimeAmPmFormat() : DateTimeUtils.INSTANCE.getTimeFormat();
        String text = timeFormat.format(this.getCalendar().getTime());
        if (fromSelected) {
            this.getBinding().filterDateFromTime.setText(text);
        } else {
            this.getBinding().filterDateToTime.setText(text);
        }
    }

    /**
     * Whole days from start to end, by integer division of the millisecond gap by 86,400,000, so a
     * partial day is dropped: 30 days and 20 hours gives 30. An end before the start gives zero or
     * less.
     */
    private final long daysBetween(Date startDate, Date endDate) {
        long difference = endDate.getTime() - startDate.getTime();
        return difference / (60L * 60L * 24L * 1000L);
    }

    private final Date now() {
        Date current = Calendar.getInstance().getTime();
        Intrinsics.checkNotNullExpressionValue(current, "getInstance().time");
        return current;
    }

    private final void showDatePicker(boolean checkRange) {
        // One second before now; used as the latest pickable date so that no future day can be
        // chosen.
        long dateMillis = System.currentTimeMillis() - 1000L;
        // MONTH is zero-based.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this.requireActivity(), dateSetListener, this.getCalendar().get(Calendar.YEAR), this.getCalendar().get(Calendar.MONTH), this.getCalendar().get(Calendar.DAY_OF_MONTH));
        DatePicker datePicker = datePickerDialog.getDatePicker();
        Intrinsics.checkNotNullExpressionValue(datePicker, "datePickerDialog.datePicker");
        String dateStr = fromSelected ? getBinding().filterDateFromDate.getText().toString() : getBinding().filterDateToDate.getText().toString();
        Date date = DateTimeUtils.INSTANCE.parseDate(dateStr);
        // Moves the shared calendar to the field's date so the picker opens on it.
        this.getCalendar().setTime(date);
        datePicker.updateDate(this.getCalendar().get(Calendar.YEAR), this.getCalendar().get(Calendar.MONTH), this.getCalendar().get(Calendar.DAY_OF_MONTH));
        datePicker.setMaxDate(dateMillis);
        long maxDate;
        if (checkRange) {
            // The to-date may lie at most 30 days after the from-date
            Date fromDate = DateTimeUtils.INSTANCE.parseDate(this.getBinding().filterDateFromDate.getText().toString());
            // The from-date is compared with now, not with the to-date, so the cap changes only
            // when the from-date is over 30 whole days old. Example: a from-date 45 days ago gives
            // 45, so the picker spans from-date to from-date plus 30 days; a from-date 10 days ago
            // keeps the span from from-date to now.
            long days = this.daysBetween(fromDate, this.now());
            if (days > 30L) {
                // This leaves the shared calendar at from-date plus 30 days; the picker is already
                // positioned, and onDateSet overwrites year, month and day on selection.
                this.getCalendar().setTime(fromDate);
                this.getCalendar().add(Calendar.DAY_OF_MONTH, 30);
                maxDate = this.getCalendar().getTimeInMillis();
                datePicker.setMaxDate(maxDate);
                datePicker.setMinDate(fromDate.getTime());
            } else {
                datePicker.setMinDate(fromDate.getTime());
                datePicker.setMaxDate(dateMillis);
            }
        } else {
            // The from-date picker has no lower bound, only the one-second-before-now upper bound.
            datePicker.setMaxDate(dateMillis);
        }

        datePickerDialog.show();
    }

    @Override
    public void onAttach(Context context) {
        // The host context must implement ReportFilterListener; otherwise attaching fails with a
        // ClassCastException naming the context.
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);

        try {
            filterListener = (ReportFilterListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement OnCompleteListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = this.getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ReportFilterBinding reportFilterBinding = ReportFilterBinding.bind(inflater.inflate(R.layout.report_filter_dialog, container, false));
        Intrinsics.checkNotNullExpressionValue(reportFilterBinding, "bind(view)");
        this.setBinding(reportFilterBinding);
        // With 12-hour display, the time fields start at 00:00 AM and 11:59 PM, covering the whole
        // day; otherwise they keep the layout's text.
        if (PrefUtils.Companion.isTweleveHourTimeFormat()) {
            this.getBinding().filterDateToTime.setText("11:59 PM");
            this.getBinding().filterDateFromTime.setText("00:00 AM");
        }

        this.getBinding().cbOn.setOnClickListener(this);
        this.getBinding().cbOff.setOnClickListener(this);
        this.getBinding().cbOverspeed.setOnClickListener(this);
        this.getBinding().cbIdle.setOnClickListener(this);
        this.getBinding().cbAc.setOnClickListener(this);
        this.getBinding().cbUnr.setOnClickListener(this);
        this.getBinding().tvTitle.setText(title);
        Dialog dialog = this.getDialog();
        Window window;
        // Only when shown as a dialog does the window get a fully transparent background, colour
        // 0.
        if (dialog != null && (window = dialog.getWindow()) != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }

        View root = this.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    /**
     * Writes the picked day into the shared calendar and leaves its time fields alone. It then
     * builds the end date passed to updateDateTexts, which only uses it when it writes both
     * fields.
     */
    private static final void onDateSet(ReportFilterDialog dialog, DatePicker dp, int year, int month, int day) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Intrinsics.checkNotNullParameter(dp, "<anonymous parameter 0>");
        dialog.getCalendar().set(Calendar.YEAR, year);
        dialog.getCalendar().set(Calendar.MONTH, month);
        dialog.getCalendar().set(Calendar.DAY_OF_MONTH, day);
        // End of the range: 30 days after the picked date, but not later than now
        Calendar c = Calendar.getInstance();
        c.set(year, month, day);
        // Field 5 is Calendar.DATE, the same field as DAY_OF_MONTH, so this adds 30 days and rolls
        // over months as needed. Example: a date picked 50 days ago gives 20 days ago; one picked
        // 10 days ago would land 20 days ahead and is clamped to now.
        c.add(5, 30);
        Calendar today = Calendar.getInstance();
        if (c.after(today)) {
            c.setTime(today.getTime());
        }

        dialog.updateDateTexts(false, c);
    }

    private static final void onTimeSet(ReportFilterDialog dialog, TimePicker tp, int hours, int minutes) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        // Only hour and minute change; the date part stays, and only the time text of the selected
        // field is updated.
        dialog.getCalendar().set(Calendar.HOUR_OF_DAY, hours);
        dialog.getCalendar().set(Calendar.MINUTE, minutes);
        dialog.updateTimeText();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.getBinding().filterDateToDate.setOnClickListener(this);
        this.getBinding().filterDateFromDate.setOnClickListener(this);
        this.getBinding().filterDateFromTime.setOnClickListener(this);
        this.getBinding().filterDateToTime.setOnClickListener(this);
        this.getBinding().filterReportCancel.setOnClickListener(this);
        this.getBinding().filterReportOk.setOnClickListener(this);
        // The calendar must exist before updateDateTexts reads it; both date fields start at
        // today.
        Calendar calendar = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(calendar, "getInstance()");
        this.setCalendar(calendar);
        this.updateDateTexts(true, Calendar.getInstance());
        final ReportFilterDialog fragment = this;

        // The picker listeners are created here, after the binding and calendar exist; pickers
        // only open from clicks on the fields wired above.
        dateSetListener = (picker, year, month, day) -> ReportFilterDialog.onDateSet(fragment, picker, year, month, day);
        timeSetListener = (picker, hourOfDay, minute) -> ReportFilterDialog.onTimeSet(fragment, picker, hourOfDay, minute);
    }

    @Override
    public void onClick(View view) {
        Integer clickid = null;

        if (view != null) {
            clickid = view.getId();
        }

        // Date and time fields set fromSelected and open a picker, the to-date one with the range
        // check; any other id is tested against the status boxes. The cancel and OK ids pass
        // through this chain untouched and are handled below.
        if (clickid == null || clickid != R.id.filter_date_from_date) {
            if (clickid == null || clickid != R.id.filter_date_to_date) {
                if (clickid == null || clickid != R.id.filter_date_from_time) {
                    if (clickid == null || clickid != R.id.filter_date_to_time) {
                        boolean vehicleCheck = clickid != null && (clickid == R.id.cb_on || clickid == R.id.cb_off
                                || clickid == R.id.cb_overspeed || clickid == R.id.cb_idle);
                        boolean acCheck = clickid != null && (clickid == R.id.cb_ac || clickid == R.id.cb_unr);
                        // Vehicle and AC filters exclude each other
                        if (vehicleCheck) {
                            // Only the other group is cleared, so the box just clicked keeps its
                            // new state.
                            if (!isVehicleMode) {
                                isVehicleMode = true;
                                clearAcChecks();
                            }
                        } else if (acCheck && isVehicleMode) {
                            isVehicleMode = false;
                            clearVehicleChecks();
                        }
                    } else {
                        fromSelected = false;
                        showTimePicker();
                    }
                } else {
                    fromSelected = true;
                    showTimePicker();
                }
            } else {
                fromSelected = false;
                showDatePicker(true);
            }
        } else {
            fromSelected = true;
            showDatePicker(false);
        }

        if (clickid == null || clickid != R.id.filter_report_cancel) {
            if (clickid == null || clickid != R.id.filter_report_ok) {
                return;
            }

            // A new request object is made on every OK, so an earlier one is never reused.
            this.filterObject = new ReportRequestData();
            String fromTime;
            String toTime;
            // With 12-hour display, the field texts go through DateTimeUtils.formatTime before
            // use; otherwise they are used as shown.
            if (PrefUtils.Companion.isTweleveHourTimeFormat()) {
                fromTime = DateTimeUtils.INSTANCE.formatTime(this.getBinding().filterDateToTime.getText().toString());
                toTime = DateTimeUtils.INSTANCE.formatTime(this.getBinding().filterDateFromTime.getText().toString());
            } else {
                fromTime = this.getBinding().filterDateToTime.getText().toString();
                toTime = this.getBinding().filterDateFromTime.getText().toString();
            }

            ReportRequestData dateT = this.filterObject;
            if (dateT == null) {
                Intrinsics.throwUninitializedPropertyAccessException("filterObject");
            }

            // The range reads: from-date text, a space, the from-time field value, " - ", to-date
            // text, a space, the to-time field value. Here toTime holds the from-time field and
            // fromTime holds the to-time field.
            dateT.setDateRange(this.getBinding().filterDateFromDate.getText() + " " + toTime + " - " + this.getBinding().filterDateToDate.getText() + " " + fromTime);
            ReportRequestData typesTarget = this.filterObject;
            if (typesTarget == null) {
                Intrinsics.throwUninitializedPropertyAccessException("filterObject");
            }

            // Statuses come from whichever group isVehicleMode selects.
            typesTarget.setReportTypes(this.getVehicleStatuses());

            ReportFilterListener listener = this.filterListener;
            if (listener != null) {
                ReportRequestData filter = this.filterObject;
                if (filter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("filterObject");
                }

                // The mode flag tells the host which group the statuses came from.
                listener.onFilterApplied(filter, this.isVehicleMode);
            }

            // The form is dismissed even when no listener is set.
            this.dismiss();
        } else {
            this.dismiss();
            // When not embedded, the host activity is closed along with the form; an embedded form
            // leaves its host running.
            if (this.embedded) {
                return;
            }

            Activity activity = this.getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
        // Observers of the shared LiveData get false each time the dialog reports a dismissal.
        this.dismissCallback.setValue(false);
    }

    public final ReportFilterBinding getBinding() {
        ReportFilterBinding current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        return current;
    }

    /**
     * Throws if called before onViewCreated sets the calendar.
     */
    public final Calendar getCalendar() {
        Calendar current = this.myCalendar;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("myCalendar");
        }

        return current;
    }

    /**
     * Builds database values for the checked boxes of the active group only, in a fixed order:
     * running, stopped, overspeed, idle, or AC on, unreachable. With nothing checked, the list is
     * empty; a status whose database value is null throws.
     */
    public final List getVehicleStatuses() {
        ArrayList ls = new ArrayList();
        if (isVehicleMode) {
            if (this.getBinding().cbOn.isChecked()) {
                String dbValue = VehicleStatus.RUNNING.getDbValue();
                Intrinsics.checkNotNull(dbValue);
                ls.add(dbValue);
            }

            if (this.getBinding().cbOff.isChecked()) {
                String dbValue = VehicleStatus.STOPPED.getDbValue();
                Intrinsics.checkNotNull(dbValue);
                ls.add(dbValue);
            }

            if (this.getBinding().cbOverspeed.isChecked()) {
                String dbValue = VehicleStatus.OVERSPEED.getDbValue();
                Intrinsics.checkNotNull(dbValue);
                ls.add(dbValue);
            }

            if (this.getBinding().cbIdle.isChecked()) {
                String dbValue = VehicleStatus.IDLE.getDbValue();
                Intrinsics.checkNotNull(dbValue);
                ls.add(dbValue);
            }

            return ls;
        } else {
            if (this.getBinding().cbAc.isChecked()) {
                String dbValue = VehicleStatus.AC_ON.getDbValue();
                Intrinsics.checkNotNull(dbValue);
                ls.add(dbValue);
            }

            if (this.getBinding().cbUnr.isChecked()) {
                String dbValue = VehicleStatus.UNREACHABLE.getDbValue();
                Intrinsics.checkNotNull(dbValue);
                ls.add(dbValue);
            }

            return ls;
        }
    }

    public final void setBinding(ReportFilterBinding reportFilterBinding) {
        Intrinsics.checkNotNullParameter(reportFilterBinding, "<set-?>");
        this.binding = reportFilterBinding;
    }

    public final void setCalendar(Calendar calendar) {
        Intrinsics.checkNotNullParameter(calendar, "<set-?>");
        this.myCalendar = calendar;
    }

    public interface ReportFilterListener {
        void onFilterApplied(ReportRequestData filter, boolean vehicleMode);
    }
}
