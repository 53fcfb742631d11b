/*
 * Draws the location permission prompt as a scrolling column: a headline that uses the brand, four
 * body paragraphs, an illustration and a continue button. The button is disabled while the state
 * reports work in progress. Every tap passes true to the caller, so this view has no way to report
 * a decline.
 */
package com.fenbenix.chevron.feature.home.main.enrollment.location

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.LocalBrand
import com.fenbenix.chevron.utils.compose.primaryButton

@Composable
fun EnrollmentLocationPromptSheetView(
    state: EnrollmentLocationPromptState,
    onContinue: (Boolean) -> Unit,
) {
    // The brand's raw value fills the format arguments of the headline and the third paragraph.
    val brand = LocalBrand.current

    // Scroll comes before padding in the chain, so the 24dp inset and the system-bar insets scroll
    // along with the content. On short screens the button is still reachable by scrolling.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(24.dp)
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            text = stringResource(R.string.get_the_most_out_of_the_app, brand.rawValue),
            color = AppTheme.palette.textPrimary,
            style = AppTheme.typography.headline,
        )

        // Body paragraphs sit 8dp below the headline and 2dp apart, so they read as one block.
        Text(
            text = stringResource(R.string.location_permission_body_1),
            modifier = Modifier.padding(top = 8.dp),
            color = AppTheme.palette.textSecondary,
            style = AppTheme.typography.body,
        )

        Text(
            text = stringResource(R.string.location_permission_body_2),
            modifier = Modifier.padding(top = 2.dp),
            color = AppTheme.palette.textSecondary,
            style = AppTheme.typography.body,
        )

        Text(
            text = stringResource(R.string.location_permission_body_3, brand.rawValue),
            modifier = Modifier.padding(top = 2.dp),
            color = AppTheme.palette.textSecondary,
            style = AppTheme.typography.body,
        )

        Text(
            text = stringResource(R.string.location_permission_body_4),
            modifier = Modifier.padding(top = 2.dp),
            color = AppTheme.palette.textSecondary,
            style = AppTheme.typography.body,
        )

        // FillWidth scales the height to keep the image's aspect ratio. The null content
        // description marks it as decorative for accessibility services.
        Image(
            painter = painterResource(R.drawable.img_location_screen),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .widthIn(max = 500.dp)
                .padding(top = 8.dp)
                .align(Alignment.CenterHorizontally),
            contentScale = ContentScale.FillWidth
        )

        // Disabled while inProgress, so repeated taps cannot call onContinue again while that work
        // is still running.
        primaryButton(
            modifier = Modifier
                .padding(top = 32.dp)
                .fillMaxWidth(),
            text = stringResource(R.string.continue_btn),
            enabled = !state.inProgress,
            onClick = { onContinue(true) }
        )
    }
}
