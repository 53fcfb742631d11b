/*
 * Shows the empty result of a store search: a current-location row pinned at the top, then a
 * circled location icon and a no-stations message centred in the height that remains. Two equally
 * weighted spacers do the centring, and the only interaction, a click on the location row, is
 * passed straight to the caller.
 */
package com.fenbenix.chevron.feature.storelocator.main.content.search.stores

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import com.fenbenix.chevron.feature.storelocator.main.content.search.StoreLocatorSearchUseCurrentLocationView
import com.fenbenix.chevron.utils.compose.AppTheme

/**
 * The caller's modifier goes on the outer column, so it decides how much height the two spacers
 * can share.
 */
@Composable
fun StoreLocatorSearchNoStoresView(
    modifier: Modifier = Modifier,
    onUseCurrentLocationClick: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        StoreLocatorSearchUseCurrentLocationView(onClick = onUseCurrentLocationClick)

        // This spacer and the one at the bottom both have weight 1, so they take equal halves of
        // the leftover height and the message block sits midway below the location row.
        Spacer(modifier = Modifier.weight(1f))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 44.dp),
            verticalArrangement = Arrangement.spacedBy(32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // With a 48dp icon centred in a 128dp circle, there is 40dp of coloured margin on
            // every side.
            Box(modifier = Modifier
                .size(128.dp)
                .background(AppTheme.palette.primaryContainer, shape = CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    modifier = Modifier.size(48.dp),
                    painter = painterResource(id = R.drawable.ic_location),
                    contentDescription = null,
                    tint = AppTheme.palette.primary,
                )
            }
            Text(
                text = stringResource(R.string.no_stations_found),
                color = AppTheme.palette.onSurface,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.bodyLarge,
            )
        }
        // Changing this weight, or the one above, moves the message block off centre.
        Spacer(modifier = Modifier.weight(1f))
    }
}
