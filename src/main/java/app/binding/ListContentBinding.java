/*
 * Abstract data-binding base holding ten final view references for a list screen. These are a
 * floating button, a title, two RecyclerViews, three container layouts, a ScrollView and two
 * included layouts bound as EmptyStateBinding and TableLayoutBinding. It defines no inflate or
 * bind method. A subclass finds the views and passes them to the protected constructor, which
 * stores them once the superclass is set up.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.getbase.floatingactionbutton.FloatingActionButton;

public abstract class ListContentBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView title;

  @NonNull
  public final EmptyStateBinding noRecordFound;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView recyclerViewOne;

  @NonNull
  public final RecyclerView recyclerViewTwo;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TableLayoutBinding tl;

  /**
   * No lookups or null checks happen here, so the NonNull annotations depend on the subclass
   * passing views that exist; the fields are unset while the superclass constructor runs.
   */
  protected ListContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fab, FrameLayout contentFrame, TextView title,
      EmptyStateBinding noRecordFound, LinearLayout linearLayout, RecyclerView recyclerViewOne,
      RecyclerView recyclerViewTwo, LinearLayout headerLayout, ScrollView scrollView,
      TableLayoutBinding tl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
    this.contentFrame = contentFrame;
    this.title = title;
    this.noRecordFound = noRecordFound;
    this.linearLayout = linearLayout;
    this.recyclerViewOne = recyclerViewOne;
    this.recyclerViewTwo = recyclerViewTwo;
    this.headerLayout = headerLayout;
    this.scrollView = scrollView;
    this.tl = tl;
  }
}
