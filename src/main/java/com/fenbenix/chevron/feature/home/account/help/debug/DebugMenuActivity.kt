/*
 * Hosts the debug menu: it draws DebugMenuScreen inside AppTheme with edge-to-edge layout and
 * routes each chosen interaction to finishing the activity or to a DebugHelper action on the view
 * model.
 */
package com.fenbenix.chevron.feature.home.account.help.debug

import com.fenbenix.chevron.feature.base.BaseChevronActivity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import com.fenbenix.chevron.utils.compose.AppTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseChevronActivity::class)
class DebugMenuActivity : Hilt_DebugMenuActivity<DebugMenuViewModel>() {

  override val viewModel: DebugMenuViewModel by viewModels()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    enableEdgeToEdge()
    setContent {
      AppTheme {
        DebugMenuScreen(
          debugTopic = viewModel.debugTopic,
          listener = { debugInteraction ->
            when (debugInteraction) {
              // Back only closes this activity; the other four items leave it open while the
              // helper acts.
              DebugMenuInteractions.Back -> finish()
              DebugMenuInteractions.ShowNotification -> viewModel.debugHelper.showNotification()
              DebugMenuInteractions.OpenAltriaOffersMenu -> viewModel.debugHelper.openAltriaOfferMenu()
              DebugMenuInteractions.SwitchEndpoint -> viewModel.debugHelper.switchBackendEndpoints()
              DebugMenuInteractions.Crash -> viewModel.debugHelper.generateAndReportCrash()
            }
          },
        )
      }
    }
  }
}
