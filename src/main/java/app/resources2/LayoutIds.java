/*
 * Holds a fixed integer resource id for a geofence item layout.
 */
package app.resources2;

public abstract class LayoutIds {
	public static final int geofenceItemLayout = 0x7f0c0063;
}
