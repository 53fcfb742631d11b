/*
 * Draws the request-type picker as a stateless composable: a back button, a heading and one
 * tappable card per entry in requestTypes. Every tap becomes a RequestTypeInteractions value
 * passed to interact, and the caller decides what happens next.
 */
package com.fenbenix.chevron.feature.home.account.help.contact.form.requesttype

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.ButtonBack
import com.fenbenix.chevron.utils.compose.WhiteStatusBar
import com.fenbenix.chevron.utils.compose.filledContainer
import com.fenbenix.chevron.utils.compose.paddedContainer
import kotlin.enums.EnumEntries

@Composable
fun RequestTypeScreen(
    requestTypes: EnumEntries<RequestType>,
    interact: (RequestTypeInteractions) -> Unit
) {
    WhiteStatusBar()

    // systemBarsPadding keeps content clear of the status and navigation bars, which the host's
    // edge-to-edge drawing would otherwise overlap.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        ButtonBack(
            onClick = {interact(RequestTypeInteractions.Back)}
        )

        // Only the heading and cards get the 24dp side inset; the back button above sits at the
        // outer column's edge.
        Column(
            modifier = Modifier.padding(
                horizontal = 24.dp
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.message_type),
                color = AppTheme.palette.textPrimary,
                style = AppTheme.typography.body,
            )

            // With each card's own 16dp top padding, the heading-to-first-card gap is 8 + 16 =
            // 24dp, while cards sit 16dp apart.
            Spacer(modifier = Modifier.height(8.dp))

            // Modifier order matters here: the top padding comes before filledContainer and
            // clickable, so the 16dp gap is not tappable, while paddedContainer comes after
            // clickable, so its space is inside the touch target.
            requestTypes.forEach { requestType ->
                val container = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth()
                    .filledContainer(AppTheme.palette.surface)
                    .clickable {
                        interact(RequestTypeInteractions.RequestTypeSelected(requestType))
                    }
                    .paddedContainer()

                Text(
                    modifier = container,
                    text = stringResource(requestType.title),
                    color = AppTheme.palette.textPrimary,
                    style = AppTheme.typography.titleMedium,
                )
            }
        }
    }
}
