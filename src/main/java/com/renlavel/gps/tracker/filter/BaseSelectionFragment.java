/*
 * Base for the checkable-list side of the filter screen. onCreate loads the client–transporter
 * pairs and the key map from PrefUtils. onUserSelected builds a candidate set for the chosen
 * filter label and hands it, with the stored selection, to the subclass's applySelection or
 * showItems. The adapter reports the current checked set and all-selected state. AllSelectListener
 * links an all-select checkbox and label to the adapter's selectAll, and allSelectedFlag decides
 * whether a checkbox change the user did not press still reaches the adapter.
 */
package com.renlavel.gps.tracker.filter;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base2.VehicleFragment;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.model.ClientTransporterData;
import com.renlavel.gps.tracker.util.PrefUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import app.binding.FragmentUserInfoBinding;

import kotlin.collections.MapsKt;

public abstract class BaseSelectionFragment extends VehicleFragment implements CheckableItemAdapter.SelectionListener{
    private String activityType;
    private CheckableItemAdapter adapter;
    private List<ClientTransporterData> clientTransporters;
    /**
     * Mutable copy of the PrefUtils key map, shown as-is for the "vehicles" label.
     * getKeysAndValues throws until onCreate has set it.
     */
    public Map<String,Object> keysAndValues;
    /**
     * When true, onCheckedChanged forwards even a programmatic checkbox change to selectAll. The
     * label click sets it and the subclass clears it.
     */
    private boolean allSelectedFlag;
    public FragmentUserInfoBinding binding;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onUserSelected, which reads this list. A null list gives an empty
        // candidate set for both clients and transporters.
        clientTransporters = PrefUtils.Companion.getClientTransporterData();

        // toMutableMap builds a new mutable map from the stored one before it is kept.
        setKeysAndValues(MapsKt.toMutableMap(PrefUtils.Companion.getKeysAndOuids()));
    }

    public final FragmentUserInfoBinding getBinding() {
        FragmentUserInfoBinding binding = this.binding;
        if (binding != null) {
            return binding;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
        }
    }

    public final CheckableItemAdapter getAdapter() {
        return adapter;
    }

    public final Map<String,Object> getKeysAndValues() {
        Map<String,Object> keysAndValues = this.keysAndValues;
        if(keysAndValues!=null){
        return  keysAndValues;
       }else {
            Intrinsics.throwUninitializedPropertyAccessException("keysAndvalues");
            return  null;
        }
    }

    /**
     * Null when no adapter is set, otherwise the adapter's current selection.
     */
    public final Set getSelectedItems() {
        if (this.adapter != null) {
            CheckableItemAdapter vehicleListAdapter = this.adapter;

            Set selection = vehicleListAdapter.getSelection();


            return selection;
        } else {
            return null;
        }
    }

    /**
     * Unions the transporter usernames of every pair whose client name equals a selected item.
     * Names with no match add nothing. Example: selecting {c1}, where one c1 entry lists [t1, t2]
     * and another lists [t2, t3], gives {t1, t2, t3}.
     */
    public final Set expandToTransporters(Set selectedItems) {
        Intrinsics.checkNotNullParameter(selectedItems, "selectedItems");
        Set expandList = new HashSet();
        Iterator selectedIterator = selectedItems.iterator();

        while(selectedIterator.hasNext()) {
            String selectedClient = (String)selectedIterator.next();
            List<ClientTransporterData> transporters = clientTransporters;
            if(transporters!=null){
            Iterator<ClientTransporterData> transporterIterator = transporters.iterator();


            while(transporterIterator.hasNext()) {
                ClientTransporterData data = transporterIterator.next();
              String clientName = data!=null?data.getClientUsername():null;
                if (Intrinsics.areEqual(selectedClient, clientName)) {
                    if (data!=null) {
                    List<String> transporterList  =  data.getTransporterUsernames();
                    if (transporterList != null) {
                        expandList.addAll(transporterList);
                    }
                }
                }
            }
          }
        }
        return expandList;
    }

    /**
     * Boxed and null when there is no adapter, so callers compare it against true rather than
     * unboxing it.
     */
    public final Boolean getAllSelectedState() {
        CheckableItemAdapter vehicleListAdapter = this.adapter;
        Boolean isAllSelected = vehicleListAdapter!=null?vehicleListAdapter.isAllItemsSelected():null;
        return isAllSelected;
    }

    public final boolean isAllSelectedFlag() {
        return this.allSelectedFlag;
    }

    /**
     * Dispatches on the label of the chosen view. "vehicles" shows the key map directly. The
     * transporter and client labels are compared against string resources, so the text sent by the
     * picker must match them exactly.
     */
    public final void onUserSelected(String userType) {
        // Null only when there is no adapter, which sends the transporter branch down its
        // all-transporters path.
        Set<String> selectedSet = null;
        Intrinsics.checkNotNullParameter(userType, "user");

        if (adapter != null) {
           selectedSet = (Set<String>)  adapter.getSelection();
        }
        Set result = new HashSet<>();

        if (Intrinsics.areEqual(userType, "vehicles")) {
            showItems(this.getKeysAndValues());
        }

        if (Intrinsics.areEqual(userType, getResources().getString(R.string.filter_transpoter))) {
            // With no selection, every transporter of every client is a candidate. Otherwise the
            // adapter's checked entries are read as client names and expanded.
            if (selectedSet == null) {
                if (this.clientTransporters != null) {
                Iterator<ClientTransporterData> iterator = this.clientTransporters.iterator();
                while(iterator.hasNext()) {
                    ClientTransporterData client = iterator.next();
                    if(client!=null){
                    List<String> transportersList = client.getTransporterUsernames();
                    if (transportersList != null) {
                        result.addAll(transportersList);
                    }
                }
                }
                }
            } else {
                result = this.expandToTransporters((Set<String>) selectedSet);
            }

            applySelection(result,PrefUtils.Companion.getSelectedTransporterKeys(),PrefUtils.Companion.isAllTransporterSelected());

        }
        // Every non-null client username is a candidate, whatever is currently checked.
        if (Intrinsics.areEqual(userType, getResources().getString(R.string.filter_Client))) {
            if (this.clientTransporters != null) {
            Iterator<ClientTransporterData> iterator = this.clientTransporters.iterator();
            while(iterator.hasNext()) {
                ClientTransporterData client = iterator.next();
                if (client != null) {
                    String clientName = client.getClientUsername();
                    if (clientName != null) {
                        result.add(clientName);
                    }
                }
            }
            }
            Log.d("selected clients",""+PrefUtils.Companion.getSelectedClientSet());
                applySelection(result, PrefUtils.Companion.getSelectedClientSet(), PrefUtils.Companion.isAllClientSelected());

        }
    }


    public final void setAllSelectedFlag(boolean allSelectedFlag) {
        this.allSelectedFlag = allSelectedFlag;
    }

    public final void setBinding(FragmentUserInfoBinding viewBinding) {
        Intrinsics.checkNotNullParameter(viewBinding, "<set-?>");
        this.binding = viewBinding;
    }

    public final void setActivityType(String stringExtra) {
        this.activityType = stringExtra;
    }

    public final void setAdapter(CheckableItemAdapter adapter) {
        this.adapter = adapter;
    }

    public final void setKeysAndValues(Map keysAndvalues) {
        Intrinsics.checkNotNullParameter(keysAndvalues, "<set-?>");
        this.keysAndValues = keysAndvalues;
    }

    public abstract void  applySelection(Set dataSet, Set selectedSet, boolean isAllItemSelected);

    public abstract  void showItems(Map mapData);

    /**
     * Tapping the label inverts the checkbox. The resulting change then calls selectAll on the
     * adapter and refreshes the list.
     */
    public final class AllSelectListener implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
        private CheckBox allSelectCheckBox;
        private TextView allSelectTextView;

        public AllSelectListener(CheckBox allSelectcb, TextView allSelecttv) {
            Intrinsics.checkNotNullParameter(allSelectcb, "allSelectcb");
            Intrinsics.checkNotNullParameter(allSelecttv, "allSelecttv");
            this.allSelectCheckBox = allSelectcb;
            this.allSelectTextView = allSelecttv;
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            Intrinsics.checkNotNullParameter(compoundButton, "compoundButton");
            // Forwards only when an adapter exists and allSelectedFlag is set, or when the
            // checkbox itself was pressed. A programmatic setChecked made with the flag cleared
            // therefore leaves individual checks alone.
            if (BaseSelectionFragment.this.getAdapter() != null && BaseSelectionFragment.this.isAllSelectedFlag() || compoundButton.isPressed()) {
                CheckableItemAdapter adapter = BaseSelectionFragment.this.getAdapter();
                if (adapter != null) {
                    adapter.selectAll(this.allSelectCheckBox.isChecked());
                }

                RecyclerView.Adapter allSelecttv = BaseSelectionFragment.this.getAdapter();
                if (allSelecttv != null) {
                    allSelecttv.notifyDataSetChanged();
                }
            }

        }

        @Override
        public void onClick(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            // The flag is set before setChecked because the change this triggers is not a press on
            // the checkbox. Without the flag, it would not reach the adapter.
            boolean isChecked = this.allSelectCheckBox.isChecked();
            boolean allSelect;
            if (isChecked) {
                BaseSelectionFragment.this.setAllSelectedFlag(true);
                allSelect = false;
            } else {
                BaseSelectionFragment.this.setAllSelectedFlag(true);
                allSelect = true;
            }

            this.allSelectCheckBox.setChecked(allSelect);

        }
    }
}
