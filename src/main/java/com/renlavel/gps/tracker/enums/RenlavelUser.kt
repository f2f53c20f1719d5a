/*
 * Six user roles; Admin is the only constant whose name is mixed case.
 */
package com.renlavel.gps.tracker.enums

/**
 * The roles a signed-in user can have, by the name the server stores in the role field.
 */
enum class RenlavelUser {
    Admin, CLIENT, TRANSPORTER, TEMPUSER, RESELLER, SUPPORT
}
