/*
 * The permission type is nullable, so an implementer must handle a call that names no permission.
 */
package app.listener

import com.renlavel.gps.tracker.enums.PermissionTypes

/**
 * Told which permission the user agreed to request in a disclosure dialog.
 */
interface PermissionDialogListener {
    fun onPermissionAccepted(permissionType: PermissionTypes?)
}
