/*
 * Sends the current access and refresh tokens to the renewal mutation and turns the result into
 * either stored tokens or a thrown FenbenixException. Checks run in a fixed order: transport
 * exception, then GraphQL errors, then missing data, then a null renewal result. Tokens are
 * written through localUserHelper only after all four checks pass. A null renewal result also
 * wipes local user data before throwing, so the caller ends up signed out.
 */
package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.api.Error
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenbenix.chevron.UpdateToken
import com.fenbenix.chevron.data.api.FenbenixErrorParser
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.model.login.TokensPair
import com.fenbenix.chevron.type.RenewAuthTokensInput
import com.fenbenix.chevron.utils.getClassName
import com.fenbenix.chevron.utils.toFenbenixLog
import com.fenbenix.utils.NonFatalLogger
import java.net.HttpURLConnection
import javax.net.ssl.SSLPeerUnverifiedException
import kotlinx.coroutines.yield

/**
 * Renews the stored token pair through the UpdateToken mutation. On success it saves the new pair;
 * on any failure it throws a FenbenixException.
 */
suspend fun BaseFenbenixApi.getBimAgreementCallApi(currentTokens: TokensPair) {
    val mutationCall = apolloClient.mutation(
        UpdateToken(
            RenewAuthTokensInput(
                currentTokens.token,
                currentTokens.refreshToken,
            )
        )
    )
    val response = mutationCall.execute()
    // Suspension point where a cancelled caller stops with a CancellationException, before any
    // error mapping or token storage happens.
    yield()
    response.exception?.also {
        ApiMiscUtils.apolloExceptionCause(UpdateToken.Data::class.java, it)
            ?.localizedMessage
            ?.toFenbenixLog(getClassName, attachToFirebase = false)
        // An ApolloNetworkException caused by SSLPeerUnverifiedException becomes
        // SSL_PINNING_ERROR, and other network failures become NETWORK_FAIL. HTTP 403 becomes
        // MAINTENANCE_MODE, and any other status or exception type becomes API_FAIL.
        val e = when (it) {
            is ApolloNetworkException -> {
                if (it.cause is SSLPeerUnverifiedException) {
                    FenbenixException.SSL_PINNING_ERROR
                } else {
                    FenbenixException.NETWORK_FAIL
                }
            }

            is ApolloHttpException -> {
                if (it.statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                    FenbenixException.MAINTENANCE_MODE
                } else {
                    FenbenixException.API_FAIL
                }
            }

            else -> {
                FenbenixException.API_FAIL
            }
        }
        throw e
    }

    response.errors?.also {
        // An empty error list counts as success here and falls through to the data check.
        if (it.isNotEmpty()) {
            val errors: List<Error> = it

            errors.toFenbenixLog(getClassName)
            throw FenbenixErrorParser.getFenbenixException(errors)
        }
    }
    val data = response.data
        ?: throw FenbenixException.API_FAIL.also {
            UpdateToken.Data::class.qualifiedName?.toFenbenixLog(getClassName, "null data")
        }
    UpdateToken.Data::class.qualifiedName?.toFenbenixLog(getClassName)

    if (data.renewAuthTokens != null) {
        with(data.renewAuthTokens.authTokenContainer) {
            localUserHelper.saveTokens(TokensPair(accessToken, refreshToken))
            "==".toFenbenixLog(getClassName)
            return
        }
    } else {
        NonFatalLogger.reporter?.invoke(
            IllegalStateException("ERROR! UpdateTokenMutation returned null. Logging out."),
            emptyMap()
        )
        // Only this failure path clears local user data; the earlier throws leave the stored
        // tokens as they were.
        localUserHelper.clearUserData()
        throw FenbenixException.API_FAIL
    }
}
