/*
 * Renders one filter row with the feature's icon, its title and a round checkbox that mirrors the
 * item's selected flow. Tapping anywhere in the row does not change the flag here. It only sends a
 * FeatureFilterSelected interaction carrying the item, so the interaction handler decides what
 * happens. The checkbox redraws when the flow emits a new value.
 */
package com.fenbenix.chevron.feature.storelocator.filters

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.chevron.extramile.R
import com.fenbenix.chevron.model.Brand
import com.fenbenix.chevron.model.store.StoreFeature
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.CheckboxRound
import com.fenbenix.chevron.utils.compose.LocalBrand

@Composable
fun StoreLocatorFilterItemView(
    modifier: Modifier,
    item: FilterItem,
    interact: (StoreLocatorFiltersInteraction) -> Unit,
) {
    // Collected with lifecycle awareness, so collection pauses while the lifecycle is below
    // STARTED, and the row recomposes each time the flag changes.
    val selected by item.selected.collectAsStateWithLifecycle()

    val palette = AppTheme.palette
    val typography = AppTheme.typography

    // Clickable is applied before padding on the caller's modifier, so the tap target and ripple
    // include the 24dp horizontal and 14dp vertical padding.
    Row(
        modifier = Modifier.then(
            modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                ) {
                    interact(
                        StoreLocatorFiltersInteraction.FeatureFilterSelected(
                            filter = item,
                        ),
                    )
                }
                .padding(
                    horizontal = 24.dp,
                    vertical = 14.dp,
                ),
        ),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Colorable icons are tinted with the primary color; the others keep their own colors
        // because Color.Unspecified applies no tint.
        Icon(
            painterResource(item.feature.icon),
            modifier = Modifier.size(24.dp),
            contentDescription = null,
            tint = when {
                item.feature.isColorable -> palette.primary
                else -> Color.Unspecified
            },
        )

        // Weight 1 lets the title take all remaining width, which pushes the checkbox to the end
        // of the row.
        Text(
            text = when (item.feature) {
                // The rewards label depends on the current brand
                StoreFeature.ChevTexRewards -> stringResource(
                    when (LocalBrand.current) {
                        Brand.CHEVRON -> R.string.feature_chev_rewards
                        Brand.TEXACO -> R.string.feature_tex_rewards
                        Brand.EXTRAMILE -> R.string.feature_chev_tex_rewards
                    }
                )
                else -> stringResource(item.feature.title)
            },
            modifier = Modifier
                .weight(1f),
            color = palette.primary,
            style = typography.button,
        )

        // Only the checked state is passed here, so changes in selection reach the checkbox
        // through the item's flow rather than from this call.
        CheckboxRound(
            checked = selected,
        )
    }
}
