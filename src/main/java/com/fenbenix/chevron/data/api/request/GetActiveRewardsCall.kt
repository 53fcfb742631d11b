/*
 * Runs the same token renewal: an UpdateToken mutation from the given pair goes to apolloClient,
 * and the returned access and refresh tokens are saved through localUserHelper. Failures are
 * sorted by where they occur: a transport or HTTP exception, then a non-empty GraphQL errors list,
 * then missing data. Only a present payload whose renewAuthTokens is null also reports a non-fatal
 * error and clears user data before throwing; every other failure leaves stored data as it was.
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
 * Sends the same UpdateToken renewal with currentTokens and saves the returned access and refresh
 * tokens. Every failure ends in a thrown FenbenixException.
 */
suspend fun BaseFenbenixApi.getActiveRewardsCall(
    currentTokens: TokensPair,
) {
    val updateTokenMutation = UpdateToken(
        RenewAuthTokensInput(
            accessToken = currentTokens.token,
            refreshToken = currentTokens.refreshToken
        )
    )

    val response = apolloClient.mutation(updateTokenMutation).execute()

    // A cancelled coroutine throws CancellationException at this yield, so a response arriving
    // after cancellation is never saved.
    yield()
    response.exception?.let { apolloException ->
        val errorMessage = ApiMiscUtils.apolloExceptionCause(
            UpdateToken.Data::class.java,
            apolloException
        )?.localizedMessage

        // Map the Apollo exception to a more specific FenbenixException.
        throw when (apolloException) {
            is ApolloNetworkException -> {
                // The cause decides the type: SSLPeerUnverifiedException gives SSL_PINNING_ERROR,
                // and anything else, including a null cause, gives NETWORK_FAIL.
                when (apolloException.cause) {
                    is SSLPeerUnverifiedException -> FenbenixException.SSL_PINNING_ERROR
                    else -> FenbenixException.NETWORK_FAIL
                }
            }

            is ApolloHttpException -> {
                when (apolloException.statusCode) {
                    // Status 403 alone means MAINTENANCE_MODE; a 404, for example, maps to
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
    // Errors take precedence over data, so partial data alongside any error entry is never saved.
    if (!errors.isNullOrEmpty()) {
        throw FenbenixErrorParser.getFenbenixException(errors)
    }

    response.data?.let {
        val taggedQueryResponse = "${UpdateToken.Data::class.qualifiedName} [$currentBrand]"
        // The null check makes the following !! safe at this point; a null value takes the else
        // branch instead.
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
            localUserHelper.clearUserData()
            throw FenbenixException.API_FAIL
        }
    } ?: run {
        // An absent payload without errors throws API_FAIL and does not clear user data.
        val errorMessage = "${UpdateToken.Data::class.qualifiedName} [$currentBrand] was null."
        throw FenbenixException.API_FAIL
    }
}
