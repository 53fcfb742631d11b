/*
 * Shows reply suggestions as chips in a flow layout that wraps onto new rows. Tapping a chip sends
 * its text as an ordinary ChatInteraction.SendMessage.
 */
package com.fenbenix.chevron.feature.home.account.help.chat.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.feature.home.account.help.chat.ChatInteraction

@Composable
fun ChatInputSuggestionsView(
    values: List<String>,
    interact: (ChatInteraction) -> Unit,
) {
    // Alignment.End packs the chips against the right edge with 10dp between them; wrapped rows
    // sit 8dp apart.
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.End),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // An empty values list draws an empty row with no chips.
        for (value in values) {
            // Chips are always enabled and use the secondary colour with primary text, the reverse
            // of the hero card buttons.
            ChatInputButtonView(
                modifier = Modifier,
                enabled = true,
                color = AppTheme.palette.secondary,
                text = value,
                textStyle = AppTheme.typography.body,
                textColor = AppTheme.palette.primary,
                onClick = { interact(ChatInteraction.SendMessage(value)) }
            )
        }
    }
}
