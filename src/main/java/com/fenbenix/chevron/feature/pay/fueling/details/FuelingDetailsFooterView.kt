/*
 * Lays out the fueling details footer as a padded column spaced 16dp apart: an optional rewards
 * warning, the loyalty earn summary, then the authorize button. Whether the warning shows is read
 * from a StateFlow collected with lifecycle awareness, so a new emission recomposes the footer.
 * The loyalty state is passed straight to LoyaltyEarnView, and this view keeps no state of its
 * own.
 */
package com.fenbenix.chevron.feature.pay.fueling.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.chevron.extramile.R
import com.fenbenix.chevron.feature.pay.commonviews.NoRewardsWarningView
import com.fenbenix.chevron.feature.pay.commonviews.loyalty.LoyaltyEarnView
import com.fenbenix.chevron.model.LoyaltyState
import com.fenbenix.chevron.utils.compose.LocalBrand
import com.fenbenix.chevron.utils.compose.primaryButton

import kotlinx.coroutines.flow.StateFlow

@Composable
internal fun FuelingDetailsFooterView(
    modifier: Modifier = Modifier,
    showRewardsNotSupportedFlow: StateFlow<Boolean>,
    state: LoyaltyState?,
    interact: (Any) -> Unit
) {
    Column(
        modifier = modifier.padding(
            start = 24.dp,
            top = 16.dp,
            end = 24.dp,
            bottom = 24.dp
        ),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Collection happens inside the composable, so the warning appears or disappears whenever
        // the flow's value changes. The warning text embeds the raw value of the current brand
        // from LocalBrand.
        if (showRewardsNotSupportedFlow.collectAsStateWithLifecycle().value) {
            NoRewardsWarningView(
                text = stringResource(R.string.this_station_is_not_participating_in_rewards, LocalBrand.current.rawValue)
            )
        }
        // The nullable loyalty state is handed over unchanged, and a plain Modifier means the
        // column's padding alone positions it.
        LoyaltyEarnView(modifier = Modifier, state = state)

        // The button's tap goes to the caller's interact as the authorize interaction.
        primaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.authorize_payment),
            onClick = { interact(FuelingDetailsInteraction.AuthorizePaymentSelected) }
        )
    }
}
