/*
 * Dialog that lets a user pick an enquiry type, write a comment and submit both through
 * EnquiryViewModel, closing once the view model reports a final result. The view model is fetched
 * in onCreate, the binding is made in onCreateView, and onViewCreated wires the spinner, both
 * buttons and the result observer, so getBinding and getViewModel only work after those steps.
 * Clicks go through onClick to submitEnquiry or cancelEnquiry; the result arrives later through
 * LiveData, where handleResponse shows a toast and dismisses.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.renlavel.gps.tracker.com.renlavel.gps.tracker.enquiry.EnquiryViewModel;
import com.renlavel.gps.tracker.enums.EnquiryTypes;
import com.renlavel.gps.tracker.enums.State;
import com.renlavel.gps.tracker.model.EnquiryData;
import com.renlavel.gps.tracker.model.ViewModelsResponse;

import app.binding.EnquiryBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EnquiryFragment extends DialogFragment implements View.OnClickListener {

    public EnquiryViewModel viewModel;
    public EnquiryBinding binding;
    /**
     * Shared factory holder; callers create the dialog through companion.newInstance.
     */
    public static final Companion companion = new Companion(null);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The owner is this fragment, so the view model lives as long as the dialog, while the
        // factory comes from the host activity.
        setViewModel((EnquiryViewModel) (new ViewModelProvider(this, requireActivity().getDefaultViewModelProviderFactory())).get(EnquiryViewModel.class));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // root itself.
        View view = inflater.inflate(com.evuegpstracking.gps.R.layout.enquiry_view_layout, container, false);
        EnquiryBinding enquiryBinding = EnquiryBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(enquiryBinding, "bind(view)");
        setBinding(enquiryBinding);
        LinearLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Each enum constant becomes one row shown through its toString text; submitEnquiry later
        // sends that same text as the enquiry type.
        ArrayAdapter adapter = new ArrayAdapter<>(this.requireContext(), android.R.layout.simple_list_item_1, EnquiryTypes.values());
        getBinding().spinner.setAdapter(adapter);
        getBinding().btnCancel.setOnClickListener(this);
        getBinding().btnOk.setOnClickListener(this);
        // Registered after the buttons are wired, so results of a submit are delivered while the
        // fragment is at least started.
        this.observeViewModel();
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        int id = v.getId();
        // Cancel dismisses at once, OK submits, and clicks from any other view do nothing.
        if (id != com.evuegpstracking.gps.R.id.btn_cancel) {
            if (id == com.evuegpstracking.gps.R.id.btn_ok) {
                submitEnquiry();
            }
        } else {
            cancelEnquiry();
        }
    }

    private void submitEnquiry() {
        EnquiryData enquiryData = new EnquiryData();
        // An empty comment only shows a short toast (duration 0) and sends nothing, leaving the
        // dialog open for another try.
        if (TextUtils.isEmpty(getBinding().etComment.getText())) {
            Toast.makeText(this.getContext(), this.getResources().getString(com.evuegpstracking.gps.R.string.enquiry_input_comment), 0).show();
        } else {
            enquiryData.setComment(getBinding().etComment.getText().toString());
            // The selected enum is sent in its string form; the dialog stays open until the view
            // model answers.
            enquiryData.setEnquiryType(getBinding().spinner.getSelectedItem().toString());
            getViewModel().submitEnquiry(enquiryData);
        }
    }

    private void observeViewModel() {
        LiveData result = getViewModel().getEnquiryResult();
        // The observer is bound to the fragment's own lifecycle, so it stops receiving updates
        // once the fragment is destroyed.
        result.observe(this, new FunctionObserver(new Function1() {
            public Object invoke(Object value) {
                this.handleResponse((ViewModelsResponse) value);
                return Unit.INSTANCE;
            }

            private void handleResponse(ViewModelsResponse response) {
                State state = response.getState();
                String message;
                Context context;
                // Only SUCCESS and ERROR end the dialog; any other state returns without a toast,
                // so the dialog keeps waiting.
                switch (state) {
                    case SUCCESS:
                        context = EnquiryFragment.this.getContext();
                        message = EnquiryFragment.this.getResources().getString(com.evuegpstracking.gps.R.string.enquiry_respose_string);
                        break;
                    case ERROR:
                        context = EnquiryFragment.this.getContext();
                        // ERROR always shows this fixed text, whatever detail the response
                        // carries.
                        message = "Unauthorized request";
                        break;
                    default:
                        return;
                }

                // Long toast (duration 1) followed by dismiss, for both final states.
                Toast.makeText(context, message, 1).show();
                EnquiryFragment.this.dismiss();
            }
        }));
    }

    private void cancelEnquiry() {
        this.dismiss();
    }

    /**
     * Throws UninitializedPropertyAccessException when read before onCreateView sets the binding;
     * the trailing return is never reached.
     */
    public final EnquiryBinding getBinding() {
        EnquiryBinding current = this.binding;
        if (current != null) {
            return current;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(EnquiryBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    /**
     * Throws UninitializedPropertyAccessException when read before onCreate has stored the view
     * model.
     */
    public final EnquiryViewModel getViewModel() {
        EnquiryViewModel current = this.viewModel;
        if (current != null) {
            return current;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    public final void setViewModel(EnquiryViewModel viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "<set-?>");
        this.viewModel = viewModel;
    }

    public static final class Companion {
        /**
         * Returns a new dialog with no arguments bundle.
         */
        public final EnquiryFragment newInstance(String type) {
            return new EnquiryFragment();
        }

        private Companion() {
        }

        /**
         * Delegates to the private constructor; the static field passes null for the marker.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
