/*
 * Wraps a Calendar in the library's XmpDateTime implementation, building a new wrapper on each
 * call.
 */
package xmp;

import xmp.impl.XmpDateTimeImpl;

import java.util.Calendar;
import java.util.TimeZone;

public abstract class XmpDateTimeFactory {

  private static final TimeZone utcZone = TimeZone.getTimeZone("UTC");

  public static XmpDateTime createDateTime(Calendar cal) {
    return new XmpDateTimeImpl(cal);
  }
}
