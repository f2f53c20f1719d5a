/*
 * Describes an XMP date-time value whose date, time and time-zone parts may each be present or
 * absent. hasDate, hasTime and hasTimeZone report which parts are present, each field has a getter
 * and setter, and getCalendar gives a Calendar view. Values are Comparable.
 */
package xmp;

import java.util.Calendar;
import java.util.TimeZone;

public interface XmpDateTime extends Comparable {

  Calendar getCalendar();

  void setTimeZone(TimeZone timeZone);

  TimeZone getTimeZone();

  boolean hasTimeZone();

  boolean hasDate();

  boolean hasTime();

  int getYear();

  void setYear(int year);

  int getMonth();

  void setMonth(int month);

  int getDay();

  void setDay(int day);

  int getHour();

  void setHour(int hour);

  int getMinute();

  void setMinute(int minute);

  int getSecond();

  void setSecond(int second);

  int getNanoSecond();

  void setNanoSecond(int nanoseconds);
}
