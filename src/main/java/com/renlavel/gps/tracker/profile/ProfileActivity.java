/*
 * Shows and edits the user's profile. onCreate requests the profile through ProfileViewModel and
 * observes two LiveData streams. getProfileState fills the form and caches the profile, while
 * getProfileUpdateState, fed by submitProfile, caches the saved profile and closes the screen.
 * Both streams store the profile as Gson JSON in PrefUtils and hide the loading animation shown
 * before each request. The profileData field holds the fetched profile until a valid submit
 * replaces it with one built from the form.
 */
package com.renlavel.gps.tracker.profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.evuegpstracking.gps.R;
import com.google.gson.Gson;
import com.renlavel.gps.tracker.model.ApiErrorModel;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.MyProfileData;
import com.renlavel.gps.tracker.model.ViewModelsResponse;
import com.renlavel.gps.tracker.util.PrefUtils;

import app.binding.ActivityProfileBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * The activity is its own click listener, registered on the submit button in onCreate.
 */
public final class ProfileActivity extends ProfileBaseActivity implements View.OnClickListener {
    public ActivityProfileBinding binding;
    public final ActivityProfileBinding getBinding() {
        ActivityProfileBinding localActivityProfileBinding = binding;
        if (localActivityProfileBinding != null) {
            return localActivityProfileBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(ActivityProfileBinding activityProfileBinding) {
        Intrinsics.checkNotNullParameter(activityProfileBinding, "<set-?>");
        binding = activityProfileBinding;
    }

    /**
     * Set in onCreate from ViewModelProvider, which uses the Hilt-aware factory from
     * ProfileBaseActivity.
     */
    public ProfileViewModel viewModel;

    public final ProfileViewModel getViewModel() {
        ProfileViewModel localProfileViewModel = viewModel;
        if (localProfileViewModel != null) {
            return localProfileViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    public final void setViewModel(ProfileViewModel profileViewModel) {
        Intrinsics.checkNotNullParameter(profileViewModel, "<set-?>");
        viewModel = profileViewModel;
    }
    /**
     * Latest fetched profile, or null when the fetch returned no data; each valid submit replaces
     * it with a new instance built from the inputs.
     */
    private MyProfileData profileData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityProfileBinding localActivityProfileBinding = ActivityProfileBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(localActivityProfileBinding, "inflate(layoutInflater)");
        setBinding(localActivityProfileBinding);
        setContentView(getBinding().getRoot());
        setupToolbar();
        // onClick only submits when the clicked view's id is btn_profile_sbmt.
        getBinding().submitButton.setOnClickListener((View.OnClickListener) this);
        setViewModel((ProfileViewModel) new ViewModelProvider(this).get(ProfileViewModel.class));
        // Shown before the fetch and hidden by the getProfileState observer on SUCCESS or ERROR.
        getLoadingAnimation().show();
        getViewModel().fetchProfile();
        // LiveData gives a newly active observer its current value, so a result set before this
        // line is still delivered.
        observeViewModel();
    }

    /**
     * Attaches two observers to this activity's lifecycle: update results cache and close the
     * screen, and fetch results cache and fill the form.
     */
    private void observeViewModel() {
        LiveData liveData = this.getViewModel().getProfileUpdateState();
        ProfileActivityObserver profileActivityObserver = new ProfileActivityObserver(new Function1() {
            public final void handleResponse(ViewModelsResponse response) {
                switch (response.getState()) {
                    case LOADING:
                        getLoadingAnimation().show();// Handle loading state
                        break;
                    case SUCCESS:
                        getLoadingAnimation().hide();// Handle success state
                        ApiResponseModel apiLog = (ApiResponseModel) response.getApiResponseModel();
                        MyProfileData apiData=null;
                        if(apiLog!=null)
                            apiData=(MyProfileData) apiLog.getData();
                        // apiData is null when the response model is missing, and it is cached as
                        // is.
                        cacheProfile(apiData);
                        Toast.makeText(ProfileActivity.this,"user profile updated",Toast.LENGTH_SHORT).show();
                        // The screen closes after every successful update, whatever data came
                        // back.
                        finish();
                        break;
                    case ERROR:
                        // Handle error state
                        getLoadingAnimation().hide();
                        ApiErrorModel apiErrorModel = response.getApiErrorModel();
                        handleApiError(apiErrorModel != null ? apiErrorModel.getException() : null);
                        break;
                }
            }
            @Override
            public Object invoke(Object o) {
                handleResponse((ViewModelsResponse) o);
                return Unit.INSTANCE;
            }
        });
        liveData.observe(this, (androidx.lifecycle.Observer<? super ViewModelsResponse>) profileActivityObserver);

        LiveData liveDataP =getViewModel().getProfileState();
        ProfileActivityObserver profileActivityObserverP = new ProfileActivityObserver(new Function1() {
            public final void handleResponse(ViewModelsResponse response) {

                switch (response.getState()) {
                    case LOADING:
                        // Handle loading state
                        getLoadingAnimation().show();
                        break;
                    case SUCCESS:
                        // Handle success state
                        getLoadingAnimation().hide();
                        ApiResponseModel apiLog = (ApiResponseModel) response.getApiResponseModel();
                        MyProfileData apiData=null;
                        if(apiLog!=null)
                            apiData = (MyProfileData)apiLog.getData();
                        // Stores the fetched profile in the shared field before caching and
                        // showing it. A null here reaches populateFields, which then shows the
                        // no-data toast.
                        profileData=apiData;
                        cacheProfile(profileData);
                        populateFields(profileData);
                        break;
                    case ERROR:
                        getLoadingAnimation().hide();
                        ApiErrorModel apiErrorModel = response.getApiErrorModel();
                        handleApiError(apiErrorModel != null ? apiErrorModel.getException() : null);
                        // Handle error state
                        break;
                }
            }

            @Override
            public Object invoke(Object o) {
                handleResponse((ViewModelsResponse) o);
                return Unit.INSTANCE;
            }
        });
        liveDataP.observe(this, (androidx.lifecycle.Observer<? super ViewModelsResponse>) profileActivityObserverP);

    }
    /**
     * Serializes with a new Gson and overwrites the stored profile JSON in PrefUtils; a null
     * profile is written as the text "null".
     */
    private void cacheProfile(MyProfileData profileData) {
        Gson gson = new Gson();
        String jsonProfileData = gson.toJson(profileData); // serializing
        PrefUtils.Companion.setUserProfileData(jsonProfileData);
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        // Clicks on any other view id are ignored.
        if (v.getId() == R.id.btn_profile_sbmt) {
            submitProfile();
        }
    }
    /**
     * Uses the toolbar inside the included toolbarLayout as the action bar, and its navigation
     * click finishes the activity.
     */
    private void setupToolbar() {
        setSupportActionBar(getBinding().toolbarLayout.toolbar);
        if(getSupportActionBar()!=null) {
            getSupportActionBar().setTitle(getResources().getString(R.string.profile_title));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getBinding().toolbarLayout.toolbar.setNavigationIcon(R.drawable.back_action);
        getBinding().toolbarLayout.toolbar.setNavigationOnClickListener(view -> onToolbarNavigationClick(this, view));
    }

    private static final void onToolbarNavigationClick(ProfileActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }

    /**
     * Copies name, mobile, email and address into the inputs and the name into the header text.
     * Null data leaves the fields untouched and shows the no-data toast.
     */
    private void populateFields(MyProfileData profileData) {
        if(profileData!=null) {
            getBinding().nameInput.setText(profileData.getMyProfileName());
            getBinding().profileNameText.setText(profileData.getMyProfileName());
            getBinding().mobileInput.setText(profileData.getMyProfileMobileNumber());
            getBinding().emailInput.setText(profileData.getMyProfileEmailId());
            getBinding().addressInput.setText(profileData.getMyProfileAddress());
        }
        else  Toast.makeText(ProfileActivity.this,getResources().getString(R.string.No_data_found),Toast.LENGTH_SHORT).show();
    }

    /**
     * Checks name, then mobile, then email, stopping at the first empty one with its own toast;
     * address may be empty. The result of updateProfile comes back through getProfileUpdateState.
     */
    public final void submitProfile() {
        if (TextUtils.isEmpty(getBinding().nameInput.getText())) {
            Toast.makeText(this, getString(R.string.please_enter_name), Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(getBinding().mobileInput.getText())) {
            Toast.makeText(this, getString(R.string.please_enter_mobileno), Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(getBinding().emailInput.getText())) {
            Toast.makeText(this, getString(R.string.please_enter_emailId), Toast.LENGTH_SHORT).show();
            return;
        }
        // A fresh object replaces the fetched one, so only the four form values are sent and no
        // other fields of the fetched profile are carried over.
        profileData = new MyProfileData();
        MyProfileData myProfileData = profileData;
        // profileData was just assigned, so each of these null checks passes.
        if (myProfileData != null)
            myProfileData.setMyProfileName(getBinding().nameInput.getText().toString());
        MyProfileData myProfileData2 = profileData;
        if (myProfileData2 != null)
            myProfileData2.setMyProfileMobileNumber(getBinding().mobileInput.getText().toString());
        MyProfileData myProfileData3 = profileData;
        if (myProfileData3 != null)
            myProfileData3.setMyProfileEmailId(getBinding().emailInput.getText().toString());
        MyProfileData myProfileData4 = profileData;
        if (myProfileData4 != null)
            myProfileData4.setMyProfileAddress(getBinding().addressInput.getText().toString());
        // Shown here and hidden by the update observer on SUCCESS or ERROR.
        getLoadingAnimation().show();
        ProfileViewModel profileViewModel = getViewModel();
        profileViewModel.updateProfile(profileData);

    }

}
