/*
 * Schedules tracking for one of the user's mobile devices. A spinner lists vehicle numbers of
 * MOBILE devices, date and time fields give a start and an end, and a frequency must be a multiple
 * of 30. One Calendar is shared by all the pickers, and the selectingFrom flag set in onClick
 * decides whether a picker reads and writes the from fields or the to fields. Vehicles arrive from
 * SimTrackViewModel through an observer. The schedule button builds a SimTrackData with the
 * selected vehicle's ID, and the submit result drives the loading indicator and a toast. onCreate
 * must assign binding, view model, map and calendar before the helpers that read them.
 */
package com.renlavel.gps.tracker.simtrack;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import databinding.SimTrackScheduleBinding;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.enums.State;
import com.renlavel.gps.tracker.model.ApiErrorModel;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.SimTrackData;
import com.renlavel.gps.tracker.model.VehicleData;
import com.renlavel.gps.tracker.model.ViewModelsResponse;
import com.renlavel.gps.tracker.util.DateTimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class SimTrackScheduleActivity extends SimScheduleBaseActivity implements View.OnClickListener {
    public SimTrackViewModel viewModel;

    public SimTrackScheduleBinding binding;
    /**
     * Shared by the date and time pickers: each picker writes into it and the update methods
     * format it. Any pick therefore also changes the value the next picker opens with.
     */
    public Calendar myCalendar;
    private DatePickerDialog datePickerDialog;
    /**
     * True while a from field is being edited and false for a to field. onClick sets it before a
     * picker opens, and the picker callbacks read it when they report back.
     */
    private boolean selectingFrom;
    private List<VehicleData> vehicles;
    /**
     * Maps each listed vehicle number to its vehicle ID, so submitSchedule can turn the spinner
     * text back into an ID. It is created in onCreate before the first read.
     */
    private Map<String, String> vehicleIdsByNumber;

    private DatePickerDialog.OnDateSetListener dateSetListener;
    private TimePickerDialog.OnTimeSetListener timeSetListener;

    /**
     * On the first call from onCreate the vehicle list is still null, so the spinner gets an empty
     * adapter. After vehicles load, the spinner is rebuilt. Entries are added without clearing the
     * map, a repeated vehicle number keeps the last ID seen, and spinner order follows HashMap key
     * order, not list order.
     */
    private void populateVehicleSpinner() {

        if (vehicles != null) {
            for (VehicleData vehicleData : vehicles) {
                // A null entry or a null device type fails this comparison, so getVehicleNo below
                // is never called on null.
                if (Intrinsics.areEqual(vehicleData != null ? vehicleData.getDeviceType() : null, "MOBILE")) {  // Filter MOBILE devices
                    if (vehicleIdsByNumber != null) {
                        vehicleIdsByNumber.put(vehicleData.getVehicleNo(), vehicleData.getVehicleId());  // Map vehicle number to vehicle ID
                    }
                }
            }
        }

        ArrayList<String> vehicleNumbers = new ArrayList<>();
        if (vehicleIdsByNumber != null) {
            Set<String> keys = vehicleIdsByNumber.keySet();
            if (keys != null) {
                vehicleNumbers.addAll(keys);  // Collect vehicle numbers from the keys of the map
            }
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, vehicleNumbers);
        getBinding().spinnerVehicle.setAdapter(adapter);  // Set the adapter to the spinner
    }


    /**
     * Makes this activity the click handler for the four date and time fields and the schedule
     * button, then creates both picker listeners. A single DatePickerDialog, seeded from the
     * calendar, is built here and reused for both date fields. showTimePicker makes a new
     * TimePickerDialog on each tap.
     */
    private void setupDatePickers() {
        getBinding().filterDateFromDate.setOnClickListener(this);
        getBinding().filterDateToDate.setOnClickListener(this);
        getBinding().filterDateFromTime.setOnClickListener(this);
        getBinding().filterDateToTime.setOnClickListener(this);
        getBinding().btnSchedule.setOnClickListener(this);

        dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                SimTrackScheduleActivity.onDateSet(SimTrackScheduleActivity.this, datePicker, year, month, day);
            }
        };

        timeSetListener = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                SimTrackScheduleActivity.onTimeSet(SimTrackScheduleActivity.this, timePicker, hourOfDay, minute);
            }
        };

        this.datePickerDialog = new DatePickerDialog(this, dateSetListener,
                getCalendar().get(Calendar.YEAR),
                getCalendar().get(Calendar.MONTH),
                getCalendar().get(Calendar.DAY_OF_MONTH)
        );

    }

    /**
     * Writes the picked date into the shared calendar and leaves its time of day untouched. The
     * month is zero-based, as in both DatePicker and Calendar. Passing false makes
     * updateDateFields fill only the field chosen by selectingFrom.
     */
    private static final void onDateSet(SimTrackScheduleActivity this$0, DatePicker datePicker, int year, int month, int day) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getCalendar().set(Calendar.YEAR, year);
        this$0.getCalendar().set(Calendar.MONTH, month);
        this$0.getCalendar().set(Calendar.DAY_OF_MONTH, day);
        this$0.updateDateFields(false);
    }

    /**
     * Sets the hour (0 to 23) and minute on the shared calendar, keeping its date, then fills the
     * time field chosen by selectingFrom.
     */
    private static final void onTimeSet(SimTrackScheduleActivity this$0, TimePicker timePicker, int hour, int minute) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getCalendar().set(Calendar.HOUR_OF_DAY, hour);
        this$0.getCalendar().set(Calendar.MINUTE, minute);
        this$0.updateTimeFields();
    }

    private void observeScheduleResult() {
        // Bound to this activity's lifecycle, so schedule results are delivered only while the
        // screen is started.
        getViewModel().getDataResult().observe(this, new SimTrackScheduleObserver(new Function1() {
            @Override
            public Object invoke(Object o) {
                handleResponse((ViewModelsResponse) o);
                return Unit.INSTANCE;
            }

            private void handleResponse(ViewModelsResponse o) {
                ViewModelsResponse response = (ViewModelsResponse) o;

                switch (response.getState()) {
                    case LOADING:
                        getLoadingAnimation().show();
                        break;
                    case SUCCESS:
                        // On success the indicator hides and a toast shows the schedule string.
                        // The screen stays open for another schedule.
                        getLoadingAnimation().hide();

                        Toast.makeText(SimTrackScheduleActivity.this,
                                SimTrackScheduleActivity.this.getResources().getString(R.string.schedule),
                                Toast.LENGTH_SHORT).show();
                        break;
                    case ERROR:
                        getLoadingAnimation().hide();
                        ApiErrorModel apiErrorModel = response.getApiErrorModel();
                        handleApiError(apiErrorModel != null ? apiErrorModel.getException() : null);
                        break;
                }
            }
        }));
    }

    /**
     * The vehicle list comes from the signed-in user's vehicles; populateVehicleSpinner keeps the
     * mobile ones.
     */
    private void observeVehicles() {
        // The observer is registered before loadVehicles starts the request, so it is in place
        // when the result is posted.
        getViewModel().getVehiclesResult().observe(this, new SimTrackScheduleObserver(new Function1() {
            @Override
            public Object invoke(Object o) {
                ViewModelsResponse response = (ViewModelsResponse) o;
                // LOADING states fall through both branches, so no loading indicator is shown for
                // the vehicle request.
                if (response.getState() == State.SUCCESS) {
                    // The response model is cast to ApiResponseModel. A null vehicle list is
                    // treated by populateVehicleSpinner as no vehicles.
                    vehicles = ((ApiResponseModel) response.getApiResponseModel()).getVehicleDataList();
                    populateVehicleSpinner();
                } else if (response.getState() == State.ERROR) {
                    ApiErrorModel apiErrorModel = response.getApiErrorModel();
                    handleApiError(apiErrorModel != null ? apiErrorModel.getException() : null);
                }
                return Unit.INSTANCE;
            }
        }));
        getViewModel().loadVehicles();
    }

    private void submitSchedule() {
        // Start and end are the date field text, a space and the time field text, passed on as
        // they are without parsing.
        String start = getBinding().filterDateFromDate.getText() + " " + getBinding().filterDateFromTime.getText();
        String end = getBinding().filterDateToDate.getText() + " " + getBinding().filterDateToTime.getText();
        String frequencyStr = getBinding().etFrequency.getText().toString();

        // With nothing selected, getSelectedItem gives null and String.valueOf turns it into
        // "null". That normally matches no key, leaving the ouid null.
        String selectedVehicleNo = String.valueOf(getBinding().spinnerVehicle.getSelectedItem());
        String selectedVehicleId = vehicleIdsByNumber != null ? vehicleIdsByNumber.get(selectedVehicleNo) : null;

        SimTrackData data = new SimTrackData();
        data.setOuid(selectedVehicleId);

        data.setStart(start);
        data.setEnd(end);

        int frequency = 0;
        // parseInt rejects empty text, spaces, decimals and values outside int range. Any such
        // failure shows a toast and returns before the indicator is shown or anything is sent.
        try {
            frequency = Integer.parseInt(frequencyStr);
        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.enter_in_number_format), Toast.LENGTH_SHORT).show();
            return;
        }

        // Frequency has to be a multiple of 30
        if (frequency % 30 == 0) {
            data.setFrequency(frequency);
        } else {
            Toast.makeText(this, getResources().getString(R.string.frequency_in_multiple), Toast.LENGTH_SHORT).show();
            return;
        }

        this.getLoadingAnimation().show();
        // The observer in observeScheduleResult hides this indicator when SUCCESS or ERROR
        // arrives.
        getViewModel().submitSimTrackData(data);
    }

    private void showDatePicker(boolean showMinMax) {
        // The minimum date is one second before the current time, so days before today cannot be
        // picked.
        long now = System.currentTimeMillis() - 1000;
        DatePicker datePicker = datePickerDialog != null ? datePickerDialog.getDatePicker() : null;

        TextView textField = selectingFrom ? getBinding().filterDateFromDate : getBinding().filterDateToDate;

        Date parsedDate = DateTimeUtils.INSTANCE.parseDate(textField.getText().toString());

        // When the chosen field holds a parseable date, the calendar jumps to it so the dialog
        // opens on that day. Otherwise the calendar keeps its last value.
        if (parsedDate != null) {
            getCalendar().setTime(parsedDate);
        }

        if (datePicker != null) {
            datePicker.updateDate(
                    getCalendar().get(Calendar.YEAR),
                    getCalendar().get(Calendar.MONTH),
                    getCalendar().get(Calendar.DAY_OF_MONTH)
            );
        }

        if (datePicker != null) {
            datePicker.setMinDate(now);
        }

        // The same dialog is reused, so the date and minimum set above are refreshed on every
        // opening.
        Dialog dialog = datePickerDialog;
        if (dialog != null) {
            dialog.show();
        }
    }

    private void showTimePicker() {
        TextView textField = selectingFrom ? getBinding().filterDateFromTime : getBinding().filterDateToTime;
        DateTimeUtils utils = DateTimeUtils.INSTANCE;

        Date parsedTime = utils.parseTime(textField.getText().toString());
        if (parsedTime != null) {
            // Calendar.setTime replaces the whole calendar value with the parsed Date, date part
            // included, not only the hour and minute.
            getCalendar().setTime(parsedTime);
        }

        // The last argument requests a 24-hour clock. The hour and minute come from the calendar
        // as just updated.
        TimePickerDialog timePicker = new TimePickerDialog(
                this, timeSetListener,
                getCalendar().get(Calendar.HOUR_OF_DAY),
                getCalendar().get(Calendar.MINUTE),
                true
        );

        timePicker.show();
    }

    private void setupToolbar() {
        setSupportActionBar(getBinding().toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getResources().getString(R.string.schedule_device));
        }
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        getBinding().toolbar.setNavigationIcon(R.drawable.back_action);

        // The back arrow simply finishes this activity.
        getBinding().toolbar.setNavigationOnClickListener(view -> {
            finishOnNavigate(SimTrackScheduleActivity.this, view);
        });
    }

    private static void finishOnNavigate(SimTrackScheduleActivity this$0, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }

    /**
     * With onlyFrom true, which happens once from onCreate, both date fields get the calendar's
     * date (today at that point). With false, only the field selected by selectingFrom changes.
     */
    private void updateDateFields(boolean onlyFrom) {
        DateTimeUtils utils = DateTimeUtils.INSTANCE;
        String formatted = utils.getDateFormat().format(getCalendar().getTime());

        TextView target;
        if (onlyFrom) {
            getBinding().filterDateToDate.setText(formatted);
            target = getBinding().filterDateFromDate;
        } else {
            target = !selectingFrom ? getBinding().filterDateToDate : getBinding().filterDateFromDate;
        }

        target.setText(formatted);
    }

    private void updateTimeFields() {
        DateTimeUtils utils = DateTimeUtils.INSTANCE;
        // Uses the time format from DateTimeUtils. showTimePicker later parses the same field with
        // parseTime.
        String formatted = utils.getTimeFormat().format(getCalendar().getTime());

        TextView target = selectingFrom ? getBinding().filterDateFromTime : getBinding().filterDateToTime;
        target.setText(formatted);
    }

    /**
     * Throws through Intrinsics if read before onCreate assigns the binding.
     */
    public final SimTrackScheduleBinding getBinding() {
        SimTrackScheduleBinding simTrackScheduleBinding = this.binding;
        if (simTrackScheduleBinding != null) {
            return simTrackScheduleBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    /**
     * Throws if read before onCreate sets the calendar, which is why setupDatePickers runs after
     * setCalendar.
     */
    public final Calendar getCalendar() {
        Calendar calendar = this.myCalendar;
        if (calendar != null) {
            return calendar;
        }
        Intrinsics.throwUninitializedPropertyAccessException("myCalendar");
        return null;
    }

    public final SimTrackViewModel getViewModel() {
        SimTrackViewModel simTrackViewModel = this.viewModel;
        if (simTrackViewModel != null) {
            return simTrackViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    public final void setBinding(SimTrackScheduleBinding simTrackScheduleBinding) {
        Intrinsics.checkNotNullParameter(simTrackScheduleBinding, "<set-?>");
        this.binding = simTrackScheduleBinding;
    }

    public final void setCalendar(Calendar calendar) {
        Intrinsics.checkNotNullParameter(calendar, "<set-?>");
        this.myCalendar = calendar;
    }

    public final void setViewModel(SimTrackViewModel simTrackViewModel) {
        Intrinsics.checkNotNullParameter(simTrackViewModel, "<set-?>");
        this.viewModel = simTrackViewModel;
    }

    @Override
    public void onClick(View view) {
        Integer valueOf = view != null ? Integer.valueOf(view.getId()) : null;
        // The nested checks map view IDs to actions. From-date sets selectingFrom to true and
        // opens the date picker, and to-date sets it to false. The two time fields do the same for
        // the time picker, the schedule button submits, and a null or other view does nothing. The
        // flag is set before the picker opens because the picker and its callbacks read it.
        if (valueOf == null || valueOf.intValue() != R.id.filter_date_from_date) {

            if (valueOf == null || valueOf.intValue() != R.id.filter_date_to_date) {

                if (valueOf == null || valueOf.intValue() != R.id.filter_date_from_time) {

                    if (valueOf == null || valueOf.intValue() != R.id.filter_date_to_time) {

                        if (valueOf == null || valueOf.intValue() != R.id.btn_schedule) {
                            return;
                        }
                        submitSchedule();
                        return;
                    }
                    this.selectingFrom = false;
                } else {
                    this.selectingFrom = true;
                }
                showTimePicker();
                return;
            }
            this.selectingFrom = false;
            showDatePicker(true);
        } else {
            this.selectingFrom = true;
            showDatePicker(false);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        SimTrackScheduleBinding inflate = SimTrackScheduleBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        setBinding(inflate);

        setContentView(getBinding().getRoot());

        setupToolbar();

        setViewModel(new ViewModelProvider(this).get(SimTrackViewModel.class));

        // The map and the calendar must exist before populateVehicleSpinner and setupDatePickers,
        // which read them.
        vehicleIdsByNumber = new HashMap<>();

        Calendar calendar = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(calendar, "getInstance()");
        setCalendar(calendar);

        populateVehicleSpinner();
        // Starts the vehicle request. Its result rebuilds the spinner that was filled empty on the
        // line above.
        observeVehicles();
        setupDatePickers();
        observeScheduleResult();
        // Puts today's date in both date fields. The time fields stay as the layout defines them
        // until a time is picked.
        updateDateFields(true);
    }
}
