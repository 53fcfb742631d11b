/*
 * Runs authenticated GraphQL calls and keeps the session alive around them. The first function
 * sends a token-renewal mutation with the current access and refresh tokens, saves the returned
 * pair, and turns transport failures, GraphQL errors and empty replies into FenbenixException. The
 * second waits on the shared updateTokenMutex, attaches the stored token as the Authorization
 * header and runs a SubmitGeneralSurvey call. If that call fails with an expired-token error, it
 * either waits for another caller's renewal or runs updateTokenWithSharedFlow under the mutex,
 * then retries once with the new token. Each outcome also switches maintenance mode on or off.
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
import javax.net.ssl.SSLPeerUnverifiedException
import kotlinx.coroutines.yield
import android.util.Log.DEBUG
import android.util.Log.ERROR
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.http.HttpHeader
import com.fenbenix.chevron.SubmitGeneralSurvey
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.utils.log
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection

/**
 * Renews the auth tokens from [currentTokens] and stores the new pair.
 * When the server returns no tokens, the user data is cleared and the call fails.
 */
suspend fun BaseFenbenixApi.submitGeneralSurveyAnswerCall(currentTokens: TokensPair) {
    val result = apolloClient.mutation(UpdateToken(
        input = RenewAuthTokensInput(
            accessToken = currentTokens.token,
            refreshToken = currentTokens.refreshToken
        )
    )).execute()

    //Check for coroutine cancellation
    yield()

    // The branches are checked in order, so an Apollo exception wins over GraphQL errors, and
    // GraphQL errors win over any data that came back.
    when  {
        result.exception != null -> {
            ApiMiscUtils.apolloExceptionCause(UpdateToken.Data::class.java, result.exception!!)

            throw when {
                result.exception is ApolloNetworkException -> {
                    if ((result.exception as ApolloNetworkException).cause is SSLPeerUnverifiedException) {
                        FenbenixException.SSL_PINNING_ERROR
                    } else
                        FenbenixException.NETWORK_FAIL
                }
                // An HTTP 403 is read as the server being in maintenance, not as an auth failure.
                result.exception is ApolloHttpException && (result.exception as ApolloHttpException).statusCode == HttpURLConnection.HTTP_FORBIDDEN ->
                    FenbenixException.MAINTENANCE_MODE
                else -> FenbenixException.API_FAIL
            }
        }
        !result.errors.isNullOrEmpty() -> {
            throw FenbenixErrorParser.getFenbenixException(result.errors!!)
        }
        result.data != null -> {
            // A reply that has data but a null renewAuthTokens cannot restore the session, so the
            // user data is cleared before failing.
            result.data!!.renewAuthTokens?.apply {
                localUserHelper.saveTokens(TokensPair(authTokenContainer.accessToken, authTokenContainer.refreshToken))
            } ?: run {
                NonFatalLogger.reporter?.invoke(IllegalStateException("ERROR! UpdateTokenMutation returned null. Logging out."), emptyMap())
                localUserHelper.clearUserData()
                throw FenbenixException.API_FAIL
            }
        }
        else -> {
            // Reached when there is no exception, no errors and no data.
            throw FenbenixException.API_FAIL
        }
    }
}

/**
 * @throws FenbenixException in case of any error
 */
suspend fun BaseFenbenixApi.submitGeneralSurveyCall(
    call: ApolloCall<SubmitGeneralSurvey.Data>
): SubmitGeneralSurvey.Data {

    // executes the call and maps its failures to FenbenixException
    suspend fun executeCall(apolloCall: ApolloCall<SubmitGeneralSurvey.Data>): SubmitGeneralSurvey.Data {
        val response = apolloCall.execute()
        // Checks for cancellation after the network round trip, before any result is acted on.
        yield()

        response.exception?.let { exception ->
            ("${SubmitGeneralSurvey.Data::class.qualifiedName} API exception: $exception, " +
                "${exception.localizedMessage}, cause: ${exception.cause}, ${exception.cause?.localizedMessage}")
                .log(ERROR)
            // SSL peer failures nested inside a network exception are reported apart from plain
            // network failures, and a 403 means maintenance mode.
            throw when (exception) {
                is ApolloNetworkException -> {
                    when (exception.cause) {
                        is SSLPeerUnverifiedException ->
                            FenbenixException.SSL_PINNING_ERROR
                        else ->
                            FenbenixException.NETWORK_FAIL
                    }
                }
                is ApolloHttpException -> {
                    when (exception.statusCode) {
                        HttpURLConnection.HTTP_FORBIDDEN -> FenbenixException.MAINTENANCE_MODE
                        else -> FenbenixException.API_FAIL
                    }
                }
                else ->
                    FenbenixException.API_FAIL
            }
        }
        val errors = response.errors
        if (!errors.isNullOrEmpty()) {
            "GraphQL Errors: $errors".log(ERROR)
            throw FenbenixErrorParser.getFenbenixException(errors)
        }

        // Only a successful payload turns maintenance mode off; every failure path throws before
        // reaching this.
        return response.data?.let { data ->
            "${SubmitGeneralSurvey.Data::class.qualifiedName} response received".log(DEBUG)
            maintenanceModeManager.setMaintenanceMode(false)
            data
        } ?: run {
            "${SubmitGeneralSurvey.Data::class.qualifiedName} API exception: Error API Fail".log(ERROR)
            throw FenbenixException.API_FAIL
        }
    }

    // wait for a token update in progress to finish
    BaseFenbenixApi.updateTokenMutex.withLock {
        "Token update lock passed".log(DEBUG)
    }
    // Kept so that later steps can tell whether another caller has already replaced the token this
    // request was sent with.
    val originalToken: String? = localUserHelper.getTokens()?.token
    originalToken?.let { token ->
        call.httpHeaders(listOf(HttpHeader("Authorization", token)))
    }

    return try {
        executeCall(call)
    } catch (exception: FenbenixException) {
        var shouldUpdateSession = false

        // Maintenance mode is set from this failure alone: true if any error is a maintenance
        // error, false otherwise.
        maintenanceModeManager.setMaintenanceMode(exception.errors.any { it.isMaintenanceModeError() })
        for (error in exception.errors) {
            when {
                error.isMaintenanceModeError() -> {
                    // Stops the scan and cancels any renewal requested by an earlier error, so for
                    // errors [expired, maintenance] no renewal happens.
                    shouldUpdateSession = false
                    break
                }
                error.isLogOutError() -> {
                    val message =
                        "Logout error has been received while calling ${call.operation.name()}: $error"
                    NonFatalLogger.reporter?.invoke(IllegalStateException(message, exception), emptyMap())
                    // A logout error ends the session at once and also cancels renewal.
                    localUserHelper.clearUserData(error = error)
                    shouldUpdateSession = false
                    break
                }
                error.isAuthTokenExpiredError() -> {
                    "Auth token expired: $error".log(DEBUG)
                    shouldUpdateSession = true
                }
                else -> "API error: $error".log(DEBUG)
            }
        }
        analyticsHelper.recordNonFatal(exception)
        // Three paths lead to a retry. If the token has already changed, the retry uses it
        // directly. If another caller holds the mutex, this call waits for it. Otherwise this call
        // takes the lock and renews the token itself.
        if (shouldUpdateSession) {
            "Updating session for ${call.operation.name()}".log(DEBUG)
            val latestTokens = localUserHelper.getTokens()
            // try to get new token in case another request got new token by the same time
            if (originalToken != latestTokens?.token) {
                "Token already changed for ${call.operation.name()}".log(DEBUG)
            } else if (!BaseFenbenixApi.updateTokenMutex.tryLock()) {
                "Waiting for token update for ${call.operation.name()}".log(DEBUG)
                BaseFenbenixApi.updateTokenMutex.withLock {
                    "Token update finished for ${call.operation.name()}".log(DEBUG)
                }
            } else {
                // tryLock succeeded, so this call owns the mutex and must release it in the
                // finally block on every exit.
                try {
                    "Updating token for ${call.operation.name()}".log(DEBUG)
                    // Read again under the lock, since another call may have stored new tokens
                    // after the check above.
                    val lockedTokens = localUserHelper.getTokens()
                    // No stored tokens means the user has been logged out meanwhile, so there is
                    // nothing to renew; the finally block still unlocks.
                    if (lockedTokens == null) {
                        val loggedOut = FenbenixException.LOGGED_OUT
                        analyticsHelper.recordNonFatal(loggedOut)
                        throw loggedOut
                    }
                    try {
                        // The renewal runs to completion even if the calling coroutine is
                        // cancelled, so the lock is not released partway through a token update.
                        withContext(NonCancellable) {
                            // Renews only if the stored token is still the one this request failed
                            // with; otherwise another caller already replaced it.
                            if (lockedTokens.token == originalToken) {
                                updateTokenWithSharedFlow(lockedTokens)
                            }
                        }
                    } catch (updateException: FenbenixException) {
                        val message =
                            "Update token has failed. Logging out. Error code ${updateException.firstErrorCode}."
                        NonFatalLogger.reporter?.invoke(IllegalStateException(message, updateException), emptyMap())
                        // A failed renewal logs the user out, passing its first error, or API_FAIL
                        // if it has none.
                        localUserHelper.clearUserData(
                            error = updateException.errors.firstOrNull() ?: FenbenixError.API_FAIL
                        )
                        analyticsHelper.recordNonFatal(updateException)
                        throw updateException
                    }
                } finally {
                    "Token update done for ${call.operation.name()}".log(DEBUG)
                    BaseFenbenixApi.updateTokenMutex.unlock()
                }
            }

            val newToken = localUserHelper.getTokens()?.token
            // Retries only with a real, different token. For example, if the renewal was skipped
            // because tokens matched a stale value, the original error is rethrown.
            if (newToken == null || newToken.isBlank() || newToken == originalToken) {
                "No new token for ${call.operation.name()}".log(DEBUG)
                throw exception
            }
            "Retrying ${call.operation.name()} with new token".log(DEBUG)
            // The retry runs on a copy of the call with the Authorization header replaced by the
            // new token.
            val retryCall = call.copy()
            retryCall.httpHeaders(listOf(HttpHeader("Authorization", newToken)))
            return try {
                executeCall(retryCall)
            } catch (retryException: FenbenixException) {
                // Retry failures are handled like the first attempt, except that an expired token
                // is not renewed again, so there is at most one retry.
                maintenanceModeManager.setMaintenanceMode(retryException.errors.any { it.isMaintenanceModeError() })
                for (error in retryException.errors) {
                    when {
                        error.isMaintenanceModeError() -> {
                            break
                        }
                        error.isLogOutError() -> {
                            val message =
                                "Logout error has been received while calling ${call.operation.name()}: $error"
                            NonFatalLogger.reporter?.invoke(IllegalStateException(message, retryException), emptyMap())
                            localUserHelper.clearUserData(error = error)
                            break
                        }
                        else -> "API error: $error".log(DEBUG)
                    }
                }
                analyticsHelper.recordNonFatal(retryException)
                throw retryException
            }
        }
        // Reached when no error asked for a session update, so the original failure is passed on.
        throw exception
    }
}
