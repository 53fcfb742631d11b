package com.fenbenix.chevron.feature.pay.inside

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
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

/**
 * Footer of the pay-inside screen: the no-rewards warning when the store has none, the points
 * earned, and the button that authorizes the payment, off while a request runs.
 */
@Composable
fun PayInsideFooterView(
    modifier: Modifier = Modifier,
    showWarningFlow: StateFlow<Boolean>,
    loyalty: LoyaltyState?,
    inProgressFlow: StateFlow<Boolean>,
    interact: (PayInsideInteraction) -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        if (showWarningFlow.collectAsStateWithLifecycle().value) {
            NoRewardsWarningView(
                text = stringResource(R.string.this_station_is_not_participating_in_rewards, LocalBrand.current.rawValue)
            )
        }
        LoyaltyEarnView(modifier = Modifier, state = loyalty)
        val cta = stringResource(R.string.authorize_payment)
        primaryButton(
            text = cta,
            modifier = Modifier.fillMaxWidth(),
            enabled = !inProgressFlow.collectAsStateWithLifecycle().value,
            onClick = { interact(PayInsideInteraction.AuthorizePaymentSelected(cta)) }
        )
    }
}
