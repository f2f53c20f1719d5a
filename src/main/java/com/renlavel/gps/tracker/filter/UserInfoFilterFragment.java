/*
 * Concrete checkable list. onCreate makes an empty CheckableItemAdapter and registers this
 * fragment as its SelectionListener. onViewCreated wires the all-select checkbox and label to an
 * AllSelectListener. The base onUserSelected then drives showItems or applySelection.
 * applySelection checks the all-select box when the stored selection covers every candidate,
 * passes the data to the adapter, and reattaches and refreshes the RecyclerView.
 */
package com.renlavel.gps.tracker.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evuegpstracking.gps.R;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import app.binding.FragmentUserInfoBinding;

public final class UserInfoFilterFragment extends BaseSelectionFragment {
    public static final     UserInfoFilterFactory FACTORY =  new UserInfoFilterFactory();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setActivityType(requireArguments().getString("activity"));
        setAdapter(new CheckableItemAdapter(getContext(),new ArrayList<>()));
        CheckableItemAdapter adapter = getAdapter();
        if(adapter!=null){
            // Registering this fragment lets the adapter report checkbox changes through
            // onSelectionChanged.
            adapter.setListener(this);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_user_info, container, false);
        FragmentUserInfoBinding fragmentUserInfoBinding = FragmentUserInfoBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(fragmentUserInfoBinding, "bind(view)");
        setBinding(fragmentUserInfoBinding);
        return  view;

    }

    @Override
    public void onSelectionChanged(boolean allSelected) {
        // The flag is cleared before setChecked so the resulting onCheckedChanged, which is not a
        // press, skips selectAll and keeps the user's individual checks.
        setAllSelectedFlag(false);
        getBinding().cbAllSelectedView.setChecked(allSelected);
    }


        @Override
    public void  showItems(Map mapData){
        Intrinsics.checkNotNullParameter(mapData, "mapData");
        CheckableItemAdapter adapter = getAdapter();
        if(adapter!=null){
            adapter.setMapData(mapData);
        }
        // The adapter is attached here rather than in onViewCreated, so the list stays empty until
        // the first showItems or applySelection.
        getBinding().recyclerView.setAdapter(getAdapter());
        RecyclerView.Adapter adapter2 = getAdapter();
        if(adapter2!=null){
            adapter2.notifyDataSetChanged();
    }
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        CheckBox allselectcb = getBinding().cbAllSelectedView ;
        Intrinsics.checkNotNullExpressionValue(allselectcb, "binding.cbAllSelectedView");
        TextView tvAllSelectedView = getBinding().tvAllSelectedView ;
        Intrinsics.checkNotNullExpressionValue(tvAllSelectedView, "binding.tvAllSelectedView");
        AllSelectListener listener = new AllSelectListener(allselectcb, tvAllSelectedView);
        getBinding().tvAllSelectedView.setOnClickListener(listener);
        getBinding().cbAllSelectedView.setOnCheckedChangeListener(listener);
    }

    @Override
    public  void applySelection(Set dataSet, Set selectedSet, boolean isAllItemSelected){
        Intrinsics.checkNotNullParameter(dataSet, "dataSet");

        CheckBox checkBox;
        boolean allSelect;
        // The box is checked when the stored selection contains every candidate. An empty dataSet
        // with a non-null selection also counts as all selected. Example: candidates {t1, t2} with
        // stored {t1, t2, t3} check it, while stored {t1} does not.
        if ((selectedSet!= null) && selectedSet.containsAll(dataSet)) {
             allSelect = true;
             checkBox = getBinding().cbAllSelectedView;

        } else {
            checkBox = getBinding().cbAllSelectedView;
            allSelect = false;
        }

        // This setChecked is not a press, and allSelectedFlag is left as it was. Whether it also
        // triggers selectAll depends on the flag's current value.
        checkBox.setChecked(allSelect);

        CheckableItemAdapter adapter = this.getAdapter();
        if (adapter != null) {
            adapter.updateData(dataSet, selectedSet, allSelect);
        }

        this.getBinding().recyclerView.setAdapter(this.getAdapter());
        RecyclerView.Adapter adapter2 = this.getAdapter();
        if (adapter2 != null) {
            adapter2.notifyDataSetChanged();
        }
    }

    public static final class UserInfoFilterFactory {

        public final UserInfoFilterFragment newInstance(String activityType) {
            UserInfoFilterFragment fragment = new UserInfoFilterFragment();
            Bundle args = new Bundle();
            args.putString("activity", activityType);
            fragment.setArguments(args);
            return fragment;
        }
    }




}
