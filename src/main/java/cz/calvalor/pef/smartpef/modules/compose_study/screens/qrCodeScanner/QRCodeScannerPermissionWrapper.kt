/*
 * Asks for the camera permission as soon as this enters composition, and shows the QR scanner once
 * the permission is granted. The request callback records that the system has answered, so a
 * refusal is reported through onError only after the user decides, not while the dialog is still
 * pending.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.screens.qrCodeScanner

import android.Manifest
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun QRCodeScannerPermissionWrapper(
    onScanned: (String?) -> Unit,
    onError: (String) -> Unit
) {
    // Set once the system has answered the request, granted or not.
    var permissionRequested by remember { mutableStateOf(false) }
    val permissionState = rememberPermissionState(Manifest.permission.CAMERA) {
        permissionRequested = true
    }

    // Keyed on Unit, so the request is launched once per entry into composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        permissionState.launchPermissionRequest()
    }

    when {
        permissionState.status.isGranted -> {
            QRCodeScannerScreen(onScanned, onError)
        }

        permissionRequested && !permissionState.status.isGranted -> {
            LaunchedEffect(Unit) {
                onError("Camera permission denied")
            }
        }
    }
}
