/*
 * Groups the enrollment onboarding state and the location prompt state; each may be null on its
 * own.
 */
package com.fenbenix.chevron.feature.home.main.enrollment

import com.fenbenix.chevron.feature.home.main.enrollment.location.EnrollmentLocationPromptState
import com.fenbenix.chevron.feature.home.main.enrollment.onboarding.EnrollmentOnboardingState

data class HomeEnrollmentState(
    val onboardingState: EnrollmentOnboardingState?,
    val locationPromptState: EnrollmentLocationPromptState?
)
