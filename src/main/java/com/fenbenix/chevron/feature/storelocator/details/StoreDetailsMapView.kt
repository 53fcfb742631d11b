/*
 * Shows a full-screen map for one store's details, with a marker on the store and a floating
 * button that moves the camera back to it. The map's content padding combines the top system-bar
 * inset with the bottom sheet's occupied height plus the button's measured height. This keeps the
 * store in the visible gap above the sheet. Once the sheet has settled and that bottom padding is
 * positive, an effect centers the camera on the store: it jumps the first time and animates
 * afterwards.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.fenbenix.chevron.feature.storelocator.details

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.onSizeChanged
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.fenbenix.chevron.model.store.Store
import com.fenbenix.core.utils.LatLng as CoreLatLng
import com.fenbenix.core.utils.toGoogleLatLng
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

// Falls back to the stub location when the store or its coordinates are missing
fun storeLatLng(store: Store?): LatLng =
    (store?.latLng ?: CoreLatLng.STUB).toGoogleLatLng()

@Composable
fun StoreDetailsMapView(
    systemBarsInsetsState: State<PaddingValues>,
    uiStateFlow: StateFlow<StoreDetailsUiState>,
    sheetState: SheetState,
    sheetOccupationHeightState: State<Dp>,
) {
    val uiState by uiStateFlow.collectAsStateWithLifecycle()

    // Button height in whole dp, written by the button's size callback. It is 0 until first
    // measured, so the padding starts at the sheet height alone.
    val fabHeight = remember { mutableStateOf(0) }

    // Camera position survives configuration changes
    val cameraPositionState = rememberSaveable(saver = CameraPositionState.Saver) {
        CameraPositionState()
    }

    // Recomputed only when the insets, sheet height or button height change. For example, a 300.dp
    // sheet and a reported height of 56 give 356.dp of bottom padding.
    val sheetPadding by remember {
        derivedStateOf {
            PaddingValues(
                top = systemBarsInsetsState.value.calculateTopPadding(),
                bottom = sheetOccupationHeightState.value + fabHeight.value.dp,
            )
        }
    }

    // Draw the map
    Box(modifier = Modifier.fillMaxSize()) {
    GoogleMap(
        modifier = Modifier.fillMaxSize(),
        cameraPositionState = cameraPositionState,
        properties = uiState.mapProperties,
        uiSettings = uiState.mapUiSettings,
        contentPadding = sheetPadding,
    ) {
        // A marker is drawn only when a store is present, and its click callback does nothing.
        uiState.store?.let { StoreDetailsMapMarkerView(Modifier, it) {} }
    }
        val coroutineScope = rememberCoroutineScope()
        StoreDetailsMapFab(
            fabHeightState = fabHeight,
            onClick = {
                coroutineScope.launch {
                    // This resets the zoom to 13, unlike the automatic recentering below, which
                    // keeps the current zoom. Int.MAX_VALUE is passed as the duration argument.
                    cameraPositionState.animate(
                        CameraUpdateFactory.newCameraPosition(
                            CameraPosition.fromLatLngZoom(storeLatLng(uiState.store), 13f)
                        ),
                        Int.MAX_VALUE,
                    )
                }
            },
        )
    }

    // True only while the sheet is not moving between states and the bottom padding is positive,
    // so the camera does not recenter mid-drag.
    val shouldCenterCameraOnStore by remember {
        derivedStateOf {
            sheetState.currentValue == sheetState.targetValue &&
                sheetPadding.calculateBottomPadding() > 0.dp
        }
    }

    // Set true after the first centering and never reset here. It is remembered, not saved, so it
    // is false again after a configuration change while the camera position is restored.
    val centeredCameraRequired: MutableState<Boolean> = remember { mutableStateOf(false) }

    // Restarts when the flag, the bottom padding or the store changes, cancelling any animation
    // still running from the previous key.
    LaunchedEffect(shouldCenterCameraOnStore, sheetPadding.calculateBottomPadding(), uiState.store) {
        val store = uiState.store
        if (store != null && shouldCenterCameraOnStore) {
            // The first centering jumps without animation, later ones animate
            if (!centeredCameraRequired.value) {
                // Assigning the position moves the camera instantly, with no animation.
                cameraPositionState.position = CameraPosition.fromLatLngZoom(storeLatLng(store), 13f)
                centeredCameraRequired.value = true
            } else {
                cameraPositionState.animate(
                    CameraUpdateFactory.newLatLng(storeLatLng(store)),
                    Int.MAX_VALUE,
                )
            }
        }
    }
}

/** The button that brings the map back to the store; its measured height (dp) is written to [fabHeightState]. */
@Composable
private fun StoreDetailsMapFab(fabHeightState: MutableState<Int>, onClick: () -> Unit) {
    // Filling the parent and aligning to the bottom end places the button in the lower-right
    // corner over the map.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomEnd) {
        FloatingActionButton(
            modifier = Modifier
                .padding(16.dp)
                .onSizeChanged { _, height -> fabHeightState.value = height.value.toInt() },
            onClick = onClick,
            containerColor = AppTheme.palette.surfaceColor,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_location),
                contentDescription = null,
                tint = AppTheme.palette.iconColor,
            )
        }
    }
}
