package com.fenbenix.chevron.feature.home.main.header

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.chevron.extramile.R
import kotlinx.coroutines.flow.StateFlow

@Composable
fun HomeHeaderView(
    modifier: Modifier,
    flow: StateFlow<HomeHeaderState>,
    interact: (HomeHeaderInteractions) -> Unit,
) {
    val state by flow.collectAsStateWithLifecycle()
    val menuCta = stringResource(R.string.home_header_menu)
    val stationsCta = stringResource(R.string.stations)
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        TextButton(onClick = { HeaderInteractionHandler(interact, 0)(menuCta) }) {
            Text(if (state.hasSurveys) "$menuCta •" else menuCta)
        }
        TextButton(onClick = { HeaderInteractionHandler(interact, 1)(stationsCta) }) {
            Text(stationsCta)
        }
    }
}
