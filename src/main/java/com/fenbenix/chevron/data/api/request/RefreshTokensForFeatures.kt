/*
 * Renews the token pair with the same UpdateToken mutation and the same checks as
 * refreshTokensForContentUploadSasUrl, saving the returned pair through localUserHelper. The
 * checks run in order: a transport exception, then a non-empty GraphQL errors list, then missing
 * data, each throwing a FenbenixException. Success leaves the new pair stored. A response whose
 * data lacks renewAuthTokens also clears the local user data.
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
import kotlinx.coroutines.yield
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * Sends the current access and refresh tokens to UpdateToken and, on success, replaces the stored
 * pair with the returned one. Throws a FenbenixException on any failure.
 */
internal suspend fun BaseFenbenixApi.refreshTokensForFeatures(
    currentTokens: TokensPair
) {
    // Start the request and await the response
    val response = apolloClient.mutation(
        UpdateToken(
            input = RenewAuthTokensInput(
                accessToken = currentTokens.token,
                refreshToken = currentTokens.refreshToken
            )
        )
    ).execute()

    // If we're cancelled, don't continue
    yield()

    response.exception?.also { throwable ->
        logThrowable(
            textLog = throwable.localizedMessage,
            classRef = UpdateToken.Data::class.java
        )

        // A network failure caused by SSLPeerUnverifiedException becomes SSL_PINNING_ERROR, and
        // other network causes become NETWORK_FAIL. Any other exception type becomes API_FAIL.
        throw when (throwable) {
            is ApolloNetworkException -> when (throwable.cause) {
                is SSLPeerUnverifiedException -> FenbenixException.SSL_PINNING_ERROR
                else -> FenbenixException.NETWORK_FAIL
            }

            is ApolloHttpException -> when (throwable.statusCode) {
                // Status 403 maps to MAINTENANCE_MODE, and all other HTTP statuses map to
                // API_FAIL.
                403 -> FenbenixException.MAINTENANCE_MODE

                else -> FenbenixException.API_FAIL
            }


            else -> {
                FenbenixException.API_FAIL
            }
        }
    }

    response.errors?.let { fenbenixErrors ->
        if (fenbenixErrors.isNotEmpty()) {
            logThrowable(
                textLog = fenbenixErrors.toString(),
                classRef = UpdateToken.Data::class.java
            )
            // FenbenixErrorParser picks which FenbenixException the error list turns into.
            throw FenbenixErrorParser.getFenbenixException(fenbenixErrors)
        }
    }

    // Tokens are saved only when both data and data.renewAuthTokens are non-null, and both new
    // values come from authTokenContainer.
    response.data?.let { data ->
        data.renewAuthTokens?.let { renewAuthTokens ->
            localUserHelper.saveTokens(
                TokensPair(
                    token = renewAuthTokens.authTokenContainer.accessToken,
                    refreshToken = renewAuthTokens.authTokenContainer.refreshToken
                )
            )
        } ?: run {
            NonFatalLogger.reporter?.invoke(IllegalStateException("ERROR! UpdateTokenMutation returned null. Logging out."), emptyMap())
            // The missing-tokens case reports a non-fatal and clears local user data before
            // throwing, whereas null data at the outer level only logs.
            localUserHelper.clearUserData()
            throw FenbenixException.API_FAIL
        }
    } ?: run {
        logThrowable(
            textLog = "Returned success data was null",
            classRef = UpdateToken.Data::class.java
        )
        throw FenbenixException.API_FAIL
    }

}
