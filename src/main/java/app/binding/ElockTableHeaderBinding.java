/*
 * Abstract data-binding type for elock_table_header_layout with no view fields of its own;
 * bindWith wraps an existing view by passing it to ViewDataBinding.bind with that layout id and
 * casting the result.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evuegpstracking.gps.R;

public abstract class ElockTableHeaderBinding extends ViewDataBinding {
  protected ElockTableHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ElockTableHeaderBinding bind(@NonNull View view) {
    // The default component is looked up but not passed on.
    DataBindingUtil.getDefaultComponent();
    return bindWith(view, null);
  }

  @NonNull
  public static ElockTableHeaderBinding bindWith(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the binding that ViewDataBinding.bind builds for this layout id is a
    // subclass of this type; a view of another layout would fail here.
    return (ElockTableHeaderBinding) ViewDataBinding.bind(component, view, R.layout.elock_table_header_layout);
  }
}
