package com.fenbenix.chevron.feature.home.account.help.contact.topic

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.ButtonBack
import com.fenbenix.chevron.utils.compose.WhiteStatusBar
import com.fenbenix.chevron.utils.compose.filledContainer
import com.fenbenix.chevron.utils.compose.paddedContainer
import kotlinx.coroutines.flow.StateFlow

/**
 * Stateless: one clickable row per topic. Back and taps go to the caller.
 */
@Composable
fun ContactTopicScreen(
    items: StateFlow<List<ContactTopic>>,
    onClose: () -> Unit,
    onTopicClick: (ContactTopic) -> Unit
) {
    val topics by items.collectAsState()

    WhiteStatusBar()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        ButtonBack(onClick = onClose)

        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.this_is_about),
                color = AppTheme.palette.textPrimary,
                style = AppTheme.typography.body,
            )

            Spacer(modifier = Modifier.height(8.dp))

            topics.forEach { topic ->
                Text(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth()
                        .filledContainer(AppTheme.palette.surface)
                        .clickable { onTopicClick(topic) }
                        .paddedContainer(),
                    text = stringResource(topic.title),
                    color = AppTheme.palette.textPrimary,
                    style = AppTheme.typography.titleMedium,
                )
            }
        }
    }
}
