/*
 * The two actions the notice screen reports: continue or open settings.
 */
package com.fenbenix.chevron.feature.privacy.notice

sealed class PrivacyNoticeInteraction {
  data object Continue: PrivacyNoticeInteraction()
  data object Settings: PrivacyNoticeInteraction()
}
