/*
 * Abstract data-binding base for a report layout: it holds the header TextView and the report and
 * title values that a concrete subclass stores and binds when setReport or setTitle is called.
 * Both inflate overloads go through the data-binding inflater for one layout resource and cast the
 * result, so that layout must produce a binding of this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.model.DriverAssignmentReportResponseModel;

public abstract class DriverAssignmentReportBinding extends ViewDataBinding {
  @NonNull
  public final TextView headerView;

  /**
   * Protected so a concrete subclass's setReport can keep the model here for its binding pass; it
   * may be null because the setter accepts null.
   */
  protected DriverAssignmentReportResponseModel mReport;

  /**
   * Same pattern as mReport; setTitle receives a nullable string, so any binding that reads it
   * must allow null.
   */
  protected String mTitle;

  protected DriverAssignmentReportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView headerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerView = headerView;
  }

  public abstract void setReport(@Nullable DriverAssignmentReportResponseModel report);

  public abstract void setTitle(@Nullable String title);

  @NonNull
  public static DriverAssignmentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The binding is inflated with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DriverAssignmentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast succeeds only if the layout's generated binding extends this class; any other
    // binding type fails with ClassCastException.
    return (DriverAssignmentReportBinding) inflateInternal(inflater, R.layout.driver_assignment_report_layout, root, attachToRoot, bindingComponent);
  }
}
