/*
 * Binds the settings screen in activity_settings to typed fields: a nested toolbar, ten
 * SwitchCompat toggles, three Spinners, two text rows and a save button. inflate builds the
 * hierarchy and delegates to bind. bind performs one id lookup per field in a fixed order and
 * constructs the object only after all of them succeed. A missing view stops bind at that point
 * with a NullPointerException whose message gives the resource name, so the binding is never
 * partially populated. The root must be a RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout activity_settings that the code uses.
 */
public final class ActivitySettingsBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding rather than a view; ToolbarBinding owns the lookups inside the included
   * toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * The ten switches that follow are all typed SwitchCompat. Because each lookup result is
   * assigned to its declared type, a layout that used another widget class for one of these ids
   * would fail with ClassCastException during bind.
   */
  @NonNull
  public final SwitchCompat sortSwitch;

  @NonNull
  public final SwitchCompat pushSwitch;

  @NonNull
  public final SwitchCompat soundSwitch;

  @NonNull
  public final SwitchCompat vibrateSwitch;

  @NonNull
  public final SwitchCompat voiceSwitch;

  @NonNull
  public final SwitchCompat liveMapLineSwitch;

  @NonNull
  public final SwitchCompat liveMapInfoWindowSwitch;

  @NonNull
  public final SwitchCompat reportFilterSwitch;

  @NonNull
  public final SwitchCompat excelXlsxSwitch;

  @NonNull
  public final SwitchCompat twelveHourSwitch;

  /**
   * The three spinners are bound as they are; this class sets no adapter or selection on them.
   */
  @NonNull
  public final Spinner distanceUnitSpinner;

  @NonNull
  public final Spinner defaultScreenSpinner;

  @NonNull
  public final Spinner languageSpinner;

  /**
   * Plain TextViews; this binding attaches no click handling and only exposes them.
   */
  @NonNull
  public final TextView changePasswordText;

  @NonNull
  public final TextView vehicleProfileText;

  @NonNull
  public final Button saveSettingsButton;

  /**
   * Private. bind is the only caller, and it passes only non-null views, in the same order as the
   * fields.
   */
  private ActivitySettingsBinding(@NonNull RelativeLayout rootView, @NonNull ToolbarBinding toolbarLayout, @NonNull SwitchCompat sortSwitch, @NonNull SwitchCompat pushSwitch, @NonNull SwitchCompat soundSwitch, @NonNull SwitchCompat vibrateSwitch, @NonNull SwitchCompat voiceSwitch, @NonNull SwitchCompat liveMapLineSwitch, @NonNull SwitchCompat liveMapInfoWindowSwitch, @NonNull SwitchCompat reportFilterSwitch, @NonNull SwitchCompat excelXlsxSwitch, @NonNull SwitchCompat twelveHourSwitch, @NonNull Spinner distanceUnitSpinner, @NonNull Spinner defaultScreenSpinner, @NonNull Spinner languageSpinner, @NonNull TextView changePasswordText, @NonNull TextView vehicleProfileText, @NonNull Button saveSettingsButton) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.sortSwitch = sortSwitch;
    this.pushSwitch = pushSwitch;
    this.soundSwitch = soundSwitch;
    this.vibrateSwitch = vibrateSwitch;
    this.voiceSwitch = voiceSwitch;
    this.liveMapLineSwitch = liveMapLineSwitch;
    this.liveMapInfoWindowSwitch = liveMapInfoWindowSwitch;
    this.reportFilterSwitch = reportFilterSwitch;
    this.excelXlsxSwitch = excelXlsxSwitch;
    this.twelveHourSwitch = twelveHourSwitch;
    this.distanceUnitSpinner = distanceUnitSpinner;
    this.defaultScreenSpinner = defaultScreenSpinner;
    this.languageSpinner = languageSpinner;
    this.changePasswordText = changePasswordText;
    this.vehicleProfileText = vehicleProfileText;
    this.saveSettingsButton = saveSettingsButton;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates detached, with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching, so the returned view is the layout root
    // rather than the parent, and that root is what bind expects. With attachToParent true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single exit for all failures. id is set before each lookup, so a
    // break leaves id naming the view that was absent. For example, if sound_switch is missing,
    // the toolbar, sort and push lookups succeed, id becomes R.id.sound_switch, and the later
    // lookups never run.
    missingId: {
      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Built only after its root was found, so the nested bind always receives a non-null view.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.sort_switch;
      SwitchCompat sortSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sortSwitch == null) {
        break missingId;
      }

      id = R.id.push_switch;
      SwitchCompat pushSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pushSwitch == null) {
        break missingId;
      }

      id = R.id.sound_switch;
      SwitchCompat soundSwitch = ViewBindings.findChildViewById(rootView, id);
      if (soundSwitch == null) {
        break missingId;
      }

      id = R.id.vibrate_switch;
      SwitchCompat vibrateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vibrateSwitch == null) {
        break missingId;
      }

      id = R.id.voice_switch;
      SwitchCompat voiceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (voiceSwitch == null) {
        break missingId;
      }

      id = R.id.live_map_line_switch;
      SwitchCompat liveMapLineSwitch = ViewBindings.findChildViewById(rootView, id);
      if (liveMapLineSwitch == null) {
        break missingId;
      }

      id = R.id.live_map_info_window_switch;
      SwitchCompat liveMapInfoWindowSwitch = ViewBindings.findChildViewById(rootView, id);
      if (liveMapInfoWindowSwitch == null) {
        break missingId;
      }

      id = R.id.report_filter_switch;
      SwitchCompat reportFilterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (reportFilterSwitch == null) {
        break missingId;
      }

      id = R.id.excel_xlsx_switch;
      SwitchCompat excelXlsxSwitch = ViewBindings.findChildViewById(rootView, id);
      if (excelXlsxSwitch == null) {
        break missingId;
      }

      id = R.id.twelve_hour_switch;
      SwitchCompat twelveHourSwitch = ViewBindings.findChildViewById(rootView, id);
      if (twelveHourSwitch == null) {
        break missingId;
      }

      id = R.id.distance_unit_spinner;
      Spinner distanceUnitSpinner = ViewBindings.findChildViewById(rootView, id);
      if (distanceUnitSpinner == null) {
        break missingId;
      }

      id = R.id.default_screen_spinner;
      Spinner defaultScreenSpinner = ViewBindings.findChildViewById(rootView, id);
      if (defaultScreenSpinner == null) {
        break missingId;
      }

      id = R.id.language_spinner;
      Spinner languageSpinner = ViewBindings.findChildViewById(rootView, id);
      if (languageSpinner == null) {
        break missingId;
      }

      id = R.id.change_password_text;
      TextView changePasswordText = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordText == null) {
        break missingId;
      }

      id = R.id.vehicle_profile_text;
      TextView vehicleProfileText = ViewBindings.findChildViewById(rootView, id);
      if (vehicleProfileText == null) {
        break missingId;
      }

      id = R.id.save_settings_button;
      Button saveSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (saveSettingsButton == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new ActivitySettingsBinding((RelativeLayout) rootView, binding_toolbarLayout, sortSwitch, pushSwitch, soundSwitch, vibrateSwitch, voiceSwitch, liveMapLineSwitch, liveMapInfoWindowSwitch, reportFilterSwitch, excelXlsxSwitch, twelveHourSwitch, distanceUnitSpinner, defaultScreenSpinner, languageSpinner, changePasswordText, vehicleProfileText, saveSettingsButton);
    }
    // Maps the integer id to its full resource name for the exception message, which is easier to
    // trace than the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
