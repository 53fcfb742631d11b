/*
 * Renders a prompt asking the user to turn on location: a title, a brand-specific explanation, a
 * decorative image and a primary button, stacked top-down in a padded, horizontally centred
 * column. The screen keeps no state of its own. Its only output is the button tap, which hands the
 * current Android Context to the caller-supplied onGoToSettingsClick, so the caller decides what
 * happens next.
 */
package com.fenbenix.chevron.feature.common.location

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.LocalBrand
import com.fenbenix.chevron.utils.compose.primaryButtonResource

@Composable
internal fun LocationAlertScreen(
    onGoToSettingsClick: (Context) -> Unit,
) {
    // Read here during composition because the button's onClick lambda runs later, outside
    // composition, where LocalContext.current cannot be read.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(id = R.string.enable_location_popup_title),
            color = AppTheme.palette.primaryText,
            style = AppTheme.typography.titleStyle,
            textAlign = TextAlign.Start,
            modifier = Modifier.fillMaxWidth(),
        )
        // The explanation string takes the current brand's rawValue as its format argument, so the
        // same resource reads differently per brand.
        Text(
            text = stringResource(
                id = R.string.enable_location_popup_explanation,
                LocalBrand.current.rawValue
            ),
            color = AppTheme.palette.secondaryText,
            style = AppTheme.typography.bodyStyle,
            textAlign = TextAlign.Start,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
        )
        Image(
            painter = painterResource(id = R.drawable.img_location_prompt),
            contentDescription = null, // decorative
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
                .size(200.dp)
                .clip(RoundedCornerShape(16.dp)),
        )
        // Passes the Context captured above rather than reading it inside the click handler.
        primaryButtonResource(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            textRes = R.string.enable_location_popup_action_button,
            onClick = { onGoToSettingsClick(context) },
        )
    }
}
