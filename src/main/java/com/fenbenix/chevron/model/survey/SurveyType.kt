package com.fenbenix.chevron.model.survey

import com.fenbenix.chevron.type.SurveyType as ApiSurveyType

/**
 * Kind of a survey: wallet questions answered with a value, general questions with choices.
 */
enum class SurveyType {
    Wallet,
    General,
    Unknown,
}

fun ApiSurveyType.fromApi(): SurveyType {
    // This when is exhaustive, so a new API value must be mapped here before this compiles.
    return when (this) {
        ApiSurveyType.Wallet -> SurveyType.Wallet
        ApiSurveyType.General -> SurveyType.General
        ApiSurveyType.UNKNOWN__ -> SurveyType.Unknown
    }
}
