/*
 * Click handler for choosing an existing picture, usable as a () -> Unit. It opens the content
 * picker and then hides the bottom sheet in the given scope.
 */
package cz.calvalor.pef.smartpef.modules.food.screens.detail

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PickImageAction(
    private val pickPhotoLauncher: ManagedActivityResultLauncher<String, Uri?>,
    private val coroutineScope: CoroutineScope,
    private val bottomSheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        pickPhotoLauncher.launch("image/*")
        coroutineScope.launch { bottomSheetState.hide() }
    }
}
