/*
 * Shows one carousel creative in an AndroidView and draws a shimmer placeholder until the creative
 * listener sets isShown. The CreativeView factory is remembered per item, and the update lambda
 * loads the view with a new listener whenever the item, the lifecycle or the failure callback
 * changes.
 */
package com.fenbenix.chevron.feature.home.main.content.carousel

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.fenbenix.chevron.model.CarouselItem
import com.valentinilk.shimmer.Shimmer
import tech.belbedex.advertisingsdk.creative.presentation.CreativeView

@Composable
fun HomeCarouselListItemMobivityView(
    item: CarouselItem,
    shimmerInstance: Shimmer,
    onLoadingFailed: (CarouselItem) -> Unit,
) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // This state is remembered without a key, so it survives item changes. Once it is true, the
    // placeholder stays hidden.
    val isShown = remember { mutableStateOf(false) }
    val shown = isShown.value
    if (!shown) HomeCarouselListItemPlaceholderView(shimmerInstance = shimmerInstance)
    // The placeholder is emitted before the AndroidView, so the caller's layout decides how the
    // two are placed.
    AndroidView(
        factory = remember(item) { { context: Context -> CreativeView(context) } },
        modifier = Modifier.fillMaxSize(),
        update = remember(item, lifecycle, onLoadingFailed) {
            { view: CreativeView ->
                view.load(lifecycle, CarouselCreativeListener(item, onLoadingFailed, isShown))
            }
        }
    )
}
