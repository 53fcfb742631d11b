/*
 * Draws the debug view as a back button above a scrolling column. The column holds a headline,
 * then one block per tracked interaction, then one block per failed interaction, and each block
 * prints an id, a type and a time. The screen keeps only its scroll position as state, shows
 * exactly the collections it is given, and reports Back through onBack.
 */
package com.fenbenix.chevron.feature.home.account.help.debug.altria

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenbenix.chevron.model.agerestricted.AltriaOfferInteraction
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.ButtonBack
import com.fenbenix.chevron.utils.compose.WhiteStatusBar
import java.util.Date

@Composable
fun OfferInteractionView (offerInteraction: AltriaOfferInteraction) {

    Column(
        modifier = Modifier.padding(start = 8.dp, top = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(text = "id: ${offerInteraction.id}")
        Text(text = "type: ${offerInteraction.type}")
        // timeStamp is wrapped in java.util.Date, so it is read as milliseconds since the epoch
        // and printed in the default time zone; 0 prints the first instant of 1970 UTC, shifted to
        // local time.
        Text(text = "time: ${Date(offerInteraction.timeStamp)}")
    }
}

@Composable
fun DebugAltriaScreen (trackedAltriaOffersInteractions: List<AltriaOfferInteraction>,
                    failedAltriaOffersInteractions: Set<AltriaOfferInteraction>,
                    onBack: () -> Unit) {
    WhiteStatusBar()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ButtonBack {
            onBack.invoke()
        }

        // weight(1f) gives this column all the height left below the back button, and
        // verticalScroll keeps long lists reachable inside that space.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 24.dp)
                .verticalScroll(rememberScrollState()),

            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                modifier = Modifier.padding(bottom = 8.dp),
                text = "Altria offers info",
                color = AppTheme.palette.primaryText,
                style = AppTheme.typography.headline
            )

            Text(
                modifier = Modifier.padding(top = 8.dp),
                text = "Tracked offers:"
            )
            // An empty list leaves only the heading. A list can show the same interaction more
            // than once, in list order.
            trackedAltriaOffersInteractions.forEach { offerInteraction ->
                OfferInteractionView(offerInteraction)
            }

            Text(
                modifier = Modifier.padding(top = 24.dp),
                text = "Failed offers:"
            )
            // A set holds no equal entries twice, and the blocks follow the set's own iteration
            // order.
            failedAltriaOffersInteractions.forEach { offerInteraction ->
                OfferInteractionView(offerInteraction)
            }
        }
    }
}
