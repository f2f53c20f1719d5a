/*
 * Drives the geofence screens end to end under Robolectric: each test signs in, opens the geofence
 * list from the home drawer, and either checks the rows that load or opens the editor from the
 * intent the list fires. The helpers build on each other: listOf signs in and builds the list
 * activity, openList also waits until the adapter and the first row exist, and openEditor builds
 * the editor from the list's next started intent and waits for its map. Saved changes are checked
 * by cycling the list controller through stop, restart and resume so it reloads, then finding rows
 * by name rather than by position.
 */
package com.renlavel.gps.tracker;

import static com.renlavel.gps.tracker.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.GeofenceNameItemBinding;

import com.evuegpstracking.gps.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.lantetro.gps.tracker.TbLiteHomeActivity;
import com.renlavel.gps.tracker.geofence.GeofenceActivity;
import com.renlavel.gps.tracker.geofence.GeofenceNameListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class GeofenceTest {

    /** Signs in and opens the geofence list from the drawer. */
    private static ActivityController<GeofenceNameListActivity> listOf(String user, String password) {
        TbLiteHomeActivity home = AppTestSupport.start(AppTestSupport.signIn(user, password));
        // Waits for the home screen's vehicle list, so the drawer is used only after the home
        // screen has finished loading.
        VehicleListTest.awaitList(home);
        Intent open = AppTestSupport.drawer(home, R.id.nav_geofence);
        // Checks that the drawer item targets the list activity, so a wrong menu mapping fails
        // here and not as a confusing error later.
        assertEquals(GeofenceNameListActivity.class.getName(), open.getComponent().getClassName());
        // setup runs create, start and resume; visible attaches the window so views are laid out
        // and the RecyclerViews create view holders.
        return Robolectric.buildActivity(GeofenceNameListActivity.class, open).setup().visible();
    }

    /** The list, once its rows show. */
    private static ActivityController<GeofenceNameListActivity> openList(String user, String password) {
        ActivityController<GeofenceNameListActivity> controller = listOf(user, password);
        GeofenceNameListActivity list = controller.get();
        // Both parts are needed: the adapter stays null until data arrives, and row 0 has no
        // holder until layout runs, so callers never get a null binding for row 0.
        await(() -> list.getAdapter() != null && row(list.getBinding().rvGeofenceNames, 0) != null);
        return controller;
    }

    private static GeofenceNameItemBinding row(RecyclerView rv, int position) {
        // findViewHolderForAdapterPosition returns null for a position that has not been laid out,
        // so row returns null, which the await conditions treat as not ready yet.
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        return holder == null ? null : GeofenceNameItemBinding.bind(holder.itemView);
    }

    /**
     * Scans the adapter's filtered data, so while a search is active only matching rows count;
     * returns -1 when no row has the exact name.
     */
    private static int rowNamed(GeofenceNameListActivity list, String name) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (name.equals(list.getAdapter().getFilteredData().get(i).getName())) return i;
        }
        return -1;
    }

    /** Starts the editor from the intent the list started, waiting for its map. */
    private static ActivityController<GeofenceActivity> openEditor(GeofenceNameListActivity list) {
        // getNextStartedActivity takes the intent Robolectric recorded from the list's last
        // startActivity call, which after a click is the editor launch.
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(GeofenceActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<GeofenceActivity> controller =
                Robolectric.buildActivity(GeofenceActivity.class, open).setup().visible();
        // The map arrives asynchronously, and tests call performMapClick on it right away, so this
        // waits until getMap is non-null.
        await(() -> controller.get().getMap() != null);
        return controller;
    }

    @Test
    public void listShowsTheTransportersGeofencesWithTypeBadgeAssigneesAndSerial() {
        ActivityController<GeofenceNameListActivity> controller = openList("northline", "North@2024");
        GeofenceNameListActivity list = controller.get();

        // Rows 0 and 1 are expected in this fixed order; the assignee badge reads as type followed
        // by the count in brackets.
        GeofenceNameItemBinding depot = row(list.getBinding().rvGeofenceNames, 0);
        assertEquals("Bhosari Depot", depot.tvName.getText().toString());
        assertEquals("Warehouse", depot.tvPlaceType.getText().toString());
        assertEquals("GEOFENCE", depot.tvCategory.getText().toString());
        assertEquals("Transporter(1)", depot.tvAssignedTo.getText().toString());
        GeofenceNameItemBinding gate = row(list.getBinding().rvGeofenceNames, 1);
        assertEquals("Chakan Plant Gate", gate.tvName.getText().toString());
        assertEquals("Office", gate.tvPlaceType.getText().toString());
        assertEquals("POI", gate.tvCategory.getText().toString());
        assertEquals("Vehicle(2)", gate.tvAssignedTo.getText().toString());
        // Serial numbers sit in a separate RecyclerView that parallels the names list, padded to
        // two digits (1 shows as 01).
        assertEquals("01", row(list.getBinding().rvGeofenceDetails, 0).tvSerialNumber.getText().toString());
        assertEquals("02", row(list.getBinding().rvGeofenceDetails, 1).tvSerialNumber.getText().toString());
        // another transporter's geofence is not listed
        assertEquals(-1, rowNamed(list, "Thane Yard"));
        assertEquals(View.VISIBLE, list.getBinding().btnAddGeofence.getVisibility());
        assertEquals(View.GONE, list.getBinding().noDataLayout.getRoot().getVisibility());

        // search filters by name
        await(() -> list.getBinding().tl.myToolbar.getMenu().findItem(R.id.action_search) != null);
        SearchView search = (SearchView) list.getBinding().tl.myToolbar.getMenu().findItem(R.id.action_search).getActionView();
        // The lowercase query matches a name with a capital first letter, so the filter ignores
        // case.
        search.setQuery("chakan", false);
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Chakan Plant Gate", list.getAdapter().getFilteredData().get(0).getName());
        // The header row is hidden while a search filters the list.
        assertEquals(View.GONE, list.getBinding().headerView.getVisibility());
        // the serial column follows, and a search matching nothing shows the no-data layout
        await(() -> list.getBinding().rvGeofenceDetails.getAdapter().getItemCount() == 1);
        // A query that matches no name empties both lists and brings up the no-data layout.
        search.setQuery("pimpri", false);
        await(() -> list.getBinding().noDataLayout.getRoot().getVisibility() == View.VISIBLE);
        assertEquals(0, list.getBinding().rvGeofenceDetails.getAdapter().getItemCount());
        controller.pause().stop().destroy();
    }

    @Test
    public void aClientSeesItsTransportersGeofencesButCannotAddOne() {
        // A client account sees geofences from more than one transporter but gets no add button.
        ActivityController<GeofenceNameListActivity> controller = openList("metrofreight", "Metro@2024");
        GeofenceNameListActivity list = controller.get();
        assertTrue(rowNamed(list, "Bhosari Depot") >= 0);
        assertTrue(rowNamed(list, "Thane Yard") >= 0);
        assertEquals(View.GONE, list.getBinding().btnAddGeofence.getVisibility());
        controller.pause().stop().destroy();
    }

    @Test
    public void aTransporterWithoutGeofencesSeesTheNoDataLayout() {
        // Uses listOf rather than openList, because openList would wait for a first row that never
        // appears.
        ActivityController<GeofenceNameListActivity> controller = listOf("eastroute", "East@2024");
        GeofenceNameListActivity list = controller.get();
        await(() -> list.getBinding().noDataLayout.getRoot().getVisibility() == View.VISIBLE);
        // With no geofences the adapter is never set, and only the no-data layout shows.
        assertEquals(null, list.getAdapter());
        controller.pause().stop().destroy();
    }

    @Test
    public void newCircleGeofenceIsSavedAndListed() {
        ActivityController<GeofenceNameListActivity> listController = openList("northline", "North@2024");
        GeofenceNameListActivity list = listController.get();
        list.getBinding().btnAddGeofence.performClick();
        ActivityController<GeofenceActivity> controller = openEditor(list);
        GeofenceActivity editor = controller.get();
        GoogleMap map = editor.getMap();

        // tap the centre, widen the radius with the bar, name it, pick a place type, save
        LatLng centre = new LatLng(18.6010, 73.7620);
        // In the default circle mode a map tap sets the centre and shows the radius bar.
        map.performMapClick(centre);
        assertEquals(View.VISIBLE, editor.binding.radiusSeekBar.getVisibility());
        // Calls the bar's listener directly with fromUser true; progress maps straight to radius,
        // so 250 gives a radius of 250.0, as 300 gives 300 in the edit test.
        shadowOf(editor.binding.radiusSeekBar).getOnSeekBarChangeListener().onProgressChanged(editor.binding.radiusSeekBar, 250, true);
        Circle circle = map.getCircles().get(0);
        assertEquals(centre, circle.getCenter());
        assertEquals(250.0, circle.getRadius(), 0.0);
        // Only one marker is placed, at the centre.
        assertEquals(1, map.getMarkers().size());
        editor.binding.infoLayout.nameInput.setText("Hinjewadi Hub");
        // Place-type position 2 shows as Office in the list, and position 3 is the Warehouse type
        // of the existing depot.
        editor.binding.infoLayout.placeTypeSpinner.setSelection(2);
        shadowOf(editor).clickMenuItem(R.id.geofence_title_save_btn);
        // Save finishes the editor once it has stored the geofence, so the test waits for
        // isFinishing before checking the list.
        await(editor::isFinishing);
        controller.pause().stop().destroy();

        // back on the list, it reloads and shows the new geofence
        listController.pause().stop().restart().start().resume();
        await(() -> rowNamed(list, "Hinjewadi Hub") >= 0);
        int at = rowNamed(list, "Hinjewadi Hub");
        // The new row may be off screen or not laid out yet, so this waits for its holder before
        // reading views.
        await(() -> row(list.getBinding().rvGeofenceNames, at) != null);
        assertEquals("Office", row(list.getBinding().rvGeofenceNames, at).tvPlaceType.getText().toString());
        // Without a chosen assignee type, the geofence is assigned to the transporter, shown as
        // Transporter(1).
        assertEquals("Transporter(1)", row(list.getBinding().rvGeofenceNames, at).tvAssignedTo.getText().toString());
        assertEquals(250.0, list.getAdapter().getFilteredData().get(at).getRadius(), 0.0);
        // A circle is stored with its centre as the first point and the radius kept separately.
        assertEquals(18.6010, list.getAdapter().getFilteredData().get(at).getPoints().get(0).getLat(), 1e-9);
        listController.pause().stop().destroy();
    }

    @Test
    public void editorRefusesToSaveWithoutNameShapeOrAssignees() {
        ActivityController<GeofenceNameListActivity> listController = openList("northline", "North@2024");
        listController.get().getBinding().btnAddGeofence.performClick();
        ActivityController<GeofenceActivity> controller = openEditor(listController.get());
        GeofenceActivity editor = controller.get();

        // Save checks name, then shape, then assignees, and stops at the first that fails with a
        // toast; the editor stays open throughout.
        shadowOf(editor).clickMenuItem(R.id.geofence_title_save_btn);
        assertEquals("Please enter geofence name", ShadowToast.getTextOfLatestToast());
        editor.binding.infoLayout.nameInput.setText("Nowhere");
        shadowOf(editor).clickMenuItem(R.id.geofence_title_save_btn);
        assertEquals("Please draw a circle", ShadowToast.getTextOfLatestToast());

        // a polygon needs at least two corners
        editor.binding.infoLayout.geometryTypeSpinner.setSelection(1);
        await(() -> editor.getGeometryType() == com.renlavel.gps.tracker.enums.GeoJsonTypes.POLYGON);
        // A single tap gives only one corner, so the polygon check still refuses to save.
        editor.getMap().performMapClick(new LatLng(18.60, 73.76));
        shadowOf(editor).clickMenuItem(R.id.geofence_title_save_btn);
        assertEquals("Please draw a polygon", ShadowToast.getTextOfLatestToast());

        // assigning to chosen vehicles needs at least one
        editor.binding.infoLayout.assigneeTypeSpinner.setSelection(1);
        await(() -> editor.getAssigneeType() == com.renlavel.gps.tracker.enums.AssigneeTypes.VEHICLE);
        assertEquals(View.VISIBLE, editor.binding.infoLayout.assigneeSelectorView.getVisibility());
        shadowOf(editor).clickMenuItem(R.id.geofence_title_save_btn);
        assertEquals("Please select items", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        controller.pause().stop().destroy();
        listController.pause().stop().destroy();
    }

    @Test
    public void polygonAssignedToPickedVehiclesIsSavedAndRectangleKeepsTwoCorners() {
        ActivityController<GeofenceNameListActivity> listController = openList("northline", "North@2024");
        GeofenceNameListActivity list = listController.get();
        // the vehicle list caches vehicle number -> id as it loads
        com.renlavel.gps.tracker.util.PrefUtils.Companion.setKeyAndOuid("{\"MH12 KT 4521\":\"V1001\",\"MH12 LP 0917\":\"V1002\"}");
        list.getBinding().btnAddGeofence.performClick();
        ActivityController<GeofenceActivity> controller = openEditor(list);
        GeofenceActivity editor = controller.get();
        GoogleMap map = editor.getMap();

        // rectangle: each tap draws a fresh 4-corner square and keeps two opposite corners
        editor.binding.infoLayout.geometryTypeSpinner.setSelection(2);
        await(() -> editor.getGeometryType() == com.renlavel.gps.tracker.enums.GeoJsonTypes.RECTANGLE);
        map.performMapClick(new LatLng(18.70, 73.80));
        map.performMapClick(new LatLng(18.71, 73.81));
        // After two taps there is still only one 4-point polygon, but the editor keeps just two
        // corners, and their latitudes straddle the second tap's 18.71.
        assertEquals(1, map.getPolygons().size());
        assertEquals(4, map.getPolygons().get(0).getPoints().size());
        assertEquals(2, editor.getPoints().size());
        assertTrue(editor.getPoints().get(0).latitude < 18.71 && editor.getPoints().get(1).latitude > 18.71);

        // polygon: taps add edges, a tap on the start marker closes it
        editor.binding.infoLayout.geometryTypeSpinner.setSelection(1);
        await(() -> editor.getGeometryType() == com.renlavel.gps.tracker.enums.GeoJsonTypes.POLYGON);
        map.performMapClick(new LatLng(18.760, 73.863));
        map.performMapClick(new LatLng(18.762, 73.867));
        map.performMapClick(new LatLng(18.758, 73.868));
        // Three taps give two polylines, one edge between each pair of taps in a row.
        assertEquals(2, map.getPolylines().size());
        // Marker 0 is the first corner; tapping it closes the shape into a 3-point polygon.
        map.performMarkerClick(map.getMarkers().get(0));
        assertEquals(3, map.getPolygons().get(0).getPoints().size());

        // assign to one picked vehicle
        editor.binding.infoLayout.assigneeTypeSpinner.setSelection(1);
        await(() -> editor.getAssigneeType() == com.renlavel.gps.tracker.enums.AssigneeTypes.VEHICLE);
        // Opens the picker fragment tagged assignee; the test waits for its view and both rows
        // before touching them.
        editor.binding.infoLayout.assigneeSelectorView.performClick();
        await(() -> editor.getListener() != null && editor.getListener().getView() != null
                && editor.getListener().getBinding().recyclerView.getChildCount() == 2);
        RecyclerView picks = editor.getListener().getBinding().recyclerView;
        View first = null;
        // Rows are found by their text, so the test does not depend on the order the rows are
        // shown in.
        for (int i = 0; i < picks.getChildCount(); i++) {
            View rowView = picks.getChildAt(i);
            if ("MH12 KT 4521".equals(((android.widget.TextView) rowView.findViewById(R.id.tvContent)).getText().toString())) first = rowView;
        }
        assertNotNull(first);
        first.performClick();
        editor.getListener().getBinding().saveButton.performClick();
        // The picker is gone once no fragment with the assignee tag remains; the label then reads
        // Vehicles(1).
        await(() -> editor.getSupportFragmentManager().findFragmentByTag("assignee") == null);
        assertEquals("Vehicles(1)", editor.binding.infoLayout.selectionLabel.getText().toString());

        editor.binding.infoLayout.nameInput.setText("Chakan Loop");
        shadowOf(editor).clickMenuItem(R.id.geofence_title_save_btn);
        await(editor::isFinishing);
        controller.pause().stop().destroy();

        listController.pause().stop().restart().start().resume();
        await(() -> rowNamed(list, "Chakan Loop") >= 0);
        com.renlavel.gps.tracker.model.GeoDetailData saved = list.getAdapter().getFilteredData().get(rowNamed(list, "Chakan Loop"));
        assertEquals(com.renlavel.gps.tracker.enums.GeoJsonTypes.POLYGON, saved.getGeometryType());
        assertEquals(3, saved.getPoints().size());
        assertEquals(com.renlavel.gps.tracker.enums.AssigneeTypes.VEHICLE, saved.getAssignType());
        // Compared as sets, so the order of the saved assignee ids does not matter.
        assertEquals(java.util.Collections.singleton("V1001"), new java.util.HashSet<>(saved.getGeoAssignTo()));
        listController.pause().stop().destroy();
    }

    @Test
    public void editingAGeofenceOpensItsShapeAndSavesTheChange() {
        ActivityController<GeofenceNameListActivity> listController = openList("northline", "North@2024");
        GeofenceNameListActivity list = listController.get();
        // Clicking a row's root opens the editor with that geofence loaded.
        row(list.getBinding().rvGeofenceNames, rowNamed(list, "Bhosari Depot")).itemRoot.performClick();
        ActivityController<GeofenceActivity> controller = openEditor(list);
        GeofenceActivity editor = controller.get();

        assertEquals("Bhosari Depot", editor.binding.infoLayout.nameInput.getText().toString());
        Circle circle = editor.getMap().getCircles().get(0);
        // The editor restores the stored centre, radius, bar position and place type.
        assertEquals(new LatLng(18.6298, 73.8476), circle.getCenter());
        assertEquals(300.0, circle.getRadius(), 0.0);
        assertEquals(300, editor.binding.radiusSeekBar.getProgress());
        assertEquals(3, editor.binding.infoLayout.placeTypeSpinner.getSelectedItemPosition());

        // move the centre, assign it to one of the transporter's vehicle groups and save
        editor.getMap().performMapClick(new LatLng(18.6350, 73.8500));
        // Assignee position 2 selects vehicle groups.
        editor.binding.infoLayout.assigneeTypeSpinner.setSelection(2);
        await(() -> editor.getAssigneeType() == com.renlavel.gps.tracker.enums.AssigneeTypes.GROUP);
        editor.binding.infoLayout.assigneeSelectorView.performClick();
        await(() -> editor.getListener() != null && editor.getListener().getView() != null
                && editor.getListener().getBinding().recyclerView.getChildCount() == 2);
        RecyclerView groups = editor.getListener().getBinding().recyclerView;
        View fleet = null;
        for (int i = 0; i < groups.getChildCount(); i++) {
            if ("Pune city fleet".equals(((android.widget.TextView) groups.getChildAt(i).findViewById(R.id.tvContent)).getText().toString())) fleet = groups.getChildAt(i);
        }
        assertNotNull(fleet);
        fleet.performClick();
        editor.getListener().getBinding().saveButton.performClick();
        await(() -> editor.getSupportFragmentManager().findFragmentByTag("assignee") == null);
        shadowOf(editor).clickMenuItem(R.id.geofence_title_save_btn);
        await(editor::isFinishing);
        controller.pause().stop().destroy();

        listController.pause().stop().restart().start().resume();
        // The row exists with its old data before the reload, so the wait also requires the moved
        // latitude, compared exactly.
        await(() -> rowNamed(list, "Bhosari Depot") >= 0
                && list.getAdapter().getFilteredData().get(rowNamed(list, "Bhosari Depot")).getPoints().get(0).getLat() == 18.6350);
        com.renlavel.gps.tracker.model.GeoDetailData saved = list.getAdapter().getFilteredData().get(rowNamed(list, "Bhosari Depot"));
        // The id is kept, so saving updated the existing geofence instead of adding a new one.
        assertEquals("G1", saved.getId());
        assertEquals(com.renlavel.gps.tracker.enums.AssigneeTypes.GROUP, saved.getAssignType());
        assertEquals(java.util.Collections.singleton("GR11"), new java.util.HashSet<>(saved.getGeoAssignTo()));
        listController.pause().stop().destroy();
    }
}
