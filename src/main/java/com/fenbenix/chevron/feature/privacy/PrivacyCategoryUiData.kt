/*
 * Holds the texts and toggle state of one consent category; by default it is not editable, on, and
 * shown with the always-active label.
 */
package com.fenbenix.chevron.feature.privacy

import com.chevron.extramile.R
import com.fenbenix.utils.StringFormatter

data class PrivacyCategoryUiData(
    val title: StringFormatter = StringFormatter(""),
    val description: StringFormatter = StringFormatter(""),
    val alwaysActive: StringFormatter = StringFormatter(R.string.consent_always_active),
    val isEditable: Boolean = false,
    val isOn: Boolean = true,
) {
    companion object {
        @JvmStatic
        fun copyWithIsOn(data: PrivacyCategoryUiData, isOn: Boolean): PrivacyCategoryUiData {
            // Destructuring keeps the first four properties by position, so only isOn changes,
            // just as data.copy(isOn = isOn) would.
            val (title, description, alwaysActive, isEditable) = data
            return PrivacyCategoryUiData(title, description, alwaysActive, isEditable, isOn)
        }
    }
}
