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

/**
 * Exchanges the current token pair for a renewed one via UpdateToken. Returns normally only after
 * the new pair is saved; every other path throws a FenbenixException.
 */
internal suspend fun BaseFenbenixApi.resetPinCallApi(currentTokens: TokensPair) {
    val response = apolloClient.mutation(
        UpdateToken(
            input = RenewAuthTokensInput(
                token = currentTokens.token,
                refreshToken = currentTokens.refreshToken,
            ),
        ),
    ).execute()
    yield() // always check for coroutine cancellation before processing response from api
    when {
        response.exception != null -> {
            ApolloExceptionMapper.findMappedException(
                UpdateToken.Data::class.java,
                response.exception
            )?.localizedMessage?.let { error ->
            }
            when {

                response.exception is ApolloNetworkException -> {
                    // The SSL peer check has to come before the generic network failure, because
                    // both arrive as ApolloNetworkException.
                    if ((response.exception as ApolloNetworkException).cause is SSLPeerUnverifiedException) {
                        throw FenbenixException.SSL_PINNING_ERROR
                    }
                    throw FenbenixException.NETWORK_FAIL
                }
                // Only status 403 means maintenance. Any other status or exception type becomes
                // API_FAIL.
                response.exception is ApolloHttpException && (response.exception as ApolloHttpException).statusCode == 403 -> throw FenbenixException.MAINTENANCE_MODE
                else -> throw FenbenixException.API_FAIL
            }
        }
        // An empty error list is not a failure and falls through to the data check.
        response.errors != null && response.errors?.isNotEmpty() == true -> {

            val error = FenbenixErrorParser.getFenbenixException(response.errors)

            throw error
        }
        else -> {
            val data = response.data
            if (data == null) {
                throw FenbenixException.API_FAIL
            }

            else {

                data.renewAuthTokens?.let {
                    localUserHelper.saveTokens(
                        TokensPair(
                            token = it.authTokenContainer.accessToken,
                            refreshToken = it.authTokenContainer.refreshToken,
                        ),
                    )
                } ?: run {
                    // no renewed tokens: report it and clear user data, so that user gets logged out
                    NonFatalLogger.reportError(IllegalStateException("ERROR! UpdateTokenMutation returned null. Logging out."))
                    // Data is cleared before throwing, so the caller gets API_FAIL with the user
                    // already logged out.
                    localUserHelper.clearUserData()
                    throw FenbenixException.API_FAIL
                }

            }
        }
    }
}
