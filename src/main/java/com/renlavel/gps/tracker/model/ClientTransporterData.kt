package com.renlavel.gps.tracker.model

/**
 * One client with the user names of its transporters.
 */
data class ClientTransporterData(
    var clientUsername: String? = null,
    var transporterUsernames: List<String>? = null,
)
