/*
 * Resolves every view reference once, in the constructor, for each inflated root. Nothing is ever
 * bound to variables, so the binding lifecycle hooks return at once and leave later calls nothing
 * to recompute.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.binding.DmsReportBinding;
import app.binding.EmptyStateBinding;
import app.binding.TableLayoutBinding;

import com.evuegpstracking.gps.R;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.github.mikephil.charting.charts.PieChart;
import com.renlavel.gps.tracker.view.SnoDataRecyclerView;

/**
 * The DmsReportBinding of layout activity_dms_report, as the data-binding compiler would generate
 * it: the views found by id, the two included layouts bound through their own bindings. The layout
 * declares no variables, so there is nothing to execute.
 */
public class ActivityDmsReportBindingImpl extends DmsReportBinding {

  public ActivityDmsReportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 0 tells ViewDataBinding there are no observable fields to watch, which is why
    // onFieldChange never has work to do.
    super(bindingComponent, root, 0,
        (FloatingActionButton) root.findViewById(R.id.fab),
        (PieChart) root.findViewById(R.id.pie_chart),
        EmptyStateBinding.bind(root.findViewById(R.id.no_record_found)),
        (LinearLayout) root.findViewById(R.id.linear_layout),
        (SnoDataRecyclerView) root.findViewById(R.id.recycler_view),
        TableLayoutBinding.bind(root.findViewById(R.id.tl)));
    // The root's tag is cleared before setRootTag stores this binding on it, so the view maps back
    // to this binding object.
    root.setTag(null);
    setRootTag(root);
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    // With no variables nothing is ever pending, so executePendingBindings finds no work.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // False tells the caller that no variable with the given id exists in this layout, whatever id
    // is passed.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
