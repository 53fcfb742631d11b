/*
 * Draws the primary button for getting sweepstakes entries, with the pluralized entry label at the
 * start of one row and the points cost at the end. A click passes that same label string to the
 * caller's onClick.
 */
package com.fenbenix.chevron.feature.offers.sweepstakes.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.ChevronButtonDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.ButtonContainer

@Composable
fun SweepstakesGetEntryButtonView(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    count: Int,
    points: Int,
    onClick: (text: String) -> Unit
) {
    // count picks the plural form and is also the number formatted into the label. points is
    // formatted into the cost text.
    val text = pluralStringResource(id = R.plurals.sweepstakes_get_entry, count, count)
    val textCost = stringResource(id = R.string.points_burn, points)

    // It is remembered so the value survives recomposition. It holds Int.MAX_VALUE until the first
    // layout reports the button's width in pixels.
    val width = remember { mutableIntStateOf(Int.MAX_VALUE) }
    val padding = ChevronButtonDefaults.contentPadding

    // The onClick lambda captures this composition's text, so the caller receives exactly the
    // label the user saw.
    ButtonContainer(
        modifier = modifier.onSizeChanged {
            width.intValue = it.width
        },
        enabled = enabled,
        colors = ChevronButtonDefaults.colorsPrimary(),
        contentPadding = padding,
        onClick = { onClick(text) }
    ) {
        // The label fills the button, the entry text at the start and its cost at the end.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(text = text, style = AppTheme.typography.button)
            Text(text = textCost, style = AppTheme.typography.button)
        }
    }
}
