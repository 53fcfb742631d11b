/*
 * Draws one chat message as a bubble aligned to the start for incoming messages and to the end for
 * outgoing ones, with its attachments stacked beneath it. Whether the message is incoming decides
 * the side, whether the bot avatar appears, and which palette colours the bubble, text, links and
 * selection use. The interact callback is not used by the bubble itself and is only handed on to
 * each hero card.
 */
package com.fenbenix.chevron.feature.home.account.help.chat.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.chevron.extramile.R
import com.fenbenix.chevron.chat.model.ChatAttachment
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.feature.home.account.help.chat.ChatInteraction
import com.fenbenix.chevron.utils.compose.filledContainer
import dev.jeziellago.compose.markdowntext.MarkdownText

@Composable
fun renderChatMessage(message: ChatViewItem.Message, interact: (ChatInteraction) -> Unit) {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The Box spans the full width so that its content alignment can push the row to the start
        // or end edge.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = if(message.incoming) Alignment.CenterStart else Alignment.CenterEnd) {
            // Spacing with an alignment also packs the children toward that same side, leaving a
            // 6dp gap between the avatar and the bubble.
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp, if(message.incoming) Alignment.Start else Alignment.End), verticalAlignment = Alignment.Bottom) {
                if (message.incoming) {
                    // Only incoming messages get the avatar. Bottom alignment keeps it level with
                    // the bottom of a bubble that grows over several lines.
                    Image(
                        painter = painterResource(R.drawable.img_support_chat_bot_avatar),
                        contentDescription = null,
                        Modifier.size(34.dp)
                    )
                }
                // The 34dp minimum height equals the avatar size, so a one-line bubble is exactly
                // as tall as the avatar.
                Box(
                    modifier = Modifier
                        .heightIn(min = 34.dp)
                        .filledContainer(if (message.incoming) AppTheme.palette.secondary else AppTheme.palette.primary)
                        .padding(horizontal = 10.dp, vertical = 6.dp),
                    contentAlignment = if (message.incoming) Alignment.CenterStart else Alignment.CenterEnd
                ) {
                    // Incoming bubbles use the secondary fill with primary links. Outgoing bubbles
                    // use the primary fill with both text and links in secondary. The selection
                    // background is the link colour at 40% alpha.
                    MarkdownText(
                        markdown = message.text,
                        linkColor = if (message.incoming) AppTheme.palette.primary else AppTheme.palette.secondary,
                        textStyle = AppTheme.typography.bodyText.copy(color = if (message.incoming) AppTheme.palette.onSurface else AppTheme.palette.secondary),
                        isTextSelectable = true,
                        selectionColors = TextSelectionColors(
                            handleColor = AppTheme.palette.accent,
                            backgroundColor = (if (message.incoming) AppTheme.palette.primary else AppTheme.palette.secondary).copy(alpha = 0.4f),
                        )
                    )
                }
            }
        }
        // Attachments are placed in the Column below the bubble, 16dp apart. Each hero card
        // receives the message id and that message's interaction-enabled flag together with the
        // callback.
        message.attachments.forEach {
            when (it) {
                is ChatAttachment.HeroCard -> ChatHeroCardView(message.id, it, message.isAttachmentsInteractionEnabled, interact)
            }
        }
    }
}
