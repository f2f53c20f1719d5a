/*
 * Runs the home screen inside the drawer activity: initViews puts a vehicle list fragment into the
 * content frame under the tag home_fragment, setupListeners configures the toolbar by role, and
 * configureMenu applies the authority-based visibility rules to the menu. The remaining overrides
 * supply the intents and fragments for other screens, announcements and subscription views. Back
 * handling closes the drawer first, then finishes the activity while the home fragment is showing,
 * and otherwise falls back to the default behaviour.
 */
package com.renlavel.gps.tracker.home;

import app.ui.SubscriptionFragment;

import android.content.Intent;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.access.AllAuthorities;
import app.ui.access.AnyAuthority;
import app.ui.access.VisibilityController;

import com.renlavel.gps.tracker.PrireNor.PrireNorActivity;
import com.renlavel.gps.tracker.driver.DriverListActivity;
import com.renlavel.gps.tracker.enums.Authorities;
import com.renlavel.gps.tracker.fuelsummary.FuelSummaryActivity;
import com.renlavel.gps.tracker.lannoLix.GroupSummaryKMActivity;
import com.renlavel.gps.tracker.livemap.LiveMapActivity;
import com.renlavel.gps.tracker.model.AnnouncementAllocationDetailData;

import app.announcement.AnnouncementDialogFragment;
import app.announcement.AnnouncementFragment;

import subscription.SubscriptionFragmentFactory;

import app.vehiclelist.VehicleListFragment;
import app.vehiclelist.VehicleListFragment2;

public class HomeActivity extends HomeActivityBase {
    /**
     * Each MenuItem field pairs a menu id with the authorities that govern it; configureMenu
     * passes this activity to VisibilityController together with the menu.
     */
    @AnyAuthority(authorities = {Authorities.ROLE_CLIENT}, id = com.evuegpstracking.gps.R.id.action_filter)
    private MenuItem menuItemfilter;
    @AnyAuthority(authorities = {Authorities.ROLE_CLIENT}, id = com.evuegpstracking.gps.R.id.nav_ans_ticket)
    private MenuItem ansTicket;
    @AnyAuthority(authorities = {Authorities.SHOW_FULE_PRICE_AND_RC_AND_LICENSE_CHECK_AUTHORITY}, id = com.evuegpstracking.gps.R.id.check_RC)
    private MenuItem checkVehicle;
    @AnyAuthority(authorities = {Authorities.SHOW_FULE_PRICE_AND_RC_AND_LICENSE_CHECK_AUTHORITY}, id = com.evuegpstracking.gps.R.id.check_license)
    private MenuItem checkLicense;
    @AnyAuthority(authorities = {Authorities.SHOW_FULE_PRICE_AND_RC_AND_LICENSE_CHECK_AUTHORITY}, id = com.evuegpstracking.gps.R.id.nav_check_fuel_price)
    private MenuItem checkFuelPrice;
    @AnyAuthority(authorities = {Authorities.BASIC_CLIENT_REPORTS_AUTHORITY}, id = com.evuegpstracking.gps.R.id.nav_subscription_expired_report)
    private MenuItem subscriptionExpiredReport;
    @AnyAuthority(authorities = {Authorities.TRANSPORTER_SERVICE_ENQUIRY_CREATE_AUTORITY, Authorities.ROLE_TRANSPORTER}, id = com.evuegpstracking.gps.R.id.nav_enquiry)
    private MenuItem menuItemEnquiry;
    @AnyAuthority(authorities = {Authorities.ROLE_TRANSPORTER}, id = com.evuegpstracking.gps.R.id.nav_subscription_due_date)
    private MenuItem subscriptionDueDate;
    @AnyAuthority(authorities = {Authorities.GEOFENCE_VIEW_AUTHORITY}, id = com.evuegpstracking.gps.R.id.nav_geofence)
    private MenuItem geofence;
    @AnyAuthority(authorities = {Authorities.TICKET_RAISE_AUTHORITY}, id = com.evuegpstracking.gps.R.id.nav_raise_ticket)
    private MenuItem raiseTicket;
    @AllAuthorities(authorities = {Authorities.SETTING_NO_ACCESS}, id = com.evuegpstracking.gps.R.id.nav_settings)
    private MenuItem settings;
    @AllAuthorities(authorities = {Authorities.REPORTS_NO_ACCESS, Authorities.ROLE_CLIENT}, id = com.evuegpstracking.gps.R.id.nav_travel_summary)
    private MenuItem menuItemPrireNor;
    @AllAuthorities(authorities = {Authorities.REPORTS_NO_ACCESS, Authorities.ROLE_CLIENT}, id = com.evuegpstracking.gps.R.id.nav_km_summary)
    private MenuItem menuItemLannoLixRT;
    @AllAuthorities(authorities = {Authorities.DRIVER_NO_ACCESS, Authorities.ROLE_CLIENT}, id = com.evuegpstracking.gps.R.id.nav_driver_list)
    private MenuItem driverList;

    /**
     * The clicked view is not used; these static helpers just forward to the activity.
     */
    private static final void onLogoutNavClick(HomeActivity activity, View it) {
        activity.logout();
    }

    private static final void onDrawerNavClick(HomeActivity activity, View it) {
        activity.getDrawer().openDrawer(Gravity.START);
    }

    @Override
    public void initViews() {
        // The new fragment is stored first, then read back through getListFragment for the
        // transaction.
        setListFragment(new VehicleListFragment2());
        FragmentManager hostFragmentManager = getHostFragmentManager();
        // With no host fragment manager there is no transaction, and the method ends without
        // showing anything.
        FragmentTransaction transaction = hostFragmentManager != null ? hostFragmentManager.beginTransaction() : null;
        VehicleListFragment it = getListFragment();
        if (it != null && transaction != null) {
            transaction.replace(com.evuegpstracking.gps.R.id.content_frame, it, "home_fragment");
        }
        if (transaction != null) {
            // The transaction joins the back stack, but onBackPressed finishes the activity while
            // home_fragment is visible, so back never pops it to an empty frame.
            transaction.addToBackStack(null);
        }
        if (transaction != null) {
            transaction.commit();
        }
    }

    @Override
    public AnnouncementFragment createAnnouncementDialog(AnnouncementAllocationDetailData announcementData) {
        return AnnouncementDialogFragment.FACTORY.newInstance(announcementData);
    }

    @Override
    public Intent buildLoginIntent() {
        // Each build*Intent method returns a plain explicit intent with no extras or flags, except
        // buildVehicleListIntent.
        return new Intent(this, DriverListActivity.class);
    }

    @Override
    public Intent buildDashboardIntent() {
        return new Intent(this, FuelSummaryActivity.class);
    }

    @Override
    public Intent buildTrackingIntent() {
        return new Intent(this, GroupSummaryKMActivity.class);
    }

    @Override
    public Intent buildLiveMapIntent() {
        return new Intent(this, LiveMapActivity.class);
    }

    @Override
    public SubscriptionFragment createMaintenanceFragment(String selectedCategory) {
        // The selected category is passed straight to the subscription factory, which builds the
        // fragment.
        return SubscriptionFragmentFactory.FACTORY.create(selectedCategory);
    }

    @Override
    public Intent buildSettingsIntent() {
        return new Intent(this, PrireNorActivity.class);
    }

    /**
     * With both flags, an existing instance in the task is kept and receives the intent through
     * onNewIntent; CLEAR_TOP alone would finish that instance and recreate it.
     */
    @Override
    public Intent buildVehicleListIntent() {
        // The vehicle list is this screen: bring it back to the top rather than open another.
        return new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    @Override
    public void setupListeners() {
        // Installed first so the following getSupportActionBar call returns the action bar for
        // this toolbar, which then receives the dashboard title.
        setSupportActionBar(getBinding().appBarMain.toolbarContainer.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getResources().getString(com.evuegpstracking.gps.R.string.dashboard_titile));
        }
        Authorities.Lookup companion = Authorities.Companion;
        // The role is checked by its string name through the Authorities lookup.
        String str = Authorities.ROLE_SCHOOLUSER.toString();
        // School users get a logout button instead of the navigation drawer.
        if (companion.isAuthorityExist(str)) {
            getBinding().appBarMain.toolbarContainer.toolbar.setNavigationIcon(com.evuegpstracking.gps.R.drawable.logout_icon);
            getBinding().appBarMain.toolbarContainer.toolbar.setNavigationOnClickListener((v) -> {
                onLogoutNavClick(this, v);
            });
        } else {
            // Everyone else gets the hamburger icon, which opens the drawer from the start edge.
            getBinding().appBarMain.toolbarContainer.toolbar.setNavigationIcon(com.evuegpstracking.gps.R.drawable.hamburger);
            getBinding().appBarMain.toolbarContainer.toolbar.setNavigationOnClickListener((v) -> {
                onDrawerNavClick(this, v);
            });
        }
    }

    @Override
    public void configureMenu(Menu menu) {
        // Passes this activity and the menu, with null for the middle argument, to the shared
        // visibility rules.
        VisibilityController.companion.applyToActivity(this, null, menu);
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the first back press and closes; only a closed drawer lets back
        // leave the screen or pop fragments.
        if (getDrawer().isDrawerOpen(Gravity.START)) {
            getDrawer().closeDrawer(Gravity.START);
        } else {
            FragmentManager hostFragmentManager = getHostFragmentManager();
            Fragment fragment = hostFragmentManager != null ? hostFragmentManager.findFragmentByTag("home_fragment") : null;
            // When the home list is on screen, back finishes the activity instead of popping its
            // transaction; any other fragment, or a missing manager, falls through to the default
            // back handling.
            if (fragment != null && fragment.isVisible()) {
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }

}
