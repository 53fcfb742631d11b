package com.fenbenix.chevron.feature.rewards.link

import com.fenbenix.chevron.feature.base.BaseChevronActivity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fenbenix.chevron.utils.compose.AppTheme
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/** Links a grocery rewards card to the user by its number. */
@AndroidEntryPoint(BaseChevronActivity::class)
class LinkRewardsActivity : Hilt_LinkRewardsActivity<LinkRewardsViewModel>() {

    override val viewModel: LinkRewardsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        lifecycleScope.launch {
            // A linked card closes the screen.
            viewModel.linkEvent.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect {
                it?.getContentIfNotHandled()?.let { finish() }
            }
        }
        setContent {
            AppTheme {
                LinkRewardsScreen(
                    isLoading = viewModel.isLoading,
                    textFieldHandler = viewModel.textFieldHandler,
                    isButtonEnabled = viewModel.isLoadingState,
                    store = LinkRewardsCallbacks(this, 0),
                )
            }
        }
    }

    fun openUrl(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
