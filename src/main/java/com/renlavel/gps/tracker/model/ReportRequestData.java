/*
 * Holds a report request as a plain bean: a single vehicle ouid or a list of ouids, a vehicle
 * number or a vehicle list, a date range string and the report types. Fields are read and replaced
 * only through their getters and setters, with no checks, and every field starts null.
 */
package com.renlavel.gps.tracker.model;

import java.util.List;

/**
 * Report request: vehicle ouid or ouids, vehicle number or list, date range and report types.
 */
public class ReportRequestData {
    private String ouid;
    /**
     * The single ouid and the ouids list exist side by side; nothing here makes them exclusive, so
     * a request may carry either, both or neither.
     */
    private List<String> ouids;
    private String vehicleNo;
    private List<String> vehicleList;
    private String dateRange;
    private List<String> reportTypes;

    public String getOuid() {
        return ouid;
    }

    public void setOuid(String ouid) {
        this.ouid = ouid;
    }

    public List<String> getOuids() {
        return ouids;
    }

    public void setOuids(List<String> ouids) {
        this.ouids = ouids;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public List<String> getVehicleList() {
        return vehicleList;
    }

    public void setVehicleList(List<String> vehicleList) {
        this.vehicleList = vehicleList;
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
