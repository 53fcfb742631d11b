/*
 * Holds one fixed composable lambda that draws PrivacyNoticeScreen with a state flow of the
 * built-in title and text strings and a do-nothing interaction handler.
 */
package com.fenbenix.chevron.feature.privacy.notice

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.privacy.PrivacyNoticeUiData
import com.fenbenix.utils.StringFormatter
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * As an object property, the lambda is created once and shared by every caller.
 */
internal object ComposableSingletons {
  /**
   * Draws the screen with the built-in title and text and a handler that ignores every
   * interaction.
   */
  val lambda: @Composable BoxScope.() -> Unit = {
    val flow = MutableStateFlow(
      PrivacyNoticeUiData(
        StringFormatter(R.string.consent_privacy_notice_title),
        StringFormatter(R.string.consent_privacy_notice_text),
      )
    )
    val function: (PrivacyNoticeInteraction) -> Unit = remember {
      {}
    }
    PrivacyNoticeScreen(flow, function)
  }
}
