/*
 * Gives driver add and edit screens their shared setup. onCreate reads the driver from the intent,
 * obtains the DriverViewModel, starts a calendar at the current date, builds a date picker from it
 * and subscribes to both save and update results. Each result observer shows the loading overlay
 * while LOADING, hides it, toasts and closes the screen on SUCCESS, and on ERROR hides it and
 * passes the exception to handleApiError. A subclass supplies onDateChanged, which runs after a
 * picked date is written into the shared calendar.
 */
package driver.ui;

import android.app.DatePickerDialog;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import app.base2.BaseActivity;

import com.renlavel.gps.tracker.com.renlavel.gps.tracker.driver.DriverViewModel;
import com.renlavel.gps.tracker.model.ApiErrorModel;
import com.renlavel.gps.tracker.model.DriverData;
import com.renlavel.gps.tracker.model.ViewModelsResponse;
import com.renlavel.gps.tracker.util.AppConstants;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import lombok.Getter;
import lombok.Setter;

/**
 * Base screen for adding or updating a driver: reads the passed driver,
 * sets up a date picker and observes the save and update results.
 */
public abstract class DriverFormActivity extends BaseActivity {
    /**
     * Shared with subclasses; set in onCreate before initDatePicker reads it.
     */
    public Calendar calendar;
    public DriverViewModel viewModel;
    /**
     * The driver passed in the intent.
     */
    @Getter
    @Setter
    private DriverData driver;
    @Getter
    @Setter
    private DatePickerDialog datePickerDialog;
    /**
     * Built in initDatePicker and given to the dialog as its callback; it has no setter.
     */
    @Getter
    private DatePickerDialog.OnDateSetListener dateSetListener;
    @Setter
    private String title;
    /** The assigned vehicle of the driver being edited; written by the subclass, read nowhere. */
    @Getter
    @Setter
    private String vehicleNo;

    /* ---------- live data observers ---------- */
    private void observeViewModel() {
        /* edit */
        getViewModel().getUpdateResult().observe(this,
                new FunctionObserver<ViewModelsResponse>(response -> {
                    // Any other state does nothing; the lambda returns Unit because the observer
                    // wraps a Kotlin Function1.
                    switch (response.getState()) {
                        case SUCCESS:
                            getLoadingAnimation().hide();
                            Toast.makeText(this, "updated successfully", Toast.LENGTH_SHORT).show();
                            finish();
                            break;
                        case LOADING:
                            getLoadingAnimation().show();
                            break;
                        case ERROR:
                            getLoadingAnimation().hide();
                            ApiErrorModel updateError = response.getApiErrorModel();
                            // A missing error model passes null to handleApiError instead of
                            // throwing here.
                            handleApiError(updateError != null ? updateError.getException() : null);
                            break;
                    }
                    return Unit.INSTANCE;
                }));


        /* add */
        getViewModel().getSaveResult().observe(this,
                new FunctionObserver<ViewModelsResponse>(response -> {
                    switch (response.getState()) {
                        case SUCCESS:
                            getLoadingAnimation().hide();
                            Toast.makeText(this, "added successfully", Toast.LENGTH_SHORT).show();
                            finish();
                            break;
                        case LOADING:
                            getLoadingAnimation().show();
                            break;
                        case ERROR:
                            getLoadingAnimation().hide();
                            ApiErrorModel saveError = response.getApiErrorModel();
                            handleApiError(saveError != null ? saveError.getException() : null);
                            break;
                    }
                    return Unit.INSTANCE;
                }));
    }

    /* ---------- date picker helper ---------- */
    private void initDatePicker() {
        dateSetListener = (view, year, month, day) -> {
            // The picker and Calendar both count months from zero, so picking March arrives as
            // month 2 and is stored unchanged.
            getCalendar().set(Calendar.YEAR, year);
            getCalendar().set(Calendar.MONTH, month);
            getCalendar().set(Calendar.DAY_OF_MONTH, day);
            onDateChanged();
        };

        // The dialog opens on the calendar's date at build time, which is today because onCreate
        // has just set a fresh calendar.
        datePickerDialog = new DatePickerDialog(
                this,
                dateSetListener,
                getCalendar().get(Calendar.YEAR),
                getCalendar().get(Calendar.MONTH),
                getCalendar().get(Calendar.DAY_OF_MONTH));
    }

    /* called after a date has been picked */
    public abstract void onDateChanged();

    /**
     * Throws Kotlin's UninitializedPropertyAccessException before setCalendar has run; the return
     * null after it is never reached because that call always throws.
     */
    public final Calendar getCalendar() {
        Calendar calendar = this.calendar;
        if (calendar != null) {
            return calendar;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mCalendar");
        return null;
    }

    /**
     * Same guard as getCalendar: usable only after onCreate has set the view model.
     */
    public final DriverViewModel getViewModel() {
        DriverViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            return viewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    public final void setCalendar(Calendar calendar) {
        Intrinsics.checkNotNullParameter(calendar, "<set-?>");
        this.calendar = calendar;
    }

    public final void setViewModel(DriverViewModel viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "<set-?>");
        this.viewModel = viewModel;
    }


    /* ---------- lifecycle ---------- */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Android 13 and later use the typed getParcelableExtra overload, older releases the
        // untyped one; the driver stays null when the extra is absent.
        driver = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? getIntent().getParcelableExtra(AppConstants.transferableModelKey, DriverData.class)
                : getIntent().getParcelableExtra(AppConstants.transferableModelKey);

        // A provider scoped to this activity returns the same DriverViewModel across configuration
        // changes.
        setViewModel(new ViewModelProvider(this).get(DriverViewModel.class));

        // Must come before initDatePicker, which reads the calendar and would otherwise throw.
        setCalendar(Calendar.getInstance());
        initDatePicker();

        // Observers are bound to this activity's lifecycle, so they get results only while it is
        // started and are dropped when it is destroyed.
        observeViewModel();

    }

}
