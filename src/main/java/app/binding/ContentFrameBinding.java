/*
 * Binds a RelativeLayout root that holds a FrameLayout and two included layouts, and exposes each
 * include as its own binding object. bind finds each include's root view by id and passes it to
 * EmptyStateBinding.bind or TableLayoutBinding.bind. A missing view inside an include therefore
 * surfaces from that nested bind, not from here. The first id that cannot be found directly under
 * this root ends in a NullPointerException carrying its resource name.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.evuegpstracking.gps.R;

import androidx.viewbinding.ViewBindings;

public final class ContentFrameBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final EmptyStateBinding noRecordFound;

  @NonNull
  public final TableLayoutBinding tl;

  private ContentFrameBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout contentFrame,
      @NonNull EmptyStateBinding noRecordFound, @NonNull TableLayoutBinding tl) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.noRecordFound = noRecordFound;
    this.tl = tl;
  }

  @NonNull
  public static ContentFrameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.no_record_found;
      View noRecordFound = ViewBindings.findChildViewById(rootView, id);
      if (noRecordFound == null) {
        break missingId;
      }
      // Bound as soon as it is found, so a broken include throws from EmptyStateBinding.bind
      // before tl is even looked up; the Object result is cast back when the binding is built.
      Object boundnoRecordFound = EmptyStateBinding.bind(noRecordFound);

      id = R.id.tl;
      View tl = ViewBindings.findChildViewById(rootView, id);
      if (tl == null) {
        break missingId;
      }
      // Same pattern as the empty-state include: the nested binding is built first, then cast back
      // below.
      Object boundtl = TableLayoutBinding.bind(tl);

      // The root cast fails with ClassCastException if the view given to bind is not a
      // RelativeLayout.
      return new ContentFrameBinding((RelativeLayout) rootView, contentFrame,
          (EmptyStateBinding) boundnoRecordFound, (TableLayoutBinding) boundtl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
