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
 * Same UpdateToken renewal as resetPinCallApi: it sends the current pair, saves the returned pair
 * on success and throws a FenbenixException on every failure path.
 */
internal suspend fun BaseFenbenixApi.setPinCallApi(currentTokens: TokensPair) {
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
                    // The pinning failure arrives as the cause of an ApolloNetworkException, so it
                    // is checked first to report SSL_PINNING_ERROR instead of NETWORK_FAIL.
                    if ((response.exception as ApolloNetworkException).cause is SSLPeerUnverifiedException) {
                        throw FenbenixException.SSL_PINNING_ERROR
                    }
                    throw FenbenixException.NETWORK_FAIL
                }
                // 403 maps to MAINTENANCE_MODE. All other statuses and exception types map to
                // API_FAIL.
                response.exception is ApolloHttpException && (response.exception as ApolloHttpException).statusCode == 403 -> throw FenbenixException.MAINTENANCE_MODE
                else -> throw FenbenixException.API_FAIL
            }
        }
        // GraphQL errors are only considered when there was no transport exception.
        response.errors != null && response.errors?.isNotEmpty() == true -> {

            val error = FenbenixErrorParser.getFenbenixException(response.errors)

            throw error
        }
        else -> {
            val data = response.data
            // A response with neither errors nor data is still treated as an API failure.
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
                    // Clearing happens before the throw, so the logout holds even if the caller
                    // catches API_FAIL.
                    localUserHelper.clearUserData()
                    throw FenbenixException.API_FAIL
                }

            }
        }
    }
}
