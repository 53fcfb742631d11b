package com.fenbenix.chevron.feature.onboarding

import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.utils.user.LocalUserHelper
import kotlin.enums.EnumEntries

class OnboardingViewModel(
    localUserHelper: LocalUserHelper
) : BaseChevronViewModel(localUserHelper) {

    // When set, the onboarding is reported as the help tutorial instead of enrollment
    var helpMode: Boolean = false
    /**
     * Pages appear in enum declaration order.
     */
    val pageEntries: EnumEntries<OnboardingPage> = OnboardingPage.entries

    /**
     * helpMode switches both flow and screen names, so set it before either is read.
     */
    override fun getFlowName(): String {
        return if (helpMode) "help" else "enrollment"
    }

    override fun getScreenName(): String {
        return if (helpMode) "tutorial" else "onboarding"
    }

    companion object {}
}
