/*
 * Wraps three GraphQL verification mutations (starting identity verification, submitting its
 * answers, and verifying age) as suspend calls. Each method turns plain Kotlin arguments into
 * generated input types, sends the mutation through the inherited callApi, and reads one
 * inline-fragment payload from the response. If that payload is null, the method throws
 * FenbenixException.API_FAIL instead of returning. The class keeps no state of its own; all
 * dependencies go to BaseFenbenixApi.
 */
package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import com.fenbenix.chevron.StartIdentityVerification
import com.fenbenix.chevron.SubmitIdentityVerification
import com.fenbenix.chevron.VerifyAge
import com.fenbenix.chevron.data.MaintenanceModeManager
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.model.agerestricted.GrownUpVerificationAddress
import com.fenbenix.chevron.type.AgeVerificationAddressInput
import com.fenbenix.chevron.type.AgeVerificationInput
import com.fenbenix.chevron.type.IdentityVerificationAddressInput
import com.fenbenix.chevron.type.IdentityVerificationInput
import com.fenbenix.chevron.type.IdentityVerificationSubmitAnswerInput
import com.fenbenix.chevron.type.IdentityVerificationSubmitAnswerSetInput
import com.fenbenix.chevron.type.IdentityVerificationSubmitInput
import com.fenbenix.chevron.utils.user.LocalUserHelper
import java.util.Date

class VerificationApi(
    apolloClient: ApolloClient,
    localUserHelper: LocalUserHelper,
    maintenanceModeManager: MaintenanceModeManager
) : BaseFenbenixApi(apolloClient, localUserHelper, maintenanceModeManager) {

    suspend fun startIdentityVerification(
        dateOfBirth: Date,
        addresses: List<GrownUpVerificationAddress>,
        ssn4: String?
    ): StartIdentityVerification.OnIdentityVerificationPayload {
        // The input is built by position, so street, city, state and zipCode must stay in the
        // generated constructor's parameter order.
        val addresses = addresses.map {
            IdentityVerificationAddressInput(
                it.street,
                it.city,
                it.state,
                it.zipCode
            )
        }
        // A null ssn4 becomes Optional.Absent, so the field is left out of the mutation rather
        // than sent as null.
        val ssn4 = Optional.presentIfNotNull(ssn4)

        // Positional again: ssn4, then addresses, then dateOfBirth.
        val identityVerificationInput = IdentityVerificationInput(ssn4, addresses, dateOfBirth)

        val response = callApi(
            apolloClient.mutation(
                StartIdentityVerification(
                    identityVerificationInput
                )
            )
        )
        // The fragment accessor is null when the field is missing or the result is a different
        // type, and both cases throw API_FAIL.
        return response.startIdentityVerification?.onIdentityVerificationPayload ?: throw FenbenixException.API_FAIL
    }

    suspend fun submitIdentityVerification(
        conversationId: String,
        questionSetId: String,
        answers: Map<String, String>
    ): SubmitIdentityVerification.OnIdentityVerificationSubmitPayload {
        // Each map entry becomes one answer, with the key as questionId and the value as
        // answerValue; an empty map sends an empty answer list.
        val answers =
            answers.map { IdentityVerificationSubmitAnswerInput(questionId = it.key, answerValue = it.value) }
        val answerSet =
            IdentityVerificationSubmitAnswerSetInput(questionSetId = questionSetId, answers = answers)
        val input = IdentityVerificationSubmitInput(
            conversationId = conversationId,
            answerSet = answerSet
        )

        val response = callApi(
            apolloClient.mutation(
                SubmitIdentityVerification(
                    input
                )
            )
        )
        return response.submitIdentityVerification?.onIdentityVerificationSubmitPayload ?: throw FenbenixException.API_FAIL
    }

    /**
     * Takes the same arguments as startIdentityVerification but builds the age-verification input
     * types and returns a different payload.
     */
    suspend fun verifyAge(
        dateOfBirth: Date,
        addresses: List<GrownUpVerificationAddress>,
        ssn4: String?
    ): VerifyAge.OnAgeVerificationPayload {
        val ssn4 = Optional.presentIfNotNull(ssn4)
        val addresses = addresses.map {
            // Named arguments map the model's street onto the input's address field.
            AgeVerificationAddressInput(
                city = it.city,
                state = it.state,
                address = it.street,
                zipCode = it.zipCode
            )
        }
        val ageVerificationInput =
            AgeVerificationInput(ssn4 = ssn4, birthDate = dateOfBirth, addresses = addresses)

        val response = callApi(
            apolloClient.mutation(
                VerifyAge(
                    ageVerificationInput
                )
            )
        )
        // A missing startAgeVerification field throws API_FAIL.
        return response.startAgeVerification?.onAgeVerificationPayload ?: throw FenbenixException.API_FAIL
    }
}
