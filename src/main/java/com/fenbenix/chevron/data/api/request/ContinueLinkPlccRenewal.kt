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
 * Returns normally only once the renewed pair is saved; all failures throw a FenbenixException.
 */
suspend fun BaseFenbenixApi.renewContinueLinkTokens(
    currentTokens: TokensPair
) {
    val response = apolloClient.mutation(
        UpdateToken(RenewAuthTokensInput(accessToken = currentTokens.token, refreshToken = currentTokens.refreshToken))
    ).execute()

    // Cancellation check after the request: a cancelled caller stops here before any token is
    // saved or user data cleared.
    yield()

    if (response.exception != null) {
        // something went wrong making the request eg a 500 error or network problem.
        val apiErrorType = ApiMiscUtils.apolloExceptionCause(
            UpdateToken.Data::class.java,
            response.exception!!
        )
        //No errors were returned from the API but the request failed
        throw when (response.exception) {
            is ApolloNetworkException ->
                if (response.exception?.cause is SSLPeerUnverifiedException)
                    // An unverified peer certificate behind a network failure is reported as a
                    // pinning error.
                    FenbenixException.SSL_PINNING_ERROR
                else
                    FenbenixException.NETWORK_FAIL

            is ApolloHttpException -> {
                // A 403 means maintenance mode; other HTTP statuses become a general API failure.
                if ((response.exception as ApolloHttpException).statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                    FenbenixException.MAINTENANCE_MODE
                } else {
                    FenbenixException.API_FAIL
                }
            }
            else -> FenbenixException.API_FAIL
        }
    } else if (!response.errors.isNullOrEmpty()) {
        //there was at least one error returned from the API
        val apiException = FenbenixErrorParser.getFenbenixException(response.errors!!)
        throw apiException
    } else if (response.data == null) {
        //data was null even though we have no Errors or exceptions
        throw FenbenixException.API_FAIL
    } else {
        val tokenContainer = response.data!!.renewAuthTokens
        if(tokenContainer != null) {
            val newTokens = TokensPair(tokenContainer.authTokenContainer.accessToken, tokenContainer.authTokenContainer.refreshToken)

            localUserHelper.saveTokens(newTokens)
        } else {
            val ex = IllegalStateException("ERROR! UpdateTokenMutation returned null. Logging out.")
            NonFatalLogger.reporter?.invoke(ex, emptyMap())

            // A missing token container logs the user out by clearing stored data, then still
            // throws.
            localUserHelper.clearUserData()

            throw FenbenixException.API_FAIL
        }
    }
}
