package com.fenbenix.chevron.feature.privacy.notice

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.fenbenix.chevron.feature.privacy.PrivacyNoticeUiData
import kotlinx.coroutines.flow.MutableStateFlow

internal object ComposableSingletons {
  /**
   * Draws the screen with default data and a handler that ignores every interaction.
   */
  val lambda: @Composable BoxScope.() -> Unit = {
    val flow = MutableStateFlow(PrivacyNoticeUiData())
    val function: (PrivacyNoticeInteraction) -> Unit = remember {
      {}
    }
    PrivacyNoticeScreen(flow, function)
  }
}
