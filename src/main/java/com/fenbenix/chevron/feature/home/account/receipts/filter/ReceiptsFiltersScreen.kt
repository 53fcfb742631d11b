/*
 * Draws the receipts filter list as a header row, with a back button and a centred title, above a
 * scrolling list of selector items. The items come from a StateFlow that is collected while the
 * lifecycle is active. Each new list the flow emits recomposes the LazyColumn. SelectorItemView
 * draws each row, and taps on the back button go to the onClickBack callback.
 */
package com.fenbenix.chevron.feature.home.account.receipts.filter

import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.common.selector.SelectorItemView
import com.fenbenix.chevron.feature.common.selector.SelectorItemViewModel
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.ButtonBack
import com.fenbenix.chevron.utils.compose.WhiteStatusBar
import kotlinx.coroutines.flow.StateFlow

@Composable
fun ReceiptsFiltersScreen(
    itemsFlow: StateFlow<List<SelectorItemViewModel>>,
    onClickBack: () -> Unit,
    onPickCustomPeriod: () -> Unit,
) {
    WhiteStatusBar()
    // systemBarsPadding keeps the header and list clear of the status and navigation bars, because
    // the activity draws edge to edge.
    Column(
        Modifier.fillMaxSize().systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        Row (
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            ButtonBack(onClick = onClickBack)
            // weight(1f) gives the title all the width left after the back button. The 60.dp end
            // padding moves the centred text to the left within that space.
            Text(
                text = stringResource(R.string.history_filter),
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 60.dp),
                color = AppTheme.palette.primaryText,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.title
            )
        }

        // Collection pauses when the lifecycle drops below STARTED and resumes afterwards,
        // starting from the flow's current value.
        val itemsState by itemsFlow.collectAsStateWithLifecycle()
        LazyColumn(Modifier.fillMaxSize()) {
            // No key is given, so rows are tracked by their position in the list.
            items(
                items = itemsState,
                itemContent = { selectorItemModel ->
                    SelectorItemView(Modifier, selectorItemModel)

                 },
            )
        }
    }
}
