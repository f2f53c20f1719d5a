/*
 * Realm model with two nullable string fields, userName and passworkd, both starting null.
 */
package com.renlavel.gps.tracker.model

import io.realm.RealmObject

/**
 * Realm record of a signed-in account kept for user switching: user name and password.
 */
open class LoginedUserDao : RealmObject() {
    var userName: String? = null
    var passworkd: String? = null
}
