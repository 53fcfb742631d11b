/*
 * Runs an authenticated GetCarousel Apollo call and turns transport, HTTP and GraphQL failures
 * into FenbenixException, keeping the maintenance-mode flag in step with each outcome. The call
 * first waits on the shared token mutex, attaches the stored token and runs once. If the errors
 * include an expired-token error and no maintenance or logout error, the tokens are renewed under
 * the mutex so that only one caller renews, and the call is retried once with the new token.
 * Logout errors clear user data, and failures are recorded before being rethrown.
 */
package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenbenix.chevron.GetCarousel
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

suspend fun BaseFenbenixApi.callGetCarousel(
    call: ApolloCall<GetCarousel.Data>
): GetCarousel.Data {
    // Checks the response in a fixed order: transport or HTTP exception first, then GraphQL
    // errors, then missing data. Maintenance mode is cleared only when data comes back.
    fun checkResponse(response: ApolloResponse<GetCarousel.Data>): GetCarousel.Data {
        val exception = response.exception
        if (exception != null) {
            throw when (exception) {
                is ApolloNetworkException -> {
                    // A TLS peer that fails verification is reported apart from other network
                    // failures.
                    if (exception.cause is SSLPeerUnverifiedException)
                        FenbenixException.SSL_PINNING_ERROR
                    else
                        FenbenixException.NETWORK_FAIL
                }

                is ApolloHttpException -> {
                    // HTTP 403 means maintenance mode. Any other status becomes API_FAIL.
                    if (exception.statusCode == HttpURLConnection.HTTP_FORBIDDEN)
                        FenbenixException.MAINTENANCE_MODE
                    else
                        FenbenixException.API_FAIL
                }

                else -> FenbenixException.API_FAIL
            }
        }
        val errors = response.errors.orEmpty()
        if (errors.isNotEmpty()) {
            throw FenbenixErrorParser.getFenbenixException(errors)
        }
        val data = response.data
            ?: throw FenbenixException.API_FAIL
        maintenanceModeManager.setMaintenanceMode(false)
        return data
    }

    // Waits until any token refresh in progress has finished
    BaseFenbenixApi.updateTokenMutex.withLock { currentBrand }

    // The token is captured before executing. Comparing it later shows whether another caller has
    // already refreshed it.
    val oldTokenInfo = localUserHelper.getTokens()
    oldTokenInfo?.token?.let {
        call.httpHeaders(listOf(HttpHeader("Authorization", it)))
    }

    try {
        val call = call.execute()

        // Gives cancellation a chance to take effect before the response is parsed.
        yield()

        return checkResponse(call)
    } catch (exception: FenbenixException) {
        var handleTokenRefresh = false

        // The flag is set to false when none of the errors is a maintenance error.
        val hasMaintenanceModeExceptions =
            exception.errors.any { it.isMaintenanceModeError() }
        maintenanceModeManager.setMaintenanceMode(hasMaintenanceModeExceptions)
        // The result is true only when an expired-token error appears and no maintenance or logout
        // error appears anywhere. Either of those resets it to false and stops the scan.
        run loop@{
            exception.errors.forEach {
                if (it.isMaintenanceModeError()) {
                    handleTokenRefresh = false
                    return@loop
                }

                if (it.isLogOutError()) {
                    // The failure is reported and user data is cleared for this error.
                    NonFatalLogger.reporter?.invoke(cause = exception, emptyMap())
                    localUserHelper.clearUserData(it)
                    handleTokenRefresh = false
                    return@loop
                } else if (it.isAuthTokenExpiredError()) {
                    handleTokenRefresh = true
                }
            }
        }

        analyticsHelper.recordNonFatal(exception)

        if (!handleTokenRefresh) throw exception

        val newTokenInfo = localUserHelper.getTokens()

        // An unchanged token means nobody has refreshed it since this call started.
        if (
            oldTokenInfo?.token == newTokenInfo?.token
        ) {
            // If tryLock fails, another coroutine is refreshing. Locking and unlocking once simply
            // waits for it to finish.
            if (!BaseFenbenixApi.updateTokenMutex.tryLock())
                BaseFenbenixApi.updateTokenMutex.withLock {  }
            else {
                try {

                    // The tokens are read again under the lock, because a refresh may have
                    // finished between the check and the lock.
                    val lockedTokenInfo = localUserHelper.getTokens()

                    if (lockedTokenInfo == null) {
                        val logoutError = FenbenixException.LOGGED_OUT
                        analyticsHelper.recordNonFatal(logoutError)
                        throw logoutError
                    }

                    if (lockedTokenInfo.token == oldTokenInfo?.token) try {
                        // NonCancellable lets the renewal run to completion even if the caller is
                        // cancelled meanwhile.
                        withContext(NonCancellable) {
                            renewTokens(this@callGetCarousel, lockedTokenInfo)
                        }
                    } catch (ex: FenbenixException) {
                        NonFatalLogger.reporter?.invoke(cause = ex, emptyMap())
                        // Falls back to FenbenixError.API_FAIL when the exception carries no
                        // errors.
                        localUserHelper.clearUserData(ex.errors.firstOrNull() ?: FenbenixError.API_FAIL)
                        analyticsHelper.recordNonFatal(ex)
                        throw ex
                    }
                } finally {
                    // Reached only on the tryLock path, so the unlock always matches a lock this
                    // coroutine holds.
                    BaseFenbenixApi.updateTokenMutex.unlock()
                }
            }
        }

        val latestToken = localUserHelper.getTokens()
        val newToken = latestToken?.token

        // Retries only with a non-blank token that differs from the one that failed. Otherwise the
        // original exception propagates.
        if (newToken.isNullOrBlank() || newToken == oldTokenInfo?.token)
            throw exception

        try {
            // Here `call` is the ApolloCall parameter. It is copied so the Authorization header
            // can be replaced for a single retry.
            return call.copy()
                .httpHeaders(listOf(HttpHeader("Authorization", newToken)))
                .execute()
                .let {

                    yield()

                    checkResponse(it)
                }
        } catch (retryException: FenbenixException) {
            // A retry failure updates maintenance mode and handles logout errors, but never
            // triggers another refresh.
            maintenanceModeManager.setMaintenanceMode(
                retryException.errors.any { it.isMaintenanceModeError() }
            )
            run loop@{
                retryException.errors.forEach {
                    if (it.isMaintenanceModeError()) return@loop

                    if (it.isLogOutError()) {
                        NonFatalLogger.reporter?.invoke(cause = retryException, emptyMap())
                        localUserHelper.clearUserData(it)
                        return@loop
                    }
                }
            }

            analyticsHelper.recordNonFatal(retryException)
            throw retryException
        }
    }
}
