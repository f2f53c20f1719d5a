/*
 * Holds a fuel report request as a plain bean: the vehicle ouid, the date range string and the
 * list of report types. Each field is read and replaced only through its getter and setter, with
 * no checks or defaults, so any field may be null.
 */
package com.renlavel.gps.tracker.model;

import java.util.List;

/**
 * Fuel report request: vehicle ouid, date range and report types.
 */
public class FuelReportRequestData {
    private String ouid;
    private String dateRange;
    private List<String> reportTypes;

    public String getOuid() {
        return ouid;
    }

    public void setOuid(String ouid) {
        this.ouid = ouid;
    }

    public String getDateRange() {
        return dateRange;
    }

    public void setDateRange(String dateRange) {
        this.dateRange = dateRange;
    }

    public List<String> getReportTypes() {
        return reportTypes;
    }

    public void setReportTypes(List<String> reportTypes) {
        this.reportTypes = reportTypes;
    }
}
