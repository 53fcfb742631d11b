/*
 * Dispatches on the integer branch to one of eleven bodies. Each body reads the current value of
 * the shared State, then either writes it into the receiver passed in (semantics, graphics layer,
 * camera position or lazy list) or returns a value derived from it. Because state.value is read on
 * each call rather than captured at construction, every invocation sees the latest value. Both p0
 * and state.value are cast to the types the branch expects, so pairing a branch with the wrong
 * receiver or state throws ClassCastException.
 */
package com.fenbenix.chevron.feature.common.selector

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.compose.CameraPositionState
import com.fenbenix.chevron.feature.home.account.help.contact.enter.EnterContactInfoState
import com.fenbenix.chevron.feature.home.main.content.carousel.HomeCarouselState
import com.fenbenix.chevron.feature.home.notatstation.NotAtStationViewModel
import com.fenbenix.chevron.feature.pay.method.ScreenLambda
import com.fenbenix.chevron.feature.rewards.RewardsListItemContent
import com.fenbenix.chevron.feature.rewards.RewardsListItemKey
import com.fenbenix.chevron.feature.rewards.RewardsListContentType
import com.fenbenix.chevron.feature.storelocator.main.content.map.StoreLocatorMapState
import com.fenbenix.chevron.model.CarouselItem
import kotlin.math.roundToInt

// State-backed lambdas shared by several screens; [branch] selects which one runs.
class SelectorLambda(
    val branch: Int,
    val state: State<*>,
): Function1<Any, Any?> {
    override fun invoke(p0: Any): Any? =
        when (branch) {
            1 -> { p0 as SemanticsPropertyReceiver
                p0.contentType = (state.value as EnterContactInfoState).contentType }
            // Builds a key string from the index followed by the item's id, or the index alone
            // when the item is null: index 3 with id "abc" gives "3abc".
            2 -> { p0 as Int; "${p0}" + (((state.value as HomeCarouselState).items[p0] as CarouselItem?)?.id ?: "") }
            3 -> { p0 as GraphicsLayerScope
                val scaleFraction = (state.value as Number).toFloat()
                p0.scaleX = scaleFraction
                p0.scaleY = scaleFraction
                // Alpha grows with the scale above 1: a fraction of 1.2 gives 0.2 × 10 × 0.15 =
                // 0.3, and exactly 1.0 gives 0.
                p0.alpha = (scaleFraction - 1.0f) * 10f * 0.15f }
            4 -> { p0 as GraphicsLayerScope
                val scaleFraction = (state.value as Number).toFloat()
                p0.scaleX = scaleFraction
                p0.scaleY = scaleFraction }
            5 -> { p0 as GraphicsLayerScope
                p0.rotationZ = (state.value as Number).toFloat() }
            6 -> { p0 as CameraPositionState
                with((state.value as NotAtStationViewModel.NotAtStationScreenState)) {
                    p0.position = CameraPosition.fromLatLngZoom(latLng, mapZoom)
                } }
            7 -> { p0 as Density
                val offset = (state.value as IntOffset)
                offset }
            8 -> { p0 as GraphicsLayerScope
                // toInt truncates, so any value strictly between -1 and 1, such as 0.5, hides the
                // layer, and every other value shows it fully.
                p0.alpha = if ((state.value as Number).toInt() == 0) 0f else 1f }
            9 -> { p0 as LazyListScope
                val items = state.value as List<*>
                p0.items(
                    count = items.size,
                    key = RewardsListItemKey(ScreenLambda(17), items),
                    contentType = RewardsListContentType(items),
                    itemContent = composableLambdaInstance(802480018, true, RewardsListItemContent(items))
                        as @Composable LazyItemScope.(Int) -> Unit
                ) }
            10 -> { p0 as CameraPositionState
                with((state.value as StoreLocatorMapState)) {} }
            else -> { p0 as Density
                    // Every branch number outside 1 to 10 ends up here, and the state becomes a
                    // vertical offset, so 12.6 rounds to IntOffset(0, 13).
                    IntOffset(0, (state.value as Number).toFloat().roundToInt()) }
        }
}
