/*
 * Immutable screen snapshot whose defaults mean an empty message, no location, no dialog and no
 * error.
 */
package cz.calvalor.pef.smartpef.modules.emergency.screens.main

import com.google.android.gms.maps.model.LatLng

data class EmergencyMainUiState (
    val reportMessageText: String = "",
    val isLoading: Boolean = false,
    val latLng: LatLng? = null,
    val showSendDialog: Boolean = false,
    val showErrorSnackBar: Boolean = false
)
