/*
 * Renews the auth tokens from the given pair and stores the returned pair through localUserHelper.
 * Failures become FenbenixException values, checked in a fixed order: a transport exception, then
 * GraphQL errors, then missing data. Only a response that passes all three checks reaches the save
 * step.
 */
package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenbenix.chevron.UpdateToken
import com.fenbenix.chevron.data.api.FenbenixErrorParser
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.model.login.TokensPair
import com.fenbenix.chevron.type.RenewAuthTokensInput
import com.fenbenix.utils.NonFatalLogger
import java.net.HttpURLConnection
import javax.net.ssl.SSLPeerUnverifiedException
import kotlinx.coroutines.yield

/**
 * Renews the auth tokens and saves the new pair. If the mutation returns no tokens,
 * the user data is cleared and the call fails.
 */
suspend fun BaseFenbenixApi.verifyAgeCallApi(currentTokens: TokensPair) {
    val updateTokenMutation = UpdateToken(
        RenewAuthTokensInput(
            accessToken = currentTokens.token,
            refreshToken = currentTokens.refreshToken
        )
    )
    val response = apolloClient.mutation(updateTokenMutation).execute()
    // Suspends after the call so a cancelled coroutine stops before the response is acted on.
    yield()

    when {
        response.exception != null -> {
            ApiMiscUtils.apolloExceptionCause(UpdateToken.Data::class.java, response.exception!!)?.localizedMessage

            throw when {
                // A network failure caused by SSLPeerUnverifiedException is reported as
                // SSL_PINNING_ERROR; any other network failure becomes NETWORK_FAIL.
                response.exception is ApolloNetworkException ->
                    if (response.exception!!.cause is SSLPeerUnverifiedException) FenbenixException.SSL_PINNING_ERROR
                    else FenbenixException.NETWORK_FAIL

                // HTTP 403 maps to MAINTENANCE_MODE; every other exception falls through to
                // API_FAIL.
                response.exception is ApolloHttpException &&
                    (response.exception as ApolloHttpException).statusCode == HttpURLConnection.HTTP_FORBIDDEN -> FenbenixException.MAINTENANCE_MODE

                else -> FenbenixException.API_FAIL
            }
        }

        !response.errors.isNullOrEmpty() -> throw FenbenixErrorParser.getFenbenixException(response.errors!!)

        response.data == null -> {
            throw FenbenixException.API_FAIL
        }
    }

    // The earlier when throws on null data, so the assertion holds here; a null renewAuthTokens
    // goes to the run block.
    response.data!!.renewAuthTokens?.let {
        localUserHelper.saveTokens(
            TokensPair(
                token = it.authTokenContainer.accessToken,
                refreshToken = it.authTokenContainer.refreshToken
            )
        )
    } ?: run {
        val exception = IllegalStateException("ERROR! UpdateTokenMutation returned null. Logging out.")
        // The reporter may be null, in which case nothing is logged. User data is still cleared
        // before the throw.
        NonFatalLogger.reporter?.invoke(exception, emptyMap())
        localUserHelper.clearUserData()
        throw FenbenixException.API_FAIL
    }
}
