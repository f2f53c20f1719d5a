package com.renlavel.gps.tracker.model

/**
 * Announcements answer: the list of announcement details to show.
 */
data class AnnouncementData(
    var announcementDetailList: List<AnnouncementAllocationDetailData>? = null,
)
