/*
 * Draws the maintenance screen as a vertically centred column inside the system-bar insets: an
 * illustration, a title and a subtitle. Both texts are centred and coloured from the theme
 * palette, primary for the title and secondary for the subtitle.
 */
package com.fenbenix.chevron.feature.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.WhiteStatusBar

/**
 * It takes no state, and the activity calls it from setContent, so only resources and theme decide
 * what it shows.
 */
@Composable
fun MaintenanceModeScreen() {
    WhiteStatusBar()

    // Horizontal Start alignment has no visible effect here because every child fills the width.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        // The image spans the width minus 24 dp on each side and scales to that width, so its
        // height follows the drawable's aspect ratio. A null description hides it from screen
        // readers.
        Image(
            painter = painterResource(R.drawable.img_maintenance_mode),
            contentDescription = null,
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            contentScale = ContentScale.FillWidth,
        )

        // The 64 dp top padding is the gap between the image and the title.
        Text(
            text = stringResource(R.string.maintenance_mode_title),
            modifier = Modifier
                .padding(top = 64.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            color = AppTheme.palette.textPrimary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.headline,
        )


        // The 44 dp side insets make the subtitle's lines narrower than the title's, so it wraps
        // earlier on the same screen.
        Text(
            text = stringResource(R.string.maintenance_mode_subtitle),
            modifier = Modifier
                .padding(
                    start = 44.dp,
                    end = 44.dp,
                    top = 12.dp,
                )
                .fillMaxWidth()
                .wrapContentHeight(),
            color = AppTheme.palette.textSecondary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body,
        )
    }
}
