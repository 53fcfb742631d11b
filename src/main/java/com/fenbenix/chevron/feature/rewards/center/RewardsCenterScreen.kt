/*
 * Shows the rewards center: a fixed header with a back button and a tappable voucher-hold notice,
 * above a scrolling column of the point balance and three reward sections. The screen reads its
 * data from state flows. It collects the hold-notice flow and the rewards flow itself, and hands
 * the flows for the lower sections to the child views. Every user action goes back to the caller
 * through the single interact callback as a RewardsCenterInteractions value.
 */
package com.fenbenix.chevron.feature.rewards.center

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.chevron.extramile.R
import com.fenbenix.chevron.data.repository.OffersRepository
import com.fenbenix.chevron.feature.rewards.common.RewardsState
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.ButtonBack
import com.fenbenix.chevron.utils.compose.WhiteStatusBar

import kotlinx.coroutines.flow.StateFlow

/**
 * rewardsFlow is used twice: it is collected here for the point total and also passed to the fuel
 * discount view, which collects it again.
 */
@Composable
fun RewardsCenterScreen(
    ctrVoucherHoldFlow: StateFlow<RewardsCenterCTRVoucherHoldState>,
    activeVouchersFlow: StateFlow<RewardsCenterActiveVouchersState>,
    rewardsFlow: StateFlow<RewardsState>,
    offersFlow: StateFlow<OffersRepository.OffersState>,
    fuelDiscount: Int,
    interact: (RewardsCenterInteractions) -> Unit
) {
    WhiteStatusBar()
    // systemBarsPadding keeps all content clear of the status and navigation bars.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            ButtonBack { interact(RewardsCenterInteractions.Back) }
            // The weighted spacer takes the free width, so the hold notice sits at the right end
            // of the header.
            Spacer(modifier = Modifier.weight(1F))
            // Reading ctrState.value below makes the title recompose and the click check use the
            // latest state. Collection pauses while the lifecycle is below STARTED.
            val ctrState = ctrVoucherHoldFlow.collectAsStateWithLifecycle()
            // The remembered source stays the same across recompositions, and with indication set
            // to null a tap shows no ripple.
            val interaction = remember { MutableInteractionSource() }
            Row(modifier = Modifier.clickable(
                indication = null,
                interactionSource = interaction,
            ) {
                // The row is always shown and tappable, but a tap only sends the message action when
                // there is a description to show. Without one, the tap does nothing.
                ctrState.value.alertDescription.takeIf { it.isNotEmpty() }?.also {
                    interact(RewardsCenterInteractions.ShowCTRVoucherHoldMessage(ctrState.value.alertTitle))
                }
            }, verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(
                    text = ctrState.value.alertTitle,
                    style = AppTheme.typography.caption,
                    color = AppTheme.palette.secondaryText
                )
                // The icon has no content description because the title text beside it carries the
                // meaning. Its 24dp end padding matches the 24dp side padding of the scrolling
                // column.
                Icon(
                    painter = painterResource(R.drawable.ic_info),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 24.dp)
                        .size(24.dp),
                    tint = AppTheme.palette.secondaryText
                )
            }
        }
        // weight(1F) gives this column only the height left under the header, so only this part
        // scrolls. Padding comes after verticalScroll, so it is applied inside the scrolled
        // content.
        Column(
            modifier = Modifier
                .weight(1F)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.my_rewards),
                style = AppTheme.typography.heading,
                color = AppTheme.palette.primaryText
            )
            val rewardsState = rewardsFlow.collectAsStateWithLifecycle()
            // The point value is passed as the format argument of the count_pts string.
            Text(
                text = stringResource(
                    R.string.count_pts,
                    rewardsState.value.rewards.points
                ),
                modifier = Modifier.padding(top = 8.dp),
                style = AppTheme.typography.subtitle,
                color = AppTheme.palette.accent
            )
            // The sections are stacked in this order: active vouchers, fuel discount, then ways to
            // earn points.
            RewardsCenterActiveVouchersView(activeVouchersFlow, interact)
            RewardsCenterFuelDiscountView(rewardsFlow, fuelDiscount)
            RewardsCenterEarnPointsView(offersFlow, interact)
        }
    }
}
