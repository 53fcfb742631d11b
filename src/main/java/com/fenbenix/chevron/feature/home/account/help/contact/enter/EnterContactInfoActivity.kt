package com.fenbenix.chevron.feature.home.account.help.contact.enter

import com.fenbenix.chevron.feature.base.BaseChevronActivity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fenbenix.utils.NonFatalLogger
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Activity that serves as the entry point for entering contact information.
 * This activity is responsible for displaying the UI, handling user interactions, and returning
 * the information entered by the user as its result.
 */
@AndroidEntryPoint(BaseChevronActivity::class)
class EnterContactInfoActivity :
    Hilt_EnterContactInfoActivity<EnterContactInfoViewModel>() {

    /**
     * Lazily created view model for managing contact information entry.
     * Provides access to [EnterContactInfoViewModel] using KTX's `viewModels<>` delegate.
     */
    override val viewModel: EnterContactInfoViewModel by viewModels()

    /**
     * Invoked when the activity is starting.
     *
     * This method performs the following tasks:
     * 1. Retrieves the `ContactChannel` from the intent (SDK-specific handling depending on version).
     * 2. Initializes the view model with the received channel, or reports an error and finishes if it's missing.
     * 3. Subscribes to view model events to return the entered contact information as the result.
     * 4. Enables edge-to-edge UI and sets the content of the activity using Compose.
     *
     * @param savedInstanceState The previously saved instance state, if any.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // API 33 added a typed lookup. Older versions use the untyped call, and the safe cast
        // turns a wrong type into null.
        val channel =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("CHANNEL", ContactChannel::class.java)
            } else {
                @Suppress("DEPRECATION") intent.getSerializableExtra("CHANNEL") as? ContactChannel
            }

        if (channel != null) {
            viewModel.setChannel(channel)
        } else {
            NonFatalLogger.reporter?.invoke(
                IllegalStateException("ContactChannel was not provided."),
                emptyMap(),
            )
            finish()
        }

        lifecycleScope.launch {
            // flowWithLifecycle stops collecting below STARTED, so no result is set while the
            // activity is in the background.
            viewModel.submitEvents.flowWithLifecycle(lifecycle).collect { event ->
                event?.getContentIfNotHandled() ?: return@collect
                // Hide the keyboard before finishing so it does not stay over the calling screen.
                val decorView = window?.decorView
                if (decorView != null) {
                    decorView.context
                        ?.getSystemService(InputMethodManager::class.java)
                        ?.hideSoftInputFromWindow(decorView.windowToken, 0)
                }
                // The result comes from the current state, not the event. Callers must read the
                // same "CHANNEL" and "CONTACT_INFO" keys.
                setResult(
                    Activity.RESULT_OK,
                    Intent()
                        .putExtra("CHANNEL", viewModel.uiState.value.channel)
                        .putExtra("CONTACT_INFO", viewModel.uiState.value.identifier),
                )
                finish()
            }
        }

        enableEdgeToEdge()

        setContent {
            val state by viewModel.uiState.collectAsState()
            EnterContactInfoScreen(state = state, onInteraction = {
                if (it == EnterContactInfoInteractions.Back) finish() else viewModel.onInteract(it)
            })
        }
    }

    companion object
}
