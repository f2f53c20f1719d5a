/*
 * Holds fixed name-and-colour tables for dashboard charts: driver-monitoring alerts, harsh driving
 * events, ADAS warnings and vehicle statuses. Each table is an AdasDmsDTO list built once, when
 * the class initialises. Callers reach the first three through the single shared INSTANCE. Every
 * call returns the same list object rather than a copy, so every caller sees the same list.
 */
package analytics.dashboard;

import android.graphics.Color;

import com.renlavel.gps.tracker.enums.VehicleStatus;
import com.renlavel.gps.tracker.model.AdasDmsDTO;

import java.util.List;

public final class AdasDmsPalette {
    /**
     * The only instance; the private constructor blocks any other, and the class holds no
     * per-instance state.
     */
    public static final AdasDmsPalette INSTANCE = new AdasDmsPalette();

    /**
     * Arrays.asList gives a fixed-size list over the array: set works, but add or remove throws
     * UnsupportedOperationException. The colour strings are parsed into int colours here, at class
     * initialisation.
     */
    private static final List<AdasDmsDTO> adasAlerts = java.util.Arrays.asList(
            new AdasDmsDTO[]{
                    new AdasDmsDTO("Drowsiness", Color.parseColor("#2caffe")),
                    new AdasDmsDTO("Distraction", Color.parseColor("#544fc5")),
                    new AdasDmsDTO("Yawning", Color.parseColor("#00e272")),
                    new AdasDmsDTO("Phone usage", Color.parseColor("#666666")),
                    new AdasDmsDTO("Smoking", Color.parseColor("#6b8abc")),
                    new AdasDmsDTO("Driver Absence", Color.parseColor("#d568fb")),
                    new AdasDmsDTO("Camera Blocking", Color.parseColor("#2ee0ca")),
            }
    );

    private static final List<AdasDmsDTO> harshEvents = java.util.Arrays.asList(
            new AdasDmsDTO[]{
                    new AdasDmsDTO("Harsh Acceleration", Color.parseColor("#eded0e")),
                    new AdasDmsDTO("Harsh Braking", Color.parseColor("#ed4d31")),
                    new AdasDmsDTO("Harsh Cornering", Color.parseColor("#25a9f5")),
                    new AdasDmsDTO("Over Speed", Color.parseColor("#fe6a35"))
            }
    );

    /**
     * The first three colours match the first three alert colours, so charts of both tables share
     * those shades by position.
     */
    private static final List<AdasDmsDTO> adasWarnings = java.util.Arrays.asList(
            new AdasDmsDTO[]{
                    new AdasDmsDTO("LDW Right", Color.parseColor("#2caffe")),
                    new AdasDmsDTO("LDW Left", Color.parseColor("#544fc5")),
                    new AdasDmsDTO("Safe Distance Alarm", Color.parseColor("#00e272")),
                    new AdasDmsDTO("Front Vehicle Start", Color.parseColor("#fe6a35")),
                    new AdasDmsDTO("Forward Proximity", Color.parseColor("#6b8abc")),
                    new AdasDmsDTO("Forward Collision", Color.parseColor("#d568fb")),
                    new AdasDmsDTO("Pedestrian Collision", Color.parseColor("#2ee0ca")),
                    new AdasDmsDTO("Low Visibility", Color.parseColor("#fa4b42")),
                    new AdasDmsDTO("ADAS Camera Blocking", Color.parseColor("#feb56a")),
                    new AdasDmsDTO("Error Code", Color.parseColor("#91e8e1"))
            }
    );

    /**
     * Labels come from each VehicleStatus UI value, so these names follow that enum's text.
     */
    private static final List<AdasDmsDTO> vehicleStatusColors = java.util.Arrays.asList(
            new AdasDmsDTO[]{
                    new AdasDmsDTO(VehicleStatus.RUNNING.getUiValue(), Color.parseColor("#63be77")),
                    new AdasDmsDTO(VehicleStatus.IDLE.getUiValue(), Color.parseColor("#ffb20e")),
                    new AdasDmsDTO(VehicleStatus.OVERSPEED.getUiValue(), Color.parseColor("#df6c1a")),
                    new AdasDmsDTO(VehicleStatus.UNREACHABLE.getUiValue(), Color.parseColor("#2196f3")),
                    new AdasDmsDTO(VehicleStatus.STOPPED.getUiValue(), Color.parseColor("#ee6464"))
            }
    );

    /**
     * Returns the shared list itself, not a copy.
     */
    public final List<AdasDmsDTO> getAdasWarnings() {
        return adasWarnings;
    }

    public final List<AdasDmsDTO> getAdasAlerts() {
        return adasAlerts;
    }

    public final List<AdasDmsDTO> getHarshEvents() {
        return harshEvents;
    }

    private AdasDmsPalette() {
    }
}
