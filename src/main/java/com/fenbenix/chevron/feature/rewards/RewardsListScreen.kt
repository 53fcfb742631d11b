package com.fenbenix.chevron.feature.rewards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.ButtonBack
import com.fenbenix.chevron.utils.compose.ButtonText
import com.fenbenix.chevron.utils.compose.DividerList
import kotlinx.coroutines.flow.StateFlow

@Composable
fun RewardsListScreen(state: StateFlow<List<RewardsListItemViewModel>>, store: () -> Unit) {
    val items = state.collectAsStateWithLifecycle().value
    Box(modifier = Modifier.fillMaxSize().systemBarsPadding()) {
        Column(modifier = Modifier.fillMaxSize()) {
            ButtonBack(onClick = store)
            Text(
                text = stringResource(R.string.my_rewards),
                modifier = Modifier.padding(horizontal = 24.dp),
                style = AppTheme.typography.h2,
                color = AppTheme.palette.primaryText,
            )
            LazyColumn(modifier = Modifier.fillMaxWidth().padding(top = 16.dp)) {
                items(items, key = { it.rewardsAccount.id }) { item ->
                    RewardsListItemView(item)
                }
            }
        }
    }
}

@Composable
fun RewardsListItemView(viewModel: RewardsListItemViewModel) {
    Column {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = viewModel.rewardsAccount.loyaltyId,
                style = AppTheme.typography.body,
                color = AppTheme.palette.primaryText,
            )
            ButtonText(
                textRes = R.string.unlink_rewards,
                onClick = { viewModel.linkAction(viewModel.rewardsAccount) },
            )
        }
        if (!viewModel.isLast) DividerList()
    }
}
