/*
 * Shows the empty state of the store locator bottom sheet: a use-current-location row at the top,
 * then a centered circular icon badge above a no-stations message. The click callback goes
 * straight to StoreLocatorBottomSheetUseCurrentLocationView, and the composable keeps no state of
 * its own.
 */
package com.fenbenix.chevron.feature.storelocator.main.bottomsheet.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme

@Composable
internal fun StoreLocatorBottomSheetNoStationsView(
    modifier: Modifier = Modifier,
    onUseCurrentLocationClick: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        StoreLocatorBottomSheetUseCurrentLocationView(
            onUseCurrentLocationClick = onUseCurrentLocationClick,
        )

        // This spacer and the one at the end have equal weight, so they split the leftover height
        // evenly and center the badge and message in the space below the location row.
        Spacer(modifier = Modifier.weight(1f))

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 44.dp),
            verticalArrangement = Arrangement.spacedBy(32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The 48dp icon sits centered in a 128dp circle, leaving (128 - 48) / 2 = 40dp of
            // surface color on each side.
            Box(
                modifier = Modifier
                    .size(128.dp)
                    .background(
                        color = AppTheme.colors.surface,
                        shape = CircleShape,
                    ),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_location),
                    contentDescription = null,
                    modifier = Modifier.size(48.dp),
                    tint = AppTheme.colors.primary,
                )
            }

            Text(
                text = stringResource(id = R.string.no_stations_found),
                color = AppTheme.colors.onSurface,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.body,
            )
        }

        Spacer(modifier = Modifier.weight(1f))
    }
}
