package com.fenbenix.chevron.feature.home.account.referral

data class ReferralCodeBottomSheetState(
    val isVisible: Boolean = false,
    val title: String? = null,
    val text: String? = null,
    val imageUrl: String? = null,
    val points: Int = 0,
) {
    companion object {
        val Default = ReferralCodeBottomSheetState()
    }
}
