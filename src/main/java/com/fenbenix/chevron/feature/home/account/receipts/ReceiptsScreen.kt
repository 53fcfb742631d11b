package com.fenbenix.chevron.feature.home.account.receipts

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.chevron.extramile.R
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.ButtonBack
import com.fenbenix.chevron.utils.compose.WhiteStatusBar

/**
 * The receipts list, in month sections, with the filter button and the current filter's title.
 * Load states and clicks go to interact.
 */
@Composable
fun ReceiptsScreen(viewModel: ReceiptsViewModel, interact: (ReceiptsInteractions) -> Unit) {
    WhiteStatusBar()
    val context = LocalContext.current
    val pagingFlow by viewModel.receiptsFlow.collectAsStateWithLifecycle()
    val items = pagingFlow.collectAsLazyPagingItems()
    val title by viewModel.titleFlow.collectAsStateWithLifecycle()

    val refresh = items.loadState.refresh
    LaunchedEffect(refresh) {
        when (refresh) {
            is LoadState.Loading -> interact(ReceiptsInteractions.RefreshLoadingEvent)
            is LoadState.Error -> {
                interact(ReceiptsInteractions.RefreshNotLoadingEvent)
                (refresh.error as? FenbenixException)?.let { interact(ReceiptsInteractions.ErrorEvent(it)) }
            }
            is LoadState.NotLoading -> {
                interact(ReceiptsInteractions.RefreshNotLoadingEvent)
                if (items.itemCount == 0) interact(ReceiptsInteractions.EmptyEvent)
            }
        }
    }

    Column(
        modifier = Modifier.fillMaxSize().systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            ButtonBack(onClick = { interact(ReceiptsInteractions.BackClick()) })
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = stringResource(R.string.filters),
                modifier = Modifier
                    .clickable { interact(ReceiptsInteractions.OpenFilterClick()) }
                    .padding(horizontal = 24.dp, vertical = 12.dp),
                color = AppTheme.palette.accent,
                style = AppTheme.typography.linkStyle
            )
        }
        Text(
            text = stringResource(R.string.receipts),
            modifier = Modifier.padding(horizontal = 24.dp),
            color = AppTheme.palette.primaryText,
            style = AppTheme.typography.headlineStyle
        )
        val subtitle = title.toString(context)
        if (subtitle.isNotEmpty()) {
            Text(
                text = subtitle,
                modifier = Modifier.padding(start = 24.dp, top = 8.dp, end = 24.dp),
                color = AppTheme.palette.secondaryText,
                style = AppTheme.typography.bodyStyle
            )
        }

        if (refresh is LoadState.NotLoading && items.itemCount == 0) {
            ReceiptsEmptyView(interact)
        } else {
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                items(
                    count = items.itemCount,
                    contentType = { index -> items.peek(index)?.viewType }
                ) { index ->
                    when (val item = items[index]) {
                        is ReceiptsItemBase.ReceiptsHeaderItem -> ReceiptsItemHeaderView(item.date)
                        is ReceiptsItemBase.ReceiptsItem -> ReceiptsItemView(item) {
                            interact(ReceiptsInteractions.ItemClick(it.receiptSummary))
                        }
                        // A row whose page is not loaded yet draws nothing.
                        null -> {}
                    }
                }
            }
        }
    }
}
