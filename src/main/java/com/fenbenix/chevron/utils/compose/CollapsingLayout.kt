package com.fenbenix.chevron.utils.compose

import androidx.compose.foundation.LocalOverscrollFactory
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged

@Composable
fun CollapsingLayout(
    modifier: Modifier,
    state: CollapsingLayoutState,
    top: @Composable BoxScope.(Float) -> Unit,
    bottom: @Composable BoxScope.(Float) -> Unit
) {
    // Overscroll effects are turned off inside the collapsing layout
    CompositionLocalProvider(LocalOverscrollFactory provides null) {
        // The null factory applies to everything composed here, including scrollables inside top
        // and bottom, not just the layout itself.
        CollapsingLayoutContent(
            modifier = modifier,
            state = state,
            top = top,
            bottom = bottom,
        )
    }
}

/**
 * top moves up with the collapse offset and reports its height as the most it can collapse;
 * bottom sits below it and moves with it. Both get the current offset in pixels (0 when open).
 */
@Composable
private fun CollapsingLayoutContent(
    modifier: Modifier,
    state: CollapsingLayoutState,
    top: @Composable BoxScope.(Float) -> Unit,
    bottom: @Composable BoxScope.(Float) -> Unit
) {
    Box(modifier = modifier.nestedScroll(state.scrollConnection)) {
        val offset = state.collapseOffset.floatValue
        Box(
            modifier = Modifier
                .graphicsLayer(CollapsingLayoutLambda(state, 0))
                .onSizeChanged(CollapsingLayoutLambda(state, 1))
        ) { top(offset) }
        Box(modifier = Modifier.graphicsLayer(CollapsingLayoutLambda(state, 2))) { bottom(offset) }
    }
}
