/*
 * Five range choices: the current day, the day before, a week, this month and last month.
 */
package com.renlavel.gps.tracker.enums

/**
 * Predefined date ranges of the km summary.
 */
enum class DayEnum {
    TODAY, YESTERDAY, WEEK, THIS_MONTH, LAST_MONTH
}
