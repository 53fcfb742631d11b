/*
 * One setting option: shown by default, with its preference off until set.
 */
package com.fenbenix.chevron.feature.home.account.settings

import androidx.compose.runtime.Immutable

@Immutable
data class SettingsScreenStateItem(
    val show: Boolean = true,
    val isPreferenceEnabled: Boolean = false,
)
