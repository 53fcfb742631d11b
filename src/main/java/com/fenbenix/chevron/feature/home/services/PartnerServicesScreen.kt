/*
 * Draws the partner services page as a full-screen column kept clear of the system bars: a back
 * button, a title, then a list of menu rows. Each user action becomes a PartnerServicesInteraction
 * and goes to the single interact callback. The composables therefore hold no navigation logic,
 * and the caller decides what each action does. MenuItemView draws one tappable row: a leading
 * icon, a title that fills the remaining width, and a trailing arrow.
 */
package com.fenbenix.chevron.feature.home.services

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.ButtonBack
import com.fenbenix.chevron.utils.compose.WhiteStatusBar
import com.fenbenix.chevron.utils.compose.filledContainer

@Composable
fun PartnerServicesScreen(
    interact: (PartnerServicesInteraction) -> Unit
) {
    WhiteStatusBar()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The back button only reports CloseSelected, and closing the screen is left to whoever
        // handles interact.
        ButtonBack(onClick = {
            interact(PartnerServicesInteraction.CloseSelected)
        })
        Text(
            text = stringResource(R.string.offers_and_promotions),
            modifier = Modifier.padding(horizontal = 24.dp),
            color = AppTheme.palette.primary,
            style = AppTheme.typography.title
        )

        // The inner column pads 24dp on the start, top and end but not the bottom, and places rows
        // 16dp apart, so any MenuItemView added here gets that spacing.
        Column(
            modifier = Modifier.padding(
                start = 24.dp,
                top = 24.dp,
                end = 24.dp
            ),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // This is the only row drawn, and tapping it sends ChevronAutoClubSelected.
            MenuItemView(
                title = stringResource(R.string.chevron_auto_club),
                onClick = {
                    interact(PartnerServicesInteraction.ChevronAutoClubSelected)
                }
            )
        }
    }
}

@Composable
fun MenuItemView(title: String, onClick: () -> Unit) {
    // Remembered so the same source survives recomposition; the ripple reads press state from it.
    val interactionSource = remember { MutableInteractionSource() }
    // filledContainer and clickable come before padding, so the background, tap area and ripple
    // cover the whole row, including its 20dp by 18dp inner padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .filledContainer(color = AppTheme.palette.surface)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(),
                onClick = onClick
            )
            .padding(horizontal = 20.dp, vertical = 18.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Both icons have null content descriptions, so accessibility services read only the title
        // text of the row.
        Icon(
            painter = painterResource(R.drawable.ic_car_add),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = AppTheme.palette.primary
        )
        // weight(1f) gives the title all the width left after the two 24dp icons, which pushes the
        // arrow to the far end even when the title is short.
        Text(
            text = title,
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .weight(1f),
            color = AppTheme.palette.primary,
            style = AppTheme.typography.body
        )
        Icon(
            painter = painterResource(R.drawable.ic_arrow_right),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = AppTheme.palette.primary
        )
    }
}
