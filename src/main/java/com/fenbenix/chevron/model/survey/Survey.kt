package com.fenbenix.chevron.model.survey

import androidx.compose.runtime.Immutable

/**
 * Compose treats this as unchanging after construction, so an updated survey must be a new copy.
 */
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
