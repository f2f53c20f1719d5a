/*
 * Driver record passed between screens as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * must list the 24 fields in the same order, because a Parcel stores no field names and one
 * shifted slot misassigns every later value. Strings use writeString/readString and booleans use
 * 0/1 ints. The nullable Int fields use writeValue/readValue, which keep null distinct from zero.
 */
package com.renlavel.gps.tracker.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A driver: identity, contact, assigned vehicle, status flags, pay and experience, licence, insurance and key dates.
 */
data class DriverData(
    var id: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var phoneNo: String? = null,
    var vehicleNo: String? = null,
    var isEnabled: Boolean = false,
    var isAssigned: Boolean = false,
    var salary: Int? = null,
    var experience: Int? = null,
    var age: Int? = null,
    var mediclaimNo: String? = null,
    var mediclaimExpiry: String? = null,
    var licenseType: String? = null,
    var licenseNumber: String? = null,
    var licenseIssue: String? = null,
    var licenseExpiry: String? = null,
    var isLicenseAvailable: Boolean = false,
    var insuranceNo: String? = null,
    var insuranceExpiry: String? = null,
    var dob: String? = null,
    var dateOfJoining: String? = null,
    var dateOfLeaving: String? = null,
    var address: String? = null,
    var aadhaarNo: String? = null,
) : Parcelable {

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(phoneNo)
        dest.writeString(vehicleNo)
        // True is written as 1 and false as 0; createFromParcel turns any non-zero int back into
        // true.
        dest.writeInt(if (isEnabled) 1 else 0)
        dest.writeInt(if (isAssigned) 1 else 0)
        // writeValue stores a type tag with the value, so a null salary reads back as null rather
        // than 0; salary null and experience 5 restore as null and 5.
        dest.writeValue(salary)
        dest.writeValue(experience)
        dest.writeValue(age)
        dest.writeString(mediclaimNo)
        dest.writeString(mediclaimExpiry)
        dest.writeString(licenseType)
        dest.writeString(licenseNumber)
        dest.writeString(licenseIssue)
        dest.writeString(licenseExpiry)
        // Sits between the licence and insurance strings; createFromParcel reads it at the same
        // position.
        dest.writeInt(if (isLicenseAvailable) 1 else 0)
        dest.writeString(insuranceNo)
        dest.writeString(insuranceExpiry)
        dest.writeString(dob)
        dest.writeString(dateOfJoining)
        dest.writeString(dateOfLeaving)
        dest.writeString(address)
        dest.writeString(aadhaarNo)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DriverData> = object : Parcelable.Creator<DriverData> {
            // Reads in write order: five strings, two flag ints, three tagged values cast back to
            // Int?, six strings, one flag int, then seven strings.
            override fun createFromParcel(source: Parcel) = DriverData(
                id = source.readString(),
                firstName = source.readString(),
                lastName = source.readString(),
                phoneNo = source.readString(),
                vehicleNo = source.readString(),
                isEnabled = source.readInt() != 0,
                isAssigned = source.readInt() != 0,
                salary = source.readValue(Int::class.java.classLoader) as Int?,
                experience = source.readValue(Int::class.java.classLoader) as Int?,
                age = source.readValue(Int::class.java.classLoader) as Int?,
                mediclaimNo = source.readString(),
                mediclaimExpiry = source.readString(),
                licenseType = source.readString(),
                licenseNumber = source.readString(),
                licenseIssue = source.readString(),
                licenseExpiry = source.readString(),
                isLicenseAvailable = source.readInt() != 0,
                insuranceNo = source.readString(),
                insuranceExpiry = source.readString(),
                dob = source.readString(),
                dateOfJoining = source.readString(),
                dateOfLeaving = source.readString(),
                address = source.readString(),
                aadhaarNo = source.readString(),
            )

            // Parcel calls this for typed arrays; every slot starts null.
            override fun newArray(size: Int) = arrayOfNulls<DriverData>(size)
        }
    }
}
