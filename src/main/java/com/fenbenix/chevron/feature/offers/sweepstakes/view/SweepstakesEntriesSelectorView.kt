/*
 * Draws a stepper row for choosing a number of sweepstakes entries, made of a minus button, a
 * centred plural label and a plus button between two weighted spacers. The buttons only send
 * DecreaseEntries or IncreaseEntries through interact, and the shown count changes only when a new
 * state arrives. Minus stays enabled while more than one entry is chosen, and plus while the
 * remaining points cover another entry and the count is below the per-purchase maximum.
 */
package com.fenbenix.chevron.feature.offers.sweepstakes.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.offers.sweepstakes.SweepstakesState
import com.fenbenix.chevron.utils.compose.AppTheme

@Composable
fun SweepstakesEntriesSelectorView(modifier: Modifier, state: SweepstakesState, interact: (SweepstakesInteraction) -> Unit) {
        Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
            // The spacers weigh 0.5 each and the label 4, so the width left after the two buttons
            // splits 0.5:4:0.5, which gives the label 80 percent.
            Spacer(modifier = Modifier.weight(0.5f))
            // Disabled colours keep the same container colour, so disabling a button changes only
            // its icon colour.
            val iconButtonColors = IconButtonColors(
                containerColor = AppTheme.palette.surfaceContainer,
                contentColor = AppTheme.palette.contentPrimary,
                disabledContainerColor = AppTheme.palette.surfaceContainer,
                disabledContentColor = AppTheme.palette.contentDisabled)

            val count = state.entries
            // A count of 1 disables minus, so the selection never drops below one entry.
            val enableRemove = count > 1

                IconButton(onClick = { interact(SweepstakesInteraction.DecreaseEntries) }, enabled = enableRemove, colors = iconButtonColors) {
                    Icon(imageVector = Icons.Filled.Remove, contentDescription = null)
                }
                Text(
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .weight(4f),
                    text = pluralStringResource(
                        R.plurals.sweepstakes_entry_amount_lowercased,
                        count,
                        count
                    ),
                    color = AppTheme.palette.contentPrimary,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.bodyStyle
                )
                // Example: 500 userPoints minus an entryPointCost of 300 leaves 200, which covers
                // a pointsPerEntry of 100, so plus is enabled if count is also below the maximum.
                val availablePoints = state.userPoints - state.entryPointCost
                // With a null sweepstake the required points fall back to 0, so plus then needs
                // only non-negative availablePoints and a count below the maximum.
                val enableAdd =
                    availablePoints >= (state.sweepstake?.pointsPerEntry ?: 0) && count < state.maxAllowedItemsPerOfferPurchase
                IconButton(onClick = { interact(SweepstakesInteraction.IncreaseEntries) }, enabled = enableAdd, colors = iconButtonColors) {
                    Icon(imageVector = Icons.Filled.Add, contentDescription = null)
                }
            Spacer(modifier = Modifier.weight(0.5f))
        }
    }
