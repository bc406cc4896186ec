/*
 * Turns a scanned QR code into navigation. The scanned code is kept in Compose state, which
 * triggers a reservation reload. A second effect waits for loading to end, then looks the code up
 * among the loaded reservations. It opens that reservation's detail or returns to the main screen
 * with a failure message. A null scan fails at once, and scanner errors show as a toast.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.screens.qrCodeScanner

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.modules.compose_study.navigation.IStudyNavigationRouter
import cz.calvalor.pef.smartpef.modules.compose_study.screens.reservationsList.ReservationsListViewModel

@Composable
fun QRScannerLogicWrapper(
    navigation: IStudyNavigationRouter,
    viewModel: ReservationsListViewModel = hiltViewModel()
) {
    val context = LocalContext.current

    // Null means no scan is pending. Clearing it after navigating stops the lookup effect from
    // acting again.
    var scannedUUIDState: String? by remember {mutableStateOf(null)}
    val uiState by viewModel.state.collectAsState()

    val success = stringResource(R.string.study_qr_success)
    val fail = stringResource(R.string.study_qr_failure)

    scannedUUIDState?.let {
        // Keyed on the code, so recompositions with the same pending code do not reload again.
        LaunchedEffect(key1 = it) {
            viewModel.loadReservations()
        }
    }

    LaunchedEffect(key1 = uiState.isLoading, key2 = scannedUUIDState){
        val scannedUUID = scannedUUIDState ?: return@LaunchedEffect

        // The effect is keyed on isLoading, so it reruns and reaches the lookup once loading turns
        // false.
        if(uiState.isLoading) {
            return@LaunchedEffect
        }

        // Only the first reservation whose queueItemUUID equals the scanned code is used.
        val uiStateReservationUUID = uiState.reservations.firstOrNull {
            it.queueItemUUID == scannedUUID
        }

        if(uiStateReservationUUID != null){
            navigation.navigateToReservationDetail(uiStateReservationUUID.queueItemUUID, uiStateReservationUUID.imageUrl, success)
        } else {
            navigation.navigateToStudyMainScreenWithMessage(fail, "ic_error_filled")
        }
        scannedUUIDState = null
    }

    QRCodeScannerPermissionWrapper(
        onScanned = { uuid ->
            if (uuid == null) {
                navigation.navigateToStudyMainScreenWithMessage(fail, "ic_error_filled")
            } else {
                scannedUUIDState = uuid
            }
        },
        onError = { errorMessage ->
            Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
        }
    )
}
