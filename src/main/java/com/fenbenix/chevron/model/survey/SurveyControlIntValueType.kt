package com.fenbenix.chevron.model.survey

import com.fenbenix.chevron.type.SurveyControl as ApiSurveyControl

/**
 * Control a value question is answered with.
 */
enum class SurveyControlIntValueType {
    Slider,
    InputField,
    Unknown,
}

/**
 * Null and values this build does not know give [SurveyControlIntValueType.Unknown].
 */
fun ApiSurveyControl?.fromApi(): SurveyControlIntValueType = when (this) {
    ApiSurveyControl.Slider -> SurveyControlIntValueType.Slider
    ApiSurveyControl.InputField -> SurveyControlIntValueType.InputField
    else -> SurveyControlIntValueType.Unknown
}
