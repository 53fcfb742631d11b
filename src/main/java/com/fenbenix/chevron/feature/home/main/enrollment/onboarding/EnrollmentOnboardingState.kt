package com.fenbenix.chevron.feature.home.main.enrollment.onboarding

import androidx.annotation.DrawableRes
import com.chevron.extramile.R
import com.fenbenix.utils.StringFormatter

data class EnrollmentOnboardingPage(
    val title: StringFormatter,
    val subtitle: StringFormatter,
    @DrawableRes val imageResId: Int,
)

data class EnrollmentOnboardingState(
    val isTutorialMode: Boolean = false,
    val pages: List<EnrollmentOnboardingPage> = listOf(
        EnrollmentOnboardingPage(
            StringFormatter(R.string.enrollment_onboarding_offers_title),
            StringFormatter(R.string.enrollment_onboarding_offers_subtitle),
            R.drawable.img_bonus_offer_enrollment
        ),
        EnrollmentOnboardingPage(
            StringFormatter(R.string.enrollment_onboarding_pay_title),
            StringFormatter(R.string.enrollment_onboarding_pay_subtitle),
            R.drawable.img_fueling_pump_logo
        ),
    ),
)
