/*
 * Renders one of two composable bodies chosen by id: the scrollable store details content, or the
 * marker for the selected store on the map. The two captured values are untyped and are cast
 * inside invoke, so their meaning depends on id. For 0 they must be an action callback and a
 * Store. For any other id they must be a CameraPositionState and a MutableState<Boolean>. A
 * mismatch throws ClassCastException during composition. Both bodies read the shared
 * State<StoreDetailsUiState>, so they recompose when it changes.
 */
package com.fenbenix.chevron.feature.storelocator.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.chevron.extramile.R
import com.google.maps.android.compose.CameraPositionState
import com.fenbenix.chevron.feature.offers.sweepstakes.view.StateSwitchFunction
import com.fenbenix.chevron.model.store.Store
import com.fenbenix.chevron.utils.compose.onLayoutMeasured
import com.fenbenix.chevron.utils.compose.secondaryButtonResource

/**
 * Id 0: scrollable content of the store details bottom sheet.
 * Any other id: marker of the selected store on the details map.
 */
class ActivityInteractionHandler(
    val state: State<StoreDetailsUiState>,
    val firstCapture: Any?,
    val secondCapture: Any?,
    val id: Int,
) : @Composable () -> Unit {

@Composable
override fun invoke() {
    // The id is fixed at construction, so each instance always takes the same branch.
    when (id) {
        0 -> {
            // The cast is unchecked because of generic erasure, so only the Function1 type is
            // verified here.
            val onAction = firstCapture as Function1<Any?, Unit>
            val store = secondCapture as Store
            // The value is read once per composition for the section checks, while the header
            // lambda below reads state.value again on its own.
            val uiState = state.value
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start,
            ) {

                // The dialer button appears only when the state reports a phone. Its click sends
                // OpenDialer with the captured store, not uiState.store.
                if (uiState.hasPhone) {
                    secondaryButtonResource(
                        modifier = Modifier.fillMaxWidth(),
                        false,
                        0,
                        icon = R.drawable.ic_phone,
                        onClick = { onAction(StoreDetailsInteractions.OpenDialer(store)) },
                    )
                }
                // The section is shown when the full paymentsAndRewards list has entries. The
                // items it renders come from visiblePaymentsAndRewards instead.
                if (uiState.paymentsAndRewards.isNotEmpty()) {
                    StoreFeaturesGroupView(
                        title = stringResource(id = R.string.payment_and_rewards),
                        headerAction = {
                            if (state.value.isPopoverPlccVisible) {
                                // The info button is composed only while isPopoverPlccVisible is
                                // true.
                                IconButton(
                                    onClick = {},
                                    modifier = Modifier.size(24.dp),
                                    colors = IconButtonDefaults.iconButtonColors(
                                        contentColor = MaterialTheme.colorScheme.onPrimary,
                                        containerColor = MaterialTheme.colorScheme.primary,
                                    ),

                                ) {
                                    Icon(
                                        painter = painterResource(id = R.drawable.ic_info),
                                        contentDescription = stringResource(id = R.string.plcc_info),
                                        modifier = Modifier.size(20.dp)
                                    )
                                }
                            }
                        },
                        items = uiState.visiblePaymentsAndRewards,
                    )
                }
                // The products and amenities sections are left out entirely when their lists are
                // empty.
                if (uiState.products.isNotEmpty()) {
                    StoreFeaturesGroupView(
                        title = stringResource(id = R.string.products),
                        items = uiState.products,
                    )
                }
                if (uiState.amenities.isNotEmpty()) {
                    StoreFeaturesGroupView(
                        title = stringResource(id = R.string.amenities),
                        items = uiState.amenities,
                    )
                }
            }
        }
        else -> {
            val cameraPositionState = firstCapture as CameraPositionState
            val isSelectedMarkerRenderedNow = secondCapture as MutableState<Boolean>
            // Nothing is drawn while the state holds no store. The let also gives this composition
            // a non-null store to pass to the marker.
            state.value.store?.let { store ->
                val coroutine = rememberCoroutineScope()
                // remember has no keys here, so the StateSwitchFunction is created once for this
                // call site and keeps the first MutableState it was given.
                val markerModifier = Modifier.onLayoutMeasured(
                    remember { StateSwitchFunction(isSelectedMarkerRenderedNow, 2) }
                )
                StoreDetailsMapMarker(
                    modifier = markerModifier,
                    store = store,
                    onMarkerSelected = remember(coroutine, cameraPositionState, state) {
                        CameraFocusAction(
                            coroutine,
                            cameraPositionState,
                            derivedStateOf<Store?> { state.value.store },
                        )
                    },
                )
            }
        }
    }
}
}
