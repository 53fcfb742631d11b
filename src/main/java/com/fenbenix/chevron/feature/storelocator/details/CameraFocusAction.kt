package com.fenbenix.chevron.feature.storelocator.details

import androidx.compose.runtime.State
import com.google.maps.android.compose.CameraPositionState
import com.fenbenix.chevron.model.store.Store
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Implements (Store) -> Unit so it can be passed directly as a callback. Each call launches its
 * own coroutine in scope, tying the camera move to that scope's lifetime.
 */
class CameraFocusAction(
    private val scope: CoroutineScope,
    private val cameraPositionState: CameraPositionState,
    private val selectedStoreState: State<Store?>,
) : (Store) -> Unit {

    // The clicked store itself is not used; the camera follows the selected store state.
    override fun invoke(store: Store) {
        scope.launch {
            selectedStoreState.focusOnSelectedStore(
                cameraPositionState = cameraPositionState,
            )
        }
    }
}
