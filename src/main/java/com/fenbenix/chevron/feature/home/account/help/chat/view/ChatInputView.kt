/*
 * Draws the help-chat composer: a text field fed by messageFlow, a send icon and a character
 * counter, all inside one bordered 120dp row. The view owns no text state: every edit and every
 * send request leaves as a ChatInteraction through interact, and the caller decides what lands
 * back in messageFlow. The connection status and the collected text together decide whether the
 * field accepts input, how the send icon is tinted, whether the hint shows and what the counter
 * reads.
 */
package com.fenbenix.chevron.feature.home.account.help.chat.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.chevron.extramile.R
import com.fenbenix.chevron.chat.model.ChatConnectionStatus
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.feature.home.account.help.chat.ChatInteraction

import kotlinx.coroutines.flow.StateFlow

/**
 * The caller's modifier comes first in the chain, ahead of background, border and the fixed
 * height. So any padding it carries lands outside the rounded border.
 */
@Composable
fun ChatInputView(
    modifier: Modifier,
    connectionStatusState: State<ChatConnectionStatus>,
    messageFlow: StateFlow<String>,
    interact: (ChatInteraction) -> Unit,
) {
    // Reading the State's value here subscribes this composable to status changes. A move between
    // statuses therefore recomposes the row and re-evaluates both the field's enabled flag and the
    // icon tint.
    val connectionStatus = connectionStatusState.value
    // One shape instance is shared by background and border, so the fill and the 1dp outline round
    // the same 8dp corners.
    val shape = RoundedCornerShape(8.dp)

    Row(
        modifier = modifier
            .background(
                color = AppTheme.palette.inputBackground,
                shape = shape
            )
            .border(
                width = 1.dp,
                color = AppTheme.palette.border,
                shape = shape
            )
            .fillMaxWidth()
            .height(120.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The StateFlow's current value is the starting value, so the first frame already shows
        // the latest text. Each new emission recomposes the field, hint, tint and counter
        // together, since all four read this one string.
        val text = messageFlow.collectAsStateWithLifecycle().value

        // weight(1f) gives this box all the row width the send column leaves. The 16dp padding
        // wraps both the field and the hint, so the hint starts where the first typed character
        // will.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .padding(16.dp)
        ) {
            // Controlled field: it shows only what messageFlow emits, so typing appears only once
            // the MessageChanged handler pushes the new text back into the flow. Editing stays
            // enabled while Reconnecting as well as Connected.
            BasicTextField(
                modifier = Modifier.fillMaxSize(),
                enabled = connectionStatus == ChatConnectionStatus.Connected || connectionStatus == ChatConnectionStatus.Reconnecting,
                value = text,
                onValueChange = { interact(ChatInteraction.MessageChanged(it)) },
                textStyle = AppTheme.typography.body.copy(color = AppTheme.palette.textPrimary),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Send,
                ),
                keyboardActions = KeyboardActions(
                    onSend = {
                        interact(ChatInteraction.SendManuallyTypedMessage)
                    }
                )
            )

            // Hint drawn over the field while it is empty
            if (text.isEmpty())
                // The hint is a sibling placed after the field in the Box, so it draws on top. It
                // uses the same body style as the field, only in the secondary colour.
                Text(
                    text = stringResource(com.chevron.extramile.R.string.chat_input_hint),
                    style = AppTheme.typography.body,
                    color = AppTheme.palette.textSecondary
                )
        }

        // The column holds the send icon at the top and the counter at the bottom of the row's
        // right edge.
        Column(horizontalAlignment = Alignment.End) {
            // A tap always fires SendManuallyTypedMessage; the accent tint appears only when Connected and
            // the text is non-empty, and is grey otherwise, including while Reconnecting.
            Icon(
                modifier = Modifier
                    .padding(12.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = false),
                        onClick = {
                            interact(ChatInteraction.SendManuallyTypedMessage)
                        }
                    )
                    .size(24.dp),
                painter = painterResource(R.drawable.ic_send),
                contentDescription = null,
                tint = if (connectionStatus == ChatConnectionStatus.Connected && text.isNotEmpty())
                    AppTheme.palette.accent
                else
                    AppTheme.palette.textSecondary
            )

            // The weighted spacer takes whatever height the icon and counter leave inside the
            // 120dp row. That pushes the counter to the bottom-right corner.
            Spacer(modifier = Modifier.weight(1f))

            // String.length counts UTF-16 units, so an emoji stored as a surrogate pair adds 2 to
            // the figure. The count is only shown here and is compared against nothing in this
            // view.
            Text(
                modifier = Modifier
                    .padding(end = 16.dp, bottom = 8.dp),
                text = text.length.toString() + "/2000",
                style = AppTheme.typography.caption,
                color = AppTheme.palette.textSecondary
            )
        }
    }
}
