/*
 * Converts the API question-set fragment into the parcelable app model, copying ids and text
 * unchanged.
 */
package com.fenbenix.chevron.model.agerestricted

import com.fenbenix.chevron.fragment.IdentityVerificationQuestions

fun IdentityVerificationQuestions.fromApi() : IdentityVerificationQuestionsSet {
	return IdentityVerificationQuestionsSet(
		id = id,
		questions = questions.map { question ->
			IdentityVerificationQuestion(
				id = question.id,
				question.text,
				question.choices.map {
					// Choices map to answers in their source order, so an empty choice list gives
					// a question with no answers.
					IdentityVerificationAnswer(
						id = it.id,
						it.text
						)
				}
				)
		}
		)
}
