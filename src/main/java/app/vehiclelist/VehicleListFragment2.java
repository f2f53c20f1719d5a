/*
 * Shows the vehicle list with eight status tabs, each with a count badge and each acting as a
 * filter. onCreateView inflates the layout and stores its binding. onViewCreated hands the
 * recycler and swipe layout to the superclass and wires the tabs to onClick. createAdapter builds
 * a VehicleListAdapter2 over the host activity. A tab tap sets the adapter's filter flag and
 * status and re-applies filters. showVehicles first lets the superclass show the list, then
 * recounts statuses and refreshes every badge.
 */
package app.vehiclelist;

import app.ui.VehicleSwipeCallback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.enums.VehicleStatus;
import com.renlavel.gps.tracker.view.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.binding.VehicleStatusBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class VehicleListFragment2 extends InjectableFragment {
	/**
	 * Set in onCreateView. It is unset before that, and getBinding throws if it is read then.
	 */
	public VehicleStatusBinding binding;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		View inflate = inflater.inflate(R.layout.vehicle_list_fragment, viewGroup, false);
		Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou\u2026agment, container, false)");
		VehicleStatusBinding a2 = VehicleStatusBinding.bind(inflate);
		Intrinsics.checkNotNullExpressionValue(a2, "bind(view)");
		setBinding(a2);
		CoordinatorLayout coordinatorLayout = getBinding().getRoot();
		Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "binding.root");
		return coordinatorLayout;
	}

	/**
	 * Throws UninitializedPropertyAccessException when the binding is unset. The trailing null
	 * return is never reached.
	 */
	public final VehicleStatusBinding getBinding() {
		VehicleStatusBinding vehicleStatusBinding = this.binding;
		if (vehicleStatusBinding != null) {
			return vehicleStatusBinding;
		}
		Intrinsics.throwUninitializedPropertyAccessException("binding");
		return null;
	}

	/**
	 * The fragment itself is the listener for all eight tabs, so each tap arrives at onClick and
	 * is told apart there by view id.
	 */
	public final void setClickListeners() {
		getBinding().flAll.setOnClickListener(this);
		getBinding().flOverspeed.setOnClickListener(this);
		getBinding().flRunning.setOnClickListener(this);
		getBinding().flIdle.setOnClickListener(this);
		getBinding().flStop.setOnClickListener(this);
		getBinding().flUnr.setOnClickListener(this);
		getBinding().flNodata.setOnClickListener(this);
		getBinding().flInactive.setOnClickListener(this);
	}

	public final void setBinding(VehicleStatusBinding vehicleStatusBinding) {
		Intrinsics.checkNotNullParameter(vehicleStatusBinding, "<set-?>");
		this.binding = vehicleStatusBinding;
	}

	/**
	 * Each badge shows the matching count from getVehicleStatusCount, turned into text by
	 * appending it to an empty string, so a total of 12 shows "12". The counts must be computed
	 * first, as showVehicles does.
	 */
	public final void updateStateCounts() {
		TextView textView = getBinding().tvAll;
		StringBuilder sb = new StringBuilder();
		sb.append("");
		sb.append(getVehicleStatusCount().getTotal());
		textView.setText(sb.toString());
		TextView textView2 = getBinding().tvOverspeed;
		StringBuilder sb2 = new StringBuilder();
		sb2.append("");
		sb2.append(getVehicleStatusCount().getOverspeed());
		textView2.setText(sb2.toString());
		TextView textView3 = getBinding().tvRunning;
		StringBuilder sb3 = new StringBuilder();
		sb3.append("");
		sb3.append(getVehicleStatusCount().getRunning());
		textView3.setText(sb3.toString());
		TextView textView4 = getBinding().tvIdle;
		StringBuilder sb4 = new StringBuilder();
		sb4.append("");
		sb4.append(getVehicleStatusCount().getIdle());
		textView4.setText(sb4.toString());
		TextView textView5 = getBinding().tvStop;
		StringBuilder sb5 = new StringBuilder();
		sb5.append("");
		sb5.append(getVehicleStatusCount().getStop());
		textView5.setText(sb5.toString());
		TextView textView6 = getBinding().tvUnr;
		StringBuilder sb6 = new StringBuilder();
		sb6.append("");
		sb6.append(getVehicleStatusCount().getUnr());
		textView6.setText(sb6.toString());
		TextView textView7 = getBinding().tvNodata;
		StringBuilder sb7 = new StringBuilder();
		sb7.append("");
		sb7.append(getVehicleStatusCount().getNoData());
		textView7.setText(sb7.toString());
		TextView textView8 = getBinding().tvInactive;
		StringBuilder sb8 = new StringBuilder();
		sb8.append("");
		sb8.append(getVehicleStatusCount().getInactive());
		textView8.setText(sb8.toString());
	}

	@Override
	public void onViewCreated(View view, Bundle bundle) {
		Intrinsics.checkNotNullParameter(view, "view");
		EmptyRecyclerView emptyRecyclerView = getBinding().rvVehicleList;
		Intrinsics.checkNotNullExpressionValue(emptyRecyclerView, "binding.rvVehicleList");
		// The recycler, the swipe layout and the tab listeners are all in place before
		// super.onViewCreated runs.
		setRecyclerView(emptyRecyclerView);
		setSwipeRefreshLayout(getBinding().swipeRefreshLayout);
		setClickListeners();
		super.onViewCreated(view, bundle);
	}

	@Override
	public void onToggle(boolean z) {
		// The toggle state is passed to setReportPending unchanged.
		setReportPending(z);
	}

	@Override
	public void createAdapter(boolean z) {
		// requireActivity throws IllegalStateException when the fragment is not attached to an
		// activity.
		FragmentActivity activity = requireActivity();
		Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
		TextView textView = getBinding().noRecordFound.getRoot();
		Intrinsics.checkNotNullExpressionValue(textView, "binding.noRecordFound.root");
		// The adapter receives the empty-state text view from the included noRecordFound layout.
		VehicleListAdapter2 mVehicleListAdapter = new VehicleListAdapter2(activity, z, textView);
		setVehicleListAdapter((VehicleListAdapter)mVehicleListAdapter);

		// Swipe handling is attached only when the two flavour names match
		if (StringsKt.equals("examplebrand", "samplebrand", true)) {
			VehicleSwipeCallback vehicleSwipeCallback = new VehicleSwipeCallback(this, getVehicleListAdapter());
			new ItemTouchHelper(vehicleSwipeCallback).attachToRecyclerView(getRecyclerView());
		}
	}

	@Override
	public void onClick(View view) {
		Intrinsics.checkNotNullParameter(view, "v");
		// fl_all clears the status and turns filtering off. Every other tab turns filtering on
		// with one VehicleStatus, and the no-data tab maps to VehicleStatus.NEW. An unknown id
		// returns before applyFilters, so the list is left unchanged.
		switch (view.getId()) {
			case R.id.fl_all:
				getVehicleListAdapter().setListFiltered(false);
				getVehicleListAdapter().setStatusFilter(null);
				break;
			case R.id.fl_idle:
				getVehicleListAdapter().setListFiltered(true);
				getVehicleListAdapter().setStatusFilter(VehicleStatus.IDLE);
				break;
			case R.id.fl_inactive:
				getVehicleListAdapter().setListFiltered(true);
				getVehicleListAdapter().setStatusFilter(VehicleStatus.INACTIVE);
				break;
			case R.id.fl_nodata:
				getVehicleListAdapter().setListFiltered(true);
				getVehicleListAdapter().setStatusFilter(VehicleStatus.NEW);
				break;
			case R.id.fl_overspeed:
				getVehicleListAdapter().setListFiltered(true);
				getVehicleListAdapter().setStatusFilter(VehicleStatus.OVERSPEED);
				break;
			case R.id.fl_running:
				getVehicleListAdapter().setListFiltered(true);
				getVehicleListAdapter().setStatusFilter(VehicleStatus.RUNNING);
				break;
			case R.id.fl_stop:
				getVehicleListAdapter().setListFiltered(true);
				getVehicleListAdapter().setStatusFilter(VehicleStatus.STOPPED);
				break;
			case R.id.fl_unr:
				getVehicleListAdapter().setListFiltered(true);
				getVehicleListAdapter().setStatusFilter(VehicleStatus.UNREACHABLE);
				break;
			default:
				return;
		}
		// Runs only after both the filter flag and the status are set, so the list is filtered
		// with the new choice.
		getVehicleListAdapter().applyFilters();
	}

	@Override
	public void showVehicles(List list) {
		// Here the list must be an ArrayList, since doStateCount takes one and any other type
		// throws ClassCastException on the cast.
		super.showVehicles(list);
		getVehicleStatusCount().doStateCount((ArrayList) list);
		// The badges are refreshed only after doStateCount, so they show counts for the list just
		// passed in.
		updateStateCounts();
	}
}
