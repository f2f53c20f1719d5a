/*
 * Base for a data binding that has neither variables nor observed fields. The superclass receives
 * the component, root view and local field count, and both hooks reject every request.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding of layout dms_report_table_header, which declares no variables.
 */
public abstract class ActivityBindingBase extends ViewDataBinding {
  protected ActivityBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returning false reports to the data binding framework that this variable id was not set.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable field is tracked, so no change ever triggers a rebind.
    return false;
  }
}
