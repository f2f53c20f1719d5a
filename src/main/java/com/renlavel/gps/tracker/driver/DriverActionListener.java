/*
 * Driver list rows call back here: with a phone number string to dial, or with the row's
 * DriverData to delete.
 */
package com.renlavel.gps.tracker.driver;

import com.renlavel.gps.tracker.model.DriverData;

/**
 * Row actions of the drivers of one vehicle: call the driver's number, or remove the driver.
 */
public interface DriverActionListener {
    void onCallNumber(String phoneNo);

    void onDeleteClick(DriverData item);
}
