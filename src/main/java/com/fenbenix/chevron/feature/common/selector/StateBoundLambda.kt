/*
 * Applies one State to several kinds of receiver. The constructor fixes a case number and a State,
 * and each invoke call does three things: it casts its argument to the receiver that case expects,
 * reads state.value at that moment, and applies it. Depending on the case, it registers lazy list
 * items, sets scale, alpha or rotation on a graphics layer, moves a map camera, or returns an
 * offset. The case number, the receiver passed in and the type held by the state must all agree,
 * because every branch uses unchecked as casts that throw ClassCastException on a mismatch.
 */
package com.fenbenix.chevron.feature.common.selector

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.compose.CameraPositionState
import com.fenbenix.chevron.feature.home.notatstation.NotAtStationViewModel
import com.fenbenix.chevron.feature.pay.fueling.process.FuelingProcessInteractionHandler
import com.fenbenix.chevron.feature.rewards.`RewardsListScreenKt$RewardsListScreen$lambda$4$lambda$3$lambda$2$$inlined$items$default$1`
import com.fenbenix.chevron.feature.rewards.`RewardsListScreenKt$RewardsListScreen$lambda$4$lambda$3$lambda$2$$inlined$items$default$2`
import com.fenbenix.chevron.feature.rewards.`RewardsListScreenKt$RewardsListScreen$lambda$4$lambda$3$lambda$2$$inlined$items$default$3`
import com.fenbenix.chevron.feature.rewards.`RewardsListScreenKt$RewardsListScreen$lambda$4$lambda$3$lambda$2$$inlined$items$default$4`
import com.fenbenix.chevron.feature.storelocator.main.content.map.StoreLocatorMapState

/**
 * Implements (Any?) -> Any? so that one class can serve blocks with different receiver types; the
 * result is Unit in every case except case 5.
 */
class StateBoundLambda(
    private val caseIndex: Int,
    private val state: State<Any?>,
) : (Any?) -> Any? {

    /**
     * state.value is read on each call, not captured at construction, so every invocation works
     * from the state's current value.
     */
    override fun invoke(input: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val scope = input as LazyListScope
                @Suppress("UNCHECKED_CAST")
                val value = (state.value as List<*>)
                // The key lambda and the content-type object are passed, with the list, to the
                // classes in the key and content-type positions of LazyListScope.items, so both
                // are computed per index from the list.
                val keyFunction = SelectorLambdas.ItemKeyLambda(13)
                val defaultContentType =
                    `SelectorScreenKt$SelectorScreen$lambda$5$lambda$4$lambda$3$$inlined$items$default$1`.INSTANCE

                // Registers one lazy item per list element, so an empty list registers none. The
                // item content is wrapped with composableLambdaInstance so it can act as a
                // composable LazyItemScope.(Int) block.
                scope.items(
                    value.size,
                    `SelectorScreenKt$SelectorScreen$lambda$5$lambda$4$lambda$3$$inlined$items$default$2`(keyFunction, value),
                    `SelectorScreenKt$SelectorScreen$lambda$5$lambda$4$lambda$3$$inlined$items$default$3`(defaultContentType, value),
                    composableLambdaInstance(
                        -632812321,
                        true,
                        `SelectorScreenKt$SelectorScreen$lambda$5$lambda$4$lambda$3$$inlined$items$default$4`(value)
                    ) as (@Composable LazyItemScope.(Int) -> Unit)
                )
                Unit
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val scope = input as GraphicsLayerScope
                scope.scaleX = state.value as Float
                scope.scaleY = state.value as Float
                // Alpha follows how far the scale is above 1. A value of 1.0 gives 0, 1.1 gives
                // 0.1 × 10 × 0.15 = 0.15, and 1.5 gives 0.75.
                scope.alpha = (state.value as Float - 1) * 10 * 0.15f
                Unit
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val scope = input as GraphicsLayerScope
                // Applies the same uniform scale as case 1 but leaves alpha unchanged.
                scope.scaleX = state.value as Float
                scope.scaleY = state.value as Float
                Unit
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val scope = input as GraphicsLayerScope
                // The state value is used directly as the Z rotation in degrees.
                scope.rotationZ = state.value as Float
                Unit
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val cameraPositionState = input as CameraPositionState
                // Replaces the camera position outright with one built from the screen state's
                // latLng and zoom.
                cameraPositionState.position =
                    CameraPosition.fromLatLngZoom(
                        (state.value as NotAtStationViewModel.NotAtStationScreenState).latLng,
                        (state.value as NotAtStationViewModel.NotAtStationScreenState).zoom,
                    )
                Unit
            }
            5 -> {
                input as Density
                // Returns the state's IntOffset as the result; the Density receiver is only cast.
                state.value as IntOffset
            }
            6 -> {
                @Suppress("UNCHECKED_CAST")
                val scope = input as GraphicsLayerScope
                // Any non-zero Int makes the layer fully opaque and zero hides it, so 3 gives 1f
                // and 0 gives 0f, with no partial alpha.
                scope.alpha = if (state.value as Int != 0) 1f else 0f
                Unit
            }
            7 -> {
                @Suppress("UNCHECKED_CAST")
                val scope = input as LazyListScope
                @Suppress("UNCHECKED_CAST")
                val value = (state.value as List<*>)
                // Registers the list the same way as case 0, but keys come from
                // FuelingProcessInteractionHandler(28) and the RewardsListScreenKt classes build
                // the items.
                val keyFunction = FuelingProcessInteractionHandler(28)
                val defaultContentType =
                    `RewardsListScreenKt$RewardsListScreen$lambda$4$lambda$3$lambda$2$$inlined$items$default$1`.INSTANCE

                scope.items(
                    value.size,
                    `RewardsListScreenKt$RewardsListScreen$lambda$4$lambda$3$lambda$2$$inlined$items$default$2`(keyFunction, value),
                    `RewardsListScreenKt$RewardsListScreen$lambda$4$lambda$3$lambda$2$$inlined$items$default$3`(defaultContentType, value),
                    composableLambdaInstance(
                        -632812321,
                        true,
                        `RewardsListScreenKt$RewardsListScreen$lambda$4$lambda$3$lambda$2$$inlined$items$default$4`(value)
                    ) as (@Composable LazyItemScope.(Int) -> Unit)
                )
                Unit
            }
            else -> {
                input as CameraPositionState
                (state.value as StoreLocatorMapState).javaClass
                Unit
            }
        }
    }
}
