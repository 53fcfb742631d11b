package com.fenbenix.chevron.feature.onboarding

import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.utils.user.LocalUserHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.enums.EnumEntries

@HiltViewModel
class OnboardingViewModel @Inject constructor(
    localUserHelper: LocalUserHelper
) : BaseChevronViewModel(localUserHelper) {

    // When set, the onboarding is reported as the help tutorial instead of enrollment
    var helpMode: Boolean = false
    /**
     * Pages appear in enum declaration order.
     */
    val pageEntries: EnumEntries<OnboardingPage> = OnboardingPage.entries

    /**
     * helpMode switches both screen name and category, so set it before either is read.
     */
    override fun getScreenName(): String {
        return if (helpMode) "help" else "enrollment"
    }

    override fun getScreenCategory(): String {
        return if (helpMode) "tutorial" else "onboarding"
    }

    companion object {}
}
