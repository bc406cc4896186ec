/*
 * Click handler for taking a photo, usable wherever a () -> Unit is expected. If camera permission
 * is held, it starts the camera preview launcher; otherwise it requests the CAMERA permission
 * instead.
 */
package cz.calvalor.pef.smartpef.modules.food.screens.detail

import android.graphics.Bitmap
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OpenCameraAction(
    private val takePhotoLauncher: ManagedActivityResultLauncher<Void?, Bitmap>,
    private val permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    private val coroutineScope: CoroutineScope,
    private val hasCameraPermission: MutableState<Boolean>,
    private val bottomSheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        if (hasCameraPermission.value) {
            takePhotoLauncher.launch(null)
        } else {
            permissionLauncher.launch(android.Manifest.permission.CAMERA)
        }
        // The sheet is hidden in both branches, and hide() suspends, hence the coroutine.
        coroutineScope.launch { bottomSheetState.hide() }
    }
}
