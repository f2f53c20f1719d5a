/*
 * Binds the playback control bar from a root view that the route screen's binding passes in. It
 * requires a play image, a view button and a seek bar. bind checks the three ids in that order and
 * throws for the first one that is absent, naming it by resource name. The root must be a
 * LinearLayout.
 */
package binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout route_playback_controls that the code uses.
 */
public final class RoutePlaybackControlsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final Button viewButton;

  @NonNull
  public final SeekBar playbackSeekBar;

  private RoutePlaybackControlsBinding(@NonNull LinearLayout rootView, @NonNull ImageView playButton, @NonNull Button viewButton, @NonNull SeekBar playbackSeekBar) {
    this.rootView = rootView;
    this.playButton = playButton;
    this.viewButton = viewButton;
    this.playbackSeekBar = playbackSeekBar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoutePlaybackControlsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field names differ from their ids: playButton comes from iv_play, viewButton from btn_view
      // and playbackSeekBar from sb_playback_speed. Search the layout by id when renaming.
      id = R.id.iv_play;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.btn_view;
      Button viewButton = ViewBindings.findChildViewById(rootView, id);
      if (viewButton == null) {
        break missingId;
      }

      id = R.id.sb_playback_speed;
      SeekBar playbackSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (playbackSeekBar == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views; the root cast throws
      // ClassCastException for any other root type.
      return new RoutePlaybackControlsBinding((LinearLayout) rootView, playButton, viewButton, playbackSeekBar);
    }
    // id still holds the lookup that returned null, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
