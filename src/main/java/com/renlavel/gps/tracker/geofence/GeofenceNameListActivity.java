/*
 * Lists geofences in two RecyclerViews, one of names and one of details, and keeps them scrolling
 * together. onCreate sets up the binding, toolbar, add-button click and layout managers, then
 * starts loadGeofences and observes the result. onRestart loads again when the activity comes back
 * into view. Each successful load stores the list in the base class, builds new adapters for both
 * views and re-attaches the pair of scroll-sync listeners. An empty or missing list shows the
 * no-data layout instead. onDestroy clears the stored geofence selection and ouids from
 * preferences.
 */
package com.renlavel.gps.tracker.geofence;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.GeofenceNameListBinding;
import app.geofence.GeofenceNameAdapter;
import app.geofence.GeofenceNameAdapter2;
import app.ui.access.AnyAuthority;
import app.ui.access.VisibilityController;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.enums.Authorities;
import com.renlavel.gps.tracker.model.ApiErrorModel;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.GeoDetailData;
import com.renlavel.gps.tracker.model.ViewModelsResponse;
import com.renlavel.gps.tracker.util.AppConstants;
import com.renlavel.gps.tracker.util.PrefUtils;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class GeofenceNameListActivity extends GeofenceNameListActivityBase implements View.OnClickListener {
    @AnyAuthority(authorities = Authorities.GEOFENCE_CREATE_AUTHORITY, id = R.id.btn_add_geofence)
    private MenuItem createGeofence;

    /**
     * Assigned in onCreate; getViewModel throws before then.
     */
    public GeofenceViewModel viewModel;

    private final void bindClickListeners() {
        // The add button sends its clicks to this activity's onClick.
        getBinding().btnAddGeofence.setOnClickListener(GeofenceNameListActivity.this);
    }

    private final void observeGeofences() {
        // Bound to this activity's lifecycle, so results arrive only while it is started.
        getViewModel().getGeofencesResult().observe(this, new GeofenceFunctionObserver(new Function1<ViewModelsResponse, Unit>() {
            @Override
            public Unit invoke(ViewModelsResponse response) {
                this.handleResponse(response);
                return Unit.INSTANCE;
            }

            public final void handleResponse(ViewModelsResponse viewModelsResponse) {
                switch (viewModelsResponse.getState()) {
                    case LOADING:
                        GeofenceNameListActivity.this.getLoadingAnimation().show();
                        break;
                    case SUCCESS:
                        GeofenceNameListActivity.this.getLoadingAnimation().hide();
                        ApiResponseModel apiResponseModel = (ApiResponseModel) viewModelsResponse.getApiResponseModel();
                        // The list is stored in the base class first, so the getGeofences calls
                        // below see this response. A null model stores null and leads to the
                        // no-data branch.
                        setGeofences(apiResponseModel != null ? (List<GeoDetailData>) apiResponseModel.getData() : null);
                        Collection geofences = getGeofences();
                        // A null list and an empty list both count as no data.
                        boolean avail = geofences != null && !geofences.isEmpty();
                        if (avail) {
                            GeofenceNameListActivity.this.getBinding().noDataLayout.getRoot().setVisibility(View.GONE);
                            // The names adapter gets the selected geofence's id so it can mark
                            // that row. When there is no selection, or the selection has no id, it
                            // gets an empty id.
                            GeofenceNameListActivity.this.setAdapter(getGeofences() != null ? new GeofenceNameAdapter(GeofenceNameListActivity.this, getGeofences(), getSelectedGeofence() != null && getSelectedGeofence().getId() != null ? getSelectedGeofence().getId() : "") : null);
                            GeofenceNameListActivity.this.setSelector(getGeofences() != null ? new GeofenceNameAdapter2(GeofenceNameListActivity.this, getGeofences()) : null);
                            GeofenceNameListActivity.this.getBinding().rvGeofenceNames.setAdapter(GeofenceNameListActivity.this.getAdapter());
                            GeofenceNameListActivity.this.getBinding().rvGeofenceDetails.setAdapter(GeofenceNameListActivity.this.getSelector());
                            // New flags are made on every load and shared crosswise. Each listener
                            // reads its own flag and raises the other's, so a mirrored scroll is
                            // not sent back.
                            Ref.BooleanRef secondarySyncing = new Ref.BooleanRef();
                            Ref.BooleanRef primarySyncing = new Ref.BooleanRef();
                            // A reload replaces the pair added by the previous one.
                            GeofenceNameListActivity.this.getBinding().rvGeofenceNames.clearOnScrollListeners();
                            GeofenceNameListActivity.this.getBinding().rvGeofenceDetails.clearOnScrollListeners();
                            // Keeps both lists scrolled together.
                            GeofenceNameListActivity.this.getBinding().rvGeofenceNames.addOnScrollListener(new PrimaryScrollSyncListener(primarySyncing, secondarySyncing, GeofenceNameListActivity.this));
                            GeofenceNameListActivity.this.getBinding().rvGeofenceDetails.addOnScrollListener(new SecondaryScrollSyncListener(secondarySyncing, primarySyncing, GeofenceNameListActivity.this));
                            RecyclerView.Adapter listAdapter = GeofenceNameListActivity.this.getAdapter();
                            if (listAdapter != null) {
                                // Both adapters are new, but each is still told to redraw in full.
                                listAdapter.notifyDataSetChanged();
                            }
                            listAdapter = GeofenceNameListActivity.this.getSelector();
                            if (listAdapter != null) {
                                listAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // The adapters from an earlier load are left attached.
                            GeofenceNameListActivity.this.getBinding().noDataLayout.getRoot().setVisibility(View.VISIBLE);
                        }
                        break;
                    case ERROR:
                        GeofenceNameListActivity.this.getLoadingAnimation().hide();
                        ApiErrorModel errorModel = viewModelsResponse.getApiErrorModel();
                        // Passes the exception, or null when the response carries no error model.
                        handleApiError(errorModel != null ? errorModel.getException() : null);
                        break;
                    default:
                        break;
                }

            }
        }));
    }

    private final void setupToolbar() {
        Toolbar toolbar = getBinding().tl.myToolbar;
        // getSupportActionBar is null-checked before each of the three settings.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.geofences));
        }

        ActionBar homeAsUpBar = getSupportActionBar();
        if (homeAsUpBar != null) {
            homeAsUpBar.setDisplayHomeAsUpEnabled(true);
        }

        ActionBar showHomeBar = getSupportActionBar();
        if (showHomeBar != null) {
            showHomeBar.setDisplayShowHomeEnabled(true);
        }

    }

    public final GeofenceViewModel getViewModel() {
        GeofenceViewModel current = this.viewModel;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        return current;
    }

    public final void openCreateGeofence() {
        Intent intent = new Intent(this, GeofenceActivity.class);
        // Passes the fixed value "transpoter" under the geofence user key to GeofenceActivity.
        intent.putExtra(AppConstants.instance.getGeofenceUserKey(), "transpoter");
        this.startActivity(intent);
    }

    public final void setViewModel(GeofenceViewModel viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "<set-?>");
        this.viewModel = viewModel;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up finishes this screen rather than navigating to a parent activity.
        this.finish();
        return true;
    }

    @Override
    public void onClick( View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        int viewId = v.getId();
            // Any other view id is ignored.
            if (viewId == R.id.btn_add_geofence) {
                this.openCreateGeofence();
            }

    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBinding(GeofenceNameListBinding.inflate(this.getLayoutInflater()));
        this.setContentView(this.getBinding().getRoot());
        this.setupToolbar();
        this.bindClickListeners();
        VisibilityController.Companion visibilityController = VisibilityController.companion;
        RelativeLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        // The whole view tree, including the add button, goes through the visibility controller.
        visibilityController.applyToView(this,  root);

        this.getBinding().rvGeofenceNames.setLayoutManager(new LinearLayoutManager(this));
        this.getBinding().rvGeofenceDetails.setLayoutManager(new LinearLayoutManager(this));

        this.setViewModel(new ViewModelProvider(this).get(GeofenceViewModel.class));
        // The loader is shown before the load starts. The observer is attached afterwards, and
        // LiveData still delivers the latest result to it.
        this.getLoadingAnimation().show();
        this.getViewModel().loadGeofences();
        this.observeGeofences();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onDestroy also runs when the activity is recreated, for example on rotation, so the
        // stored selection is cleared then too.
        PrefUtils.Companion.removeSelectedGeofenceData();
        PrefUtils.Companion.removeSelectedOuids();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        this.getLoadingAnimation().show();
        // Runs each time the activity comes back after being stopped, such as after
        // GeofenceActivity closes, so the list is fetched again.
        this.getViewModel().loadGeofences();
    }
}
