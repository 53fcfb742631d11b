/*
 * Draws the delete-account screen in three stacked parts: a header row with a back button and
 * title, a scrollable middle area with the logo and two texts, and a full-width button at the
 * bottom. It holds no state of its own. Each tap is passed to the interact callback as a
 * DeleteAccountInteractions value, so the caller decides what Back and Delete do.
 */
package com.fenbenix.chevron.feature.home.account.delete

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.home.account.delete.DeleteAccountInteractions.Back
import com.fenbenix.chevron.feature.home.account.delete.DeleteAccountInteractions.Delete
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.ButtonBack
import com.fenbenix.chevron.utils.compose.ChevronButtonDefaults
import com.fenbenix.chevron.utils.compose.ChevronButtonPrimary

@Composable
fun DeleteAccountScreen(interact: (DeleteAccountInteractions) -> Unit) {
    Column(
        modifier = Modifier
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            ButtonBack(onClick = { interact(Back) })
            // weight(1f) gives the title all row width left after the back button. The 64dp end
            // padding reserves space on the right, so centering happens within that narrower span.
            Text(
                modifier = Modifier
                    .padding(end = 64.dp)
                    .weight(1f),
                text = stringResource(R.string.delete_acc),
                style = AppTheme.typography.heading,
                textAlign = TextAlign.Center,
                color = AppTheme.palette.primaryText,
            )
        }
        // weight(1f) makes this area take the height left after the header and the button, which
        // keeps the button at the bottom. verticalScroll lets the texts scroll when they do not
        // fit, for example on small screens or with large fonts.
        Column(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // This spacer and the 0.8f spacer below split any spare height in a 1 : 0.8 ratio.
            // With 180dp spare, 100dp goes above and 80dp below, so the content sits slightly
            // below the middle.
            Spacer(modifier = Modifier.weight(1f))
            // A null contentDescription marks the logo as decorative, so accessibility services
            // skip it.
            Image(
                painter = painterResource(R.drawable.img_brand_logos),
                contentDescription = null,
            )
            Text(
                modifier = Modifier
                    .padding(top = 50.dp),
                text = stringResource(R.string.delete_your_account),
                style = AppTheme.typography.subheading,
                textAlign = TextAlign.Center,
                color = AppTheme.palette.primaryText,
            )
            Text(
                modifier = Modifier
                    .padding(top = 16.dp),
                text = stringResource(R.string.delete_account_text),
                style = AppTheme.typography.body,
                textAlign = TextAlign.Center,
                color = AppTheme.palette.secondaryText,
            )
            Spacer(modifier = Modifier.weight(0.8f))
        }
        // This button sits outside the scrolling column, so it stays on screen while the texts
        // scroll. It uses text-style colors with the accent content color.
        ChevronButtonPrimary(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            onClick = { interact(Delete) },
            text = stringResource(R.string.delete_account),
            textStyle = AppTheme.typography.heading,
            colors = ChevronButtonDefaults.colorsText(
                contentColor = AppTheme.palette.accent,
            ),
        )
    }
}
