/*
 * Holds one video analysis row and fills it from data. The constructor looks up the icon and five
 * texts by id. setItem stores the item for getItem and writes its fields into those texts, so
 * rebinding a reused row means calling setItem again. serialNo is only stored and read back, and
 * no view in this code shows it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.model.VideoAnalysisDataDTO;

/**
 * Typed references to the views of layout video_analysis_item, with its two variables (the serial
 * number and the row) written into the row's texts as data binding would.
 */
public final class VideoAnalysisItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView eventType;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView speed;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView createdOn;

  private String serialNo;

  private VideoAnalysisDataDTO item;

  private VideoAnalysisItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.icon = rootView.findViewById(R.id.icon);
    this.eventType = rootView.findViewById(R.id.event_type);
    this.location = rootView.findViewById(R.id.location);
    this.speed = rootView.findViewById(R.id.speed);
    this.address = rootView.findViewById(R.id.address);
    this.createdOn = rootView.findViewById(R.id.created_on);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public String getSerialNo() {
    return serialNo;
  }

  public void setSerialNo(String serialNo) {
    this.serialNo = serialNo;
  }

  public VideoAnalysisDataDTO getItem() {
    return item;
  }

  /** The event (ADAS or DMS event, else the report type itself, e.g. a driving violation), location, speed, address and time of the row. */
  public void setItem(VideoAnalysisDataDTO item) {
    this.item = item;
    // The report type picks the text: "ADAS" shows the ADAS event, "DMS" shows the DMS event, and
    // any other type, say a speeding report, shows the type itself. Calling equals on the literal
    // keeps a null type from throwing; such a type falls to the last branch, and setText of null
    // shows empty text.
    eventType.setText(item == null ? null : "ADAS".equals(item.getReportType()) ? item.getAdasEvent()
        : "DMS".equals(item.getReportType()) ? item.getDmsEvent() : item.getReportType());
    location.setText(item == null ? null : item.getLoc());
    // The extra null check gives empty text for a missing speed instead of the word null; a speed
    // of 42 shows "42".
    speed.setText(item == null || item.getSpeed() == null ? null : String.valueOf(item.getSpeed()));
    address.setText(item == null ? null : item.getAddress());
    createdOn.setText(item == null ? null : item.getCreatedOn());
  }

  @NonNull
  public static VideoAnalysisItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_analysis_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new VideoAnalysisItemBinding((LinearLayout) root);
  }
}
