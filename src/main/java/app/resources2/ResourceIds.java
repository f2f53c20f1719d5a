/*
 * Holds three fixed integer resource ids as compile-time constants.
 */
package app.resources2;

public abstract class ResourceIds {
	public static final int primaryId = 0x7f09000b;
	public static final int secondaryId = 0x7f09000c;
	public static final int tertiaryId = 0x7f090012;
}
