/*
 * Hosts the vault screen: a two-column grid of documents under a toolbar titled "Vault", whose
 * back arrow finishes the activity. onCreate inflates and sets the layout, then calls
 * super.onCreate. Only after that does it use getAdapter, attaching the adapter to the grid and
 * registering this activity as the adapter's listener. loadVault runs on create and again on every
 * restart, so the list is reloaded whenever the user comes back to this screen.
 */
package com.renlavel.gps.tracker.vault;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.GridLayoutManager;

import app.binding.VaultBinding;

import kotlin.jvm.internal.Intrinsics;

public final class VaultActivity extends HiltVaultBaseActivity {

    public VaultBinding binding;

    private final void setupToolbar() {
        setSupportActionBar(getBinding().toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Vault");
        }
        ActionBar homeActionBar = getSupportActionBar();
        if (homeActionBar != null) {
            homeActionBar.setDisplayHomeAsUpEnabled(true);
        }
        getBinding().toolbar.setNavigationIcon(com.evuegpstracking.gps.R.drawable.back_action);
        VaultActivity activity = this;
        getBinding().toolbar.setNavigationOnClickListener(view -> onToolbarNavigationClick(activity, view));
    }

    private static final void onToolbarNavigationClick(VaultActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    /**
     * Throws Kotlin's UninitializedPropertyAccessException if read before onCreate sets the
     * binding. The trailing return is never reached.
     */
    public final VaultBinding getBinding() {
        VaultBinding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(VaultBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        VaultBinding binding = VaultBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
        // Must be set before setupToolbar and the grid setup below, since both read it through
        // getBinding.
        setBinding(binding);
        setContentView(getBinding().getRoot());
        super.onCreate(bundle);
        setupToolbar();
        // Two columns, so each cell spans half the RecyclerView's width.
        getBinding().gridRecyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        getBinding().gridRecyclerview.setAdapter(getAdapter());
        GridViewAdapter adapter = getAdapter();
        if (adapter != null) {
            // Tile taps, plus taps and load errors from the adapter now reach this activity.
            adapter.setListener(this);
        }
        loadVault();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes the grid when the activity becomes visible again after being stopped.
        loadVault();
    }
}
