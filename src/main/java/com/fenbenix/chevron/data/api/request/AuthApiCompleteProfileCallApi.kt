/*
 * Renews the caller's token pair through the UpdateToken mutation, using apolloClient and
 * localUserHelper from BaseFenbenixApi. Apollo's transport exception, then GraphQL errors, then
 * null data, then a null renewAuthTokens field are each turned into a thrown exception. Only a
 * response that passes all four checks reaches saveTokens.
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
 * Renews tokens with UpdateToken and stores the returned pair; any failure throws a
 * FenbenixException.
 */
suspend fun BaseFenbenixApi.completeProfileCallApi(currentTokens : TokensPair): Unit {
    val call = apolloClient.mutation(
        UpdateToken(
            RenewAuthTokensInput(
                currentTokens.token,
                currentTokens.refreshToken
            )
        )
    )
    val response = call.execute()
    // The yield suspends after the network call, so a coroutine cancelled during the request can
    // stop before the response is mapped or tokens are stored.
    yield()
    if (response.exception != null) {
        //manage exception
        val apolloException =
            ApiMiscUtils.apolloExceptionCause(UpdateToken.Data::class.java, response.exception!!)
        val exceptionMessage = apolloException?.localizedMessage
        when (response.exception) {
            is ApolloNetworkException -> {
                // An SSLPeerUnverifiedException cause, raised when the server's certificate fails
                // peer verification, becomes SSL_PINNING_ERROR. Other network failures become
                // NETWORK_FAIL.
                throw if (response.exception?.cause is SSLPeerUnverifiedException) {
                    FenbenixException.SSL_PINNING_ERROR
                } else {
                    FenbenixException.NETWORK_FAIL
                }
            }

            is ApolloHttpException -> {
                // A 403 status maps to MAINTENANCE_MODE. Every other HTTP status, such as 401 or
                // 502, maps to API_FAIL.
                if ((response.exception as ApolloHttpException).statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                    throw FenbenixException.MAINTENANCE_MODE
                } else {
                    throw FenbenixException.API_FAIL
                }
            }

            else -> {
                throw FenbenixException.API_FAIL
            }
        }
    }

    // Handle server error
    if (!response.errors.isNullOrEmpty()) {
        // FenbenixErrorParser builds the exception from the full error list, and it is thrown even
        // if data was also returned.
        throw FenbenixErrorParser.getFenbenixException(response.errors!!)
    }

    // Null data with no errors still counts as a failed call.
    val data = response.data ?: run {
        throw FenbenixException.API_FAIL
    }

    data.renewAuthTokens?.let {
        localUserHelper.saveTokens(TokensPair(it.authTokenContainer.accessToken, it.authTokenContainer.refreshToken))
    } ?: run {
        val error = IllegalStateException("ERROR! UpdateTokenMutation returned null. Logging out.")
        // The reporter is nullable, so the report is skipped when none is set. Clearing user data
        // and throwing happen either way.
        NonFatalLogger.reporter?.invoke(error, emptyMap())
        localUserHelper.clearUserData()
        throw FenbenixException.API_FAIL
    }

}
