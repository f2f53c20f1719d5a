/*
 * Carries an announcement between components as a Parcelable. writeToParcel writes seven values in
 * a fixed order, and CREATOR reads them back in exactly that order, so the two must change
 * together. Booleans travel as ints and the message type travels as its enum name.
 */
package com.renlavel.gps.tracker.model

import android.os.Parcel
import android.os.Parcelable
import com.renlavel.gps.tracker.enums.MessageTypes

/**
 * One announcement to show: id, dialog options, title, message type, body and image URL.
 */
data class AnnouncementAllocationDetailData(
    var id: String? = null,
    var isDontShowAgainOption: Boolean = false,
    var isMyProfileView: Boolean = false,
    var messageTitle: String? = null,
    var messageType: MessageTypes? = null,
    var messageBody: String? = null,
    var messageImage: String? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // True is written as 1 and false as 0; the reader takes any non-zero int as true.
        dest.writeInt(if (isDontShowAgainOption) 1 else 0)
        dest.writeInt(if (isMyProfileView) 1 else 0)
        dest.writeString(messageTitle)
        // Stored by enum name; a null type writes a null string and reads back as null.
        dest.writeString(messageType?.name)
        dest.writeString(messageBody)
        dest.writeString(messageImage)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnnouncementAllocationDetailData> =
            object : Parcelable.Creator<AnnouncementAllocationDetailData> {
                // Reads in write order; MessageTypes.valueOf throws IllegalArgumentException if a
                // stored name matches no constant.
                override fun createFromParcel(source: Parcel) = AnnouncementAllocationDetailData(
                    id = source.readString(),
                    isDontShowAgainOption = source.readInt() != 0,
                    isMyProfileView = source.readInt() != 0,
                    messageTitle = source.readString(),
                    messageType = source.readString()?.let { MessageTypes.valueOf(it) },
                    messageBody = source.readString(),
                    messageImage = source.readString(),
                )

                override fun newArray(size: Int) = arrayOfNulls<AnnouncementAllocationDetailData>(size)
            }
    }
}
