/*
 * Shows a status line for the chat connection, chosen by the current value of the
 * ChatConnectionStatus state passed in. Reading connectionStatusState.value during composition
 * makes the view recompose whenever that state changes. Connecting gets an avatar row, and
 * Reconnecting gets a smaller secondary-coloured line. The three error statuses share one
 * error-coloured line, and Connected or Disconnected emit nothing.
 */
package com.fenbenix.chevron.feature.home.account.help.chat.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.chevron.extramile.R
import com.fenbenix.chevron.chat.model.ChatConnectionStatus
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.getProgressDotsString

@Composable
internal fun ChatStatusView(
    modifier: Modifier,
    connectionStatusState: State<ChatConnectionStatus>,
) {
    when (connectionStatusState.value) {
        ChatConnectionStatus.Connecting -> {
            // The caller's modifier goes on this outer Row only; the avatar inside keeps its own
            // fixed size modifier.
            Row(
                modifier = modifier,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.img_support_chat_bot_avatar),
                    contentDescription = null,
                    modifier = Modifier.size(34.dp),
                )

                // The text is the string resource with the result of getProgressDotsString()
                // appended directly, with no separator added here.
                Text(
                    text = stringResource(id = R.string.chat_mobi_join_in_progress) + getProgressDotsString(),
                    color = AppTheme.palette.primaryText,
                    style = AppTheme.typography.bodyMedium,
                )
            }
        }

        // Unlike Connecting, this branch has no avatar. It uses the bodySmall style, and the
        // caller's modifier is applied to the Text itself.
        ChatConnectionStatus.Reconnecting -> {
            Text(
                modifier = modifier,
                text = stringResource(id = R.string.chat_connecting) + getProgressDotsString(),
                color = AppTheme.palette.secondaryText,
                style = AppTheme.typography.bodySmall,
            )
        }

        // All three error statuses produce the same message, so the view does not tell them apart.
        ChatConnectionStatus.ErrorTokenExpired,
        ChatConnectionStatus.ErrorNoConnection,
        ChatConnectionStatus.ErrorUnknown,
            -> {
            Text(
                modifier = modifier,
                text = stringResource(id = R.string.chat_connection_error),
                color = AppTheme.palette.errorText,
                style = AppTheme.typography.bodySmall,
            )
        }

        // An empty branch emits no composable, so the passed modifier and anything it sets, such
        // as padding, takes up no space in these states.
        ChatConnectionStatus.Connected, ChatConnectionStatus.Disconnected -> {

        }
    }
}
