/*
 * Holds the help tutorial's single onboarding state, created in tutorial mode, and returns a fixed
 * screen name and category to the base view model.
 */
package com.fenbenix.chevron.feature.home.account.help.tutorial

import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.feature.home.main.enrollment.onboarding.EnrollmentOnboardingState
import com.fenbenix.chevron.utils.user.LocalUserHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class TutorialViewModel @Inject constructor(
    localUserHelper: LocalUserHelper,
) : BaseChevronViewModel(localUserHelper) {
    val onboardingState = EnrollmentOnboardingState(isTutorialMode = true)

    override fun getScreenName(): String = "help"
    override fun getScreenCategory(): String = "tutorial"
}
