/*
 * Renders the home screen's rewards card: a header fed by one state flow, above a bordered box
 * whose progress and discount sections both read the rewards content flow. The whole column is
 * clickable with no press indication, and a click passes the resolved "my rewards" string to the
 * caller's callback. Content state is collected in a lifecycle-aware way, so collection pauses
 * while the lifecycle is below the started state.
 */
package com.fenbenix.chevron.feature.home.main.content.rewards

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.chevron.extramile.R
import com.fenbenix.chevron.feature.rewards.common.RewardsDiscountSectionView
import com.fenbenix.chevron.feature.rewards.common.RewardsProgressView
import com.fenbenix.chevron.feature.rewards.common.RewardsState
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.borderedContainer

import kotlinx.coroutines.flow.StateFlow

@Composable
fun HomeRewardsView(
    modifier: Modifier = Modifier,
    rewardsHeaderFlow: StateFlow<HomeRewardsHeaderState>,
    rewardsContentFlow: StateFlow<RewardsState>,
    onClickRewards: (String) -> Unit
) {
    // Resolved during composition because stringResource is composable and cannot be called from
    // inside the click lambda.
    val rewardsTitle = stringResource(R.string.my_rewards)
    val rewardsContentState = rewardsContentFlow.collectAsStateWithLifecycle()
    // Passing indication = null removes visual press feedback, and the remembered interaction
    // source keeps one instance across recompositions.
    Column(
        modifier = modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = {
                // The current rewards content is read when the click happens
                rewardsContentState.value
                onClickRewards(rewardsTitle)
            }
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        HomeRewardsHeaderView(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .padding(top = 20.dp),
            rewardsHeaderFlow = rewardsHeaderFlow
        )
        // Padding before the border sets the outer margin, and padding after it insets the
        // content; there is no top inset, so the children's own 4 dp top padding spaces them from
        // the border.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp)
                .fillMaxWidth()
                .borderedContainer(AppTheme.palette.border)
                .padding(start = 16.dp, end = 16.dp, top = 0.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // This section and the discount section take the same flow passed to this view, so
            // both show the same rewards data.
            RewardsProgressView(
                modifier = Modifier.padding(top = 4.dp),
                rewardsFlow = rewardsContentFlow
            )
            RewardsDiscountSectionView(
                modifier = Modifier.padding(top = 4.dp),
                rewardsFlow = rewardsContentFlow
            )
        }
    }
}
