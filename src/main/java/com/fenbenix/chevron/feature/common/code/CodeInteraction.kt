/*
 * Closed set of actions the code screen emits: edited code, submit, back, clipboard check, and
 * resend carrying a label.
 */
package com.fenbenix.chevron.feature.common.code

sealed class CodeInteraction {
    data class Changed(val code: String) : CodeInteraction()
    data object Submit : CodeInteraction()
    data object Back : CodeInteraction()
    data object CheckClipboard : CodeInteraction()
    data class Resend(val cta: String) : CodeInteraction()
}
