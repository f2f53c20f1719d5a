package com.renlavel.gps.tracker;

import static com.renlavel.gps.tracker.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evuegpstracking.gps.R;
import com.lantetro.gps.tracker.TbLiteHomeActivity;
import com.renlavel.gps.tracker.enums.State;
import com.renlavel.gps.tracker.historyLocation.HistoryLocationActivity;
import com.renlavel.gps.tracker.model.PrireNorRecord;
import com.renlavel.gps.tracker.model.StoppageReport;
import com.renlavel.gps.tracker.simtrackingreport.SimTrackingReportActivity;
import com.renlavel.gps.tracker.stoppageSummary.StopppageSummaryActivity;
import com.renlavel.gps.tracker.tripSummary.TripSummaryActivity;
import com.renlavel.gps.tracker.util.AppConstants;
import com.renlavel.gps.tracker.util.PrefUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class ReportsPart2Test {

    private static String text(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void simTrackingReportFromTheDrawerListsMobileVehiclesAndFiltersBySearch() {
        TbLiteHomeActivity home = AppTestSupport.start(AppTestSupport.signIn("northline", "North@2024"));
        home.binding.navViewLeft.getMenu().performIdentifierAction(R.id.nav_sim_tracking_report, 0);
        SimTrackingReportActivity report = AppTestSupport.start(shadowOf(home).getNextStartedActivity());
        RecyclerView list = report.getBinding().recyclerView;
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("MH12 MB 1188", text(list, 0, R.id.tv_vehicle_no));
        assertEquals("5550100104", text(list, 0, R.id.tv_sim_no));
        assertEquals("No tracking schedule", text(list, 0, R.id.tv_schedule));

        SearchView search = (SearchView) report.getBinding().toolbar.getMenu().findItem(R.id.action_search).getActionView();
        search.setQuery("KT 45", false);
        await(() -> list.getAdapter().getItemCount() == 0);
        search.setQuery("mb 11", false);
        await(() -> list.getAdapter().getItemCount() == 1);
    }

    private static String day(int daysAgo) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(calendar.getTime());
    }

    /** The travel summary's row tap (BasePrireNorActivity.onTravelRecordSelected) for V1001 over its range. */
    private static Intent tripSummaryIntent(String dateRange) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TripSummaryActivity.class);
        intent.putExtra(AppConstants.vehicleNoExtra, "MH12 KT 4521");
        intent.putExtra(AppConstants.vehicleIdExtra, "V1001");
        intent.putExtra(AppConstants.instance.getDateRangeKey(), dateRange);
        return intent;
    }

    @Test
    public void tripSummaryListsEachDayTheVehicleMovedInTheRange() {
        AppTestSupport.signIn("northline", "North@2024");
        TripSummaryActivity summary = AppTestSupport.start(tripSummaryIntent(day(1) + " 00:00 - " + day(0) + " 23:59"));
        assertEquals("Trip Summary MH12 KT 4521", summary.getSupportActionBar().getTitle().toString());
        RecyclerView list = summary.getBinding().tripSummaryRecycler;
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(day(1), text(list, 0, R.id.tv_report_date));
        assertEquals("35.00 km", text(list, 0, R.id.tv_total_distance));
        assertEquals(day(0), text(list, 1, R.id.tv_report_date));
        assertEquals("118.50 km", text(list, 1, R.id.tv_total_distance));
        assertEquals("Hadapsar, Pune", text(list, 1, R.id.tv_start_address));
        assertEquals("Talegaon, Pune", text(list, 1, R.id.tv_end_address));
        assertTrue(text(list, 1, R.id.tv_max_speed).startsWith("94 "));
        assertTrue(text(list, 1, R.id.tv_avg_speed).startsWith("42 "));
    }

    @Test
    public void tripSummaryOfAnotherTransportersVehicleShowsNoRows() {
        AppTestSupport.signIn("eastroute", "East@2024");
        TripSummaryActivity summary = AppTestSupport.start(tripSummaryIntent(day(0) + " 00:00 - " + day(0) + " 23:59"));
        await(() -> summary.getViewModel().getStateLiveData().getValue() != null
                && summary.getViewModel().getStateLiveData().getValue().getState() == State.ERROR);
        assertEquals(0, summary.getBinding().tripSummaryRecycler.getAdapter().getItemCount());
    }

    /** What the travel summary loads for its rows (rest/v4/sr/report/stoppage/summary), with the session's token. */
    private static PrireNorRecord travelRecord(String ouid, String dateRange) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(AppTestSupport.BACKEND.baseUrl() + "rest/v4/sr/report/stoppage/summary").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        http.setRequestProperty("Authorization", PrefUtils.Companion.getAccessToken());
        try (OutputStream out = http.getOutputStream()) {
            out.write(("{\"ouids\":[\"" + ouid + "\"],\"dateRange\":\"" + dateRange + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        JsonObject answer = new Gson().fromJson(new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8), JsonObject.class);
        return new Gson().fromJson(answer.getAsJsonArray("data").get(0), PrireNorRecord.class);
    }

    @Test
    public void stoppageSummaryListsTheRecordsStopsAndATapOpensTheStopOnTheMap() throws Exception {
        AppTestSupport.signIn("northline", "North@2024");
        String range = day(0) + " 00:00 - " + day(0) + " 23:59";
        PrireNorRecord record = travelRecord("V1001", range);
        // The travel summary's stop-count tap (BasePrireNorActivity.onStoppagesSelected).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StopppageSummaryActivity.class);
        intent.putExtra(AppConstants.instance.getStoppageListTitle(), new ArrayList<StoppageReport>(record.getStoppageReports()));
        intent.putExtra(AppConstants.instance.getDateRangeKey(), range);
        intent.putExtra(AppConstants.vehicleIdExtra, record.getOuid());
        intent.putExtra(AppConstants.vehicleNoExtra, record.getVehicleNo());
        intent.putExtra(AppConstants.vehicleTypeExtra, record.getVehicleType());
        StopppageSummaryActivity summary = AppTestSupport.start(intent);

        assertEquals("Stoppage Summary MH12 KT 4521", summary.getSupportActionBar().getTitle().toString());
        RecyclerView list = summary.getBinding().recyclerView;
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("1", text(list, 0, R.id.index));
        assertEquals(day(0) + "\n09:25:00", text(list, 0, R.id.arrival_time));
        assertEquals("Kharadi Yard\nKharadi, Pune", text(list, 0, R.id.address));
        assertEquals("42.50", text(list, 0, R.id.distance));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(summary).getNextStartedActivity();
        assertEquals(HistoryLocationActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("MH12 KT 4521", opened.getStringExtra(AppConstants.vehicleNoExtra));
        assertEquals("Truck", opened.getStringExtra(AppConstants.vehicleTypeExtra));
        assertEquals(day(0) + " 09:25:00", opened.getStringExtra(AppConstants.instance.getStartDateKey()));
        assertEquals(day(0) + " 11:00:00", opened.getStringExtra(AppConstants.instance.getEndDateKey()));
        assertEquals("route", opened.getStringExtra(AppConstants.behaviourKey));
    }
}
