/*
 * Draws a row of two round floating buttons and reports each tap to the caller through interact as
 * a StoreDetailsInteractions value. The left button sends Back, the right one sends
 * RefreshLocation with its default ctaId, and a weighted spacer pins them to opposite edges.
 */
package com.fenbenix.chevron.feature.storelocator.details

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme

@Composable
fun StoreDetailsHeaderView(interact: (StoreDetailsInteractions) -> Unit) {
    // Status-bar padding is applied before the 16dp inset, so the buttons sit 16dp below the
    // status bar rather than under it; there is no bottom padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Remembered so the same source survives recomposition; only the back button is given it.
        val interactionSource = remember { MutableInteractionSource() }

        // Shadow comes before background because shadow clips to CircleShape when its elevation is
        // above zero, so the fill and the ripple draw as a 48dp circle, not a square.
        Box(
            modifier = Modifier
                .size(48.dp)
                .shadow(12.dp, CircleShape, spotColor = Color.Gray, ambientColor = Color.Gray)
                .background(AppTheme.palette.surfaceColor)
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(),
                    onClick = { interact(StoreDetailsInteractions.Back) }
                ),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_back),
                contentDescription = null,
                tint = AppTheme.palette.iconColor
            )
        }

        // Weight 1f takes all width left after the two 48dp boxes, pushing the second button to
        // the end edge.
        Spacer(modifier = Modifier.weight(1f))

        Box(
            modifier = Modifier
                .size(48.dp)
                .shadow(12.dp, CircleShape, spotColor = Color.Gray, ambientColor = Color.Gray)
                .background(AppTheme.palette.surfaceColor)
                .clickable {
                    // No argument is passed, so ctaId falls back to R.string.refresh_location.
                    interact(StoreDetailsInteractions.RefreshLocation())
                },
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_direction),
                contentDescription = null,
                tint = AppTheme.palette.iconColor
            )
        }
    }
}
