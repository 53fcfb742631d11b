package com.fenbenix.chevron.utils.compose

import androidx.compose.foundation.LocalOverscrollFactory
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier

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
