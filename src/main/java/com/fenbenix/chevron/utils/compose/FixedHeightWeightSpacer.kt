/*
 * A column spacer that uses weight(1f) until a height is recorded from onSizeChanged, then uses
 * that fixed height instead.
 */
package com.fenbenix.chevron.utils.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ColumnScope.FixedHeightWeightSpacer(
    modifier: Modifier = Modifier,
) {
    var spacerHeight by remember { mutableStateOf(0.dp) }

    // 0.dp means no height recorded yet; the two conditions are opposite, so exactly one of weight
    // or fixed height applies.
    Spacer(
        modifier = modifier
            .thenIf(
                Modifier.weight(1f),
                spacerHeight == 0.dp
            )
            .thenIf(
                Modifier.height(spacerHeight),
                spacerHeight != 0.dp
            )
            .onSizeChanged { _, height ->
                spacerHeight = height
            }
    )

}
