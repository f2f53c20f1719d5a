/*
 * Runs a dialog that creates or edits one maintenance alert for a vehicle, keeping most of its
 * state in the inherited MaintenanceFragment members. The factory packs a JSON alert, a vehicle
 * number and an edit flag into the arguments, and onCreate turns them into the remark text, the
 * enabled flag and a parsed MaintenanceAlertData. onCreateView inflates and binds the layout, then
 * onViewCreated passes the bound views to the base class and wires the type spinner. Picking a
 * type writes its code into the alert and switches between the service fields and the date-range
 * fields. In edit mode the form is filled from the stored alert; otherwise the new-alert section
 * is shown.
 */
package app.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evuegpstracking.gps.R;
import com.google.gson.Gson;
import com.renlavel.gps.tracker.enums.MaintenanceType;
import com.renlavel.gps.tracker.model.MaintenanceAlertData;
import com.renlavel.gps.tracker.util.DateTimeUtils;

import org.jetbrains.annotations.NotNull;

import app.binding.MaintenanceAlertEditBinding;

/**
 * Dialog for adding or editing a maintenance alert of a vehicle.
 **/
public final class MaintenanceAlertEditFragment extends MaintenanceFragment {

    /**
     * Shared factory instance; the factory's constructor is private, so code outside this class
     * builds the fragment through this field.
     */
    public static final MaintenanceAlertEditFactory Companion = new MaintenanceAlertEditFactory();

    /**
     * Set in onCreateView and read by the later callbacks, so it is null until the view has been
     * inflated.
     */
    public MaintenanceAlertEditBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing argument bundle yields null for both strings instead of throwing.
        String data = getArguments() != null ? getArguments().getString("maintenanceJson") : null;
        String vehicleNumber = getArguments() != null ? getArguments().getString("vehicleNumber") : null;
        setRemarkText(vehicleNumber);
        // Unlike the two lines above, requireArguments throws when no bundle was set; a bundle
        // without the key reads as false, meaning a new alert.
        setEnabled(requireArguments().getBoolean("isEdit"));
        // Gson maps the JSON text onto MaintenanceAlertData, which the spinner listener and the
        // edit-mode fill-in below then read and update.
        setMaintenanceAlertData(new Gson().fromJson(data, MaintenanceAlertData.class));
    }

    @Override
    public @Nullable
    View onCreateView(final @NonNull LayoutInflater inflater,
                      final @Nullable ViewGroup container,
                      final @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the dialog machinery attaches the returned view itself.
        View view = inflater.inflate(R.layout.maintenance_alert_edit_dialog, container, false);
        binding = MaintenanceAlertEditBinding.bind(view);

        binding.tvVehicleNumber.setText(getRemarkText());
        // getDialog() is null when the fragment is not shown as a dialog, so the window is only
        // touched when both it and its window exist.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        // Every view is handed to the base class before super.onViewCreated runs, so the base
        // class already holds them during its own onViewCreated.
        TextView filterFromDate = binding.filterDateFromDate;
        setFilterDateFromDate(filterFromDate);
        TextView filterToDate = binding.filterDateToDate;
        setFilterDateToDate(filterToDate);
        ImageView filterReportCancel = binding.filterReportCancel;
        setFilterReportCancel(filterReportCancel);
        ImageView filterReportOk = binding.filterReportOk;
        setFilterReportOk(filterReportOk);
        TextView tvLastDate = binding.tvLastDate;
        setTvLastDate(tvLastDate);
        EditText tvOdometer = binding.tvOdometer;
        setTvOdometer(tvOdometer);
        EditText tvNextOdometer = binding.tvNextOdometer;
        setTvNextOdometer(tvNextOdometer);
        TextView tvExpiryDate = binding.tvExpiryDate;
        setTvExpiryDate(tvExpiryDate);
        EditText tvRemark = binding.tvRemark;
        setTvRemark(tvRemark);
        super.onViewCreated(view, savedInstanceState);

        binding.spinnerMaintenanceType.setAdapter(getSpinnerAdapter());
        binding.spinnerMaintenanceType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner shows localized labels, so the text is converted back to English
                // before it is matched to a MaintenanceType.
                setLabel(parent.getItemAtPosition(position).toString());

                setMaintenanceType(MaintenanceType.Companion.convertAnyLanguageToEnglishText(requireContext(), getLabel()));
                MaintenanceType maintenanceType = getMaintenanceType();
                // A label that maps to no type leaves the alert's stored code unchanged.
                if (maintenanceType != null) {
                    int code = maintenanceType.getCode();
                    getMaintenanceAlertData().setCode(code);
                }

                if (getMaintenanceType() == MaintenanceType.SERVICE) {
                    // INVISIBLE keeps the date-range space in the layout, whereas the other
                    // branches use GONE.
                    binding.layoutDateRange.setVisibility(View.INVISIBLE);
                    binding.layoutService.setVisibility(View.VISIBLE);
                    binding.layoutServiceInfo.setVisibility(View.VISIBLE);
                    // A newly chosen service alert starts with both last-service and due date set
                    // to the date held by getMyCalendar(); an edited one keeps its stored dates.
                    if (!getEnabled()) {
                        String formattedDate = DateTimeUtils.INSTANCE.getDateFormat().format(getMyCalendar().getTime());
                        binding.tvLastDate.setText(formattedDate);
                        binding.tvExpiryDate.setText(formattedDate);
                    }
                } else {
                    binding.layoutService.setVisibility(View.GONE);
                    binding.layoutServiceInfo.setVisibility(View.GONE);
                    binding.layoutDateRange.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Do nothing
            }
        });


        // getEnabled() carries the isEdit argument read in onCreate.
        if (getEnabled()) {
            binding.layoutNewAlert.setVisibility(View.GONE);

            // The stored numeric code chooses which set of fields is filled.
            setMaintenanceType(MaintenanceType.Companion.getByCode(getMaintenanceAlertData().getCode()));

            if (getMaintenanceType() == MaintenanceType.SERVICE) {
                binding.layoutDateRange.setVisibility(View.GONE);
                binding.layoutService.setVisibility(View.VISIBLE);
                binding.layoutServiceInfo.setVisibility(View.VISIBLE);
                binding.tvOdometer.setText(String.valueOf(getMaintenanceAlertData().getLastOdometerReading()));
                binding.tvNextOdometer.setText(String.valueOf(getMaintenanceAlertData().getNextOdometerReading()));
                binding.tvLastDate.setText(getMaintenanceAlertData().getLastServiceDate());
                binding.tvExpiryDate.setText(getMaintenanceAlertData().getDueDate());
            } else {
                binding.layoutService.setVisibility(View.GONE);
                binding.layoutServiceInfo.setVisibility(View.GONE);
                binding.layoutDateRange.setVisibility(View.VISIBLE);
                binding.filterDateFromDate.setText(getMaintenanceAlertData().getStartDate());
                binding.filterDateToDate.setText(getMaintenanceAlertData().getDueDate());
            }
            binding.tvRemark.setText(getMaintenanceAlertData().getRemark());


            // Spinner positions are zero-based while codes start at 1, so code 3 selects position
            // 2; the resulting selection reaches the listener above, which keeps these stored
            // dates because getEnabled() is true.
            binding.spinnerMaintenanceType.setSelection(getMaintenanceType() != null ? getMaintenanceType().getCode() - 1 : 0);
        } else {
            // A new alert starts on the date-range layout until the spinner listener reports a
            // service type.
            binding.layoutService.setVisibility(View.GONE);
            binding.layoutServiceInfo.setVisibility(View.GONE);
            binding.layoutDateRange.setVisibility(View.VISIBLE);
            binding.layoutNewAlert.setVisibility(View.VISIBLE);
            // Kotlin default-argument call: the second parameter keeps its default value
            initNewAlert(true);
        }
    }

    public final MaintenanceAlertEditBinding getBinding() {
        return binding;
    }

    public final void setBinding(MaintenanceAlertEditBinding maintenanceAlertEditBinding) {
        binding = maintenanceAlertEditBinding;
    }

    /**
     * Builds fragments whose argument keys match the ones read in onCreate.
     */
    public static final class MaintenanceAlertEditFactory {

        private MaintenanceAlertEditFactory() {
        }

        @NonNull
        public final MaintenanceAlertEditFragment newInstance(@Nullable final String maintenanceJson, @Nullable final String vehicleNumber, final boolean isEdit) {
            final MaintenanceAlertEditFragment fragment = new MaintenanceAlertEditFragment();
            final Bundle args = new Bundle();
            args.putString("maintenanceJson", maintenanceJson);
            args.putString("vehicleNumber", vehicleNumber);
            args.putBoolean("isEdit", isEdit);
            fragment.setArguments(args);
            return fragment;
        }
    }

}
