/*
 * Shows a centered notice that a location was not recognized. It stacks a round icon badge over
 * centered body text, all colored from the app theme.
 */
package com.fenbenix.chevron.feature.home.account.help.contact.selectstation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import com.fenbenix.chevron.utils.compose.AppTheme

@Composable
fun SelectStationLocationNotRecognizedView(modifier: Modifier = Modifier) {
    // Content is centered only within the space the caller's modifier gives this Box, so a
    // wrap-content modifier leaves nothing to center.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // Badge and text sit 32dp apart, and the 16dp side padding keeps wrapped text off the
        // edges.
        Column(
            verticalArrangement = Arrangement.spacedBy(32.dp), horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
        ) {
            // A 128dp circle around a centered 48dp icon leaves a 40dp ring on each side.
            Box(
                Modifier
                    .size(128.dp)
                    .background(AppTheme.palette.circleBackground, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // With a null contentDescription, accessibility services skip the icon and read
                // only the message below.
                Icon(
                    painterResource(id = R.drawable.ic_location), contentDescription = null,
                    modifier = Modifier.size(48.dp), tint = AppTheme.palette.iconTint
                )
            }
            Text(
                text = stringResource(R.string.we_did_not_recognize_that_location),
                color = AppTheme.palette.bodyText,
                style = AppTheme.typography.bodyStyle,
                textAlign = TextAlign.Center
            )
        }
    }
}
