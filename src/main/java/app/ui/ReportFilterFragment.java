/*
 * Dialog base holding the state a report filter needs: a list to choose from, a Calendar for the
 * chosen moment, the request being built, date and time picker callbacks, and flags telling
 * whether a date and a time were picked. Its host must implement both ReportListener and
 * FuelReportListener, as onAttach casts the context to each. The getters for lists, myCalendar and
 * reportRequestData throw UninitializedPropertyAccessException if read before their setters run,
 * while the listener getters return null when unset.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;

import androidx.fragment.app.DialogFragment;

import com.renlavel.gps.tracker.model.FuelReportRequestData;
import com.renlavel.gps.tracker.model.ReportRequestData;

import java.util.Calendar;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public class ReportFilterFragment extends DialogFragment {
	private DatePickerDialog.OnDateSetListener dateSetListener;
	private TimePickerDialog.OnTimeSetListener timeSetListener;
	public List lists;
	private Context context;
	private ReportListener reportListener;
	private FuelReportListener fuelReportListener;
	public Calendar myCalendar;
	public ReportRequestData reportRequestData;
	/**
	 * Callback through which the host receives a built ReportRequestData.
	 */
	public interface ReportListener {
		void onReportRequest(ReportRequestData requestData);
	}
	/**
	 * Both flags start false on each new instance and change only through their setters.
	 */
	private boolean dateSelected;
	private boolean timeSelected;
	/**
	 * Callback through which the host receives a built FuelReportRequestData.
	 */
	public interface FuelReportListener {
		void onFuelReportRequest(FuelReportRequestData fuelReportRequestData);
	}

	public final void setLists(List list) {
		Intrinsics.checkNotNullParameter(list, "<set-?>");
		lists = list;
	}

	@Override
	public void onAttach(Context context) {
		Intrinsics.checkNotNullParameter(context, "context");
		super.onAttach(context);
		// Both casts run in one try, so a host implementing only one of the interfaces still
		// fails; the original exception is replaced by one whose message includes the context.
		try {
			reportListener = (ReportListener) context;
			fuelReportListener = (FuelReportListener) context;
		} catch (ClassCastException e) {
			throw new ClassCastException(context + " must implement OnCompleteListener");
		}
	}

	/**
	 * Kept apart from the attached context; it stays null unless this setter is called.
	 */
	public final void setContext(Context context) {
		this.context = context;
	}

	public final void setMyCalendar(Calendar myCalendar) {
		Intrinsics.checkNotNullParameter(myCalendar, "<set-?>");
		this.myCalendar = myCalendar;
	}

	public final void setReportRequestData(ReportRequestData data) {
		Intrinsics.checkNotNullParameter(data, "<set-?>");
		reportRequestData = data;
	}

	public final void setTimeSetListener(TimePickerDialog.OnTimeSetListener timeSetListener) {
		this.timeSetListener = timeSetListener;
	}

	/**
	 * Returns null until setDateSetListener is called; nothing here supplies a default.
	 */
	public final DatePickerDialog.OnDateSetListener getDateSetListener() {
		return dateSetListener;
	}

	/**
	 * Null before onAttach, which is where this listener is assigned.
	 */
	public final FuelReportListener getFuelReportListener() {
		return fuelReportListener;
	}

	/**
	 * Throws UninitializedPropertyAccessException when read before setLists; the trailing return
	 * is never reached.
	 */
	public final List getLists() {
		List list = lists;
		if (list != null) {
			return list;
		}
		Intrinsics.throwUninitializedPropertyAccessException("lists");
		return null;
	}

	/**
	 * Null before onAttach, which is where this listener is assigned.
	 */
	public final ReportListener getReportListener() {
		return reportListener;
	}

	/**
	 * Throws UninitializedPropertyAccessException when read before setMyCalendar.
	 */
	public final Calendar getMyCalendar() {
		Calendar calendar = myCalendar;
		if (calendar != null) {
			return calendar;
		}
		Intrinsics.throwUninitializedPropertyAccessException("myCalendar");
		return null;
	}

	/**
	 * Throws UninitializedPropertyAccessException when read before setReportRequestData.
	 */
	public final ReportRequestData getReportRequestData() {
		ReportRequestData data = reportRequestData;
		if (data != null) {
			return data;
		}
		Intrinsics.throwUninitializedPropertyAccessException("reportRequestData");
		return null;
	}

	/**
	 * Returns null until setTimeSetListener is called.
	 */
	public final TimePickerDialog.OnTimeSetListener getTimeSetListener() {
		return timeSetListener;
	}

	public final boolean isDateSelected() {
		return dateSelected;
	}

	public final boolean isTimeSelected() {
		return timeSelected;
	}

	public final void setDateSetListener(DatePickerDialog.OnDateSetListener dateSetListener) {
		this.dateSetListener = dateSetListener;
	}

	public final void setDateSelected(boolean dateSelected) {
		this.dateSelected = dateSelected;
	}

	public final void setTimeSelected(boolean timeSelected) {
		this.timeSelected = timeSelected;
	}
}
