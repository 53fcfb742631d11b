/*
 * Runs Apollo GraphQL calls on the IO dispatcher with the stored token in the Authorization
 * header. It turns transport failures, GraphQL errors and empty data into FenbenixException and
 * keeps the maintenance-mode flag in step with each outcome. When a failure carries an
 * expired-token error, callApi renews the tokens under a shared Mutex and repeats the call once on
 * a copy that carries the new token. logOut and logOutBlocking send the refresh token to the
 * logout mutation, then drop the tokens.
 */
package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenbenix.chevron.LogOutUser
import com.fenbenix.chevron.anal.AnalyticsHelper
import com.fenbenix.chevron.data.MaintenanceModeManager
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.data.api.FenbenixErrorParser
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.base.DispatchersHolder
import com.fenbenix.utils.NonFatalLogger
import com.fenbenix.utils.extensions.launchInIoScope
import java.net.HttpURLConnection
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * Open so API classes can extend it and reach callApi. Every instance shares the companion's
 * updateTokenMutex.
 */
open class BaseFenbenixApi(
    val apolloClient: ApolloClient,
    val localUserHelper: LocalUserHelper,
    val maintenanceModeManager: MaintenanceModeManager
) {

    /**
     * Read through localUserHelper on each access, so it follows whatever helper that object
     * currently holds.
     */
    val analyticsHelper: AnalyticsHelper get() = localUserHelper.analyticsHelper

    /**
     * Returns response data or throws a FenbenixException. On an expired token it renews at most
     * once and retries at most once. Because it is inline, everything it touches must be public.
     */
    suspend inline fun <reified T : Operation.Data> callApi(call: ApolloCall<T>): T = withContext(DispatchersHolder.ioScheduler) {
        // Wait for a token update in progress before reading the tokens
        updateTokenMutex.withLock { }
        // Kept so that, after a failure, the stored token can be compared with this value to tell
        // whether someone else has already renewed it.
        val oldTokenPair = localUserHelper.getTokens()
        // With no stored token, the request goes out without an Authorization header.
        oldTokenPair?.token?.let { token -> call.httpHeaders(listOf(HttpHeader(AUTH_HEADER_KEY, token))) }

        try {
            val response = call.execute()
            // Throws CancellationException if the coroutine was cancelled while execute ran, so a
            // cancelled caller never gets the result.
            yield()
            response.exception?.let { exception ->
                throw when {
                    // Example: an SSLPeerUnverifiedException cause gives SSL_PINNING_ERROR, HTTP
                    // 403 gives MAINTENANCE_MODE, and HTTP 500 gives API_FAIL.
                    exception is ApolloNetworkException ->
                        if (exception.cause is SSLPeerUnverifiedException) FenbenixException.SSL_PINNING_ERROR
                        else FenbenixException.NETWORK_FAIL
                    exception is ApolloHttpException && exception.statusCode == HttpURLConnection.HTTP_FORBIDDEN -> FenbenixException.MAINTENANCE_MODE
                    else -> FenbenixException.API_FAIL
                }
            }
            val errors = response.errors
            // Any GraphQL error wins over data, so partial data is discarded.
            if (!errors.isNullOrEmpty()) throw FenbenixErrorParser.getFenbenixException(errors)
            val data = response.data ?: throw FenbenixException.API_FAIL // Response with empty data
            // A successful response clears maintenance mode.
            maintenanceModeManager.setMaintenanceMode(false)
            return@withContext data
        } catch (se: FenbenixException) {
            // The flag becomes true only when at least one error is a maintenance error. Otherwise
            // it is reset to false.
            val isMaintenanceModeError = se.errors.any { it.isMaintenanceModeError() }
            maintenanceModeManager.setMaintenanceMode(isMaintenanceModeError)
            var shouldRetry = false

            // The first maintenance or logout error stops the loop and cancels the retry. For
            // example, [expired, logout] ends with shouldRetry false, and [expired, other] ends
            // with it true.
            for (error in se.errors) {
                // Maintenance mode is not resolvable by the client by refreshing the tokens
                if (error.isMaintenanceModeError()) {
                    shouldRetry = false
                    break
                }
                if (error.isLogOutError()) {
                    val e = IllegalStateException("Logout error has been received while calling ${call.operation.name()}: ${error.code} ${error.beMsg}", se)
                    NonFatalLogger.reporter?.invoke(e, emptyMap())
                    localUserHelper.clearUserData(error)
                    shouldRetry = false
                    break
                }
                if (error.isAuthTokenExpiredError()) {
                    shouldRetry = true
                }
            }

            // Recorded even when a retry follows.
            analyticsHelper.recordNonFatal(se)

            if (!shouldRetry) {
                throw se
            }

            val newTokenPair = localUserHelper.getTokens()
            // The token is only updated here when nobody else replaced it in the meantime
            if (oldTokenPair?.token == newTokenPair?.token) {
                // When another coroutine renewed the token while this call waited for the lock,
                // this call rereads the token below instead of refreshing a second time.
                updateTokenMutex.lock()
                if (localUserHelper.getTokens()?.token != newTokenPair?.token) {
                    updateTokenMutex.unlock()
                } else {
                    // The finally block releases the lock on every exit, including both throws
                    // below.
                    try {
                        // A missing token pair cannot be renewed, so the call fails with
                        // LOGGED_OUT.
                        if (newTokenPair == null) {
                            FenbenixException.LOGGED_OUT.also {
                                analyticsHelper.recordNonFatal(it)
                                throw it
                            }
                        }
                        try {
                            // renewTokens runs to completion even if this coroutine is cancelled
                            // while it runs.
                            withContext(NonCancellable) { renewTokens(newTokenPair) }
                        } catch (e: FenbenixException) {
                            val failure = IllegalStateException("Update token has failed. Logging out. Error code ${e.firstErrorCode}.", e)
                            NonFatalLogger.reporter?.invoke(failure, emptyMap())
                            // With an empty error list, FenbenixError.API_FAIL is passed instead.
                            localUserHelper.clearUserData(e.errors.firstOrNull() ?: FenbenixError.API_FAIL)
                            analyticsHelper.recordNonFatal(e)
                            throw e
                        }
                    } finally {
                        updateTokenMutex.unlock()
                    }
                }
            }

            // Read again, because either this call or another coroutine may have stored a new
            // token.
            val newToken = localUserHelper.getTokens()?.token
            // If we still have the same token, or no new token, we can't recover.
            if (newToken.isNullOrBlank() || newToken == oldTokenPair?.token) {
                throw se
            }

            try {
                // The retry runs on a copy that carries the new header, leaving the original call
                // unchanged.
                val newClone = call.copy()
                newClone.httpHeaders(listOf(HttpHeader(AUTH_HEADER_KEY, newToken)))
                val response = newClone.execute()
                yield()
                response.exception?.let { exception ->
                    throw when {
                        exception is ApolloNetworkException ->
                            if (exception.cause is SSLPeerUnverifiedException) FenbenixException.SSL_PINNING_ERROR
                            else FenbenixException.NETWORK_FAIL
                        exception is ApolloHttpException && exception.statusCode == HttpURLConnection.HTTP_FORBIDDEN -> FenbenixException.MAINTENANCE_MODE
                        else -> FenbenixException.API_FAIL
                    }
                }
                val errors = response.errors
                if (!errors.isNullOrEmpty()) throw FenbenixErrorParser.getFenbenixException(errors)
                val data = response.data ?: throw FenbenixException.API_FAIL // Response with empty data
                maintenanceModeManager.setMaintenanceMode(false)
                return@withContext data
            } catch (e: FenbenixException) {
                // A second failure is final: an expired-token error here is not renewed again, and
                // only maintenance and logout errors are handled.
                maintenanceModeManager.setMaintenanceMode(e.errors.any { it.isMaintenanceModeError() })
                for (error in e.errors) {
                    if (error.isMaintenanceModeError()) {
                        break
                    }
                    if (error.isLogOutError()) {
                        val logoutError = IllegalStateException("Logout error has been received while calling ${call.operation.name()}: ${error.code} ${error.beMsg}", e)
                        NonFatalLogger.reporter?.invoke(logoutError, emptyMap())
                        localUserHelper.clearUserData(error)
                        break
                    }
                }
                analyticsHelper.recordNonFatal(e)
                throw e
            }
        }
    }

    // Its own JVM name: as an extension it would compile to the same signature as callApi(call).
    @JvmName("callApiOnCall")
    suspend inline fun <reified T : Operation.Data> ApolloCall<T>.callApi(): T = callApi(this)

    /**
     * Fire-and-forget: returns at once while logOutBlocking runs in the IO scope.
     */
    fun logOut() {
        launchInIoScope {
            logOutBlocking()
        }
    }

    // This will silently fail, but log an exception on error
    suspend fun logOutBlocking() {
        // The tokens stay until the refresh token has been sent; finally drops them.
        localUserHelper.clearUserData(null, forceClear = false)
        try {
            // Get the refresh token to send to the logout API
            val token = localUserHelper.getRefreshToken() ?: return
            val logoutMutation = apolloClient.mutation(LogOutUser(token))
            // This goes through callApi, so the auth header, error mapping and token renewal apply
            // to the logout mutation too.
            callApi(logoutMutation)
        } catch (e: Throwable) {
            // Cancellation is rethrown so the surrounding scope sees it. Any other failure is only
            // reported.
            if (e is CancellationException) throw e
            NonFatalLogger.reporter?.invoke(e, emptyMap())
        } finally {
            localUserHelper.clearTokens()
        }
    }

    companion object {
        /**
         * The raw token is sent as the header value; no scheme prefix is added here.
         */
        const val AUTH_HEADER_KEY = "Authorization"
        /**
         * A single lock for all instances, so concurrent failures with the same token lead to one
         * renewal.
         */
        val updateTokenMutex = Mutex()
    }
}
