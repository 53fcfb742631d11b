/*
 * Shows the chat screen in Compose and ties the chat connection to the activity lifecycle: onStart
 * connects and registers a default-network callback, onStop disconnects and unregisters it, and
 * onResume starts observing. The connectivity manager fetched in onCreate is shared by onStart and
 * onStop. While registered, the callback reconnects only when a network appears and the status is
 * ErrorNoConnection.
 */
package com.fenbenix.chevron.feature.home.account.help.chat

import com.fenbenix.chevron.feature.base.BaseChevronActivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import com.fenbenix.chevron.chat.model.ChatConnectionStatus
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseChevronActivity::class)
class ChatActivity : Hilt_ChatActivity<ChatViewModel>() {

    override val viewModel: ChatViewModel by viewModels()

    private var connectivityManager: ConnectivityManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        enableEdgeToEdge()

        setContent { ChatScreenContent(viewModel = viewModel) }
    }

    override fun onResume() {
        super.onResume()
        viewModel.observe()
    }

    override fun onStart() {
        super.onStart()

        viewModel.connect()
        connectivityManager?.registerDefaultNetworkCallback(callback)
    }

    override fun onStop() {
        super.onStop()

        // Any failure from disconnect is swallowed so the callback below is still unregistered.
        try {
            viewModel.chat.disconnect(false)
        } catch (_: Throwable) {
        }

        connectivityManager?.unregisterNetworkCallback(callback)
    }

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            when (viewModel.connectionStatus.value) {
                ChatConnectionStatus.ErrorNoConnection -> {
                    // Resets the attempt counter to 0 before connecting again; any other status is
                    // left alone.
                    viewModel.reconnectAttempts.set(0)
                    viewModel.connect()
                }

                else -> {}
            }
        }
    }
}
