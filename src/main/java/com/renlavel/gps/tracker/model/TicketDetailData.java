/*
 * Holds one support ticket as a plain bean: its id, type and status, the creator with phone and
 * e-mail, the added and updated times, the description, and the chat messages as
 * TicketDescriptionData entries. Every field is a nullable reference set only through its setter,
 * and no accessor checks or converts anything.
 */
package com.renlavel.gps.tracker.model;

import java.util.List;

/**
 * Support ticket: id, type, status, creator contact, times, description and its chat messages.
 */
public class TicketDetailData {
    private String id;
    /**
     * Type and status are free strings; no value set is enforced here.
     */
    private String type;
    private String status;
    private String createdBy;
    private String phoneNo;
    private String email;
    /**
     * Both timestamps are kept as the strings given, with no parsing or ordering between added and
     * updated.
     */
    private String added;
    private String updated;
    private String description;
    /**
     * Stays null until set, so a reader must allow for no message list as well as an empty one.
     */
    private List<TicketDescriptionData> ticketDescriptionData;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAdded() {
        return added;
    }

    public void setAdded(String added) {
        this.added = added;
    }

    public String getUpdated() {
        return updated;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<TicketDescriptionData> getTicketDescriptionData() {
        return ticketDescriptionData;
    }

    public void setTicketDescriptionData(List<TicketDescriptionData> ticketDescriptionData) {
        this.ticketDescriptionData = ticketDescriptionData;
    }
}
