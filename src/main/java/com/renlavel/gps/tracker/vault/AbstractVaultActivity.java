/*
 * Reads the vehicle id and number from the launching intent, asks the view model for that
 * vehicle's vault and renders each state the view model publishes. The observer registered in
 * onCreate drives the loading animation, error handling and grid contents whenever loadVault
 * triggers a fetch. Grid callbacks launch the upload or detail screen and pass the vehicle number
 * on.
 */
package com.renlavel.gps.tracker.vault;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.renlavel.gps.tracker.enums.State;
import com.renlavel.gps.tracker.model.ApiErrorModel;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.GridViewItem;
import com.renlavel.gps.tracker.model.Vault;
import com.renlavel.gps.tracker.model.ViewModelsResponse;
import com.renlavel.gps.tracker.util.AppConstants;
import com.renlavel.gps.tracker.util.AppLogger;

import java.util.ArrayList;
import java.util.List;

import app.base2.BaseActivity;

/**
 * The vault of the vehicle named by the extras vehicleIdExtra and vehicleNoExtra: its stored
 * documents as image tiles followed by an add tile. Adding opens the upload screen, a tile its
 * detail.
 */
public abstract class AbstractVaultActivity extends BaseActivity implements GridViewAdapter.GridItemListener {

    /**
     * Created lazily by getAdapter, so every caller shares one instance.
     */
    private GridViewAdapter adapter;
    private VaultViewModel viewModel;
    private String vehicleId;
    private String vehicleNo;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        vehicleId = getIntent().getStringExtra(AppConstants.vehicleIdExtra);
        vehicleNo = getIntent().getStringExtra(AppConstants.vehicleNoExtra);
        viewModel = new ViewModelProvider(this).get(VaultViewModel.class);
        // loadVault uses the view model assigned here, so it must not be called before onCreate.
        viewModel.getReadDetailState().observe(this, this::showVault);
    }

    public final GridViewAdapter getAdapter() {
        if (adapter == null) {
            adapter = new GridViewAdapter(this);
        }
        return adapter;
    }

    public final void loadVault() {
        // With no vehicle id, no fetch is made and the grid keeps its current items.
        if (vehicleId != null) {
            viewModel.fetchVault(vehicleId);
        }
    }

    private void showVault(ViewModelsResponse<ApiResponseModel<Vault>> response) {
        // The loading state only shows the animation, and later states hide it again.
        if (response.getState() == State.LOADING) {
            getLoadingAnimation().show();
            return;
        }
        getLoadingAnimation().hide();
        if (response.getState() == State.ERROR) {
            ApiErrorModel error = response.getApiErrorModel();
            // A missing error model still reaches handleApiError, with a null exception.
            handleApiError(error != null ? error.getException() : null);
            return;
        }
        ApiResponseModel<Vault> model = response.getApiResponseModel();
        Vault vault = model != null ? model.getData() : null;
        List<GridViewItem> items = new ArrayList<>();
        // A null vault or item list leaves the grid with just the add tile.
        if (vault != null && vault.getItems() != null) {
            items.addAll(vault.getItems());
        }
        GridViewItem plus = new GridViewItem();
        // The empty item with view type 2 always goes last, so three stored documents give four
        // tiles.
        plus.setViewType(2);
        items.add(plus);
        getAdapter().setItems(items);
    }

    @Override
    public void onAddRequested() {
        Intent intent = new Intent(this, VaultImageUploadActivity.class);
        intent.putExtra(AppConstants.vehicleIdExtra, vehicleId);
        intent.putExtra(AppConstants.vehicleNoExtra, vehicleNo);
        startActivity(intent);
    }

    @Override
    public void onItemSelected(GridViewItem item) {
        Intent intent = new Intent(this, VaultItemDetailActivity.class);
        intent.putExtra(AppConstants.vehicleNoExtra, vehicleNo);
        // A null item still opens the detail screen, with null title and image extras.
        intent.putExtra("title", item != null ? item.getTitle() : null);
        intent.putExtra("imageUrl", item != null ? item.getImageUrl() : null);
        startActivity(intent);
    }

    @Override
    public void onLoadError(String title) {
        // A failed image load is only logged, and the tile stays in the grid.
        AppLogger.INSTANCE.logError("vault image not loaded: " + title);
    }
}
