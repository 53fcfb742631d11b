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
 * Returns normally only after saving the renewed pair; every failure path throws a FenbenixException.
 */
suspend fun BaseFenbenixApi.renewBrainTreeTokens(
    currentTokens: TokensPair
) {
    val response = apolloClient.mutation(
        UpdateToken(RenewAuthTokensInput(accessToken = currentTokens.token, refreshToken = currentTokens.refreshToken))
    ).execute()

    // Checks for cancellation once the request returns, so a cancelled caller throws here and
    // never saves or clears tokens.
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
                    // A network failure caused by an unverified peer certificate is reported
                    // separately as a pinning error.
                    FenbenixException.SSL_PINNING_ERROR
                else
                    FenbenixException.NETWORK_FAIL

            is ApolloHttpException -> {
                // A 403 is read as maintenance mode rather than a general API failure.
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
            // Without a token container the session cannot be renewed, so user data is cleared
            // before the failure is thrown.
            localUserHelper.clearUserData()
            throw FenbenixException.API_FAIL
        }
    }
}
