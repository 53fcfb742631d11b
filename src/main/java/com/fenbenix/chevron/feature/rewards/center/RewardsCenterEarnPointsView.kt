package com.fenbenix.chevron.feature.rewards.center

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.chevron.extramile.R
import com.fenbenix.chevron.data.repository.OffersRepository
import com.fenbenix.chevron.utils.compose.AppTheme
import kotlinx.coroutines.flow.StateFlow

/** How many points a gallon earns now, and the link to how fueling up works. */
@Composable
fun RewardsCenterEarnPointsView(
    state: StateFlow<OffersRepository.OffersState>,
    store: (RewardsCenterInteractions) -> Unit,
) {
    val offers = state.collectAsStateWithLifecycle()
    val howTo = stringResource(R.string.how_to_fuel_up)
    Column(modifier = Modifier.padding(top = 24.dp)) {
        Text(
            text = stringResource(R.string.earn),
            style = AppTheme.typography.subtitle,
            color = AppTheme.palette.primaryText,
        )
        Text(
            modifier = Modifier.padding(top = 4.dp),
            text = stringResource(R.string.pts_per_gal, offers.value.pointsEarnOnFuel.toString()),
            style = AppTheme.typography.body,
            color = AppTheme.palette.secondaryText,
        )
        Text(
            modifier = Modifier
                .padding(top = 8.dp)
                .clickable { store(RewardsCenterInteractions.OnClickHowToFuelUp(howTo)) },
            text = howTo,
            style = AppTheme.typography.button,
            color = AppTheme.palette.accent,
        )
    }
}
