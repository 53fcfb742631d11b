/*
 * Sends the current token pair through the UpdateToken mutation and persists the renewed pair it
 * returns. Every failure becomes a FenbenixException. An SSL peer-verification cause maps to
 * SSL_PINNING_ERROR, other network failures to NETWORK_FAIL, HTTP 403 to MAINTENANCE_MODE, and
 * GraphQL errors go to the error parser. A response whose data lacks a token container reports a
 * non-fatal error and wipes local user data before throwing.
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

internal suspend fun BaseFenbenixApi.provisionGiftCardCallApi(tokens: TokensPair) {
    val response =
        apolloClient.mutation(UpdateToken(RenewAuthTokensInput(tokens.token, tokens.refreshToken)))
            .execute()

    // Throws if this coroutine was cancelled during execute, so a cancelled caller never saves or
    // clears anything.
    yield()
    response.exception?.run {
        ApiMiscUtils.apolloExceptionCause(UpdateToken.Data::class.java, this)
        when (this) {
            is ApolloNetworkException -> throw (if (cause is SSLPeerUnverifiedException) {
                FenbenixException.SSL_PINNING_ERROR
            } else {
                FenbenixException.NETWORK_FAIL
            })

            is ApolloHttpException -> {
                if (statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                    throw FenbenixException.MAINTENANCE_MODE
                }
            }

            else -> {}
        }
        // Catch-all for exceptions not handled above, such as a non-403 HTTP status.
        throw FenbenixException.API_FAIL
    }

    response.errors?.takeIf { it.isNotEmpty() }?.let {
        throw FenbenixErrorParser.getFenbenixException(it)
    }

    val data = response.data ?: throw FenbenixException.API_FAIL
    data.renewAuthTokens?.authTokenContainer?.let {
        TokensPair(it.accessToken, it.refreshToken).apply {
            localUserHelper.saveTokens(this)
        }
        return@provisionGiftCardCallApi
    }
    NonFatalLogger.reporter?.invoke(IllegalStateException("ERROR! UpdateTokenMutation returned null. Logging out."), emptyMap())
    // Clearing happens only when data exists but holds no tokens; a null data object fails earlier
    // without clearing.
    localUserHelper.clearUserData()
    throw FenbenixException.API_FAIL
}
