/*
 * Shows the vehicle subscription report. onCreate inflates the view binding and sets up the
 * toolbar with a back arrow. It then attaches a TableViewAdapter to the table view and asks the
 * inherited view model to load the client report for every value in the inherited preference map,
 * with the loading indicator shown. The toolbar and adapter setup both read the binding, so it
 * must be set first.
 */
package com.renlavel.gps.tracker.subscription;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.evuegpstracking.gps.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import binding.SubscriptionBinding;

import kotlin.jvm.internal.Intrinsics;

import app.subscription.TableViewAdapter;

public final class SubscriptionActivity extends HiltSubscriptionActivity {

    /**
     * Null until onCreate assigns it; read it through getBinding, which throws instead of
     * returning null.
     */
    public SubscriptionBinding binding;

    public final SubscriptionBinding getBinding() {
        SubscriptionBinding subscriptionBinding = this.binding;
        if (subscriptionBinding != null) {
            return subscriptionBinding;
        }
        // Throws Kotlin's UninitializedPropertyAccessException, so the null return below is never
        // reached.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(SubscriptionBinding subscriptionBinding) {
        Intrinsics.checkNotNullParameter(subscriptionBinding, "<set-?>");
        this.binding = subscriptionBinding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SubscriptionBinding inflate = SubscriptionBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        setBinding(inflate);
        setContentView(getBinding().getRoot());
        setupToolbar();
        setTableAdapter(new TableViewAdapter(this));
        getBinding().tableView.setAdapter(getTableAdapter());

        Map<String, String> prefMap = getPrefMap();
        // A missing map gives an empty list, and the report request is still made with no values.
        // A map with 3 entries gives a 3-element list in the map's value order.
        ArrayList<String> list = new ArrayList<>(prefMap != null ? prefMap.values() : Collections.<String>emptyList());
        getLoadingAnimation().show();
        getViewModel().loadClientReport(list);
    }

    private void setupToolbar() {
        setSupportActionBar(getBinding().toolbarLayout.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.vehicle_subs));
        }
        ActionBar backActionBar = getSupportActionBar();
        if (backActionBar != null) {
            backActionBar.setDisplayHomeAsUpEnabled(true);
        }
        getBinding().toolbarLayout.toolbar.setNavigationIcon(R.drawable.back_action);
        getBinding().toolbarLayout.toolbar.setNavigationOnClickListener(view -> navigateBack(this, view));

    }

    private static final void navigateBack(SubscriptionActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }
}
