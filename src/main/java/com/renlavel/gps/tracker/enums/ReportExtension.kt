/*
 * Two export types, named in lower case: excel and pdf.
 */
package com.renlavel.gps.tracker.enums

/**
 * The file type a report is exported to.
 */
enum class ReportExtension {
    excel,
    pdf
}
