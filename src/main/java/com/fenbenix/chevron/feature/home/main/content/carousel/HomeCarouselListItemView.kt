/*
 * Builds a fixed-size carousel card for an item that may be null, and picks the card body by item
 * type. A single interaction source is shared by the Card and by an effect that keeps a list of
 * presses not yet ended, so the caller is told whether the card is held down. Clicking works only
 * when an item is present and has an action. A null item gives an empty card.
 */
package com.fenbenix.chevron.feature.home.main.content.carousel

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.chevron.extramile.R
import com.fenbenix.chevron.model.CarouselItem
import com.fenbenix.chevron.utils.compose.AppTheme
import com.valentinilk.shimmer.Shimmer

@Composable
fun HomeCarouselListItemView(
    item: CarouselItem?,
    shimmerInstance: Shimmer,
    onItemClick: (CarouselItem) -> Unit = {},
    onPressedChanged: (Boolean) -> Unit = {},
    onSecondaryClick: (CarouselItem) -> Unit = {},
) {
    // Remembered so the same source outlives recompositions; the effect keyed on it therefore
    // starts once and keeps collecting.
    val interactionSource = remember { MutableInteractionSource() }
    // Reports whether any press on the card is still active
    LaunchedEffect(interactionSource) {
        // Presses still open; more than one can be open at a time.
        val pressInteractions = mutableListOf<Interaction>()
        interactionSource.interactions.collect { interaction ->
            when (interaction) {
                is PressInteraction.Press -> {
                    pressInteractions.add(interaction)
                }
                is PressInteraction.Release -> {
                    // Release and Cancel name their original press, so removal is exact: press A,
                    // press B, release A leaves B, and true is reported.
                    pressInteractions.remove(interaction.press)
                }
                is PressInteraction.Cancel -> {
                    pressInteractions.remove(interaction.press)
                }
            }
            // Runs after every interaction, including kinds not matched above, which repeat the
            // current value.
            onPressedChanged(pressInteractions.isNotEmpty())
        }
    }

    Card(
        onClick = { if (item != null) onItemClick(item) },
        modifier = Modifier.size(
            width = dimensionResource(R.dimen.carousel_item_width),
            height = dimensionResource(R.dimen.carousel_item_height),
        ),
        enabled = item != null && item.hasAction(),
        shape = RoundedCornerShape(8.0.dp),
        colors = CardDefaults.cardColors(
            containerColor = AppTheme.palette.backgroundColor,
            disabledContainerColor = AppTheme.palette.backgroundColor,
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 0.0.dp,
        ),
        interactionSource = interactionSource
    ) {
        if (item != null) {
            // Types other than Promo and Mobivity leave the card body empty.
            when (item.type) {
                CarouselItem.Type.Promo -> {
                    HomeCarouselListItemPromoView(item, shimmerInstance)
                }
                CarouselItem.Type.Mobivity -> {
                    // Only the Mobivity body receives onSecondaryClick.
                    HomeCarouselListItemMobivityView(item, shimmerInstance, onSecondaryClick)
                }
                else -> {

                }
            }
        }
    }
}
