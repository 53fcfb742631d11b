/*
 * Pairs a title and body text for a privacy notice.
 */
package com.fenbenix.chevron.feature.privacy

import com.fenbenix.utils.StringFormatter

data class PrivacyNoticeUiData(
    val title: StringFormatter,
    val text: StringFormatter,
)
