/*
 * Shows the state where a location could not be matched. The use-current-location entry sits at
 * the top, and below it an alert icon in a circle and a centered message are placed midway in the
 * remaining height. The view holds no state of its own and only forwards the click callback to the
 * top entry.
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
internal fun StoreLocatorBottomSheetLocationNotRecognizedView(
    modifier: Modifier = Modifier,
    onUseCurrentLocationClick: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        StoreLocatorBottomSheetUseCurrentLocationView(
            onUseCurrentLocationClick = onUseCurrentLocationClick
        )

        // Together with the equal-weight spacer at the bottom, this splits the leftover height in
        // half, which centers the message block below the top entry. Weights only take effect when
        // the parent gives this Column a bounded height.
        Spacer(Modifier.weight(1f))

        // The 44dp side padding narrows the message so long text wraps inside it; the icon and
        // text sit 32dp apart.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 44.dp),
            verticalArrangement = Arrangement.spacedBy(32.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .size(128.dp)
                    .background(
                        color = AppTheme.colors.surface,
                        shape = CircleShape,
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The icon is decorative because the text below carries the meaning, so the null
                // description keeps screen readers from announcing it.
                Icon(
                    painter = painterResource(R.drawable.ic_alert_triangle),
                    contentDescription = null,
                    modifier = Modifier.size(48.dp),
                    tint = AppTheme.colors.primary
                )
            }

            Text(
                text = stringResource(R.string.we_did_not_recognize_that_location),
                color = AppTheme.colors.onSurface,
                style = AppTheme.typography.bodyLarge,
                textAlign = TextAlign.Center,
            )
        }

        Spacer(Modifier.weight(1f))
    }
}
