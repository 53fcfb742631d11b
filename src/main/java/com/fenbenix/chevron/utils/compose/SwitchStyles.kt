/*
 * Supplies themed Material 3 switch colours and a composable that draws an unchecked and a checked
 * switch using them.
 */
package com.fenbenix.chevron.utils.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Thumb and border colours match in both states, so only the track colour shows whether the switch
 * is checked.
 */
@Composable
fun switchColors(): SwitchColors = SwitchDefaults.colors(
    checkedThumbColor = AppTheme.palette.thumbColor,
    checkedTrackColor = AppTheme.palette.checkedTrackColor,
    checkedBorderColor = AppTheme.palette.borderColor,
    uncheckedThumbColor = AppTheme.palette.thumbColor,
    uncheckedTrackColor = AppTheme.palette.uncheckedTrackColor,
    uncheckedBorderColor = AppTheme.palette.borderColor,
)

@Composable
fun SwitchesPreview() {
    // Stacks the two states with 4 dp between them so both colour sets can be compared.
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // A null onCheckedChange leaves each switch non-interactive and fixed in its shown state.
        Switch(
            checked = false,
            onCheckedChange = null,
            modifier = Modifier.padding(4.dp),
            colors = switchColors()
        )

        Switch(
            checked = true,
            onCheckedChange = null,
            modifier = Modifier.padding(4.dp),
            colors = switchColors()
        )
    }
}
