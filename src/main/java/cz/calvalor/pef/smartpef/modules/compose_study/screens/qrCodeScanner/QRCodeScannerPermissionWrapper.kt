package cz.calvalor.pef.smartpef.modules.compose_study.screens.qrCodeScanner

import android.Manifest
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun QRCodeScannerPermissionWrapper(
    onScanned: (String?) -> Unit,
    onError: (String) -> Unit
) {
    val permissionState = rememberPermissionState(Manifest.permission.CAMERA)

    // Keyed on Unit, so the dialog is requested once when entering composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        permissionState.launchPermissionRequest()
    }

    when {
        permissionState.hasPermission -> {
            QRCodeScannerScreen(onScanned, onError)
        }

        // Before any request has been made, nothing is rendered.
        permissionState.permissionRequested && !permissionState.hasPermission -> {
            onError("Camera permission denied")
        }
    }
}
