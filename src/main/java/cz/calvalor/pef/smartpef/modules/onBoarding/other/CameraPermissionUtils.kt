/*
 * Wraps the camera runtime permission for an Activity: checking it, requesting it, asking whether
 * to show a rationale, and opening the app's system settings page. The request result comes back
 * to the activity's onRequestPermissionsResult under CAMERA_PERMISSION_CODE, so the handler must
 * match that code.
 */
package cz.calvalor.pef.smartpef.modules.onBoarding.other

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object CameraPermissionUtils {

    private const val CAMERA_PERMISSION = Manifest.permission.CAMERA

    const val CAMERA_PERMISSION_CODE = 10

    fun hasCameraPermission(activity: Activity): Boolean {
        return ContextCompat.checkSelfPermission(activity,
        CAMERA_PERMISSION) == PackageManager.PERMISSION_GRANTED
    }
    /**
     * checkSelfPermission answers only GRANTED or DENIED, so this is the inverse of
     * hasCameraPermission.
     */
    fun deniedCameraPermission(activity: Activity): Boolean {
        return ContextCompat.checkSelfPermission(activity,
            CAMERA_PERMISSION) == PackageManager.PERMISSION_DENIED
    }


    fun requestCameraPermission(activity: Activity) {
        ActivityCompat.requestPermissions(activity, arrayOf(CAMERA_PERMISSION), CAMERA_PERMISSION_CODE)
    }

    fun shouldShowRequestPermissionRationale(activity: Activity): Boolean {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, CAMERA_PERMISSION)
    }

    /**
     * Gives the user a way to grant the permission by hand when the in-app request is no longer
     * shown.
     */
    fun launchPermissionSettings(activity: Activity) {
        val intent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // A "package:" URI with this app's package name selects this app's details screen.
            data = Uri.fromParts("package", activity.packageName, null)
        }
        activity.startActivity(intent)
    }
}
