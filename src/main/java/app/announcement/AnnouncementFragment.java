/*
 * Acts as a base dialog that owns an AnnouncementViewModel and shows the results of its
 * transporter-announcement request. onCreate gets the model scoped to this fragment and subscribes
 * to its LiveData before any subclass sends a request. A success shows the response data as a
 * short toast, and an error is passed to the hosting BaseActivity's handleApiError. Subclasses
 * send requests through getViewModel.
 */
package app.announcement;

import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import api.ApiException;
import app.base2.BaseActivity;

import com.renlavel.gps.tracker.com.renlavel.gps.tracker.announcement.AnnouncementViewModel;
import com.renlavel.gps.tracker.model.ApiErrorModel;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.ViewModelsResponse;

public class AnnouncementFragment extends DialogFragment {
    public AnnouncementViewModel viewModel;
    private void observeViewModel() {
        // The fragment itself is the lifecycle owner here. Response states other than SUCCESS and
        // ERROR are ignored.
        getViewModel().getTransporterAnnouncements().observe(this, new Observer<ViewModelsResponse<ApiResponseModel<String>>>() {
            @Override
            public void onChanged(ViewModelsResponse<ApiResponseModel<String>> viewModelsResponse) {
                switch (viewModelsResponse.getState()) {
                    case SUCCESS:
                        ApiResponseModel<String> apiResponseModel = viewModelsResponse.getApiResponseModel();
                        String message = apiResponseModel != null ? apiResponseModel.getData() : null;
                        // When the response model or its data is null, the toast is shown with a
                        // null message.
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        break;
                    case ERROR:
                        ApiErrorModel apiErrorModel = viewModelsResponse.getApiErrorModel();
                        ApiException exception = apiErrorModel != null ? apiErrorModel.getException() : null;
                        // The host must be a BaseActivity, or this cast throws. A detached
                        // fragment gives null, and in that case the error is skipped.
                        BaseActivity activity = (BaseActivity) getActivity();
                        if (activity != null) activity.handleApiError(exception);
                        break;
                }
            }
        });
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because ViewModelProvider(this) scopes the model to this fragment, the same instance
        // survives configuration changes.
        setViewModel(new ViewModelProvider(this).get(AnnouncementViewModel.class));
        observeViewModel();
    }

    /**
     * This returns null before onCreate has run, so subclasses must not call it earlier.
     */
    public final AnnouncementViewModel getViewModel() {
        return viewModel;
    }
    public final void setViewModel(AnnouncementViewModel announcementViewModel) {
        viewModel = announcementViewModel;
    }
}
