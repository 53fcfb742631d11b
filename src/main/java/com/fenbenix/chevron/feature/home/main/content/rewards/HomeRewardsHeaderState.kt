package com.fenbenix.chevron.feature.home.main.content.rewards

/** Name and points stay null until they are known. */
data class HomeRewardsHeaderState(
    val userName: String?,
    val points: Int?,
) {
    companion object {
        val initial = HomeRewardsHeaderState(userName = null, points = null)
    }
}
