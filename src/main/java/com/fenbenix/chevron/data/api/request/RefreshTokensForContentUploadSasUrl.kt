/*
 * Renews the stored token pair through the UpdateToken mutation on the shared apolloClient and
 * writes the new pair through localUserHelper. The response is checked in a fixed order: transport
 * exception first, then GraphQL errors, then data. The first problem found ends the call. Only a
 * response whose data lacks renewAuthTokens also clears the local user data.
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
 * Renews the token pair and stores the returned one. Nothing is returned, so success shows only in
 * the saved tokens; any failure throws a FenbenixException.
 */
@Suppress("DuplicatedCode")
internal suspend fun BaseFenbenixApi.refreshTokensForContentUploadSasUrl(currentTokens: TokensPair) {
	// Start the request and await the response
	val response = apolloClient.mutation(
		UpdateToken(
			input = RenewAuthTokensInput(
				accessToken = currentTokens.token, refreshToken = currentTokens.refreshToken
			)
		)
	).execute()

	// If we're cancelled, don't continue
	yield()

	// Any exception ends the call here, so the errors and data of a failed response are never
	// read.
	response.exception?.also { throwable ->
		logThrowable(textLog = throwable.localizedMessage, classRef = UpdateToken.Data::class.java)

		throw when (throwable) {
			is ApolloNetworkException -> when (throwable.cause) {
				is SSLPeerUnverifiedException -> FenbenixException.SSL_PINNING_ERROR
				else -> FenbenixException.NETWORK_FAIL
			}

			is ApolloHttpException -> when (throwable.statusCode) {
				// An HTTP 403 is reported as MAINTENANCE_MODE, and every other status code as
				// API_FAIL.
				403 -> FenbenixException.MAINTENANCE_MODE

				else -> FenbenixException.API_FAIL
			}


			else -> {
				FenbenixException.API_FAIL
			}
		}
	}

	// An empty errors list falls through to the data check, while a non-empty one throws even if
	// data also came back.
	response.errors?.let { fenbenixErrors ->
		if (fenbenixErrors.isNotEmpty()) {
			logThrowable(textLog = fenbenixErrors.toString(), classRef = UpdateToken.Data::class.java)
			throw FenbenixErrorParser.getFenbenixException(fenbenixErrors)
		}
	}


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
			// Stored user data is cleared before throwing, unlike the null-data case below, which
			// leaves the stored tokens in place.
			localUserHelper.clearUserData()
			throw FenbenixException.API_FAIL
		}
	} ?: run {
		logThrowable(textLog = "Returned success data was null", classRef = UpdateToken.Data::class.java)
		throw FenbenixException.API_FAIL
	}

}
