package com.fenbenix.chevron.feature.home.main.header

data class HomeHeaderState(
    val hasSurveys: Boolean,
) {
    companion object {
        val initial = HomeHeaderState(hasSurveys = false)
    }
}
