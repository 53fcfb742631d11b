package com.fenbenix.chevron.utils.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/** The widest a hint bubble grows. */
val HintMaxWidth = 280.dp

/**
 * Content of a hint bubble: the heading, the description drawn in the colour it is given and an
 * optional icon, one under the other. Centred text centres the column too.
 */
@Composable
fun Hint(
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
    heading: @Composable () -> Unit,
    description: @Composable (Color) -> Unit,
    icon: (@Composable () -> Unit)? = null,
) {
    Column(
        modifier = modifier.padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = if (textAlign == TextAlign.Center) Alignment.CenterHorizontally else Alignment.Start,
    ) {
        heading()
        description(AppTheme.palette.white)
        icon?.invoke()
    }
}
