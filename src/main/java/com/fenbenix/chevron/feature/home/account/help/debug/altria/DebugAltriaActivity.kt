/*
 * Shows a debug screen of Altria offer interactions. The activity obtains its view model, turns on
 * edge-to-edge drawing, and passes the view model's tracked list and failed set to
 * DebugAltriaScreen. Tapping Back finishes the activity.
 */
package com.fenbenix.chevron.feature.home.account.help.debug.altria

import com.fenbenix.chevron.feature.base.BaseChevronActivity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseChevronActivity::class)
class DebugAltriaActivity : Hilt_DebugAltriaActivity<DebugAltriaViewModel>() {

    /**
     * The view model is created lazily on its first read inside setContent, so super.onCreate has
     * already run by then.
     */
    override val viewModel by viewModels<DebugAltriaViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        setContent {
            val trackedAltriaOffersInteractions = viewModel.trackedInteractions

            val failedAltriaOffersInteractions = viewModel.failedInteractions

            DebugAltriaScreen(
                trackedAltriaOffersInteractions = trackedAltriaOffersInteractions,
                failedAltriaOffersInteractions = failedAltriaOffersInteractions,
                onBack = ::finish
            )
        }
    }
}
