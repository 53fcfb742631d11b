/*
 * Wraps the account PIN GraphQL mutations and one token-renewal mutation, throwing
 * FenbenixException values on failure. The change, reset, set and verify-by-PIN calls run through
 * the inherited callApi and return nothing. The TokensPair overload of verifyPin instead executes
 * its mutation directly, maps transport, HTTP and GraphQL errors itself, and on success stores the
 * renewed tokens through localUserHelper.
 */
package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenbenix.chevron.ChangePin
import com.fenbenix.chevron.ResetPin
import com.fenbenix.chevron.SetPin
import com.fenbenix.chevron.UpdateToken
import com.fenbenix.chevron.VerifyPin
import com.fenbenix.chevron.data.MaintenanceModeManager
import com.fenbenix.chevron.data.api.FenbenixErrorParser
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.model.login.TokensPair
import com.fenbenix.chevron.type.ChangePinCodeInputType
import com.fenbenix.chevron.type.RenewAuthTokensInput
import com.fenbenix.chevron.type.SetPinCodeInputType
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.utils.NonFatalLogger
import java.net.HttpURLConnection
import javax.net.ssl.SSLPeerUnverifiedException
import kotlinx.coroutines.yield

/**
 * Each call returns normally only when the mutation's result field is exactly true. False and null
 * both throw FenbenixException.API_FAIL.
 */
class PinApi(
    apolloClient: ApolloClient,
    localUserHelper: LocalUserHelper,
    maintenanceModeManager: MaintenanceModeManager
) : BaseFenbenixApi(apolloClient, localUserHelper, maintenanceModeManager) {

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

    suspend fun verifyPin(pin: String) {
        // The PIN being checked travels in the same input type that setPin uses.
        callApi(
            apolloClient.mutation(
                VerifyPin(
                    SetPinCodeInputType(pin)
                )
            )
        ).verifyPinCode.takeIf { it == true }
            ?: throw FenbenixException.API_FAIL
    }

    /**
     * Sends the current access and refresh tokens to UpdateToken and bypasses callApi, so all
     * error handling for this call is the code below.
     */
    suspend fun verifyPin(currentTokens: TokensPair) {
        val response = apolloClient
            .mutation(UpdateToken(input = RenewAuthTokensInput(currentTokens.token, currentTokens.refreshToken)))
            .execute()
        // Suspends once after execute returns so that a cancelled coroutine stops here, before any
        // error is thrown or any token is saved.
        yield()

        response.exception?.let { exception ->
            throw when {
                // The SSL check must come before the next branch, because an SSL failure is also
                // an ApolloNetworkException and would otherwise become NETWORK_FAIL.
                exception is ApolloNetworkException && exception.cause is SSLPeerUnverifiedException -> FenbenixException.SSL_PINNING_ERROR
                exception is ApolloNetworkException -> FenbenixException.NETWORK_FAIL
                // Only an HTTP 403 means maintenance mode. Every other HTTP status and exception
                // type becomes API_FAIL.
                exception is ApolloHttpException && exception.statusCode == HttpURLConnection.HTTP_FORBIDDEN -> FenbenixException.MAINTENANCE_MODE
                else -> FenbenixException.API_FAIL
            }
        }

        // A null or empty error list counts as no errors.
        response.errors?.takeIf { it.isNotEmpty() }?.let {
            throw FenbenixErrorParser.getFenbenixException(it)
        }

        val responseData = response.data
        if (responseData == null) {
            throw FenbenixException.API_FAIL
        }

        // A missing renewAuthTokens or container reports a non-fatal error, clears local user data
        // and throws, so the user ends up logged out.
        responseData.renewAuthTokens?.authTokenContainer?.let {
            localUserHelper.saveTokens(TokensPair(it.accessToken, it.refreshToken))
        } ?: run {
            NonFatalLogger.reporter?.invoke(IllegalStateException("ERROR! UpdateTokenMutation returned null. Logging out."), emptyMap())
            localUserHelper.clearUserData(null)
            throw FenbenixException.API_FAIL
        }
    }
}
