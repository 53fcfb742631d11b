package com.fenbenix.chevron.model.survey

import com.fenbenix.chevron.type.SurveyUnitOfMeasure

/**
 * Unit a value question is answered in.
 */
enum class SurveyControlIntValueUnit {
    Units,
    Gallon,
    Amount,
    Unknown,
}

/**
 * Null and values this build does not know give [SurveyControlIntValueUnit.Unknown].
 */
fun SurveyUnitOfMeasure?.fromApi(): SurveyControlIntValueUnit = when (this) {
    SurveyUnitOfMeasure.Units -> SurveyControlIntValueUnit.Units
    SurveyUnitOfMeasure.Gallon -> SurveyControlIntValueUnit.Gallon
    SurveyUnitOfMeasure.Amount -> SurveyControlIntValueUnit.Amount
    else -> SurveyControlIntValueUnit.Unknown
}
