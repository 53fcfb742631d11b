/*
 * Draws the full-screen explanation shown before the background-location request: a close button
 * on top, a scrollable column of brand-titled text, and a primary button fixed below it. The
 * composable keeps no state except the scroll position. It reports every user action through the
 * interact callback as a BackgroundLocationPermissionInteraction, and the caller decides what
 * happens next.
 */
package com.fenbenix.chevron.feature.permission.location.background

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.CloseButton
import com.fenbenix.chevron.utils.compose.LocalBrand
import com.fenbenix.chevron.utils.compose.PrimaryButton
import com.fenbenix.chevron.utils.compose.ScreenSetup
import com.fenbenix.utils.ui.compose.FadingScrollEdge
import com.fenbenix.utils.ui.compose.annotatedString
import com.fenbenix.utils.ui.compose.fadingScrollEdge

@Composable
fun BackgroundLocationPermissionScreen(
   interact: (BackgroundLocationPermissionInteraction) -> Unit
) {
    ScreenSetup()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding()
    ) {

        // Sends Back; the activity shown finishes on it without requesting the permission.
        CloseButton(
            onClick = { interact(BackgroundLocationPermissionInteraction.Back) }
        )

        // One scroll state drives both the fading bottom edge and verticalScroll, so the fade
        // follows the real scroll position.
        val scrollState = rememberScrollState()
        // weight(1f) gives this column all the height left between the close button and the
        // primary button, so only the text scrolls and the button stays visible at the bottom.
        Column(
            modifier = Modifier
                .weight(1f)
                .fadingScrollEdge(edge = FadingScrollEdge.Bottom, height = 20.dp, scrollState = scrollState)
                .verticalScroll(scrollState)
                .padding(horizontal = 24.dp)
        ) { // Header
            // The title string takes the current brand's raw value as its format argument.
            Text(
                text = stringResource(
                    R.string.background_location_permission_title,
                    LocalBrand.current.rawValue
                ),
                modifier = Modifier,
                style = AppTheme.typography.namedTitle,
                color = AppTheme.colors.neutralMedium
            )

            // Text content
            Text(
                annotatedString(stringResource(R.string.background_location_permission_text_1)),
                modifier = Modifier.padding(top = 24.dp),
                style = AppTheme.typography.boldBody2,
                color = AppTheme.colors.neutralHigh
            )

            // Paragraphs two to four have an 8 dp start padding, so they read as an indented group
            // under the first paragraph; the fifth goes back to the margin.
            Text(
                annotatedString(stringResource(R.string.background_location_permission_text_2)),
                modifier = Modifier.padding(top = 16.dp, start = 8.dp),
                style = AppTheme.typography.boldBody2,
                color = AppTheme.colors.neutralHigh
            )

            Text(
                annotatedString(stringResource(R.string.background_location_permission_text_3)),
                modifier = Modifier.padding(top = 8.dp, start = 8.dp),
                style = AppTheme.typography.boldBody2,
                color = AppTheme.colors.neutralHigh
            )

            Text(
                annotatedString(stringResource(R.string.background_location_permission_text_4)),
                modifier = Modifier.padding(top = 8.dp, start = 8.dp),
                style = AppTheme.typography.boldBody2,
                color = AppTheme.colors.neutralHigh
            )

            Text(
                annotatedString(stringResource(R.string.background_location_permission_text_5)),
                modifier = Modifier
                    .padding(top = 16.dp),
                style = AppTheme.typography.boldBody2,
                color = AppTheme.colors.neutralHigh
            )
        }

        // Proceed carries the "backgroundLocationSettings" label, but the activity shown only
        // matches the type and requests the permission, so the label is not used there.
        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .padding(bottom = 8.dp),
            text = R.string.background_location_permission_go_to_settings,
            textAlign = TextAlign.Center,
            onClick = { interact(BackgroundLocationPermissionInteraction.Proceed("backgroundLocationSettings")) }
        )
    }
}

/**
 * Renders the layout with a no-op callback, so no activity is needed.
 */
@Preview
@Composable
fun BackgroundLocationPermissionScreenPreview() = AppTheme {
    BackgroundLocationPermissionScreen(
        interact = { }
    )
}
