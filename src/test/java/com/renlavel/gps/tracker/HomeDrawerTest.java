/*
 * Checks the home screen's navigation drawer: the header's user name and version label, which
 * items each account's authorities show, the toolbar button that opens the drawer, and the jump to
 * the default screen at startup. Authorities arrive asynchronously, so tests that read item
 * visibility wait for them to be stored first. Relaunched home screens come from a helper shared
 * with the reports tests.
 */
package com.renlavel.gps.tracker;

import static com.renlavel.gps.tracker.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.view.Menu;

import com.evuegpstracking.gps.R;
import com.lantetro.gps.tracker.TbLiteHomeActivity;
import com.renlavel.gps.tracker.util.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class HomeDrawerTest {

    @Test
    public void drawerShowsTheUserAndTheItemsTheirAuthoritiesAllow() throws Exception {
        TbLiteHomeActivity home = AppTestSupport.start(AppTestSupport.signIn("northline", "North@2024"));
        // Item visibility depends on the authorities, which are stored after sign-in completes, so
        // this waits for them before reading the menu.
        await(() -> PrefUtils.Companion.getAuthorities() != null);

        assertEquals("northline", home.binding.navHeader.userName.getText().toString());
        // The label is the installed version name with a "v " prefix.
        String version = home.getPackageManager().getPackageInfo(home.getPackageName(), 0).versionName;
        assertEquals("v " + version, home.binding.appVersion.getText().toString());

        Menu drawer = home.binding.navViewLeft.getMenu();
        assertTrue(drawer.findItem(R.id.nav_geofence).isVisible());        // Geofence View Authority
        assertTrue(drawer.findItem(R.id.nav_raise_ticket).isVisible());    // Ticket Raise Authority
        assertFalse(drawer.findItem(R.id.nav_ans_ticket).isVisible());     // clients only
        assertTrue(drawer.findItem(R.id.nav_subscription_due_date).isVisible());
    }

    @Test
    public void relaunchedHomeShowsTheWebPagesAndEnquiryToTheirAuthoritiesOnly() {
        Menu transporter = relaunchedHomeDrawer("northline", "North@2024");
        assertTrue(transporter.findItem(R.id.check_RC).isVisible());
        assertTrue(transporter.findItem(R.id.nav_enquiry).isVisible());
        Menu client = relaunchedHomeDrawer("metrofreight", "Metro@2024");
        assertFalse(client.findItem(R.id.check_license).isVisible());
        assertFalse(client.findItem(R.id.nav_enquiry).isVisible());
        assertTrue(client.findItem(R.id.nav_ans_ticket).isVisible());
    }

    /** Signs in, then starts the app again from its launcher, which opens the plain home. */
    private static Menu relaunchedHomeDrawer(String user, String password) {
        // Reuses the reports test's relaunch path and reads the drawer menu of the home screen it
        // returns.
        return ReportsMenuTest.plainHome(user, password).getBinding().navViewLeft.getMenu();
    }

    @Test
    public void hamburgerOpensTheDrawer() {
        TbLiteHomeActivity home = AppTestSupport.start(AppTestSupport.signIn("northline", "North@2024"));
        assertEquals(home.getString(R.string.dashboard_titile), home.getSupportActionBar().getTitle().toString());
        android.view.View nav = null;
        androidx.appcompat.widget.Toolbar toolbar = home.binding.appBarMain.toolbarContainer.toolbar;
        // The toolbar's navigation button has no id, so it is found as the ImageButton whose
        // drawable is the navigation icon itself.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton
                    && ((android.widget.ImageButton) toolbar.getChildAt(i)).getDrawable() == toolbar.getNavigationIcon()) nav = toolbar.getChildAt(i);
        }
        nav.performClick();
        // Each frame the drawer's slide advances (computeScroll runs on draw, which the host skips).
        await(() -> {
            home.binding.drawerLayout.computeScroll();
            return home.binding.drawerLayout.isDrawerOpen(Gravity.START);
        });
    }

    @Test
    public void vehicleListAsDefaultScreenKeepsHomeOnTop() {
        Intent signedIn = AppTestSupport.signIn("northline", "North@2024");
        // Set before the activity starts, so home reads it during startup.
        PrefUtils.Companion.setDefaultActivityValue("vehicleList");
        TbLiteHomeActivity home = AppTestSupport.start(signedIn);
        Intent next = shadowOf(home).getNextStartedActivity();
        // The notification-permission request goes first.
        while (next != null && next.getComponent() == null) {
            next = shadowOf(home).getNextStartedActivity();
        }
        assertEquals(TbLiteHomeActivity.class.getName(), next.getComponent().getClassName());
        // SINGLE_TOP lets an existing home instance at the top of the stack take the intent
        // instead of stacking a new copy.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
        VehicleListTest.awaitList(home);
    }
}
