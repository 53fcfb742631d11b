/*
 * Actions the prompt screen reports; ContinueSelected carries the button's label.
 */
package com.fenbenix.chevron.feature.onboarding

sealed class PermissionsPromptInteraction {
    data class ContinueSelected(val cta: String) : PermissionsPromptInteraction()
}
