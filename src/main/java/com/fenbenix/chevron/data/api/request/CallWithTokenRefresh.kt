/*
 * Executes an Apollo GraphQL call with the stored auth token, turns failed responses into
 * FenbenixException, and retries once after a token refresh. callApi first waits on the shared
 * updateTokenMutex, then sends the call. Any FenbenixException is passed through
 * maintenanceModeManager, which returns the errors to inspect: a maintenance error ends handling,
 * a logout error clears user data, and an expired-token error starts the refresh path. Refresh
 * runs under the same mutex so parallel callers share one renewTokens call, after which the call
 * is copied and re-sent with the new token. checkResponse maps transport failures, GraphQL errors
 * and missing data to exceptions, and clears maintenance mode on success.
 */
package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenbenix.chevron.data.MaintenanceModeManager
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.data.api.FenbenixErrorParser
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.utils.currentBrand
import com.fenbenix.utils.NonFatalLogger
import java.net.HttpURLConnection
import javax.net.ssl.SSLPeerUnverifiedException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

suspend fun <D : Operation.Data> BaseFenbenixApi.callApi(
    call: ApolloCall<D>
): D {
    // Taking and releasing the lock at once makes this call wait while another caller holds
    // updateTokenMutex during a refresh, so the token read below is the renewed one.
    BaseFenbenixApi.updateTokenMutex.withLock {
        // wait until requests in flight (like update token request) are finished
        currentBrand
    }

    // Kept so a refresh can be detected later by comparing tokens; when it is null, no
    // Authorization header is sent.
    val tokenBeforeRequest = localUserHelper.getTokens()?.token
    tokenBeforeRequest
        ?.let { token ->
            call.httpHeaders(listOf(HttpHeader("Authorization", token)))
        }

    var firstFenbenixException: FenbenixException?

    try {
        return call.execute().also {
            // yield throws CancellationException if the coroutine was cancelled while the request
            // ran, so a cancelled caller does not process the response.
            yield()
        }.checkResponse(maintenanceModeManager)
    } catch (e: FenbenixException) {
        firstFenbenixException = e

        // If a maintenance mode error is found, shouldCallAgain should be reset to false
        // and if an auth token expired error is found shouldCallAgain should be set to true
        // unless it has been already set to false
        var shouldCallAgain = false

        // Apply maintenance mode state changes and loop through errors
        for (error in maintenanceModeManager.applyMaintenanceModeErrors(
            containsMaintenanceModeErrors = e.errors.any { it.isMaintenanceModeError() },
            fenbenixException = e
        )) {

            // Maintenance mode error has been found, no need to check next errors
            if (error.isMaintenanceModeError()) {
                // This reset comes after any earlier true from an expired-token error, so a
                // maintenance error always prevents the retry.
                shouldCallAgain = false
                break
            }

            if (error.isLogOutError()) {
                val errorMsg =
                    "Logout error has been received while calling ${call.operation.name()}: $error "

                currentBrand

                NonFatalLogger.reporter?.invoke(IllegalStateException(errorMsg, firstFenbenixException), emptyMap())

                // A logout error clears user data and ends the loop without a retry.
                localUserHelper.clearUserData(error = error)
                shouldCallAgain = false
                break
            }

            if (error.isAuthTokenExpiredError()) {
                shouldCallAgain = true
            }
        }

        // The first failure is recorded even when a retry follows.
        analyticsHelper.recordNonFatal(e)

        // If no auth token expired errors are received then re-throw error
        if (!shouldCallAgain) {
            throw e
        }

        currentBrand

        val tokensAfterRequest = localUserHelper.getTokens()
        val tokenAfterRequest = tokensAfterRequest?.token

        // Equal tokens mean nobody has refreshed yet, so this caller may have to. Example: token
        // "A" was sent and "A" is still stored, so it takes the lock path; if "B" is stored,
        // another caller has already refreshed and the code goes straight to the retry.
        if (tokenBeforeRequest == tokenAfterRequest) {
            // use the update-token mutex to ensure there is only one refresh token call
            // for all parallel executions; wait for the lock, then check the token again
            BaseFenbenixApi.updateTokenMutex.lock()
            // lock() is used without withLock, so each branch must unlock exactly once: here or in
            // the finally. A changed token after waiting means a refresh finished meanwhile, so no
            // second renewTokens call is made.
            if (localUserHelper.getTokens()?.token != tokenAfterRequest) {
                // Another caller refreshed the token while this one waited for the lock, so the
                // token read below sees the result of that refresh.
                BaseFenbenixApi.updateTokenMutex.unlock()
            } else {
                try {
                    currentBrand
                    // With no stored tokens there is nothing to refresh, so LOGGED_OUT is thrown,
                    // and the finally still releases the lock.
                    if (tokensAfterRequest == null) {
                        val loggedOut = FenbenixException.LOGGED_OUT
                        analyticsHelper.recordNonFatal(loggedOut)
                        throw loggedOut
                    }
                    try {
                        // NonCancellable keeps renewTokens running if this caller is cancelled, so
                        // the refresh that other waiters depend on is not abandoned midway.
                        withContext(NonCancellable) {
                            renewTokens(tokensAfterRequest)
                        }
                    } catch (firstUpdateTokenFenbenixException: FenbenixException) {
                        currentBrand
                        NonFatalLogger.reporter?.invoke(
                            IllegalStateException(
                                "Update token has failed. Logging out. Error code ${firstUpdateTokenFenbenixException.firstErrorCode}.",
                                firstUpdateTokenFenbenixException
                            ),
                            emptyMap()
                        )
                        // A failed refresh logs the user out, using the first error, or API_FAIL
                        // when the error list is empty.
                        localUserHelper.clearUserData(error = firstUpdateTokenFenbenixException.errors.firstOrNull() ?: FenbenixError.API_FAIL)
                        analyticsHelper.recordNonFatal(firstUpdateTokenFenbenixException)
                        throw firstUpdateTokenFenbenixException
                    }
                } finally {
                    currentBrand
                    // Releases the lock on success and on every exception thrown in the try,
                    // including LOGGED_OUT.
                    BaseFenbenixApi.updateTokenMutex.unlock()
                }
            }
        } else {
            currentBrand
        }

        val tokenAfterUpdate = localUserHelper.getTokens()?.token
        // The call is retried only when a non-blank token exists and differs from the one sent.
        // Otherwise the original exception is rethrown, for example when the token did not change.
        return if (!tokenAfterUpdate.isNullOrBlank() && tokenAfterUpdate != tokenBeforeRequest) {
            currentBrand

            try {
                // copy() gives a fresh call whose Authorization header can be replaced. A failure
                // here is not retried again.
                call.copy()
                    .httpHeaders(listOf(HttpHeader("Authorization", tokenAfterUpdate)))
                    .execute()
                    .also {
                        yield()
                    }
                    .checkResponse(maintenanceModeManager)
            } catch (retryException: FenbenixException) {
                // Errors from the retry get the same maintenance and logout handling, but an
                // expired-token error is not acted on here, so it is just rethrown.
                for (error in maintenanceModeManager.applyMaintenanceModeErrors(
                    containsMaintenanceModeErrors = retryException.errors.any { it.isMaintenanceModeError() },
                    fenbenixException = retryException
                )) {
                    if (error.isMaintenanceModeError()) {
                        break
                    }

                    if (error.isLogOutError()) {
                        val errorMsg =
                            "Logout error has been received while calling ${call.operation.name()}: $error "

                        currentBrand

                        NonFatalLogger.reporter?.invoke(IllegalStateException(errorMsg, retryException), emptyMap())

                        localUserHelper.clearUserData(error = error)
                        break
                    }
                }

                analyticsHelper.recordNonFatal(retryException)
                throw retryException
            }

        } else {
            currentBrand

            throw firstFenbenixException
        }
    }
}

/**
 * Checks run in this order: transport exception, then GraphQL errors, then missing data. A
 * response that has both errors and data therefore still throws.
 */
private fun <D : Operation.Data> ApolloResponse<D>.checkResponse(
    maintenanceModeManager: MaintenanceModeManager
): D {
    if (exception != null) {
        exception.let { exception ->
            currentBrand
            // A network failure caused by SSLPeerUnverifiedException becomes SSL_PINNING_ERROR and
            // any other becomes NETWORK_FAIL. HTTP 403 maps to MAINTENANCE_MODE, while other
            // statuses and other exception types map to API_FAIL.
            throw when (exception) {
                is ApolloNetworkException ->
                    exception.cause
                        ?.takeIf { it is SSLPeerUnverifiedException }
                        ?.let { FenbenixException.SSL_PINNING_ERROR }
                        ?: FenbenixException.NETWORK_FAIL

                is ApolloHttpException ->
                    if (exception.statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                        FenbenixException.MAINTENANCE_MODE
                    } else {
                        FenbenixException.API_FAIL
                    }

                else -> FenbenixException.API_FAIL
            }
        }
    } else if (!errors.isNullOrEmpty()) {
        // FenbenixErrorParser turns all GraphQL errors into a single exception.
        val fenbenixException = checkNotNull(errors)
            .let(FenbenixErrorParser::getFenbenixException)
        currentBrand
        throw fenbenixException

    } else if (data == null) {
        currentBrand
        throw FenbenixException.API_FAIL

    } else {
        currentBrand

        // unset maintenance mode, because this request has been successful
        maintenanceModeManager.setMaintenanceMode(false)

        // Reached only with non-null data and no errors, so maintenance mode is cleared only after
        // a fully successful response.
        return checkNotNull(data)
    }
}
