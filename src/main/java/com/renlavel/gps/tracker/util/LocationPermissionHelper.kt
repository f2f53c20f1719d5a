/*
 * Asks for fine location permission and reports the outcome to one registered listener.
 * checkLocationPermission answers at once when the permission is already held. Otherwise it shows
 * a rationale dialog or the system prompt, and the Activity must forward its
 * onRequestPermissionsResult here so the listener hears the user's choice. setPermissionListener
 * must run before either path reports.
 */
package com.renlavel.gps.tracker.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.evuegpstracking.gps.R

object LocationPermissionHelper {
    /**
     * The singleton holds this, so only the last listener set receives results.
     */
    private lateinit var permissionListener: PermissionResultListener

    interface PermissionResultListener {
        fun onPermissionResult(isGranted: Boolean)
    }

    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        // Only request code 12, the one checkLocationPermission sends, is handled. An empty result
        // array counts as denied.
        when (requestCode) {
            // location permission request code
            12 -> if (grantResults.size == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                permissionListener.onPermissionResult(false)
            } else {
                permissionListener.onPermissionResult(true)
            }
        }
    }

    fun checkLocationPermission(context: Context) {
        if (!hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            requestPermission(
                R.string.enable_location,
                12,
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        } else {
            permissionListener.onPermissionResult(true)
        }
    }

    fun hasPermission(context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    fun setPermissionListener(listener: PermissionResultListener?) {
        // A null listener is ignored and the previous one is kept.
        if (listener != null) permissionListener = listener
    }

    private fun requestPermission(
        messageId: Int,
        requestCode: Int,
        context: Context,
        permission: String
    ) {
        // The context must be an Activity. The rationale dialog appears only when the system
        // reports that one should be shown, as after an earlier denial; otherwise the prompt
        // appears directly.
        if (ActivityCompat.shouldShowRequestPermissionRationale(context as Activity, permission)) {
            showRationaleDialog(messageId, requestCode, context, permission)
        } else {
            requestPermissionDirectly(requestCode, context, permission)
        }
    }

    private fun requestPermissionDirectly(
        requestCode: Int,
        context: Context,
        permission: String
    ) {
        ActivityCompat.requestPermissions(
            context as Activity,
            arrayOf(permission),
            requestCode
        )
    }

    private fun showRationaleDialog(
        messageId: Int,
        requestCode: Int,
        context: Context,
        permission: String
    ) {
        val alertDialogBuilder = AlertDialog.Builder(context).apply {
            setTitle(R.string.permission_heading)
            setIcon(android.R.drawable.ic_dialog_alert)
            setMessage(messageId)
            // Only OK goes on to the system prompt. Cancel closes the dialog without notifying the
            // listener.
            setPositiveButton(context.resources.getString(R.string.call_ok)) { _, _ ->
                requestPermissionDirectly(requestCode, context, permission)
            }
            setNegativeButton(context.resources.getString(R.string.block_device_cancel)) { _, _ -> }
        }

        alertDialogBuilder.show()
    }
}
