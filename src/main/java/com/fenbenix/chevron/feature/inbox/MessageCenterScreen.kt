package com.fenbenix.chevron.feature.inbox

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.ButtonClose
import com.fenbenix.chevron.utils.compose.DividerList
import com.fenbenix.chevron.utils.compose.WhiteStatusBar
import java.text.DateFormat
import kotlinx.coroutines.flow.StateFlow

/**
 * The inbox: newest message first; a tap on a message reports it, the close button reports
 * CloseSelected.
 */
@Composable
fun MessageCenterScreen(
    unreadCountFlow: StateFlow<Int>,
    messagesFlow: StateFlow<List<MessageItem>>,
    interact: (MessageCenterInteraction) -> Unit,
) {
    WhiteStatusBar()
    val messages by messagesFlow.collectAsStateWithLifecycle()
    val unreadCount by unreadCountFlow.collectAsStateWithLifecycle()
    Column(modifier = Modifier.fillMaxSize().systemBarsPadding()) {
        ButtonClose(onClick = { interact(MessageCenterInteraction.CloseSelected) })
        Text(
            modifier = Modifier.padding(horizontal = 24.dp),
            text = if (unreadCount > 0) "${stringResource(R.string.inbox)} ($unreadCount)" else stringResource(R.string.inbox),
            color = AppTheme.palette.textPrimary,
            style = AppTheme.typography.headline,
        )
        LazyColumn(modifier = Modifier.padding(top = 16.dp)) {
            items(messages, key = { it.message.id }) { item ->
                MessageCenterMessageItemView(
                    title = item.message.subject.orEmpty(),
                    date = item.message.sendDateUtc?.let { DateFormat.getDateInstance().format(it) }.orEmpty(),
                    enabled = !item.message.read,
                    onClick = { interact(MessageCenterInteraction.MessageSelected(item)) },
                )
                DividerList()
            }
        }
    }
}

/**
 * One inbox row; an unread (enabled) message is drawn in the primary text colour.
 */
@Composable
fun MessageCenterMessageItemView(title: String, date: String, enabled: Boolean, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 24.dp, vertical = 12.dp),
    ) {
        Text(
            text = title,
            color = if (enabled) AppTheme.palette.textPrimary else AppTheme.palette.textSecondary,
            style = AppTheme.typography.body,
        )
        Text(
            modifier = Modifier.padding(top = 4.dp),
            text = date,
            color = AppTheme.palette.textSecondary,
            style = AppTheme.typography.body,
        )
    }
}
