package com.fenbenix.chevron.feature.home.account.menu

/**
 * What the account menu shows. pushEnabled follows the signed-in state: profile, settings,
 * surveys and logout rows are only for a signed-in user.
 */
data class MenuState(
    val pushEnabled: Boolean,
    val name: String,
    val phone: String,
    val messageCount: Int,
    val surveyCount: Int,
) {
    val showProfile: Boolean get() = pushEnabled
    val showSettings: Boolean get() = pushEnabled
    val showLogout: Boolean get() = pushEnabled
    val showSurveys: Boolean get() = pushEnabled
    val showSurveyCount: Boolean get() = surveyCount > 0
    val showPoints: Boolean get() = messageCount > 0
}
