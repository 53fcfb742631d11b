package com.fenbenix.chevron.feature.home.main.content.rewards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import kotlinx.coroutines.flow.StateFlow

/** The user's name and points balance above the rewards progress; unknown values are left out. */
@Composable
fun HomeRewardsHeaderView(
    modifier: Modifier,
    rewardsHeaderFlow: StateFlow<HomeRewardsHeaderState>,
) {
    val state by rewardsHeaderFlow.collectAsStateWithLifecycle()
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(
            text = state.userName.orEmpty(),
            color = AppTheme.palette.primaryText,
            style = AppTheme.typography.title,
        )
        state.points?.let { points ->
            Text(
                text = stringResource(R.string.home_rewards_points, points),
                color = AppTheme.palette.primaryText,
                style = AppTheme.typography.body,
            )
        }
    }
}
