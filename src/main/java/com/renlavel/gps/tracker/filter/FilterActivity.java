/*
 * Hosts the filter screen. onCreate inflates the layout, reads the "activity" extra as the user
 * type, builds the toolbar, and adds a UserFilterFragment picker and a UserInfoFilterFragment list
 * in one transaction. The picker's label reaches the list through showFilterList, which calls
 * onUserSelected. The list's checked set and all-selected state are read back through
 * getSelectedSet and isAllSelected. A tap on the fab menu calls applySelection.
 */
package com.renlavel.gps.tracker.filter;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evuegpstracking.gps.R;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import app.binding.ActivityFilterBinding;
import app.binding.IncludedLayoutBinding;

public final class FilterActivity extends FilterActivity2 implements View.OnClickListener{

    private ActivityFilterBinding binding;
    private FragmentManager fragmentManager;
    /**
     * The title is the dashboard title only for the "dashboard" type. Every other value, null
     * included, gets the vehicle-selection title.
     */
    private void setupToolbar() {
        String title;
        if (Intrinsics.areEqual(getUserType(), "dashboard")) {
            title = getResources().getString(R.string.filter_title_for_dashboard);
            Intrinsics.checkNotNullExpressionValue(title, "{\n            resources.…_for_dashboard)\n        }");
        } else {
            title = getResources().getString(R.string.filter_title_vehicle_selection);
            Intrinsics.checkNotNullExpressionValue(title, "{\n            resources.…icle_selection)\n        }");
        }

        Toolbar toolbar = null;
        IncludedLayoutBinding includedLayout;
        if(binding != null &&  (includedLayout = binding.includedLayout) != null){
             toolbar  = includedLayout.toolbar;
        }

        setSupportActionBar(toolbar);
        // The title is applied only if an action bar is present after setSupportActionBar.
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(title);
        }

        if (binding != null && binding.includedLayout != null && binding.includedLayout.toolbar != null) {
            binding.includedLayout.toolbar.setNavigationIcon(com.evuegpstracking.gps.R.drawable.back_action);
        }
        if (binding != null && binding.includedLayout != null && binding.includedLayout.toolbar != null) {
            // Tapping the navigation icon finishes the activity.
            binding.includedLayout.toolbar.setNavigationOnClickListener(view -> onNavigationClick(FilterActivity.this, view));
        }
    }
    private static final void onNavigationClick(FilterActivity filterActivity, View view) {
        Intrinsics.checkNotNullParameter(filterActivity, "this$0");
        filterActivity.finish();
    }

    @Override
    public Set<String> getSelectedSet() {
        BaseSelectionFragment filterSource = getFilterSource();
        return filterSource!=null? filterSource.getSelectedItems() : null;
    }

    @Override
    public boolean isAllSelected() {
        BaseSelectionFragment filterSource = getFilterSource();
        // A null all-selected state, as when the list has no adapter, counts as false.
        return filterSource!= null? Intrinsics.areEqual(filterSource.getAllSelectedState(), true) : false;
    }

    @Override
    public void showFilterList(String userType) {
        BaseSelectionFragment filterSource;
        // A null label or a missing list fragment makes this call do nothing.
        if (userType != null && (filterSource = getFilterSource()) != null) {
            filterSource.onUserSelected(userType);
        }
    }

    @Override
    public FragmentManager getHostFragmentManager() {
        return fragmentManager;
    }

    @Override
    public void setHostFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }


    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        // Only the fab menu, registered at the end of onCreate, triggers applying the selection.
        if(v.getId() == R.id.group_report_fab_menu){
            applySelection();
        }
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFilterBinding.inflate(getLayoutInflater());
        setContentView(binding != null ? binding.getRoot() : null);
        String stringExtra = getIntent().getStringExtra("activity");
        // Must come before setupToolbar and the two factories, which all read the user type.
        setUserType(stringExtra);
        setupToolbar();
        // The fragment manager is stored first so that getHostFragmentManager returns it for the
        // transaction below.
        setHostFragmentManager(getSupportFragmentManager());
        FragmentManager fragmentManager = getHostFragmentManager();

        FragmentTransaction fragmentTransaction = null;

        if (fragmentManager != null) {
             fragmentTransaction = fragmentManager.beginTransaction();

        }

        // Both fragments get the same user type as their "activity" argument and are committed
        // together. This lets the picker's first report in onResume find the list fragment.
        setFilterItem(UserFilterFragment.FACTORY.newInstance(getUserType()));
        setFilterSource(UserInfoFilterFragment.FACTORY.newInstance(getUserType()));
        UserFilterFragment filterItem = getFilterItem();
        if(filterItem!=null && fragmentTransaction!=null){
            fragmentTransaction.add(R.id.user_fragment_frame, filterItem);
        }
        UserInfoFilterFragment filterSource = getFilterSource();
        if(filterSource!=null && fragmentTransaction!=null){
            fragmentTransaction.add(R.id.user_info_fragment_frame, filterSource);

        }

        if(fragmentTransaction!=null) {
            fragmentTransaction.commit();
        }

        View fabMenu;
        if(binding != null && (fabMenu = binding.fabMenu) != null){
            fabMenu.setOnClickListener(this);
        }


    }



}
