package com.fenbenix.chevron.feature.home.account.help.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fenbenix.chevron.chat.model.ChatConnectionStatus
import com.fenbenix.chevron.feature.home.account.help.chat.view.ChatHeaderView
import com.fenbenix.chevron.feature.home.account.help.chat.view.ChatInputSuggestionsView
import com.fenbenix.chevron.feature.home.account.help.chat.view.ChatInputView
import com.fenbenix.chevron.feature.home.account.help.chat.view.ChatStartView
import com.fenbenix.chevron.feature.home.account.help.chat.view.ChatStatusView
import com.fenbenix.chevron.feature.home.account.help.chat.view.ChatViewItem
import com.fenbenix.chevron.feature.home.account.help.chat.view.renderChatMessage
import com.fenbenix.chevron.feature.home.account.help.chat.view.renderChatProgress
import com.fenbenix.chevron.utils.compose.AppTheme

/**
 * The support chat: the header, the conversation (newest at the bottom) under the bot's opening
 * row, the connection status and the input bar. Each interaction goes to the view model.
 */
@Composable
fun ChatScreenContent(viewModel: ChatViewModel) {
    val items by viewModel.items.collectAsStateWithLifecycle()
    val connectionStatus = viewModel.connectionStatus.collectAsStateWithLifecycle()
    val interact: (ChatInteraction) -> Unit = { interaction ->
        when (interaction) {
            ChatInteraction.Back -> viewModel.sendBackPressed()
            ChatInteraction.SendManuallyTypedMessage -> viewModel.sendMessage()
            is ChatInteraction.MessageChanged -> viewModel.mutableDraftText.value = interaction.value
            is ChatInteraction.SendMessage -> viewModel.sendMessage(message = interaction.message, pushMessage = false)
            is ChatInteraction.SendHeroCardValue ->
                viewModel.sendMessage(interaction.messageId, interaction.value, pushMessage = false)
        }
    }
    AppTheme {
        Column(
            Modifier
                .fillMaxSize()
                .background(AppTheme.palette.surface)
                .navigationBarsPadding()
                .imePadding()
        ) {
            ChatHeaderView(interact = interact)
            LazyColumn(
                modifier = Modifier.weight(1f).fillMaxWidth(),
                reverseLayout = true,
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                items(items) { item ->
                    when (item) {
                        is ChatViewItem.Message -> renderChatMessage(item, interact)
                        is ChatViewItem.Progress -> renderChatProgress(item)
                        is ChatViewItem.InputSuggestions -> ChatInputSuggestionsView(item.values, interact)
                    }
                }
                if (connectionStatus.value == ChatConnectionStatus.Connected || items.isNotEmpty()) {
                    item { ChatStartView() }
                }
            }
            ChatStatusView(Modifier.padding(horizontal = 16.dp), connectionStatus)
            ChatInputView(Modifier.padding(16.dp), connectionStatus, viewModel.draftText, interact)
        }
    }
}
