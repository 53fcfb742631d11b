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
        val addresses = addresses.map {
            // Arguments are positional here, so their order must match the constructor: street,
            // city, state, zipCode.
            IdentityVerificationAddressInput(
                it.street,
                it.city,
                it.state,
                it.zipCode
            )
        }
        // A null ssn4 becomes Optional.Absent, so the field is left out of the request instead of
        // being sent as an explicit null.
        val ssn4 = Optional.presentIfNotNull(ssn4)

        // Positional order is ssn4, addresses, then date of birth.
        val identityVerificationInput = IdentityVerificationInput(ssn4, addresses, dateOfBirth)

        val response = callApi(
            StartIdentityVerification(
                identityVerificationInput
            )
        )
        // A missing field, or a payload of another type (the inline fragment is null then),
        // surfaces as API_FAIL.
        return response.startIdentityVerification?.payload ?: throw FenbenixException.API_FAIL
    }

    suspend fun submitIdentityVerification(
        conversationId: String,
        questionSetId: String,
        answers: Map<String, String>
    ): SubmitIdentityVerification.OnIdentityVerificationSubmitPayload {
        // Map keys are unique, so each question key carries exactly one answer. The list follows
        // the map's iteration order.
        val answers =
            answers.map { IdentityVerificationSubmitAnswerInput(key = it.key, value = it.value) }
        val answerSet =
            IdentityVerificationSubmitAnswerSetInput(setId = questionSetId, answers = answers)
        val input = IdentityVerificationSubmitInput(
            conversationId = conversationId,
            answerSet = answerSet
        )

        val response = callApi(
            SubmitIdentityVerification(
                input
            )
        )
        return response.submitIdentityVerification?.payload ?: throw FenbenixException.API_FAIL
    }

    suspend fun verifyAge(
        dateOfBirth: Date,
        addresses: List<GrownUpVerificationAddress>,
        ssn4: String?
    ): VerifyAge.OnAgeVerificationPayload {
        val ssn4 = Optional.presentIfNotNull(ssn4)
        val addresses = addresses.map {
            AgeVerificationAddressInput(
                city = it.city,
                state = it.state,
                street = it.street,
                zipCode = it.zipCode
            )
        }
        val ageVerificationInput =
            AgeVerificationInput(ssn4 = ssn4, dob = dateOfBirth, addresses = addresses)

        val response = callApi(
            VerifyAge(
                ageVerificationInput
            )
        )
        // The result is read from the startAgeVerification field's notification. A null at either
        // level throws API_FAIL.
        return response.startAgeVerification?.notification ?: throw FenbenixException.API_FAIL
    }
}
