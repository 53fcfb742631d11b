/*
 * Shows the search result for a location that was not recognized: a use-current-location row at
 * the top, then a centred alert circle with a message. The caller's click handler goes straight to
 * the top row, and two equally weighted spacers place the message block midway in the height left
 * over.
 */
package com.fenbenix.chevron.feature.storelocator.main.content.search.locations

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
import com.fenbenix.chevron.feature.storelocator.main.content.search.StoreLocatorSearchUseCurrentLocationView
import com.fenbenix.chevron.utils.compose.AppTheme

/**
 * The modifier applies only to the outer column, so the size it gives decides how much room the
 * two spacers share.
 */
@Composable
fun StoreLocatorSearchUnrecognizedLocationView(
    modifier: Modifier = Modifier,
    onUseCurrentLocationClick: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        StoreLocatorSearchUseCurrentLocationView(onClick = onUseCurrentLocationClick)
        // This spacer and the closing one both have weight 1f and split the free height evenly;
        // with 400 dp free, each takes 200 dp.
        Spacer(modifier = Modifier.weight(1f))
        // Fills the width but keeps 44 dp clear on each side, with 32 dp between the circle and
        // the text.
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 44.dp),
            verticalArrangement = Arrangement.spacedBy(32.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .size(128.dp)
                    .background(AppTheme.palette.circleBackground, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // The icon has no content description, so screen readers announce only the message
                // below it; the 48 dp icon sits centred in the 128 dp circle, leaving 40 dp on
                // each side.
                Icon(
                    painter = painterResource(R.drawable.ic_alert_triangle),
                    contentDescription = null,
                    modifier = Modifier.size(48.dp),
                    tint = AppTheme.palette.alertIcon
                )
            }
            // Centred text alignment lines up wrapped lines, since the column centres only the
            // text block as a whole.
            Text(
                text = stringResource(R.string.we_did_not_recognize_that_location),
                color = AppTheme.palette.bodyText,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.bodyStyle
            )
        }
        Spacer(modifier = Modifier.weight(1f))
    }
}
