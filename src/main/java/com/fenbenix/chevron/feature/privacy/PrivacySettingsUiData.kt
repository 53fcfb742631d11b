/*
 * Holds every text of the privacy settings screen plus one PrivacyCategoryUiData per
 * ConsentManager.Category. A caller either starts from the no-argument constructor's resource
 * defaults or builds a full instance through create, then fills or replaces the categories map.
 */
package com.fenbenix.chevron.feature.privacy

import com.chevron.extramile.R
import com.fenbenix.chevron.consent.ConsentManager
import com.fenbenix.utils.StringFormatter

data class PrivacySettingsUiData(
    val title: StringFormatter,
    val text: StringFormatter,
    val linkText: StringFormatter,
    val subtitle: StringFormatter,
    val allowAll: StringFormatter,
    val rejectAll: StringFormatter,
    val categories: Map<ConsentManager.Category, PrivacyCategoryUiData>,
    val confirmButton: StringFormatter,
) {
    /**
     * Fills each text from its consent string resource and leaves categories empty, so no category
     * entry exists until a copy or create call supplies a map.
     */
    constructor() : this(
        title = StringFormatter(R.string.consent_title),
        text = StringFormatter(R.string.consent_text),
        linkText = StringFormatter(R.string.consent_link_text),
        subtitle = StringFormatter(R.string.consent_subtitle),
        allowAll = StringFormatter(R.string.consent_allow_all),
        rejectAll = StringFormatter(R.string.consent_reject_all),
        categories = emptyMap(),
        confirmButton = StringFormatter(R.string.consent_confirm_button),
    )

    companion object {
        // Forwards each argument by name to the primary constructor; @JvmStatic lets Java call it
        // as a static method, which matters because Java cannot use named arguments.
        @JvmStatic
        fun create(
            title: StringFormatter,
            text: StringFormatter,
            linkText: StringFormatter,
            subtitle: StringFormatter,
            allowAll: StringFormatter,
            rejectAll: StringFormatter,
            categories: Map<ConsentManager.Category, PrivacyCategoryUiData>,
            confirmButton: StringFormatter,
        ): PrivacySettingsUiData = PrivacySettingsUiData(
            title = title,
            text = text,
            linkText = linkText,
            subtitle = subtitle,
            allowAll = allowAll,
            rejectAll = rejectAll,
            categories = categories,
            confirmButton = confirmButton,
        )
    }
}
