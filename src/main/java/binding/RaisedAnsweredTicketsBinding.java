/*
 * Binds the ticket list screen: inflate creates the tree unattached and passes it to bind, which
 * finds sixteen children in order and builds the object through the private constructor. The
 * toolbar and no-data sub-roots are wrapped in their own bindings as soon as they are found. A
 * failure inside those binds therefore surfaces before any later id is checked. Three fields are
 * second names for views already held: the constructor assigns them from the same arguments. Both
 * names always refer to one widget, so a change made through either affects the same view.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import app.binding.NoDataLayoutBinding;
import app.binding.ToolbarBinding;
import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout activity_raised_answered_tickets that the code uses.
 */
public final class RaisedAnsweredTicketsBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final NoDataLayoutBinding noDataLayout;

  /**
   * The four filter buttons are LinearLayout containers; bind fails with ClassCastException if the
   * layout gives these ids another view type.
   */
  @NonNull
  public final LinearLayout btnAll;

  @NonNull
  public final LinearLayout btnEnquire;

  @NonNull
  public final LinearLayout btnResponse;

  @NonNull
  public final LinearLayout btnComplete;

  @NonNull
  public final Button btnRaiseTicket;

  @NonNull
  public final RecyclerView ticketList;

  /**
   * Found under R.id.total_count and also exposed as allCount; likewise closedCount, from
   * R.id.closed_count, is also completeCount.
   */
  @NonNull
  public final TextView totalCount;

  @NonNull
  public final TextView pendingCount;

  @NonNull
  public final TextView answeredCount;

  @NonNull
  public final TextView closedCount;

  @NonNull
  public final TextView allLabel;

  @NonNull
  public final TextView pendingLabel;

  @NonNull
  public final TextView answeredLabel;

  @NonNull
  public final TextView completeLabel;

  /** Same view as {@link #ticketList}, under the name another screen reads. */
  @NonNull
  public final RecyclerView rvTickets;

  /** Same view as {@link #totalCount}, under the name another screen reads. */
  @NonNull
  public final TextView allCount;

  /** Same view as {@link #closedCount}, under the name another screen reads. */
  @NonNull
  public final TextView completeCount;

  /**
   * Takes sixteen views but sets nineteen fields. rvTickets, allCount and completeCount are
   * assigned from ticketList, totalCount and closedCount, so nothing extra is looked up for them.
   */
  private RaisedAnsweredTicketsBinding(@NonNull RelativeLayout rootView, @NonNull ToolbarBinding toolbarLayout, @NonNull NoDataLayoutBinding noDataLayout, @NonNull LinearLayout btnAll, @NonNull LinearLayout btnEnquire, @NonNull LinearLayout btnResponse, @NonNull LinearLayout btnComplete, @NonNull Button btnRaiseTicket, @NonNull RecyclerView ticketList, @NonNull TextView totalCount, @NonNull TextView pendingCount, @NonNull TextView answeredCount, @NonNull TextView closedCount, @NonNull TextView allLabel, @NonNull TextView pendingLabel, @NonNull TextView answeredLabel, @NonNull TextView completeLabel) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.noDataLayout = noDataLayout;
    this.btnAll = btnAll;
    this.btnEnquire = btnEnquire;
    this.btnResponse = btnResponse;
    this.btnComplete = btnComplete;
    this.btnRaiseTicket = btnRaiseTicket;
    this.ticketList = ticketList;
    this.totalCount = totalCount;
    this.pendingCount = pendingCount;
    this.answeredCount = answeredCount;
    this.closedCount = closedCount;
    this.allLabel = allLabel;
    this.pendingLabel = pendingLabel;
    this.answeredLabel = answeredLabel;
    this.completeLabel = completeLabel;
    // The aliases come from the same parameters and are never looked up again, so they cannot
    // diverge from the primary fields.
    this.rvTickets = ticketList;
    this.allCount = totalCount;
    this.completeCount = closedCount;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RaisedAnsweredTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RaisedAnsweredTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params even though attaching is done afterwards. A true
    // attachToParent with a null parent throws from addView.
    View root = inflater.inflate(R.layout.activity_raised_answered_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RaisedAnsweredTicketsBinding bind(@NonNull View rootView) {
    // id is set before each lookup and left unchanged on a break, so it names the first view not
    // found.
    int id;
    missingId: {
      id = R.id.toolbar_layout;
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      // The toolbar is wrapped right after its lookup. If ToolbarBinding.bind throws, no later id
      // is checked and the exception comes from that call instead of from the throw below.
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbarLayoutView);

      id = R.id.no_data_layout;
      View noDataLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayoutView == null) {
        break missingId;
      }
      // The no-data area is wrapped just as early, before any button is searched.
      NoDataLayoutBinding noDataLayout = NoDataLayoutBinding.bind(noDataLayoutView);

      id = R.id.btn_all;
      LinearLayout btnAll = ViewBindings.findChildViewById(rootView, id);
      if (btnAll == null) {
        break missingId;
      }

      id = R.id.btn_enquire;
      LinearLayout btnEnquire = ViewBindings.findChildViewById(rootView, id);
      if (btnEnquire == null) {
        break missingId;
      }

      id = R.id.btn_response;
      LinearLayout btnResponse = ViewBindings.findChildViewById(rootView, id);
      if (btnResponse == null) {
        break missingId;
      }

      id = R.id.btn_complete;
      LinearLayout btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.btn_raise_ticket;
      Button btnRaiseTicket = ViewBindings.findChildViewById(rootView, id);
      if (btnRaiseTicket == null) {
        break missingId;
      }

      // Found under R.id.ticket_list and also exposed as rvTickets.
      id = R.id.ticket_list;
      RecyclerView ticketList = ViewBindings.findChildViewById(rootView, id);
      if (ticketList == null) {
        break missingId;
      }

      id = R.id.total_count;
      TextView totalCount = ViewBindings.findChildViewById(rootView, id);
      if (totalCount == null) {
        break missingId;
      }

      id = R.id.pending_count;
      TextView pendingCount = ViewBindings.findChildViewById(rootView, id);
      if (pendingCount == null) {
        break missingId;
      }

      id = R.id.answered_count;
      TextView answeredCount = ViewBindings.findChildViewById(rootView, id);
      if (answeredCount == null) {
        break missingId;
      }

      id = R.id.closed_count;
      TextView closedCount = ViewBindings.findChildViewById(rootView, id);
      if (closedCount == null) {
        break missingId;
      }

      id = R.id.all_label;
      TextView allLabel = ViewBindings.findChildViewById(rootView, id);
      if (allLabel == null) {
        break missingId;
      }

      id = R.id.pending_label;
      TextView pendingLabel = ViewBindings.findChildViewById(rootView, id);
      if (pendingLabel == null) {
        break missingId;
      }

      id = R.id.answered_label;
      TextView answeredLabel = ViewBindings.findChildViewById(rootView, id);
      if (answeredLabel == null) {
        break missingId;
      }

      id = R.id.complete_label;
      TextView completeLabel = ViewBindings.findChildViewById(rootView, id);
      if (completeLabel == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. The cast throws otherwise, even after all sixteen
      // lookups and both nested binds have succeeded.
      return new RaisedAnsweredTicketsBinding((RelativeLayout) rootView, toolbarLayout, noDataLayout, btnAll, btnEnquire, btnResponse, btnComplete, btnRaiseTicket, ticketList, totalCount, pendingCount, answeredCount, closedCount, allLabel, pendingLabel, answeredLabel, completeLabel);
    }
    // For example, if every view except R.id.btn_response is present, the toolbar and no-data
    // bindings are already built. id stops at R.id.btn_response, and that resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
