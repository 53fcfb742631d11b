package com.fenbenix.chevron.feature.offers.sweepstakes.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.offers.sweepstakes.SweepstakesState
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.ButtonPrimary

/** The sheet after entries were bought: the entries won, and a button that closes the screen. */
@Composable
fun SweepstakesPurchaseNotificationView(
    notification: SweepstakesState.PurchaseNotification,
    interact: (SweepstakesInteraction?) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp)
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        SweepstakesEntriesView(modifier = Modifier, count = notification.entries)
        Text(
            text = notification.title,
            color = AppTheme.palette.primaryText,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.headline,
        )
        Text(
            text = notification.message,
            color = AppTheme.palette.secondaryText,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body,
        )
        ButtonPrimary(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            textRes = R.string.got_it,
            onClick = { interact(SweepstakesInteraction.DismissPurchaseNotification(it)) },
        )
    }
}
