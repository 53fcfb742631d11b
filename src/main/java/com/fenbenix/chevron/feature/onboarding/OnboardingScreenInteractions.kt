/*
 * Onboarding screen user actions: back, close, or get started carrying its call-to-action text.
 */
package com.fenbenix.chevron.feature.onboarding

sealed class OnboardingScreenInteractions {
    data object Back : OnboardingScreenInteractions()
    data object Close : OnboardingScreenInteractions()
    data class GetStarted(val ctaText: String) : OnboardingScreenInteractions()
}
