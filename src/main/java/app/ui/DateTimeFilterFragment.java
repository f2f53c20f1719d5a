/*
 * Shows a dialog with a date field and a time field, both backed by one Calendar, and hands the
 * picked value to the host through CompletionListener. onCreate creates the Calendar, onCreateView
 * inflates the binding, and onViewCreated fills both fields and prepares the pickers. The picker
 * callbacks write into the Calendar and redraw the fields, and OK joins the date text and a time
 * string for the listener. Every dismissal sets the caller's LiveData to false. The 12-hour
 * preference decides both how the time is shown and how the time picker opens.
 */
package app.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.MutableLiveData;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.util.PrefUtils;
import com.renlavel.gps.tracker.util.DateTimeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.binding.HistoryLocationFilterBinding;

public final class DateTimeFilterFragment extends DialogFragment  implements View.OnClickListener {

    @Nullable
    private String title;

    private boolean keepActivityOpen;

    @NonNull

    public HistoryLocationFilterBinding binding;

    /**
     * Supplied by the caller so that it can observe dismissals; onDismiss writes false to it.
     */
    @NonNull
    private MutableLiveData<Boolean> mIsDismissed;


    @Nullable
    private CompletionListener listener;

    @Nullable
    public Calendar myCalendar;

    @Nullable
    private DatePickerDialog datePickerDialog;

    @Nullable
    private TimePickerDialog.OnTimeSetListener timeSetListener;

    @Nullable
    private DatePickerDialog.OnDateSetListener dateSetListener;

    public interface CompletionListener {
        void onComplete(@Nullable String dateTime);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host context must implement CompletionListener, or this cast throws
        // ClassCastException when the fragment is attached.
        listener = (CompletionListener)context;
    }

    /**
     * Defaults to a new LiveData that nobody else holds, a null title, and keepActivityOpen false,
     * so with this constructor Cancel also finishes the host activity.
     */
    public DateTimeFilterFragment() {
        this(new MutableLiveData<>(), null, false);
    }

    public DateTimeFilterFragment(@NonNull MutableLiveData<Boolean> mIsDismissed,
                                  @Nullable String title, boolean keepActivityOpen) {

        this.mIsDismissed = mIsDismissed;
        this.title = title;
        this.keepActivityOpen = keepActivityOpen;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Calendar calendar = Calendar.getInstance();
        // getCalendar returns this field, and onViewCreated reads it right away; onCreate runs
        // before onCreateView, so it is set by then.
        myCalendar = calendar;
    }

    @Nullable
    @Override
    public View  onCreateView(@NonNull LayoutInflater inflater,@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // binding is assigned only here, and onViewCreated and every click and picker callback
        // read it, so none of them may run before the view exists.
        binding = HistoryLocationFilterBinding.bind(
                inflater.inflate(R.layout.history_location_filter_view, container, false));
        RelativeLayout layout = binding.getRoot();
        return layout;
    }

    @Override
    public void onViewCreated( @NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.titleText.setText(title);
        binding.tvDate.setOnClickListener(this);
        binding.tvTime.setOnClickListener(this);
        binding.filterLocationOk.setOnClickListener(this);
        binding.filterLocationCancel.setOnClickListener(this);

        // Both fields start at the calendar's date and time, so an OK without picking sends what
        // they show.
        binding.tvDate.setText(DateTimeUtils.INSTANCE.getDateFormat().format(getCalendar().getTime()));
        // Passing a null picker reuses onTimeSet just to format and show the current time in the
        // preferred 12- or 24-hour style; it also writes the same hour and minute back into the
        // Calendar.
        onTimeSet(null, getCalendar().get(Calendar.HOUR_OF_DAY), getCalendar().get(Calendar.MINUTE));

        dateSetListener = this::onDateSet;
        // The date dialog is built once with the Calendar's date at view creation and is reshown
        // on each tap of the date field.
        datePickerDialog = new DatePickerDialog(requireActivity(),
                dateSetListener, getCalendar().get(Calendar.YEAR), getCalendar().get(Calendar.MONTH),
                getCalendar().get(Calendar.DAY_OF_MONTH));

            // Used by showTimePicker, which builds a new dialog on every tap, so the time picker
            // always opens at the time the Calendar holds then.
            timeSetListener = this::onTimeSet;
    }

    /**
     * Redraws tvDate from the Calendar after the update, so the field always shows what OK will
     * send.
     */
    private void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The month is zero-based both from the picker and in Calendar, so it is stored unchanged.
        getCalendar().set(Calendar.YEAR, year);
        getCalendar().set(Calendar.MONTH, month);
        getCalendar().set(Calendar.DAY_OF_MONTH, dayOfMonth);
        binding.tvDate.setText((CharSequence)DateTimeUtils.INSTANCE.getDateFormat().format(getCalendar().getTime()));
    }

    private void onTimeSet(TimePicker timePicker,int hour, int minute){
        getCalendar().set(Calendar.HOUR_OF_DAY, hour);
        getCalendar().set(Calendar.MINUTE, minute);
        String amPm;
        // For 22:30 the 12-hour branch shows something like "10:30 PM", and the other branch shows
        // the 24-hour form that OK later sends as typed.
        if (PrefUtils.Companion.isTweleveHourTimeFormat()) {
            SimpleDateFormat timeAmPmFormat = DateTimeUtils.INSTANCE.getTimeAmPmFormat();
            Calendar calendar = getCalendar();
            amPm = timeAmPmFormat.format(calendar.getTime());
        } else {
            SimpleDateFormat timeFormat = DateTimeUtils.INSTANCE.getTimeFormat();
            Calendar calendar = getCalendar();
            amPm = timeFormat.format(calendar.getTime());
        }

        binding.tvTime.setText((CharSequence)amPm);
    }

    @Override
    public void onClick(@NonNull View view) {
        switch(view.getId()) {
            case R.id.filter_location_cancel:
                dismiss();
                // When keepActivityOpen is true the dialog only closes. When it is false, the host
                // activity is finished as well.
                if (this.keepActivityOpen) {
                    return;
                }

                // getActivity returns null once the fragment is detached, and then nothing is
                // finished.
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                    return;
                }
                break;
            case R.id.filter_location_ok:
                String timeString;
                if (PrefUtils.Companion.isTweleveHourTimeFormat()) {
                    // In 12-hour mode the shown text ("10:30 PM") is not sent: the picked time
                    // goes as "HH:mm" ("22:30").
                    timeString = DateTimeUtils.INSTANCE.getTimeFormat().format(getCalendar().getTime());
                } else {
                    timeString = this.binding.tvTime.getText().toString();
                }

                CompletionListener completionListener = this.listener;
                if (completionListener != null) {
                    // The listener receives the date field's text, one space, then the time
                    // string, for example the shown date followed by " 22:30".
                    completionListener.onComplete(binding.tvDate.getText() + " " + timeString);
                }

                // Dismissing after the callback means the listener runs before onDismiss sets the
                // LiveData to false.
                this.dismiss();
                break;
            case R.id.tv_date:
                Dialog dialog = this.datePickerDialog;
                if (dialog != null) {
                    dialog.show();
                    return;
                }
                break;
            case R.id.tv_time:
                // This is the last case, so falling out of the switch needs no break.
                this.showTimePicker();
        }

    }

    private void showTimePicker() {
        Object dialog;
        // The two branches build the same dialog and differ only in is24HourView, which is false
        // in 12-hour mode so that the picker shows AM/PM.
        if (PrefUtils.Companion.isTweleveHourTimeFormat()) {
            Context context = getActivity();
            TimePickerDialog.OnTimeSetListener onTimeSetListener = this.timeSetListener;
            Calendar calendar = this.getCalendar();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            calendar = this.getCalendar();
            dialog = new TimePickerDialog(context, onTimeSetListener, hour, calendar.get(Calendar.MINUTE), false);
        } else {
            Context context = getActivity();
            TimePickerDialog.OnTimeSetListener onTimeSetListener = this.timeSetListener;
            Calendar calendar = this.getCalendar();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            calendar = this.getCalendar();
            dialog = new TimePickerDialog(context, onTimeSetListener, hour, calendar.get(Calendar.MINUTE), true);
        }

        TimePickerDialog timePickerDialog = (TimePickerDialog) dialog;
        timePickerDialog.show();
    }

    public final @NonNull
    HistoryLocationFilterBinding getBinding() {
        return this.binding;
    }

    public final void setBinding(@NonNull HistoryLocationFilterBinding binding) {
        this.binding = binding;
    }


    public final @NonNull
    Calendar getCalendar() {
        Calendar calender = this.myCalendar;
        return calender;

    }

    public final void setCalendar(@NonNull Calendar calendar) {
        this.myCalendar = calendar;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // onDismiss runs for OK, Cancel and any other way the dialog closes, so observers get
        // false each time; setValue is valid here because dismissal callbacks run on the main
        // thread.
        this.mIsDismissed.setValue(false);
    }
}
