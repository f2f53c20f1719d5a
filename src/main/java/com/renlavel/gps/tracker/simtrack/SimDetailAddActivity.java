/*
 * Registers a phone as a mobile tracking device. The user enters a SIM number and a vehicle number
 * and picks an operator, and the save button builds a SimDetail for SimTrackViewModel. onCreate
 * inflates the binding, marks the required labels and obtains the view model, then wires the
 * toolbar, the spinner and the observer. The getters throw if they are used before those
 * assignments. The observer turns the view model's detail result into loading-indicator changes
 * and error handling. Choosing an options-menu item opens SimTrackScheduleActivity and closes this
 * screen.
 */
package com.renlavel.gps.tracker.simtrack;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import databinding.SimDetailAddBinding;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.enums.SimOperatorTypes;
import com.renlavel.gps.tracker.model.ApiErrorModel;
import com.renlavel.gps.tracker.model.SimDetail;
import com.renlavel.gps.tracker.model.ViewModelsResponse;
import com.renlavel.gps.tracker.util.PrefUtils;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class SimDetailAddActivity extends SimDetailBaseActivity implements View.OnClickListener {
    /**
     * Set in onCreate from ViewModelProvider, so it is the activity-scoped instance kept across
     * configuration changes. It is read through getViewModel, which throws while this field is
     * unset.
     */
    public SimTrackViewModel viewModel;

    public SimDetailAddBinding binding;

    /**
     * Fills the operator spinner with every UI value from SimOperatorTypes. The chosen text later
     * becomes the device operator in saveSimDetail.
     */
    private void setupSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                SimOperatorTypes.Companion.getAllUiValues());
        getBinding().spinnerOperator.setAdapter(adapter);
    }

    private void observeViewModelState() {
        // Observed with this activity as lifecycle owner, so updates arrive only while it is
        // started and the observation ends on destroy.
        getViewModel().getDetailResult().observe(this, new SimDetailAddObserver(new Function1() {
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
                        // Success only hides the indicator. The screen stays open and shows no
                        // message.
                        getLoadingAnimation().hide();
                        break;
                    case ERROR:
                        getLoadingAnimation().hide();
                        ApiErrorModel apiErrorModel = response.getApiErrorModel();
                        // A missing error model passes null to handleApiError.
                        handleApiError(apiErrorModel != null ? apiErrorModel.getException() : null);
                        break;
                }
            }
        }));
    }

    /**
     * Validation stops at the first empty field. The SIM number is checked before the vehicle
     * number, and either failure shows a toast and sends nothing. Type, mileage 10.0 and overspeed
     * 80 are fixed values, not user input.
     */
    private void saveSimDetail() {
        SimDetail simDetail = new SimDetail();

        String imeiNumber = getBinding().etSimNo.getText().toString();
        String vehicleNo = getBinding().etVehicleNo.getText().toString();

        if (TextUtils.isEmpty(imeiNumber)) {
            Toast.makeText(this, getResources().getString(R.string.enter_sim_no), Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(vehicleNo)) {
            Toast.makeText(this, getResources().getString(R.string.vehicle_number), Toast.LENGTH_SHORT).show();
            return;
        }
        simDetail.setVehicleNo(vehicleNo);
        simDetail.setType("Mobile");
        // The transporter is the user name stored in PrefUtils.
        simDetail.setTransporterUsername(PrefUtils.Companion.getUserName());
        simDetail.setMileage(10.0);
        simDetail.setOverspeed(80);

        SimDetail.Device device = new SimDetail.Device();
        device.setDeviceType("MOBILE");
        // The same entered text is stored as both simNo and imei on the device.
        device.setSimNo(imeiNumber);
        // Relies on the spinner having a selected item, which setupSpinner supplies when
        // SimOperatorTypes has values.
        device.setOperator(getBinding().spinnerOperator.getSelectedItem().toString());
        device.setImei(imeiNumber);

        simDetail.setDeviceDTO(device);

        // The indicator is shown right away, before any LOADING state arrives, and the observer
        // hides it on SUCCESS or ERROR.
        this.getLoadingAnimation().show();

        getViewModel().submitSimDetail(simDetail);
    }

    private void setupToolbar() {
        setSupportActionBar(getBinding().toolbar);

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getResources().getString(R.string.sim_detail));
        }

        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }


        getBinding().toolbar.setNavigationIcon(R.drawable.back_action);

        // The back arrow only finishes this activity and starts no other screen.
        getBinding().toolbar.setNavigationOnClickListener(view -> {
            finishOnNavigate(SimDetailAddActivity.this, view);
        });
    }

    private static void finishOnNavigate(SimDetailAddActivity this$0, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }

    private void openScheduleScreen() {
        Intent intent = new Intent(this, SimTrackScheduleActivity.class);
        startActivity(intent);
        // Finishing after startActivity drops this screen from the back stack, so pressing back on
        // the schedule screen does not return here.
        finish();
    }

    /**
     * Throws through Intrinsics if read before onCreate assigns the binding.
     */
    public final SimDetailAddBinding getBinding() {
        SimDetailAddBinding simDetailAddBinding = this.binding;
        if (simDetailAddBinding != null) {
            return simDetailAddBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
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

    public final void setBinding(SimDetailAddBinding simDetailAddBinding) {
        // Rejects null, so getBinding never returns null once this has run.
        Intrinsics.checkNotNullParameter(simDetailAddBinding, "<set-?>");
        this.binding = simDetailAddBinding;
    }

    public final void setViewModel(SimTrackViewModel simTrackViewModel) {
        Intrinsics.checkNotNullParameter(simTrackViewModel, "<set-?>");
        this.viewModel = simTrackViewModel;
    }

    @Override
    public void onClick(View view) {
        // A null view gives null and is ignored. Only btn_save triggers a save.
        Integer valueOf = view != null ? Integer.valueOf(view.getId()) : null;
        if (valueOf != null && valueOf.intValue() == R.id.btn_save) {
            saveSimDetail();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        SimDetailAddBinding inflate = SimDetailAddBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        setBinding(inflate);

        setContentView(getBinding().getRoot());

        // Marks the required fields with a coloured asterisk
        SpannableString spannableString = new SpannableString(" *");
        // The span covers both characters of " *", so the space and the asterisk take colorAccent.
        // The same SpannableString is appended to all three labels.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorAccent)),
                0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        getBinding().labelSimNo.append(spannableString);
        getBinding().labelVehicleNo.append(spannableString);
        getBinding().labelOperator.append(spannableString);

        getBinding().btnSave.setOnClickListener(this);

        // Must come before observeViewModelState, which reads the view model through the throwing
        // getter.
        setViewModel(new ViewModelProvider(this).get(SimTrackViewModel.class));

        setupToolbar();
        setupSpinner();

        observeViewModelState();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sim_detail_activity_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Every item, whichever was chosen, opens the schedule screen and finishes this one. The
        // superclass result is still returned.
        openScheduleScreen();
        return super.onOptionsItemSelected(item);
    }
}
