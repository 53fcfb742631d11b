/*
 * Renders a hero card attachment as its title text followed by one full-width button per entry in
 * content.buttons. A tap sends ChatInteraction.SendHeroCardValue carrying the owning messageId and
 * the tapped button's title. The single enabled flag switches every button on or off together.
 */
package com.fenbenix.chevron.feature.home.account.help.chat.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenbenix.chevron.chat.model.ChatAttachment
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.feature.home.account.help.chat.ChatInteraction

@Composable
internal fun ChatHeroCardView(
    messageId: String,
    attachment: ChatAttachment.HeroCard,
    enabled: Boolean,
    interact: (ChatInteraction) -> Unit
) {
    // Items in the column sit 8dp apart. The extra 4dp of bottom padding on the title makes the
    // gap before the first button 12dp.
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The title is plain body text, not a button, so tapping it does nothing.
        Text(
            modifier = Modifier
                .padding(bottom = 4.dp),
            text = attachment.content.title,
            style = AppTheme.typography.body,
            color = AppTheme.palette.text,
        )
        // An empty buttons list leaves only the title. The title is the value sent back, so two
        // buttons with the same title send identical interactions.
        attachment.content.buttons.forEach { button ->
            ChatInputButtonView(
                modifier = Modifier.fillMaxWidth(),
                enabled = enabled,
                color = AppTheme.palette.primary,
                text = button.title,
                textStyle = AppTheme.typography.body,
                textColor = AppTheme.palette.onPrimary,
                onClick = {
                    interact(ChatInteraction.SendHeroCardValue(messageId, button.title))
                }
            )
        }
    }
}
