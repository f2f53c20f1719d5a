/*
 * Concrete picker with client, transporter and vehicle views. Each choice is sent as a label
 * string to the host context, which must implement FilterSelectionListener. onResume makes the
 * first choice. For "dashboard" with the stored role CLIENT, it shows the client and transporter
 * views and preselects the client. For any type other than "dashboard", it shows and preselects
 * the vehicle view. Client and transporter taps go through the base onClick highlight logic first.
 */
package com.renlavel.gps.tracker.filter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.enums.RenlavelUser;
import com.renlavel.gps.tracker.util.PrefUtils;

import kotlin.jvm.internal.Intrinsics;

import app.binding.FragmentUserBinding;

public final class UserFilterFragment extends BaseFilterFragment {
    public static final  FilterFragmentFactory FACTORY =  new FilterFragmentFactory();

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity does not implement
        // FilterSelectionListener.
        super.setListener((FilterSelectionListener) context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so onResume can read it. requireArguments throws if no
        // arguments were set, as FACTORY does set them.
        setActivityType(requireArguments().getString("activity"));
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_user, container, false);

        FragmentUserBinding fragmentUserBinding = FragmentUserBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(fragmentUserBinding, "bind(view)");
        setBinding(fragmentUserBinding);
        LinearLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    /**
     * Runs on every resume, so the initial choice is sent to the listener again each time the
     * fragment returns.
     */
    public void onResume() {
        super.onResume();
        int selectedID;
        if (Intrinsics.areEqual(getActivityType(), "dashboard")) {
            // valueOf() throws if the stored role names no RenlavelUser constant.
            RenlavelUser userEnum = RenlavelUser.valueOf(PrefUtils.Companion.getRole());
            // Roles other than CLIENT leave view visibility unchanged and make no initial choice.
            switch (userEnum) {
                case CLIENT:
                    getBinding().transporterView.setVisibility(View.VISIBLE);
                    getBinding().clientView.setVisibility(View.VISIBLE);
                    getBinding().clientView.setBackgroundColor(ContextCompat.getColor(this.requireContext(), R.color.white));
                    // Recording clientView as selected makes a later tap on it a no-op in the base
                    // onClick.
                    setSelectedView(getBinding().clientView);
                    selectedID = getBinding().clientView.getId();
                    this.onViewSelected(selectedID);
                    break;
                default:
                    break;

            }
        } else {
            // vehicleView gets no click listener in onViewCreated, so this is the only place
            // "vehicles" is reported.
            this.getBinding().vehicleView.setVisibility(View.VISIBLE);
            this.getBinding().vehicleView.setBackgroundColor(ContextCompat.getColor(this.requireContext(), R.color.white));
            selectedID = R.id.vehicle_view;
            this.onViewSelected(selectedID);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.getBinding().transporterView.setOnClickListener(this);
        this.getBinding().clientView.setOnClickListener(this);
    }

    public static final class FilterFragmentFactory {

        public final UserFilterFragment newInstance(String type) {
            UserFilterFragment fragment = new UserFilterFragment();
            Bundle args = new Bundle();
            args.putString("activity", type);
            fragment.setArguments(args);
            return fragment;
        }
    }

    @Override
    public void onViewSelected(int viewId) {
        FilterSelectionListener listener;
        String name;
       // Client and transporter choices send the view's displayed text, which
       // BaseSelectionFragment compares against its string resources. The vehicle choice sends the
       // literal "vehicles".
       switch (viewId) {
            case R.id.client_view:
                listener = this.getListener();
                if (listener != null) {
                    name = this.getBinding().clientView.getText().toString();
                    listener.onFilterSelected(name);
                }
                break;

            case R.id.transpoter_view:
                listener = this.getListener();
                if (listener != null) {
                    name = this.getBinding().transporterView.getText().toString();
                    listener.onFilterSelected(name);
                }
                break;

            case R.id.vehicle_view:
                listener = this.getListener();
                if (listener != null) {
                    name = "vehicles";
                    listener.onFilterSelected(name);
                }
                break;
        }

    }
}
