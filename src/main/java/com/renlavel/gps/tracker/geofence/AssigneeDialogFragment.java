/*
 * A dialog for choosing assignees from a checkable list, which reports the choice through a
 * SelectionListener. The caller supplies the binding, data list, title, type, adapter and listener
 * through setters. onClick runs the buttons, and the adapter's checked items are the selection
 * that gets reported. Save sends those items but leaves the dialog open. See sends them only when
 * exactly one item is checked, then dismisses. Cancel just dismisses. Select-all toggles every
 * check and changes its own label.
 */
package com.renlavel.gps.tracker.geofence;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.binding.AssigneeDialogBinding;
import app.geofence.CheckableListAdapter;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.enums.AssigneeTypes;

import java.util.HashSet;
import java.util.Set;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class AssigneeDialogFragment extends androidx.fragment.app.DialogFragment implements View.OnClickListener {
    private CheckableListAdapter adapter;
    /**
     * getBinding throws until setBinding has been called.
     */
    public AssigneeDialogBinding binding;

    public Context context;
    /**
     * getDataList throws until setDataList has been called.
     */
    public Set<String> dataList;

    private AssigneeTypes assigneeType;
    private String title;
    /**
     * true means the next select-all press checks every item. Each press flips the flag.
     */
    private boolean allSelected = true;

    private Set<String> selection;
    private HashSet<String> selectedItems;

    private SelectionListener listener;

    private boolean multiSelect;

    public static final AssigneeDialogFragment.Companion companion = new AssigneeDialogFragment.Companion((DefaultConstructorMarker)null);

    public final void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public final AssigneeTypes getAssigneeType() {
        return assigneeType;
    }

    public final AssigneeDialogBinding getBinding() {
        AssigneeDialogBinding current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        return current;
    }

    public final Set<String> getDataList() {
        Set<String> current = this.dataList;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataList");
        }

        return current;
    }

    public final String getTitle() {
        return title;
    }

    public final CheckableListAdapter getAdapter() {
        return adapter;
    }

    public final HashSet<String> getSelectedItems() {
        return selectedItems;
    }

    public final boolean isMultiSelect() {
        return multiSelect;
    }

    public final void setAdapter(CheckableListAdapter adapter) {
        this.adapter = adapter;
    }

    public final boolean isAllSelected() {
        return allSelected;
    }

    public final void setAllSelected(boolean allSelected) {
        this.allSelected = allSelected;
    }

    public final void setAssigneeType(AssigneeTypes assigneeType) {
        this.assigneeType = assigneeType;
    }

    public final void setBinding(AssigneeDialogBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    public final void setContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.context = context;
    }

    public final void setDataList(Set<String> dataList) {
        Intrinsics.checkNotNullParameter(dataList, "<set-?>");
        this.dataList = dataList;
    }

    public final void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    public final void setSelectedItems(HashSet<String> selectedItems) {
        this.selectedItems = selectedItems;
    }

    public final Set<String> getSelection() {
        return selection;
    }

    public final void setSelection(Set<String> selection) {
        this.selection = selection;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    /**
     * Cases that must keep the dialog open return. Cancel and a valid see break out of the switch
     * to reach dismiss at the end.
     */
    @Override
    public void onClick( View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        int viewId = view.getId();

        boolean selectable;
        switch (viewId) {
            case R.id.btn_cancel_selected_and_dialog:
                break;
            case R.id.btn_save_selected:
                if (this.adapter != null) {
                    CheckableListAdapter saveAdapter = this.adapter;
                    // Nothing is sent when the adapter, its selected set or the listener is null.
                    // An empty set is still passed on.
                    HashSet saved = saveAdapter != null ? saveAdapter.getSelectedItems() : null;
                    if (saved != null && this.listener != null) {
                        SelectionListener saveListener = this.listener;
                        if (saveListener != null) {
                            saveListener.onSelectionChanged(saved);
                        }
                    }
                }
                return;
            // The size check uses the adapter's checked items, which the listener receives. No
            // adapter or a non-single selection shows the toast and returns.
            case R.id.btn_see:
                if (this.adapter != null) {
                    HashSet<String> seen = this.adapter.getSelectedItems();
                    if (seen != null) {
                        // For example, two checked items give a size of 2, so selectable is false:
                        // the toast shows and the dialog stays open. One checked item goes to the
                        // listener and the dialog is dismissed.
                        selectable = seen.size() == 1;
                    } else {
                        selectable = false;
                    }

                    if (selectable) {
                        if (this.listener != null) {
                            // With no listener, the single-item case still dismisses the dialog.
                            this.listener.onSelectionChanged(seen);
                        }
                        break;
                    }
                }

                Toast.makeText(getContext(), "you can select only one Item", Toast.LENGTH_SHORT).show();
                return;
            case R.id.btn_to_select_all:
                if (this.adapter != null) {
                    CheckableListAdapter selectAdapter = this.adapter;
                    if (selectAdapter != null) {
                        // The flag is passed before it flips. The first press calls
                        // selectAll(true), the second selectAll(false), and so on.
                        selectAdapter.selectAll(this.allSelected);
                    }
                }

                // The label names what the next press will do: "deselect all" after checking
                // everything, "select all" after clearing.
                if (this.allSelected) {
                    this.getBinding().btnToSelectAll.setText((CharSequence) this.getResources().getString(R.string.deselect_all));
                    this.allSelected = false;
                } else {
                    this.getBinding().btnToSelectAll.setText((CharSequence)this.getResources().getString(R.string.select_All));
                    this.allSelected = true;
                }
                return;
            default:
                return;
        }

        // Only cancel and a see with exactly one item reach this line.
        this.dismiss();
    }

    /**
     * The save and see buttons call this with the adapter's set of checked items.
     */
    public interface SelectionListener {
        void onSelectionChanged( HashSet<String> selected);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
