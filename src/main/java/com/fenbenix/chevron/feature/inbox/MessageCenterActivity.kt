/*
 * Hosts the inbox screen, rendering Compose UI from the view model's unread-count and message
 * flows. URL events from the view model open a web content screen, and a null event or null
 * content is skipped. Each start requests the marketing cloud SDK instance and passes it a
 * listener built around the view model.
 */
package com.fenbenix.chevron.feature.inbox

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.base.BaseChevronActivity
import com.fenbenix.chevron.feature.home.account.help.tutorial.InteractionDispatcher
import com.fenbenix.chevron.feature.misc.webcontent.WebContentActivity
import com.fenbenix.chevron.feature.misc.webcontent.WebContentFlowType
import com.fenbenix.chevron.utils.InboxMessagesReadyListener
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.core.utils.CoreAnalytics
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseChevronActivity::class)
class MessageCenterActivity : Hilt_MessageCenterActivity<MessageCenterViewModel>() {
    /**
     * Obtained through the activity's ViewModelProvider, so the same instance survives
     * configuration changes.
     */
    override val viewModel: MessageCenterViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val eventFlow = viewModel.eventFlow
        // flowWithLifecycle collects only while the activity is STARTED or later and restarts on
        // the next start, so no navigation fires in the background.
        lifecycleScope.launch {
            eventFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { event ->
                    event?.getContentIfNotHandled()?.let { url ->
                        navigateToActivity(
                            WebContentActivity::class,
                            bundle = WebContentActivity.createArguments(
                                url,
                                CoreAnalytics.ScreenData("inboxItemDetails", "inbox"),
                                R.string.empty,
                                WebContentFlowType.INBOX
                            ),
                        )
                    }
                }
        }

        // Called before setContent so content is laid out edge to edge from the first frame.
        enableEdgeToEdge()
        setContent {
            AppTheme {
                // The dispatcher is remembered with the activity as key, so recomposition reuses
                // one instance.
                MessageCenterScreen(
                    unreadCountFlow = viewModel.unreadCount,
                    messagesFlow = viewModel.messageItems,
                    interact = remember(this@MessageCenterActivity) { InteractionDispatcher(this@MessageCenterActivity, 7) },
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on each onStart, so every return to the foreground builds and hands over a new
        // listener.
        SFMCSdk.requestSdk { it.mp(InboxMessagesReadyListener(InteractionDispatcher(viewModel, 8))) }
    }
}
