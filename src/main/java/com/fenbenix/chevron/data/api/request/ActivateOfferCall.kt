/*
 * Sends an UpdateToken mutation built from the caller's access and refresh tokens through
 * apolloClient and, on success, hands the renewed pair to localUserHelper. The response is checked
 * in a fixed order: exception first, then GraphQL errors, then the data payload, and the first
 * failing check throws. A payload with null renewAuthTokens also reports a non-fatal error and
 * clears user data, while a wholly null payload throws without touching stored data.
 */
package com.fenbenix.chevron.data.api.request

import com.fenbenix.chevron.UpdateToken
import com.fenbenix.chevron.data.api.FenbenixErrorParser
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.model.login.TokensPair
import com.fenbenix.chevron.type.RenewAuthTokensInput
import com.fenbenix.chevron.utils.currentBrand
import com.fenbenix.utils.NonFatalLogger
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import javax.net.ssl.SSLPeerUnverifiedException
import kotlinx.coroutines.yield

/**
 * Renews the auth tokens from currentTokens and stores the new pair. It returns only after saving,
 * and every failure path throws a FenbenixException.
 */
suspend fun BaseFenbenixApi.activateOfferCall(
    currentTokens: TokensPair
) {
    val updateTokenMutation = UpdateToken(
        RenewAuthTokensInput(
            accessToken = currentTokens.token,
            refreshToken = currentTokens.refreshToken
        )
    )

    val response = apolloClient.mutation(updateTokenMutation).execute()

    // yield checks for cancellation, so a coroutine cancelled during execute stops here with
    // CancellationException and saves nothing.
    yield()
    response.exception?.let { apolloException ->
        val errorMessage = ApiMiscUtils.apolloExceptionCause(
            UpdateToken.Data::class.java,
            apolloException
        )?.localizedMessage

        // Map the Apollo exception to a more specific FenbenixException.
        throw when (apolloException) {
            is ApolloNetworkException -> {
                // Only an SSLPeerUnverifiedException cause counts as SSL_PINNING_ERROR; any other
                // transport cause, such as a timeout, becomes NETWORK_FAIL.
                when (apolloException.cause) {
                    is SSLPeerUnverifiedException -> FenbenixException.SSL_PINNING_ERROR
                    else -> FenbenixException.NETWORK_FAIL
                }
            }

            is ApolloHttpException -> {
                when (apolloException.statusCode) {
                    // Only status 403 maps to MAINTENANCE_MODE; for example a 500 or 401 falls to
                    // API_FAIL.
                    403 -> {
                        FenbenixException.MAINTENANCE_MODE
                    }

                    else -> FenbenixException.API_FAIL
                }
            }

            else -> FenbenixException.API_FAIL
        }

    }

    val errors = response.errors
    // A null or empty errors list passes; any entry makes FenbenixErrorParser choose the
    // exception, even when data is also present.
    if (!errors.isNullOrEmpty()) {
        throw FenbenixErrorParser.getFenbenixException(errors)
    }

    response.data?.let {
        val taggedQueryResponse = "${UpdateToken.Data::class.qualifiedName} [$currentBrand]"
        if (it.renewAuthTokens != null) {
            it.renewAuthTokens!!.authTokenContainer.also { authTokenContainer ->
                localUserHelper.saveTokens(
                    TokensPair(
                        authTokenContainer.accessToken,
                        authTokenContainer.refreshToken
                    )
                )
            }
        } else {
            val errorMessage = "ERROR! UpdateTokenMutation returned null. Logging out."
            NonFatalLogger.reporter?.invoke(IllegalStateException(errorMessage), emptyMap())
            // The reporter call and clearUserData both run before the throw, so this path ends
            // with local user data cleared whatever the caller does with the exception.
            localUserHelper.clearUserData()
            throw FenbenixException.API_FAIL
        }
    } ?: run {
        // Reached when there is no exception, no errors and no data; the stored tokens are left
        // unchanged.
        val errorMessage = "${UpdateToken.Data::class.qualifiedName} [$currentBrand] was null."
        throw FenbenixException.API_FAIL
    }
}
