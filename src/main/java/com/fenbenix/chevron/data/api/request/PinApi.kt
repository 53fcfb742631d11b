package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenbenix.chevron.UpdateToken
import com.fenbenix.chevron.data.api.FenbenixErrorParser
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.model.login.TokensPair
import com.fenbenix.chevron.type.RenewAuthTokensInput
import com.fenbenix.utils.NonFatalLogger
import javax.net.ssl.SSLPeerUnverifiedException
import kotlinx.coroutines.yield

class PinApi : BaseFenbenixApi() {
    suspend fun verifyPin(currentTokens: TokensPair) {
        val response = apolloClient
            .mutation(UpdateToken(input = RenewAuthTokensInput(currentTokens.token, currentTokens.refreshToken)))
            .execute()
        // If the coroutine was cancelled during the request, this throws before any tokens are
        // saved.
        yield()

        response.exception?.let { exception ->
            ApolloExceptionMapper.mapException(
                UpdateToken.Data::class.java, exception
            )?.localizedMessage
            throw when {
                // The SSL check must come before the plain network check, because a pinning
                // failure is also an ApolloNetworkException and would otherwise map to
                // NETWORK_FAIL.
                exception is ApolloNetworkException && exception.cause is SSLPeerUnverifiedException -> FenbenixException.SSL_PINNING_ERROR
                exception is ApolloNetworkException -> FenbenixException.NETWORK_FAIL
                exception is ApolloHttpException && exception.statusCode == 403 -> FenbenixException.MAINTENANCE_MODE
                else -> FenbenixException.API_FAIL
            }
        }

        // An empty error list counts as success.
        response.errors?.takeIf { it.isNotEmpty() }?.let {
            throw FenbenixErrorParser.getFenbenixException(it)
        }

        val responseData = response.data
        if (responseData == null) {
            throw FenbenixException.API_FAIL
        }

        // A missing token container clears user data and still throws, so the caller sees a
        // logged-out user plus API_FAIL.
        responseData.renewAuthTokens?.authTokenContainer?.let {
            localUserHelper.saveTokens(TokensPair(it.accessToken, it.refreshToken))
        } ?: run {
            NonFatalLogger.logMessage(IllegalStateException("ERROR! UpdateTokenMutation returned null. Logging out."))
            localUserHelper.clearUserData()
            throw FenbenixException.API_FAIL
        }
    }
}
