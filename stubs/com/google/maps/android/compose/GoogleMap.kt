/*
 * Stand-in for maps-compose (com.google.maps.android.compose), which drives the Google Maps SDK:
 * the composable map is an empty view holding the stand-in com.google.android.gms.maps.GoogleMap,
 * which records the camera, the map's properties and the markers; it draws nothing. The view
 * (an empty FrameLayout in the view tree) carries that GoogleMap as its tag.
 */
package com.google.maps.android.compose

import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.GoogleMap as MapsGoogleMap

/**
 * Only two of the library's map types are here; their values match GoogleMap's MAP_TYPE_NORMAL and
 * MAP_TYPE_SATELLITE.
 */
enum class MapType(val value: Int) {
    NORMAL(1),
    SATELLITE(2),
}

class MapProperties(
    val isBuildingEnabled: Boolean = false,
    val mapType: MapType = MapType.NORMAL,
)

class CameraPositionState(position: CameraPosition = CameraPosition(LatLng(0.0, 0.0), 0f, 0f, 0f)) {
    var position: CameraPosition by mutableStateOf(position)
}

/**
 * Kept with remember, so the position is lost when the activity is recreated, unlike the library's
 * rememberSaveable state.
 */
@Composable
fun rememberCameraPositionState(init: CameraPositionState.() -> Unit = {}): CameraPositionState =
    remember { CameraPositionState().apply(init) }

class MarkerState(position: LatLng = LatLng(0.0, 0.0)) {
    var position: LatLng by mutableStateOf(position)
}

private val LocalMap = staticCompositionLocalOf<MapsGoogleMap?> { null }

@Composable
fun GoogleMap(
    modifier: Modifier = Modifier,
    cameraPositionState: CameraPositionState = rememberCameraPositionState(),
    properties: MapProperties = MapProperties(),
    content: @Composable () -> Unit = {},
) {
    val context = LocalContext.current
    val view = remember { FrameLayout(context) }
    val map = remember { MapsGoogleMap(view).also { view.tag = it } }
    AndroidView(factory = { view }, modifier = modifier)
    SideEffect {
        map.setMapType(properties.mapType.value)
        map.setBuildingsEnabled(properties.isBuildingEnabled)
    }
    val position = cameraPositionState.position
    LaunchedEffect(position) {
        map.moveCamera(CameraUpdateFactory.newCameraPosition(position))
    }
    CompositionLocalProvider(LocalMap provides map, content = content)
}

@Composable
fun Marker(state: MarkerState) {
    val map = LocalMap.current
    val position = state.position
    // A new position removes the marker and adds another, where the library moves the same marker.
    DisposableEffect(map, position) {
        val marker = map?.addMarker(MarkerOptions().position(position))
        onDispose { marker?.remove() }
    }
}
