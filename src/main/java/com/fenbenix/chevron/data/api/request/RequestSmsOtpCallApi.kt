package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenbenix.chevron.SendOtp
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.data.api.FenbenixErrorParser
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.model.login.TokensPair
import com.fenbenix.chevron.utils.currentBrand
import com.fenbenix.utils.NonFatalLogger
import java.net.HttpURLConnection
import javax.net.ssl.SSLPeerUnverifiedException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

internal class RequestSmsOtpCallApi (
    // dependency to use centralized helpers (localUserHelper, analyticsHelper, refreshAuthToken, maintenanceModeManager)
    private val api: BaseFenbenixApi,
    private val call: ApolloCall<SendOtp.Data>
) {

    /**
     * Executes the wrapped GraphQL call with automatic auth handling and retry logic.
     *
     * Flow:
     * 1) Wait for a token refresh in progress, if any (locks the update token mutex once).
     * 2) Attach the current Authorization header.
     * 3) First attempt:
     *    - If network errors occur -> map to Fenbenix exception and throw.
     *    - If GraphQL returns errors -> parse into Fenbenix exception and throw.
     *    - If body is missing -> throw API failure.
     *    - On success -> turn off maintenance mode and return data.
     * 4) Exception handling:
     *    - Maintenance mode is set according to whether any returned error is ‚Äúmaintenance mode‚Äù.
     *    - If an error is ‚Äúmaintenance mode‚Äù -> report + propagate without retry.
     *    - If an error is ‚Äúlogout‚Äù -> report + clear user data + propagate.
     *    - If an error is ‚Äúauth token expired‚Äù -> mark for retry.
     * 5) If retry is needed:
     *    - Re-read current tokens; if token wasn‚Äôt rotated yet, refresh it safely (only one coroutine refreshes; others wait).
     *    - Build a fresh call instance with updated Authorization and execute once more.
     * 6) Any failure from retry is logged/cleared/reported and rethrown.
     *
     */
    suspend operator fun invoke(): SendOtp.Data {
        // wait until a token refresh in progress, if any, is done
        BaseFenbenixApi.updateTokenMutex.withLock {
            // The lock is taken and released at once only to wait for a running refresh, so
            // ordinary calls never queue behind one another.
            currentBrand
        }

        // Tokens are read after the wait so the header carries a just-rotated token, and the pair
        // is kept to detect rotation during recovery.
        val tokensPair = api.localUserHelper.getTokens()
        tokensPair?.token?.let { call.httpHeaders(listOf(HttpHeader("Authorization", it))) } // add token if there is any

        return try {
            val response = call.execute()
            // yield throws here if the coroutine was cancelled during the request, before the
            // response is handled.
            yield()
            handleResponse(response)

        } catch (e: FenbenixException) {
            recover(e, tokensPair)
        }
    }

    private fun handleResponse(response: ApolloResponse<SendOtp.Data>): SendOtp.Data {
        response.exception?.let {
            SendOtp.Data::class.qualifiedName
            it.toString()
            it.localizedMessage
            it.cause.toString()
            it.cause?.localizedMessage
            currentBrand

            val error = when {
                // An unverified SSL peer maps to the pinning error, and all other network causes
                // map to NETWORK_FAIL.
                it is ApolloNetworkException ->
                    when (it.cause) {
                        is SSLPeerUnverifiedException -> FenbenixException.SSL_PINNING_ERROR
                        else -> FenbenixException.NETWORK_FAIL
                    }

                // An HTTP 403 is treated as maintenance mode, not as an auth failure.
                it is ApolloHttpException && it.statusCode == HttpURLConnection.HTTP_FORBIDDEN ->
                    FenbenixException.MAINTENANCE_MODE

                else -> FenbenixException.API_FAIL
            }

            throw error
        }

        val errors = response.errors
        if (!errors.isNullOrEmpty()) {
            currentBrand
            throw FenbenixErrorParser.getFenbenixException(errors)
        }

        val data = response.data ?: run {
            SendOtp.Data::class.qualifiedName
            currentBrand
            throw FenbenixException.API_FAIL
        }

        SendOtp.Data::class.qualifiedName
        currentBrand
        // Any successful response turns maintenance mode off.
        api.maintenanceModeManager.setMaintenanceMode(false)
        return data
    }

    private suspend fun recover(e: FenbenixException, tokensPair: TokensPair?): SendOtp.Data {
        var retry = false
        // The flag reflects every returned error, not just those reached before the loop breaks.
        api.maintenanceModeManager.setMaintenanceMode(e.errors.any { it.isMaintenanceModeError() })
        for (error in e.errors) {
            when {
                // A maintenance or logout error anywhere in the list resets retry, even if an
                // expired-token error came earlier.
                error.isMaintenanceModeError() -> {
                    retry = false
                    break
                }

                error.isLogOutError() -> {
                    logLogOut(e, error)
                    retry = false
                    break
                }

                error.isAuthTokenExpiredError() -> {
                    error.toString()
                    currentBrand
                    retry = true
                }

                else -> {
                    error.toString()
                    currentBrand
                }
            }
        }

        api.analyticsHelper.recordNonFatal(e)

        if (retry) {
            call.operation
            currentBrand
            val currentPair = api.localUserHelper.getTokens()
            // The refresh runs only if the stored token is still the one this call sent; otherwise
            // another coroutine already replaced it.
            if (tokensPair?.token == currentPair?.token) {
                refreshTokens(currentPair)
            } else {
                // token has already been rotated meanwhile
                call.operation
                currentBrand
            }

            val newToken = api.localUserHelper.getTokens()?.token
            call.operation
            currentBrand
            // There is at most one retry, and only with a new non-blank token; a missing or
            // unchanged token rethrows the original error below.
            if (!newToken.isNullOrBlank() && newToken != tokensPair?.token) {

                return try {
                    // The retry runs on a copy with the new Authorization header rather than
                    // re-executing the first call.
                    val retryCall: ApolloCall<SendOtp.Data> = call.copy()

                    retryCall.httpHeaders(listOf(HttpHeader("Authorization", newToken)))

                    val result = retryCall.execute()
                    yield()
                    handleResponse(result)
                } catch (retryError: FenbenixException) {
                    finalFailure(retryError)
                }
            }
        }

        throw e
    }

    private suspend fun refreshTokens(latestTokens: TokensPair?){
        // Only the coroutine that gets the lock while the token is unchanged refreshes.
        BaseFenbenixApi.updateTokenMutex.lock()
        if (api.localUserHelper.getTokens()?.token != latestTokens?.token) {
            // another coroutine refreshed the token while this one waited for the lock
            call.operation
            currentBrand
            // This coroutine only releases the lock, and the caller then re-reads the stored
            // token.
            BaseFenbenixApi.updateTokenMutex.unlock()
            return
        }

        try {
            call.operation
            currentBrand
            // With no stored tokens there is nothing to refresh, and the finally block still
            // releases the mutex.
            if (latestTokens == null) {
                api.analyticsHelper.recordNonFatal(FenbenixException.LOGGED_OUT)
                throw FenbenixException.LOGGED_OUT
            }

            try {
                // The refresh is made non-cancellable so a cancelled caller cannot stop it halfway
                // while the mutex is held.
                withContext(NonCancellable) {
                    api.renewTokens(latestTokens)
                }
            } catch (refreshEx: FenbenixException) {
                val wrapped = IllegalStateException(
                    "Update token has failed. Logging out. Error code ${refreshEx.firstErrorCode}.",
                    refreshEx
                )

                currentBrand
                NonFatalLogger.reporter?.invoke(wrapped, emptyMap())
                // If the refresh failure has no errors, API_FAIL is passed so user data is still
                // cleared with a reason.
                api.localUserHelper.clearUserData(refreshEx.errors.firstOrNull() ?: FenbenixError.API_FAIL)

                api.analyticsHelper.recordNonFatal(refreshEx)
                throw refreshEx
            }
        } finally {
            call.operation
            currentBrand
            BaseFenbenixApi.updateTokenMutex.unlock()
        }
    }

    /**
     * This mirrors recover without retrying and always throws.
     */
    private suspend fun finalFailure(originalError: FenbenixException): Nothing {

        api.maintenanceModeManager
            .setMaintenanceMode(originalError.errors.any { it.isMaintenanceModeError() })

        for (err in originalError.errors) {

            when {
                err.isMaintenanceModeError() -> {
                    break
                }

                err.isLogOutError() -> {
                    logLogOut(originalError, err)
                    break
                }

                else -> {
                    err.toString()
                    currentBrand
                }
            }
        }

        api.analyticsHelper.recordNonFatal(originalError)
        throw originalError
    }

    private suspend fun logLogOut(originalError: FenbenixException, error: FenbenixError) {
        val logOutError = IllegalStateException(
            buildString {
                append("Logout error has been received while calling ")
                append(call.operation.name())
                append(": ")
                append(error)
                append(' ')
            }, originalError
        )
        currentBrand
        NonFatalLogger.reporter?.invoke(logOutError, emptyMap())
        api.localUserHelper.clearUserData(error = error)
    }

}
