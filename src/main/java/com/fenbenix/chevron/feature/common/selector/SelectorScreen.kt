/*
 * Draws a full-screen selector: a header row with a back button and a centered title, then a
 * scrolling list of items taken from a StateFlow, each drawn by SelectorItemView. The list
 * recomposes whenever the flow emits a new list.
 */
package com.fenbenix.chevron.feature.common.selector

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.ButtonBack
import com.fenbenix.chevron.utils.compose.WhiteStatusBar
import kotlinx.coroutines.flow.StateFlow

@Composable
fun SelectorScreen(
    title: String,
    itemsFlow: StateFlow<List<SelectorItemViewModel>>,
) {
    WhiteStatusBar()
    Column(modifier = Modifier
        .fillMaxSize()
        .systemBarsPadding()
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            ButtonBack()
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 60.dp),
                text = title,
                color = AppTheme.palette.textPrimary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.bodyLarge
            )
        }
        // Collection pauses while the lifecycle is below STARTED, so the list shows the flow's
        // latest value once the screen is started again.
        val items by itemsFlow.collectAsStateWithLifecycle()
        LazyColumn(
            modifier = Modifier.fillMaxSize()
        ) {
            // Each item is its own key, so two equal items in one list would clash, because
            // LazyColumn requires unique keys and throws on duplicates.
            items(
                items = items,
                key = { it },
            ) { item ->
                SelectorItemView(Modifier, item)
            }
        }
    }
}
