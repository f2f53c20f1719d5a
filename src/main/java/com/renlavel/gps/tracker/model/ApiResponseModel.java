/*
 * Generic envelope for every REST answer. T is the payload type each call fixes for data, while
 * code, message and status are shared by all answers. The four side lists each hold one model type
 * and stay null unless an answer includes them, so readers must null-check the list they expect.
 * There are only getters and setters, and no field is derived from another.
 */
package com.renlavel.gps.tracker.model;

import java.util.ArrayList;

/**
 * Envelope of every REST answer: the payload in data plus code, message, status and the side lists some endpoints add.
 */
public class ApiResponseModel<T> {
    /**
     * T is erased at runtime, so a reflective parser needs the full parameterised type, for
     * example ApiResponseModel<List<X>>, to build data as X objects.
     */
    private T data;
    private Integer code;
    private String message;
    private String status;
    /**
     * The side lists are declared as ArrayList rather than List, so their setters accept only
     * ArrayList instances.
     */
    private ArrayList<SubscriptionDataModels> subscriptionDataModels;
    private ArrayList<MaintenanceAlertData> maintenanceAlertDataArrayList;
    private ArrayList<NotificationResponse> notificationsData;
    private ArrayList<VehicleData> vehicleDataList;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<SubscriptionDataModels> getSubscriptionDataModels() {
        return subscriptionDataModels;
    }

    public void setSubscriptionDataModels(ArrayList<SubscriptionDataModels> subscriptionDataModels) {
        this.subscriptionDataModels = subscriptionDataModels;
    }

    public ArrayList<MaintenanceAlertData> getMaintenanceAlertDataArrayList() {
        return maintenanceAlertDataArrayList;
    }

    public void setMaintenanceAlertDataArrayList(ArrayList<MaintenanceAlertData> maintenanceAlertDataArrayList) {
        this.maintenanceAlertDataArrayList = maintenanceAlertDataArrayList;
    }

    public ArrayList<NotificationResponse> getNotificationsData() {
        return notificationsData;
    }

    public void setNotificationsData(ArrayList<NotificationResponse> notificationsData) {
        this.notificationsData = notificationsData;
    }

    public ArrayList<VehicleData> getVehicleDataList() {
        return vehicleDataList;
    }

    public void setVehicleDataList(ArrayList<VehicleData> vehicleDataList) {
        this.vehicleDataList = vehicleDataList;
    }
}
