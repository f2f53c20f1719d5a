/*
 * Lets the user pick a from and to date and time and choose fuel fill and fuel eject reports, then
 * passes them to a FuelReportListener as a FuelReportRequestData. Each date or time field first
 * sets the inherited isDateSelected flag, then opens a picker seeded from its own text, and the
 * picker callbacks write back through the shared myCalendar. A date choice can also move the to
 * date to maxRangeDays after the from date, capped at now. Submit joins both sides into one range
 * string and dismisses, and every dismissal publishes false to the creator's LiveData.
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
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TimePicker;

import androidx.lifecycle.MutableLiveData;

import app.binding.FuelFillEjectReportFilterBinding;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.enums.DownloadReportType;
import com.renlavel.gps.tracker.model.FuelReportRequestData;
import com.renlavel.gps.tracker.util.DateTimeUtils;
import com.renlavel.gps.tracker.util.PrefUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;


public final class FuelReportFilterDialog extends ReportFilterFragment implements View.OnClickListener {
    /**
     * Shared with whoever created the dialog; onDismiss writes false to it.
     */
    private final MutableLiveData<Boolean> dismissedState;

    /**
     * Shown in titleText; null when the no-argument constructor is used.
     */
    private final String title;

    /**
     * When false, Cancel also finishes the host activity.
     */
    private final boolean keepActivityOpen;

    public FuelFillEjectReportFilterBinding binding;
    private int maxRangeDays;
    /**
     * Rebuilt on each Submit and handed to the listener.
     */
    private FuelReportRequestData fuelReportRequestData;

    /**
     * Used when the system recreates the fragment: a fresh LiveData that no caller observes, no
     * title, and keepActivityOpen false, so Cancel closes the activity too.
     */
    public FuelReportFilterDialog() {
        this(new MutableLiveData<>(), null, false);
    }

    public FuelReportFilterDialog(MutableLiveData<Boolean> mutableLiveData, String str, boolean z) {
        Intrinsics.checkNotNullParameter(mutableLiveData, "mIsDismissed");
        this.dismissedState = mutableLiveData;
        this.title = str;
        this.keepActivityOpen = z;
        // This is the upper limit on the from-to span in days.
        this.maxRangeDays = 6;
    }

    /**
     * Whole days from date to date2, at 86400000 ms per day; the long division truncates, so 6
     * days and 23 hours gives 6, and a date2 before date gives a negative count.
     */
    private final long daysBetween(Date date, Date date2) {
        return ((date2.getTime() - date.getTime()) / 86400000);
    }

    private final Date today() {
        Date date = Calendar.getInstance().getTime();
        Intrinsics.checkNotNullExpressionValue(date, "getInstance().time");
        return date;
    }

    /**
     * Date-set callback. It stores the picked day in myCalendar, where the month is zero-based in
     * both picker and Calendar. It then builds a range end maxRangeDays later that keeps the
     * current time of day.
     */
    private static final void onDateSelected$lambda$1(FuelReportFilterDialog this$0, DatePicker datePicker, int i, int i2, int i3) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getMyCalendar().set(Calendar.YEAR, i);
        this$0.getMyCalendar().set(Calendar.MONTH, i2);
        this$0.getMyCalendar().set(Calendar.DAY_OF_MONTH, i3);
        Calendar calendar = Calendar.getInstance();
        calendar.set(i, i2, i3);
        calendar.add(Calendar.DAY_OF_MONTH, this$0.maxRangeDays);

        Calendar now = Calendar.getInstance();
        // A range end in the future is pulled back to now: picking a from date 3 days ago gives an
        // end 3 days ahead, so the to date becomes the current moment.
        if (calendar.after(now)) {
            calendar.setTime(now.getTime());
        }

        Intrinsics.checkNotNullExpressionValue(calendar, "calendar");
        // Passing false makes updateDateFields choose its fields by isDateSelected and the time
        // flag instead of filling both with the picked day.
        this$0.updateDateFields(false, calendar);
    }
    /**
     * Time-set callback. Hours are stored as 0-23 whatever display format is used.
     */
    private static final void onTimeSelected$lambda$2(FuelReportFilterDialog this$0, TimePicker timePicker, int i, int i2) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getMyCalendar().set(Calendar.HOUR_OF_DAY, i);
        this$0.getMyCalendar().set(Calendar.MINUTE, i2);
        // The text goes to the from or to time field according to isDateSelected, which onClick
        // set before opening the picker.
        this$0.updateTimeText();

    }

    /**
     * Opens the date picker for the field named by isDateSelected; z is true for the to field, and
     * then the from date becomes the earliest selectable day.
     */
    private final void showDatePicker(boolean z){
        // Upper bound used when no tighter limit applies: the current time less one second.
        final long now =  System.currentTimeMillis() - 1000;
        // The dialog starts at myCalendar's old values; updateDate below moves it to the date
        // shown in the edited field.
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                requireActivity(), getDateSetListener(),
                getMyCalendar().get(Calendar.YEAR),
                getMyCalendar().get(Calendar.MONTH),
                getMyCalendar().get(Calendar.DAY_OF_MONTH));

        DatePicker datePicker = datePickerDialog.getDatePicker();
        Intrinsics.checkNotNullExpressionValue(datePicker, "dialog.datePicker");

        Date parsedDate = DateTimeUtils.INSTANCE.parseDate(
                (isDateSelected() ? getBinding().fromDateText : getBinding().toDateText).getText().toString()
        );

        // From here myCalendar holds the edited field's date, which the picker position and the
        // bounds below read.
        getMyCalendar().setTime(parsedDate);

        datePicker.updateDate(getMyCalendar().get(Calendar.YEAR), getMyCalendar().get(Calendar.MONTH), getMyCalendar().get(Calendar.DAY_OF_MONTH));

        // For the to field the latest allowed day depends on how long ago the from date was.
        if(!isDateSelected()){

            Date from = DateTimeUtils.INSTANCE.parseDate(getBinding().fromDateText.getText().toString());

            long daysBetween = daysBetween(from, today());

            // Example: with from 10 days ago the gap of 10 exceeds 6, so the latest to date is
            // from plus 6 days; with from 4 days ago the latest is now.
            if(daysBetween > maxRangeDays) {
                getMyCalendar().setTime(from);
                getMyCalendar().add(Calendar.DAY_OF_MONTH, maxRangeDays);

                datePicker.setMaxDate(getMyCalendar().getTimeInMillis());
                // This minimum equals the maximum but is overwritten by setMinDate(minDate) below.
                datePicker.setMinDate(getMyCalendar().getTimeInMillis());

            } else {
                datePicker.setMaxDate(now);
            }
        } else {
            datePicker.setMaxDate(now);
        }


        // A minimum of 0 ms, the epoch, leaves the from field with no practical lower bound.
        long minDate = 0;

        // For the to field the from date becomes the minimum, and myCalendar is left holding that
        // date.
        if(z) {
            Date minDateObj = DateTimeUtils.INSTANCE.parseDate(
                    getBinding().fromDateText.getText().toString()
            );

            long minDateYes = minDateObj.getTime();

            getMyCalendar().setTime(minDateObj);

            minDate = minDateYes;
        }

        datePicker.setMinDate(minDate);

        // ---- Show dialog ----
        datePickerDialog.show();
    }

    /**
     * Seeds the time picker from the edited time field; parseTime's result replaces the whole of
     * myCalendar, not only its hour and minute, and the picker's choice returns through the
     * time-set listener to onTimeSelected.
     */
    private final void showTimePicker()
    {
        Date parsedTime = DateTimeUtils.INSTANCE.parseTime(
                (isDateSelected() ? getBinding().fromTimeText : getBinding().toTimeText).getText().toString()
        );
        getMyCalendar().setTime(parsedTime);

        // The picker's 24-hour mode mirrors the app's time-format preference.
        boolean is24Format = !PrefUtils.Companion.isTweleveHourTimeFormat();

        TimePickerDialog timePickerDialog = new TimePickerDialog(
                getActivity(),
                getTimeSetListener(),
                getMyCalendar().get(Calendar.HOUR_OF_DAY),
                getMyCalendar().get(Calendar.MINUTE),
                is24Format
        );
        timePickerDialog.show();

    }

    /**
     * Writes date texts from myCalendar, the picked day, and calendar, the range end. z is true
     * only on first setup, which fills both fields with today and sets the time flag; the next
     * date pick then writes from and to both, whichever field was tapped, and clears the flag.
     * After that the from field sets both dates and the to field sets only itself.
     */
    private final void updateDateFields(boolean z, Calendar calendar) {
        String selectedDate = DateTimeUtils.INSTANCE.getDateFormat().format(getMyCalendar().getTime());

        String rangeEndDate = DateTimeUtils.INSTANCE.getDateFormat().format(calendar.getTime());
        if(z) {
            getBinding().toDateText.setText(selectedDate);
            getBinding().fromDateText.setText(selectedDate);
            setTimeSelected(true);
        } else if(!isTimeSelected()) {
            if(isDateSelected()) {
                getBinding().fromDateText.setText(selectedDate);
                getBinding().toDateText.setText(rangeEndDate);
            } else {
                getBinding().toDateText.setText(selectedDate);
            }
        } else {
            getBinding().fromDateText.setText(selectedDate);
            getBinding().toDateText.setText(rangeEndDate);
            setTimeSelected(false);
        }
    }

    /**
     * Formats myCalendar's time as 12-hour with AM/PM or as 24-hour, per preference, into the
     * field picked by isDateSelected.
     */
    private final void updateTimeText() {

        String timeText;
        if(PrefUtils.Companion.isTweleveHourTimeFormat()) {
            timeText = DateTimeUtils.INSTANCE.getTimeAmPmFormat().format(getMyCalendar().getTime());
        } else {
            timeText = DateTimeUtils.INSTANCE.getTimeFormat().format(getMyCalendar().getTime());
        }
        (isDateSelected()  ? getBinding().fromTimeText : getBinding().toTimeText).setText(timeText);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContext(getContext());
        // A fresh list of report names for this dialog; Submit appends to it.
        setLists(new ArrayList<String>());
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        FuelFillEjectReportFilterBinding viewBinding = FuelFillEjectReportFilterBinding.bind(layoutInflater.inflate(R.layout.fuel_fill_eject_report_filter, viewGroup, false));
        Intrinsics.checkNotNullExpressionValue(viewBinding, "bind(view)");
        setBinding(viewBinding);
        // In 12-hour mode the default times are replaced with 12-hour text; in 24-hour mode the
        // layout's own defaults stay.
        if(PrefUtils.Companion.isTweleveHourTimeFormat()) {
            getBinding().toTimeText.setText("11:59 PM");
            getBinding().fromTimeText.setText("00:00 AM");
        }
        getBinding().titleText.setText(this.title);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Colour 0 is fully transparent, so only the layout's own background shows.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }

        RelativeLayout relativeLayout = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(relativeLayout, "binding.root");
        return relativeLayout;

    }

    /**
     * Valid only after onCreateView has called setBinding; earlier access throws, and the return
     * null is never reached.
     */
    public final FuelFillEjectReportFilterBinding getBinding() {
        FuelFillEjectReportFilterBinding currentBinding = this.binding;
        if (currentBinding != null) {
            return currentBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(FuelFillEjectReportFilterBinding newBinding) {
        Intrinsics.checkNotNullParameter(newBinding, "<set-?>");
        this.binding = newBinding;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);

        getBinding().toDateText.setOnClickListener(this);
        getBinding().fromDateText.setOnClickListener(this);
        getBinding().fromTimeText.setOnClickListener(this);
        getBinding().toTimeText.setOnClickListener(this);
        getBinding().cancelButton.setOnClickListener(this);
        getBinding().submitButton.setOnClickListener(this);
        // myCalendar must be set before updateDateFields, which formats it.
        Calendar instance = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance()");
        setMyCalendar(instance);

        // Fills both date fields with today and sets the time flag for the first pick.
        updateDateFields(true, Calendar.getInstance());
        // Both listeners forward to the static callbacks, passing this fragment.
        setDateSetListener((datePicker, i, i2, i3) -> {
            FuelReportFilterDialog.onDateSelected$lambda$1(this, datePicker, i, i2, i3);
        });
        setTimeSetListener((timePicker, i, i2) -> {
            FuelReportFilterDialog.onTimeSelected$lambda$2(this, timePicker, i, i2);
        });

    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        // Each field first records which side it edits in isDateSelected, which the pickers and
        // their callbacks read.
        switch (view.getId()) {
            case R.id.tv_from:
                setDateSelected(true);
                showDatePicker(false);
                break;
            case R.id.tv_to:
                setDateSelected(false);
                showDatePicker(true);
                break;
            case R.id.filter_date_from_time:
                setDateSelected(true);
                showTimePicker();
                break;
            case R.id.filter_date_to_time:
                setDateSelected(false);
                showTimePicker();
                break;
            case R.id.filter_report_cancel:
                dismiss();
                // With keepActivityOpen false the host activity ends along with the dialog.
                if (!this.keepActivityOpen) {
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.finish();
                        return;
                    }
                    return;
                }
                return;
            case R.id.submit:
                String from24, to24;


                // from24 is read from the to field and to24 from the from field; the range string
                // below puts each back beside its own date, so it reads from date, from time, " -
                // ", to date, to time. In 12-hour mode both texts pass through
                // DateTimeUtils.formatTime first.
                if (PrefUtils.Companion.isTweleveHourTimeFormat()) {
                    from24 = DateTimeUtils.INSTANCE.formatTime(getBinding().toTimeText.getText().toString());
                    to24 = DateTimeUtils.INSTANCE.formatTime(getBinding().fromTimeText.getText().toString());

                } else {
                    from24 = getBinding().toTimeText.getText().toString();
                    to24 = getBinding().fromTimeText.getText().toString();
                }

                fuelReportRequestData = new FuelReportRequestData();
                fuelReportRequestData.setDateRange(getBinding().fromDateText.getText() + " " + to24 + " - " + getBinding().toDateText.getText() + " " + from24);
                // Each checked box adds its report name; with neither checked an empty list is
                // sent.
                if(getBinding().fillCheckBox.isChecked()) {
                    getLists().add(DownloadReportType.FUEL_FILL.getReport());
                }

                if(getBinding().ejectCheckBox.isChecked()) {
                    getLists().add(DownloadReportType.FUEL_EJECT.getReport());
                }
                // toList hands the request a separate copy of the accumulated list.
                fuelReportRequestData.setReportTypes(CollectionsKt.toList(getLists()));
                FuelReportListener fuelReportListener = getFuelReportListener();
                // Without a listener the request is dropped, but the dialog still closes.
                if(fuelReportListener != null) {
                    fuelReportListener.onFuelReportRequest(fuelReportRequestData);
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        super.onDismiss(dialogInterface);
        // Runs for Cancel, Submit and any other dismissal, so observers of the shared LiveData see
        // the change each time.
        this.dismissedState.setValue(Boolean.valueOf(false));
    }
}
