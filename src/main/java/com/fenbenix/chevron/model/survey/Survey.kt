/*
 * Defines the immutable survey model and builds it from the API survey fragment. ApiSurvey.fromApi
 * converts the survey type first, then chooses the control. General surveys pick it by question
 * type: an integer slider, or a single or multiple choice selector. Wallet surveys take the
 * integer control's kind and unit from the value configuration. Each invalid configuration is
 * reported as a non-fatal IllegalStateException and becomes SurveyControl.Unknown, while the rest
 * of the Survey is still built.
 */
package com.fenbenix.chevron.model.survey

import androidx.compose.runtime.Immutable
import com.fenbenix.utils.NonFatalLogger
import com.fenbenix.chevron.type.SurveyQuestionType
import com.fenbenix.chevron.fragment.ApiSurvey

@Immutable
data class Survey(
    val id: String,
    val type: SurveyType,
    val fieldId: String,
    val questionId: String,
    val question: String,
    val control: SurveyControl,
    val points: Int
) {
    companion object {
        /**
         * Fixed sample survey with the Wallet type and the integer control stub, worth 10 points.
         */
        val STUB = Survey(
            id = "id",
            type = SurveyType.Wallet,
            fieldId = "fieldId",
            questionId = "questionId",
            question = "question",
            control = SurveyControl.IntValue.STUB,
            points = 10
        )
    }
}

fun ApiSurvey.fromApi(): Survey {
    val type = this.type
    val config = valueConfiguration
    val id = id
    val qId = questionId
    val surveyType = type.fromApi()

    val control = when (surveyType) {
        SurveyType.General -> when (questionType) {
            SurveyQuestionType.IntSlider -> {

                // A missing configuration or bound counts as 0, so with no configuration both
                // bounds are 0 and the slider is rejected for equal bounds.
                val min = config?.min ?: 0
                val max = config?.max ?: 0

                if (min == max) {
                    reportException(IllegalStateException("General survey id: $id, qId: $qId has min and max values equal"))
                    SurveyControl.Unknown
                } else {
                    // General sliders always use the Slider type and an Unknown unit; only the
                    // bounds come from the configuration.
                    SurveyControl.IntValue(
                        id = qId,
                        type = SurveyControlIntValueType.Slider,
                        min = min,
                        max = max,
                        unitOfMeasure = SurveyControlIntValueUnit.Unknown
                    )
                }
            }

            SurveyQuestionType.SingleChoice -> {
                // Null when the API gives no options or none of them convert, which falls through
                // to the reported Unknown control.
                getSelectorOptionsFromApi()?.let { options ->
                    SurveyControl.Selector(
                        id = qId,
                        singleSelectionOnly = true,
                        options = options
                    )
                } ?: run {
                    reportException(IllegalStateException("Survey id: $id, qId: $qId has no options for SingleChoice question type"))
                    SurveyControl.Unknown
                }
            }

            SurveyQuestionType.MultipleChoice -> {
                getSelectorOptionsFromApi()?.let { options ->
                    SurveyControl.Selector(
                        id = qId,
                        singleSelectionOnly = false,
                        options = options
                    )
                } ?: run {
                    reportException(IllegalStateException("Survey id: $id, qId: $qId has no options for MultipleChoice question type"))
                    SurveyControl.Unknown
                }
            }

            // An unrecognised question type is not reported, unlike the malformed cases above.
            SurveyQuestionType.UNKNOWN__ -> SurveyControl.Unknown
        }

        SurveyType.Wallet -> {
            // The control kind is checked before the bounds, so an unknown kind is what gets
            // reported even when min and max are also equal.
            val intControlType = config?.control.fromApi()

            if (intControlType == SurveyControlIntValueType.Unknown) {
                reportException(IllegalStateException("Wallet survey id: $id, qId: $qId has unknown int control type"))
                SurveyControl.Unknown
            } else {

                // Same zero defaulting and equal-bounds rejection as the General slider.
                val min = config?.min ?: 0
                val max = config?.max ?: 0

                if (min == max) {
                    reportException(IllegalStateException("Wallet survey id: $id, qId: $qId has min and max values equal"))
                    SurveyControl.Unknown
                } else {
                    SurveyControl.IntValue(
                        id = qId,
                        type = intControlType,
                        min = min,
                        max = max,
                        unitOfMeasure = config?.unitOfMeasure.fromApi()
                    )
                }
            }
        }

        // An unrecognised survey type yields Unknown without a report.
        SurveyType.Unknown -> SurveyControl.Unknown
    }

    return Survey(
        id = id,
        type = surveyType,
        fieldId = fieldId,
        questionId = qId,
        question = question,
        control = control,
        points = points,
    )
}

// Hands the exception to the non-fatal logger, if one is installed.
private fun reportException(exception: Throwable) {
    NonFatalLogger.reporter?.invoke(exception, emptyMap())
}

/**
 * Converts the API options, dropping each one whose conversion yields null. It returns null rather
 * than an empty list, so two options that both fail to convert give null, and callers need only a
 * null check.
 */
private fun ApiSurvey.getSelectorOptionsFromApi(): List<SurveySelectorOption>? {
    val options = options?.mapNotNull { it.fromApi() }
    return if (options.isNullOrEmpty()) null else options
}
