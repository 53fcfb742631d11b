package com.fenbenix.chevron.feature.home.account.referral

sealed interface ReferralCodeBottomSheetInteraction {
    data object Close : ReferralCodeBottomSheetInteraction
    data object Copy : ReferralCodeBottomSheetInteraction
    data object Share : ReferralCodeBottomSheetInteraction
}
