/*
 * Base screen for a vehicle status report. onCreate reads the vehicle, owner and mileage from the
 * intent, then sets up the view model, the exporter and a result launcher that routes to
 * onSaveResult. onFilterApplied stores the filter, and requestReport asks the view model for a
 * summary or a full list. One shared observer fills the adapter and calls computeSummary, which
 * passes totals to the abstract showTotalDuration and showTotalDistance. exportReport and
 * onSaveResult write the rows to Excel or PDF at a chosen Uri. shareReport and onComplete e-mail
 * an Excel copy.
 */
package com.renlavel.gps.tracker.report;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.MutableLiveData;

import app.base2.BaseActivity;
import app.binding.StatusReportBinding;
import dialog.EmailDialog;
import app.ui.ReportFilterDialog;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.enums.ReportExtension;
import com.renlavel.gps.tracker.enums.VehicleStatus;
import com.renlavel.gps.tracker.historyLocation.HistoryLocationActivity;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.ReportRequestData;
import com.renlavel.gps.tracker.model.StatusReportDTO;
import com.renlavel.gps.tracker.model.ViewModelsResponse;
import com.renlavel.gps.tracker.util.AnalyticsTracker;
import com.renlavel.gps.tracker.util.AppConstants;
import com.renlavel.gps.tracker.util.AppLogger;
import com.renlavel.gps.tracker.util.DateTimeUtils;
import com.renlavel.gps.tracker.util.ReportExporter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class ReportActivity extends BaseActivity implements EmailDialog.Listener, ReportFilterDialog.ReportFilterListener, ReportAdapter.OnRowClickListener {
    public StatusReportBinding binding;
    private ReportFilterDialog pageLoader;
    public ReportAdapter adapter;
    private String vehicleNo,vehicleName,sourceName,ownerId;
    /**
     * Holds the rows of the latest non-empty load. An empty result sets it to null, and
     * onSaveResult then reports no data.
     */
    private ArrayList<StatusReportDTO> reportItems;

    /**
     * Holds the date range with '/' replaced by '-'. It stays null until a request carries a date
     * range, and string concatenation then writes "null" into export names.
     */
    private String fileName;
    private ReportExtension reportExtension;
    private ReportExporter reportSaver;
    private String exportFileName = "";
    private boolean saveCompleted;
    public ReportViewModel viewModel;
    public ReportRequestData reportFilterObject;

    /**
     * This flag is true when there are no rows. The SUCCESS branch sets it false for a non-empty
     * list, and shareReport opens the e-mail dialog only while it is false.
     */
    private boolean hasRecords = true;
    /**
     * Mileage from the intent, defaulting to 0.0. Fuel is computed only when it exceeds 1.1, so a
     * zero mileage is never used as a divisor.
     */
    private double mileage=0.0;

    /**
     * Each value posted here is copied into saveCompleted by observers attached in
     * observeViewModel.
     */
    private final MutableLiveData<Boolean> exportState = new MutableLiveData<>();

    /**
     * Every '/' becomes '-' so the range is usable in a file name; e.g. "x/y/z" becomes "x-y-z".
     * The result is also kept in fileName for later exports.
     */
    private String sanitizeFileName(String rawDate) {
        fileName = rawDate.replace("/", "-");
        return fileName;
    }

    private void exportExcel() {
        // The name is kept in a field because onSaveResult reuses it when writing to the returned
        // Uri.
        exportFileName =vehicleNo + fileName  + "-Status Report"+ getPreferredIdentifier() ;
        createFile(exportFileName, AppConstants.instance.getExcelMimeType());
    }

    private void exportPdf() {
        // Unlike the Excel name, this one carries a literal ".pdf" and has no
        // getPreferredIdentifier() part.
        exportFileName = vehicleNo + fileName+"-Status Report.pdf";
        createFile(exportFileName, AppConstants.instance.getPdfSubtype());
    }

    /**
     * The e-mail dialog's OK: the rows shown are written into an Excel file in the app's cache,
     * which goes to a mail app addressed to the typed e-mail, shared through the app's file
     * provider.
     */
    @Override
    public void onComplete(String email) {
        File file = new File(new File(getCacheDir(), "reports"), vehicleNo + fileName + "-Status Report" + getPreferredIdentifier());
        // Creates the reports folder in the cache if needed. getUriForFile only accepts files
        // under paths the file provider exposes.
        file.getParentFile().mkdirs();
        // Writes reportItems as they stand. shareReport reaches this only after a non-empty load
        // has set them.
        reportSaver.saveExcelReport(file.getName(), Uri.fromFile(file), reportItems, String.valueOf(fileName));
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("application/" + AppConstants.instance.getExcelMimeType());
        send.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        send.putExtra(Intent.EXTRA_SUBJECT, vehicleNo + " Status Report");
        send.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file));
        // Lets the receiving mail app read the content Uri.
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(send, getString(R.string.email)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vehicleNo = getIntent().getStringExtra(AppConstants.vehicleNoExtra);
        vehicleName = getIntent().getStringExtra(AppConstants.vehicleTypeExtra);
        sourceName = getIntent().getStringExtra(AppConstants.instance.getReportTypesKey());
        ownerId = getIntent().getStringExtra(AppConstants.vehicleIdExtra);
        // Without a "mileage" extra this is 0.0, which turns off fuel calculation.
        mileage = getIntent().getDoubleExtra("mileage", 0.0);
        viewModel = new ViewModelProvider(this).get(ReportViewModel.class);
        reportSaver = new ReportExporter(this, vehicleNo);
        // The Activity Result API needs the launcher registered before the activity starts, so it
        // is done here. Each result goes to onSaveResult with this activity.
        setActivityLauncher(registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onSaveResult(this, (ActivityResult) result)));
        observeViewModel();
        // Copies every value posted to filterDismissed into filterOpened.
        filterDismissed.observe(this, opened -> filterOpened = opened);
    }

    /**
     * Returns the text before the first space; e.g. "a b" gives "a". Null or empty input gives the
     * string "null", so all such rows share one key.
     */
    private String extractDatePart(String dateTime) {
        if (dateTime == null || dateTime.length() == 0) return "null";
        try {
            return dateTime.split(" ", -1)[0];
        } catch (Exception e) {
            return "null";
        }
    }


    /**
     * The owner id is set on the filter before sending. A non-null date range updates fileName and
     * is logged for analytics. isSummaryRequired picks the summary load or the full list load, and
     * both feed the same observer.
     */
    private void requestReport(ReportRequestData reportFilterObject, boolean isSummaryRequired){
        reportFilterObject.setOuid(ownerId);
        String date = reportFilterObject.getDateRange();
        if (date != null) {
            String sanitized = sanitizeFileName(date);
            AnalyticsTracker.INSTANCE.logReportPage(sanitized, vehicleNo);
        }
        if(isSummaryRequired) {
            getViewModel().loadReportSummary(reportFilterObject);
        }else{
            getViewModel().loadReport(reportFilterObject);
        }
    }

    private void observeViewModel() {
        ReportViewModel vehicleViewModel = getViewModel();
        // One observer serves both the list and the summary streams, so either result replaces the
        // adapter rows and the totals.
        Function1<ViewModelsResponse, Unit> reportObserver = (Function1<ViewModelsResponse, Unit>) viewModelsResponse -> {
            switch (viewModelsResponse.getState()) {
                case LOADING:
                    getLoadingAnimation().show();
                    break;
                case SUCCESS:
                    getLoadingAnimation().hide();
                    ArrayList response = (ArrayList) ((ApiResponseModel) viewModelsResponse.getApiResponseModel()).getData();
                    if (response.size() > 0) {
                        getBinding().emptyLayout.getRoot().setVisibility(View.GONE);
                        hasRecords = false;
                        reportItems = response;
                        // Fuel is distance divided by mileage to three decimals; e.g. distance 120
                        // and mileage 15 give "8.000". computeSummary receives a new list holding
                        // the same DTO objects, so its Locale.US pass overwrites these values.
                        if (mileage > 1.1) {
                            for (StatusReportDTO reportDTO : reportItems) {
                                reportDTO.setConsumedFuel(String.format("%.3f", (double) reportDTO.getDistance() / mileage));
                            }
                        }

                            getAdapter().replaceData(new ArrayList<StatusReportDTO>(response));
                            computeSummary(new ArrayList<StatusReportDTO>(reportItems));
                    } else {
                        getBinding().emptyLayout.getRoot().setVisibility(View.VISIBLE);
                        hasRecords = true;
                        reportItems = null;
                        getAdapter().replaceData(new ArrayList<>());
                        computeSummary(new ArrayList<>());
                    }
                    break;
                case ERROR:
                    getLoadingAnimation().hide();
                    handleApiError(viewModelsResponse.getApiErrorModel() != null ? viewModelsResponse.getApiErrorModel().getException() : null);
                    break;
            }
            // A new exportState observer is attached on each emission of either report stream.
            // Each one copies the value into saveCompleted.
            getExportState().observe(this, new FunctionObserver((Function1<Boolean, Unit>) it -> {
                setSaveCompleted(it);
                return Unit.INSTANCE;
            }));
            return Unit.INSTANCE;
        };
        vehicleViewModel.getReportList().observe(this, new FunctionObserver(reportObserver));
        vehicleViewModel.getSummaryReport().observe(this, new FunctionObserver(reportObserver));
        // A vehicle search result only shows the server's message in a toast.
        vehicleViewModel.getVehicleSearch().observe(this, new FunctionObserver((Function1<ViewModelsResponse, Unit>) viewModelsResponse -> {
            switch (viewModelsResponse.getState()) {
                case LOADING:
                    getLoadingAnimation().show();
                    break;
                case SUCCESS:
                    getLoadingAnimation().hide();
                    ApiResponseModel apiResponseModel = (ApiResponseModel) viewModelsResponse.getApiResponseModel();
                    Toast.makeText(this, apiResponseModel != null ? apiResponseModel.getMessage() : null, Toast.LENGTH_SHORT).show();
                    break;
                case ERROR:
                    getLoadingAnimation().hide();
                    handleApiError(viewModelsResponse.getApiErrorModel() != null ? viewModelsResponse.getApiErrorModel().getException() : null);
                    break;
            }
            return Unit.INSTANCE;
        }));
    }

    private static void onSaveResult(ReportActivity activity, ActivityResult result) {
        Object unit;
        // -1 is Activity.RESULT_OK. Any other code, such as a cancelled picker, just shows a
        // prompt.
        if (result.getResultCode() != -1) {
            Toast.makeText(activity, "Please save file first", Toast.LENGTH_SHORT).show();
            return;
        }
        // unit tracks the outcome. It stays null when there are no rows, no returned Uri or no
        // exporter, and only then is "No data found to save" shown. An extension other than excel
        // or pdf counts as done.
        if((unit = activity.reportItems) != null) {
            if (activity.reportExtension == ReportExtension.excel) {
                Intent resultData = result.getData();
                if (resultData != null) {
                    Uri uri = resultData.getData();
                    if (uri != null) {
                        ReportExporter reportExporter = activity.reportSaver;
                        if (reportExporter != null) {
                            reportExporter.saveExcelReport(activity.exportFileName, uri, (ArrayList) unit, String.valueOf(activity.fileName));
                            unit = Unit.INSTANCE;
                        } else {
                            unit = null;
                        }
                    } else {
                        unit = null;
                    }
                } else {
                    unit = null;
                }
            } else if (activity.reportExtension == ReportExtension.pdf) {
                Intent resultData = result.getData();
                if (resultData != null) {
                    Uri uri = resultData.getData();
                    if (uri != null) {
                        ReportExporter reportExporter = activity.reportSaver;
                        if (reportExporter != null) {
                            reportExporter.savePdfReport(activity.exportFileName, uri, (ArrayList) unit, String.valueOf(activity.fileName));
                            unit = Unit.INSTANCE;
                        } else {
                            unit = null;
                        }
                    } else {
                        unit = null;
                    }
                } else {
                    unit = null;
                }
            } else {
                unit = Unit.INSTANCE;
            }
        }
        if(unit == null){
            Toast.makeText(activity, "No data found to save", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Subclasses show the totals from computeSummary. The duration arrives already formatted by
     * DateTimeUtils.
     */
    public abstract void showTotalDuration(String totalDuration);
    public abstract void showTotalDistance(double totalDistance);

    private void showEmailDialog() {
        FragmentManager fm = getSupportFragmentManager();

        EmailDialog pd = EmailDialog.Companion.newInstance();
        pd.setListener(this);
        pd.show(fm, "email_dialog");
    }

    /**
     * Totals distance and duration over the rows, with null rows and null durations adding zero.
     * When the filter's report types include STARTED's db value, only RUNNING and STOPPED rows
     * count; e.g. RUNNING 10 km/600, STOPPED 0 km/300 and a third row of another status give 10 km
     * and 900. It needs reportFilterObject to be set, as onFilterApplied does before any request.
     */
    private void computeSummary(List<StatusReportDTO> reportItems) {
        double totalDistance = 0;
        long totalDuration = 0;

        List<String> reportTypes = getReportFilterObject().getReportTypes();
        boolean isMovementReport =
                reportTypes != null
                        && reportTypes.contains(String.valueOf(VehicleStatus.STARTED.getDbValue()));

        HashSet<String> dateSet = new HashSet<>();

        if (reportItems != null) {
            for (StatusReportDTO item : reportItems) {

                // ✅ Date extraction
                dateSet.add(extractDatePart(item != null ? item.getStartDateTime() : null));
                if(mileage>1.1 && item != null) {
                    // Updates the same objects the adapter holds, using Locale.US so the decimal
                    // separator is always a point.
                    item.setConsumedFuel(String.format(Locale.US, "%.3f", (double) item.getDistance() / mileage));
                }
                // ✅ Core summary logic
                if (isMovementReport) {

                    VehicleStatus status =
                            VehicleStatus.Companion.getByUiValue(item != null ? item.getVehicleStatus() : null);

                    if (status == VehicleStatus.RUNNING ||
                            status == VehicleStatus.STOPPED) {

                        totalDistance += item != null ? item.getDistance() : 0.0;
                        totalDuration += (item == null || item.getDuration() == null) ? 0 : item.getDuration();
                    }

                } else {

                    totalDistance += item != null ? item.getDistance() : 0.0;
                    totalDuration += (item == null || item.getDuration() == null) ? 0 : item.getDuration();
                }
            }
        }
        AppLogger.INSTANCE.logError("totalduration======================" + totalDuration);
        showTotalDuration(DateTimeUtils.INSTANCE.formatDaysHoursMinutesSeconds(totalDuration));
        showTotalDistance(totalDistance);

        // ✅ Map building
        Map<String, List<StatusReportDTO>> map = new HashMap<>();
        for (String date : dateSet) {
            List<StatusReportDTO> list = null;
            if (reportItems != null) {
                list = reportItems.stream()
                        .filter(item -> Intrinsics.areEqual(extractDatePart(item != null ? item.getStartDateTime() : null), date))
                        .collect(Collectors.toList());
            }
            map.put(date, list);
        }
    }

    /**
     * Only logs when reportExtension is neither excel nor pdf, for example while it is still null
     * before setReportExtension.
     */
    public void exportReport() {
        AnalyticsTracker.INSTANCE.logDownload();
        if (reportExtension == ReportExtension.excel) {
            exportExcel();
        } else if (reportExtension == ReportExtension.pdf) {
            exportPdf();
        }
    }

    public void shareReport() {
        if(!hasRecords) {
            showEmailDialog();
        }else{
            Toast.makeText(this, getResources().getString(R.string.No_record_available), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStatusReportClick(StatusReportDTO statusReportDTO) {

        // Opens the history screen for the row's start and end time. RUNNING, AC_ON and OVERSPEED
        // rows are drawn as a route, and any other status as a point.
        Intent intent = new Intent(this, HistoryLocationActivity.class);
        intent.putExtra(AppConstants.vehicleNoExtra, vehicleNo);
        intent.putExtra(AppConstants.instance.getStartDateKey(), statusReportDTO != null ? statusReportDTO.getStartDateTime():null);
        intent.putExtra(AppConstants.instance.getEndDateKey(), statusReportDTO != null ? statusReportDTO.getEndDateTime():null);
        intent.putExtra(AppConstants.vehicleTypeExtra, vehicleName);
        intent.putExtra("isStatus", true);
        intent.putExtra("status report data", statusReportDTO);
        String behaviour;
        switch (VehicleStatus.Companion.getByUiValue(statusReportDTO != null ? statusReportDTO.getVehicleStatus():null)) {
            case RUNNING:
            case AC_ON:
            case OVERSPEED:
                behaviour = "route";
                break;
            default:
                behaviour = "point";
        }
        intent.putExtra(AppConstants.behaviourKey, behaviour);
        startActivity(intent);
    }

    @Override
    public void onFilterApplied(ReportRequestData reportFilterObject, boolean isSummaryRequired) {
        // A null filter keeps the previous one. A filter must already be set, because vehicleNo is
        // written into it next. Old rows are cleared before the request is sent.
        if(reportFilterObject!=null) {
            setReportFilterObject(reportFilterObject);
        }
        getReportFilterObject().setVehicleNo(vehicleNo);
        getAdapter().clearData();
        getLoadingAnimation().show();
        requestReport(getReportFilterObject(),isSummaryRequired);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the adapter's shared listener so it no longer refers to this activity.
        ReportAdapter.Companion.setListener(null);
    }


    /** The filter's dismiss signal: a dismissed filter may be opened again. */
    private final MutableLiveData<Boolean> filterDismissed = new MutableLiveData<>();
    /**
     * Updated by the filterDismissed observer set in onCreate.
     */
    private boolean filterOpened;
    private DialogFragment filterDialog;

    public MutableLiveData<Boolean> getFilterDismissed() {
        return filterDismissed;
    }

    public boolean isFilterOpened() {
        return filterOpened;
    }

    public void setFilterOpened(boolean filterOpened) {
        this.filterOpened = filterOpened;
    }

    public DialogFragment getFilterDialog() {
        return filterDialog;
    }

    public void setFilterDialog(DialogFragment filterDialog) {
        this.filterDialog = filterDialog;
    }

    public String getVehicleName() {
        return vehicleNo;
    }

    public StatusReportBinding getBinding() {
        return binding;
    }

    public ReportFilterDialog getPageLoader() {
        return pageLoader;
    }

    public ReportAdapter getAdapter() {
        return adapter;
    }

    public MutableLiveData<Boolean> getExportState() {
        return exportState;
    }

    public double getMileage() {
        return mileage;
    }

    /**
     * Null until setReportFilterObject or onFilterApplied supplies a filter.
     */
    public ReportRequestData getReportFilterObject() {
        return reportFilterObject;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public ReportViewModel getViewModel() {
        return viewModel;
    }


    public boolean isSaveCompleted() {
        return saveCompleted;
    }

    public void setBinding(StatusReportBinding binding) {
        this.binding = binding;
    }

    public void setSaveCompleted(boolean saveCompleted) {
        this.saveCompleted = saveCompleted;
    }

    public void setPageLoader(ReportFilterDialog pageLoader) {
        this.pageLoader = pageLoader;
    }

    public void setHasRecords(boolean hasRecords) {
        this.hasRecords = hasRecords;
    }

    public void setAdapter(ReportAdapter adapter) {
        this.adapter = adapter;
    }

    public void setReportExtension(ReportExtension reportExtension) {
        this.reportExtension = reportExtension;
    }

    public void setReportFilterObject(ReportRequestData reportFilterObject) {
        this.reportFilterObject = reportFilterObject;
    }

    public void setViewModel(ReportViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
