/*
 * Renews the token pair by sending the current access and refresh tokens through the UpdateToken
 * GraphQL mutation on the Apollo client, then either stores the returned pair or throws a
 * FenbenixException. The response is checked in a fixed order: transport exception, then GraphQL
 * errors, then missing data, then a null renewAuthTokens payload. Only a non-null payload reaches
 * localUserHelper.saveTokens, and a null payload also clears local user data.
 */
package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenbenix.chevron.UpdateToken
import com.fenbenix.chevron.data.api.FenbenixErrorParser
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.model.login.TokensPair
import com.fenbenix.chevron.type.RenewAuthTokensInput
import com.fenbenix.chevron.utils.currentBrand
import com.fenbenix.utils.NonFatalLogger
import javax.net.ssl.SSLPeerUnverifiedException
import kotlinx.coroutines.yield

/**
 * Renews the token pair via the UpdateToken mutation; on success stores the new pair, otherwise
 * throws a FenbenixException.
 */
suspend fun BaseFenbenixApi.callApiRenewTokens(currentTokens: TokensPair) {
    val input = RenewAuthTokensInput(currentTokens.token, currentTokens.refreshToken)
    val response = apolloClient.mutation(UpdateToken(input)).execute()
    // Cancellation point: if the coroutine was cancelled while the request ran, this throws before
    // any token is stored.
    yield()

    val exception = response.exception
    if (exception != null) {
        ApiMiscUtils.apolloExceptionCause(
            UpdateToken.Data::class.java,
            exception
        )?.localizedMessage
        currentBrand
        // For example, a network failure caused by SSLPeerUnverifiedException maps to
        // SSL_PINNING_ERROR, HTTP 403 to MAINTENANCE_MODE, HTTP 500 to API_FAIL, and any other
        // exception type to API_FAIL.
        val exceptionToThrow = when (exception) {
            is ApolloNetworkException -> {
                val cause = exception.cause
                when (cause) {
                    is SSLPeerUnverifiedException -> {
                        FenbenixException.SSL_PINNING_ERROR
                    }

                    else -> FenbenixException.NETWORK_FAIL
                }
            }

            is ApolloHttpException -> {
                when (exception.statusCode) {
                    403 -> FenbenixException.MAINTENANCE_MODE
                    else -> FenbenixException.API_FAIL
                }
            }

            else -> {
                FenbenixException.API_FAIL
            }
        }
        throw exceptionToThrow
    }

    val errors = response.errors
    // Any non-empty error list throws, even if data came back, so partial results are never saved.
    if (!errors.isNullOrEmpty()) {
        currentBrand
        throw FenbenixErrorParser.getFenbenixException(errors)
    }

    val payload = response.data
    if (payload == null) {
        UpdateToken.Data::class.qualifiedName
        currentBrand
        throw FenbenixException.API_FAIL
    }

    UpdateToken.Data::class.qualifiedName
    currentBrand

    val mutationPayload = payload.renewAuthTokens
    if (mutationPayload != null) {
        val newTokens = TokensPair(
            mutationPayload.authTokenContainer.accessToken,
            mutationPayload.authTokenContainer.refreshToken
        )

        localUserHelper.saveTokens(newTokens)

        currentBrand
        return
    }
    // A well-formed response with no renewal payload is reported non-fatally, then stored user
    // data is wiped before API_FAIL reaches the caller.
    val error = IllegalStateException("ERROR! UpdateTokenMutation returned null. Logging out.")
    NonFatalLogger.reporter?.invoke(error, emptyMap())
    localUserHelper.clearUserData()
    throw FenbenixException.API_FAIL
}
