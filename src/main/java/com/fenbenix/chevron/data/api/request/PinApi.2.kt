package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.ApolloClient
import com.fenbenix.chevron.ChangePin
import com.fenbenix.chevron.ResetPin
import com.fenbenix.chevron.SetPin
import com.fenbenix.chevron.VerifyPin
import com.fenbenix.chevron.data.MaintenanceModeManager
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.type.ChangePinCodeInputType
import com.fenbenix.chevron.type.SetPinCodeInputType
import com.fenbenix.chevron.utils.user.LocalUserHelper

/**
 * Each call returns normally only when the mutation's result field is exactly true. False and null
 * both throw FenbenixException.API_FAIL.
 */
class PinApi(
    apolloClient: ApolloClient,
    localUserHelper: LocalUserHelper,
    maintenanceModeManager: MaintenanceModeManager
) : BaseFenbenixApi(apolloClient, localUserHelper, maintenanceModeManager) {

    /**
     * The old and new PIN travel together in one mutation input.
     */
    suspend fun changePin(oldPin: String, newPin: String) {
        callApi(
            apolloClient.mutation(
                ChangePin(
                    ChangePinCodeInputType(oldPin, newPin)
                )
            )
        ).changePinCode.takeIf { it == true } ?: throw FenbenixException.API_FAIL
    }

    suspend fun resetPin() {
        callApi(
            apolloClient.mutation(ResetPin())
        ).resetPinCode.takeIf { it == true } ?: throw FenbenixException.API_FAIL
    }

    suspend fun setPin(pin: String) {
        callApi(apolloClient.mutation(SetPin(SetPinCodeInputType(pin))))
            .setPinCode.takeIf { it == true } ?: throw FenbenixException.API_FAIL
    }

    /**
     * Verification sends the same input type as setPin, carrying only the PIN.
     */
    suspend fun verifyPin(pin: String) {
        callApi(
            apolloClient.mutation(
                VerifyPin(
                    SetPinCodeInputType(pin)
                )
            )
        ).verifyPinCode.takeIf { it == true }
            ?: throw FenbenixException.API_FAIL
    }

}
