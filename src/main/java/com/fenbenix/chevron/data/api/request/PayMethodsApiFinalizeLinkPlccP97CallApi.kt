/*
 * Runs one FinalizeLinkPlccP97 GraphQL call with the stored auth token. It turns transport
 * failures and GraphQL errors into a FenbenixException, and on an expired-token error it renews
 * the token at most once and retries. The shared updateTokenMutex orders calls: each call waits on
 * it before reading tokens, and only one caller at a time renews. Each outcome sets maintenance
 * mode, and logout errors clear user data.
 */
package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenbenix.chevron.FinalizeLinkPlccP97
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.data.api.FenbenixErrorParser
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.utils.NonFatalLogger
import java.net.HttpURLConnection
import javax.net.ssl.SSLPeerUnverifiedException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

internal suspend fun BaseFenbenixApi.callApiFinalizeLinkPlccP97(
	apolloCall: ApolloCall<FinalizeLinkPlccP97.Data>
): FinalizeLinkPlccP97.Data {
	// wait until a running token update has finished
	BaseFenbenixApi.updateTokenMutex.withLock { }
	val tokens = localUserHelper.getTokens()
	// With no stored token the call is sent without an Authorization header.
	tokens?.token?.let { token ->
		apolloCall.httpHeaders(listOf(HttpHeader("Authorization", token)))
	}
	try {
		val response = apolloCall.execute()
		// yield throws if the coroutine was cancelled while the request ran, so a cancelled caller
		// never acts on the response.
		yield()
		response.exception?.let { exception ->
			throw when {
				// This check must come before the general ApolloNetworkException branch, which
				// would otherwise catch the SSL failure as NETWORK_FAIL.
				exception is ApolloNetworkException && exception.cause is SSLPeerUnverifiedException -> {
					FenbenixException.SSL_PINNING_ERROR
				}
				exception is ApolloNetworkException -> FenbenixException.NETWORK_FAIL
				// An HTTP 403 is treated as maintenance mode; any other exception becomes
				// API_FAIL.
				exception is ApolloHttpException && exception.statusCode == HttpURLConnection.HTTP_FORBIDDEN -> {
					FenbenixException.MAINTENANCE_MODE
				}
				else -> FenbenixException.API_FAIL
			}
		}
		// An empty error list counts as success; a non-empty one is turned into a single
		// exception.
		response.errors
			?.takeIf {
				it.isNotEmpty()
			}?.let { errors ->
				throw FenbenixErrorParser.getFenbenixException(errors)
			}

		val data = response.data ?: throw (FenbenixException.API_FAIL)
		maintenanceModeManager.setMaintenanceMode(false)
		return data
	} catch (e: FenbenixException) {
		// Maintenance mode is turned on only if some error is a maintenance error, otherwise it is
		// cleared.
		maintenanceModeManager.setMaintenanceMode(e.errors.any { it.isMaintenanceModeError() })
		var shouldRefreshToken = false
		// The first maintenance or logout error ends the loop and cancels any refresh. For
		// example, [expired, logout] first sets refresh to true, then resets it to false and
		// clears user data.
		for (error in e.errors) {
			when {
				error.isMaintenanceModeError() -> {
					shouldRefreshToken = false
					break
				}
				error.isLogOutError() -> {
					NonFatalLogger.reporter?.invoke(IllegalStateException(
							"Logout error has been received while calling ${apolloCall.operation}: ${error} ",
							e
						), emptyMap())
					localUserHelper.clearUserData(error = error)
					shouldRefreshToken = false
					break
				}
				error.isAuthTokenExpiredError() -> {
					// continue looping, the priority is getting a new token
					shouldRefreshToken = true
				}
				else -> {
					// continue looping through all errors to check all
				}
			}
		}

		// track the failing error
		analyticsHelper.recordNonFatal(e)

		if (!shouldRefreshToken) {
			throw e
		}

		// Token is invalid, make sure there's a new one
		val tokensAfterInvalidation = localUserHelper.getTokens()
		// A changed token means another caller already renewed it after this call read it, so this
		// call goes straight to the retry.
		if (tokens?.token == tokensAfterInvalidation?.token) {
			// Only the caller that gets the lock while the token is unchanged refreshes; the others
			// wait for the lock, skip the refresh and then reread the tokens.
			BaseFenbenixApi.updateTokenMutex.lock()
			// The token is read again after taking the lock, because a renewal may have finished
			// while this caller waited.
			if (localUserHelper.getTokens()?.token != tokensAfterInvalidation?.token) {
				// another call updated the token while this one waited for the lock
				BaseFenbenixApi.updateTokenMutex.unlock()
			} else {
				try {
					// Throwing inside the try lets the finally block release the lock.
					if (tokensAfterInvalidation == null) {
						val exception = FenbenixException.LOGGED_OUT
						analyticsHelper.recordNonFatal(exception)
						throw exception
					}

					try {
						// NonCancellable keeps the renewal running even if this caller is
						// cancelled, since other callers wait on its result.
						withContext(NonCancellable) { renewTokens(tokensAfterInvalidation) }
					} catch (e: FenbenixException) {
						NonFatalLogger.reporter?.invoke(IllegalStateException(
								"Update token has failed. Logging out. Error code ${e.firstErrorCode}.",
								e
							), emptyMap())
						// API_FAIL is the fallback when the exception carries no errors.
						localUserHelper.clearUserData(error = e.errors.firstOrNull() ?: FenbenixError.API_FAIL)
						analyticsHelper.recordNonFatal(e)
						throw e
					}
				} finally {
					BaseFenbenixApi.updateTokenMutex.unlock()
				}
			}
		}

		val newTokens = localUserHelper.getTokens()
		val newToken = newTokens?.token
		// A retry runs only with a new, non-blank token; otherwise the original error is rethrown.
		if (newToken.isNullOrBlank() || newToken == tokens?.token) {
			throw e
		}

		// The call is copied so that the retry carries the new header.
		val retryCall = apolloCall.copy()
		retryCall.httpHeaders(listOf(HttpHeader("Authorization", newToken)))
		try {
			val response = retryCall.execute()
			yield()
			response.exception?.let { exception ->
				throw when {
					exception is ApolloNetworkException && exception.cause is SSLPeerUnverifiedException -> {
						FenbenixException.SSL_PINNING_ERROR
					}
					exception is ApolloNetworkException -> FenbenixException.NETWORK_FAIL
					exception is ApolloHttpException && exception.statusCode == HttpURLConnection.HTTP_FORBIDDEN -> {
						FenbenixException.MAINTENANCE_MODE
					}
					else -> FenbenixException.API_FAIL
				}
			}
			response.errors
				?.takeIf {
					it.isNotEmpty()
				}?.let { errors ->
					throw FenbenixErrorParser.getFenbenixException(errors)
				}

			val data = response.data ?: throw (FenbenixException.API_FAIL)
			maintenanceModeManager.setMaintenanceMode(false)
			return data
		} catch (retryError: FenbenixException) {
			// A failed retry gets the same maintenance and logout handling, but never a second
			// token refresh.
			maintenanceModeManager.setMaintenanceMode(retryError.errors.any { it.isMaintenanceModeError() })
			for (error in retryError.errors) {
				when {
					error.isMaintenanceModeError() -> break
					error.isLogOutError() -> {
						NonFatalLogger.reporter?.invoke(IllegalStateException(
								"Logout error has been received while calling ${apolloCall.operation}: ${error} ",
								retryError
							), emptyMap())
						localUserHelper.clearUserData(error = error)
						break
					}
					else -> {
						// continue looping through all errors to check all
					}
				}
			}
			analyticsHelper.recordNonFatal(retryError)
			throw retryError
		}
	}
}
