/*
 * Hosts the help and support screen, building its view model through Hilt and drawing it with
 * Compose.
 */
package com.fenbenix.chevron.feature.home.account.help.support

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
internal class HelpSupportActivity
    : Hilt_HelpSupportActivity<HelpSupportViewModel>() {
    companion object
    override val viewModel: HelpSupportViewModel by viewModels()
    override fun onInitialize() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContent, so the window is already edge-to-edge when the first composition
        // happens.
        enableEdgeToEdge()

        setContent {
            HelpSupportContent(viewModel)
        }
    }
}
