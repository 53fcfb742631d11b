/*
 * Renders a Google Map from a StoreLocatorMapState flow and reports user actions back through the
 * interact callback. The state supplies map properties, UI settings, markers and an optional
 * camera update. The camera update is applied once, without animation, when the camera state is
 * created, and is animated again whenever it changes. Gesture camera moves, map loading and marker
 * taps go back as StoreLocatorMapInteractions.
 */
package com.fenbenix.chevron.feature.storelocator.main.content.map

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraMoveStartedReason
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapsComposeExperimentalApi
import com.google.maps.android.compose.MarkerComposable
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@OptIn(MapsComposeExperimentalApi::class)
@Composable
fun StoreLocatorMapView(
    mapFlow: StateFlow<StoreLocatorMapState>,
    contentPadding: PaddingValues,
    interact: (StoreLocatorMapInteractions) -> Unit
) {
    val coroutineScope: CoroutineScope = rememberCoroutineScope()
    val state by mapFlow.collectAsStateWithLifecycle()

    val cameraState = rememberCameraPositionState {
        state.cameraUpdate?.let { move(it) }
    }

    // Reading target and projection here makes them keys, so the effect below reruns on each
    // camera step during a move.
    val cameraShift = cameraState.position.target
    val mapProjection = cameraState.projection
    // Reports only camera moves started by the user's gestures
    LaunchedEffect(cameraShift, mapProjection) {
        // Animations started by the effect at the end have a non-gesture reason, so they are not
        // echoed back as CameraMove; projection may still be null, giving a null visible region.
        if (cameraState.cameraMoveStartedReason == CameraMoveStartedReason.GESTURE && cameraState.isMoving) {
            interact(
                StoreLocatorMapInteractions.CameraMove(
                    cameraState.position.target,
                    cameraState.projection?.visibleRegion
                )
            )
        }
    }

    GoogleMap(
        modifier = Modifier.fillMaxSize(),
        cameraPositionState = cameraState,
        properties = state.mapProperties,
        uiSettings = state.mapUiSettings,
        onMapLoaded = { interact(StoreLocatorMapInteractions.OnMapReady) },
        contentPadding = contentPadding
    ) {
        // Each marker's tag holds its item, so the click handler can get the store back from the
        // clicked marker.
        state.mapItems.forEach {
            MarkerComposable(
                state = MarkerState(position = it.position),
                anchor = Offset(0.5f, 0.5f),
                tag = it,
                onClick = { marker ->
                    if (marker.tag is StoreLocatorMapItem) {
                        // Returning true consumes the tap and skips the map's default marker
                        // handling; any other tag returns false and leaves it to the default.
                        interact(StoreLocatorMapInteractions.StoreSelected((marker.tag as StoreLocatorMapItem).store))
                        return@MarkerComposable true
                    }
                    return@MarkerComposable false
                }
            ) {
                // The composable content becomes the marker icon, and the 0.5/0.5 anchor centers
                // it on the position.
                StoreLocatorMapClusterItemView(it)
            }
        }
    }

    LaunchedEffect(state.cameraUpdate) {
        state.cameraUpdate?.let {
            // Launching in the remembered scope rather than the effect's own means a newer
            // cameraUpdate restarting the effect does not cancel an animation already running.
            coroutineScope.launch {
                cameraState.animate(update = it, durationMs = Int.MAX_VALUE)
            }
        }
    }
}
