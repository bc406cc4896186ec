/*
 * Shows a satellite map centred on the given coordinate with one marker on it, inside a back-arrow
 * screen whose back action asks the navigation router to go back. The coordinate arrives as two
 * Floats and becomes a LatLng that both the camera and the marker use. With the default arguments
 * the map opens at 0,0.
 */
package cz.calvalor.pef.smartpef.modules.emergency.screens.administrator.map

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.modules.emergency.navigation.IEmergencyNavigationRouter

@Composable
fun EmergencyAdminMapScreen(
    navigation: IEmergencyNavigationRouter,
    lat: Float = 0f,
    lng: Float = 0f
) {
    BackArrowScreen(
        stringResource(R.string.emergency_screen_admin_title),
        drawFullScreenContent = true,
        horizontalPadding = 0.dp,
        onBackClick = { navigation.navigateBack() }
    ) {


        val userLocation = LatLng(lat.toDouble(), lng.toDouble())

        // The initializer runs only when the state is first created, so later lat/lng values move
        // the marker but leave the camera where it was.
        val cameraPositionState = rememberCameraPositionState {
            // Zoom 18 gives a close street-level view of the point.
            position = CameraPosition.fromLatLngZoom(userLocation, 18f)
        }

        val mapProperties = MapProperties(
            isBuildingEnabled = true,
            mapType = MapType.SATELLITE
        )

        GoogleMap(
            modifier = Modifier
                .fillMaxSize(),
            cameraPositionState = cameraPositionState,
            properties = mapProperties
        ) {
            // A new MarkerState is built on each recomposition, so the marker follows the current
            // lat/lng.
            Marker(
                state = MarkerState(userLocation)
            )
        }
    }
}
