/*
 * Sends SetUserProductPreferences calls with the stored access token and, when the server reports
 * an expired token, renews the token and retries once. The shared updateTokenMutex orders this.
 * Every call first waits for any running renewal, and only the caller that wins tryLock renews
 * while the others wait and then reuse the stored result. checkResponse maps each failed attempt
 * to a FenbenixException, maintenance mode is updated after each attempt, and logout errors or a
 * failed renewal clear stored user data. The file also holds a standalone token renewal through
 * the UpdateToken mutation.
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
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.http.HttpHeader
import com.fenbenix.chevron.SetUserProductPreferences
import com.fenbenix.chevron.data.api.FenbenixError
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Renews the token pair with UpdateToken and saves the result, mapping failures the same way as
 * checkResponse below. A null renewal result clears user data and throws API_FAIL.
 */
suspend fun BaseFenbenixApi.setUserProductPreferencesCallApi(currentTokens: TokensPair): Unit {
    val updateTokenResponse =
        apolloClient.mutation(
            UpdateToken(
                RenewAuthTokensInput(
                    accessToken = currentTokens.token,
                    refreshToken = currentTokens.refreshToken
                )
            )
        )
            .execute()
    yield()

    updateTokenResponse.exception?.let { apolloException ->
        ApiMiscUtils.apolloExceptionCause(UpdateToken.Data::class.java, apolloException)
        throw when {
            apolloException is ApolloNetworkException -> if (apolloException.cause is SSLPeerUnverifiedException) {
                FenbenixException.SSL_PINNING_ERROR
            } else {
                FenbenixException.NETWORK_FAIL
            }
            apolloException is ApolloHttpException && apolloException.statusCode == HttpURLConnection.HTTP_FORBIDDEN -> FenbenixException.MAINTENANCE_MODE
            else -> FenbenixException.API_FAIL
        }
    }

    if (updateTokenResponse.errors.orEmpty().isNotEmpty()) {
        // The list is already known to be non-empty here; orEmpty only satisfies its nullable
        // type.
        throw FenbenixErrorParser.getFenbenixException(updateTokenResponse.errors.orEmpty())
    }

    val data = updateTokenResponse.data ?: run {
        throw FenbenixException.API_FAIL
    }
    val renewAuthTokensInfo = data.renewAuthTokens
    if (renewAuthTokensInfo != null) {
        val authTokenContainer = renewAuthTokensInfo.authTokenContainer
        localUserHelper.saveTokens(
            TokensPair(
                authTokenContainer.accessToken,
                authTokenContainer.refreshToken
            )
        )
    } else {
        val error =
            IllegalStateException("ERROR! UpdateTokenMutation returned null. Logging out.")
        NonFatalLogger.reporter?.invoke(error, emptyMap())
        localUserHelper.clearUserData()
        throw FenbenixException.API_FAIL
    }
}

/**
 * Runs the call with the stored Authorization header and returns its data, retrying at most once
 * with a renewed token. The empty withLock first suspends until any renewal holding
 * updateTokenMutex finishes, so the token read next is not one about to be replaced.
 */
internal suspend fun BaseFenbenixApi.callApiSetUserProductPreferences(call: ApolloCall<SetUserProductPreferences.Data>) : SetUserProductPreferences.Data {
    // Can't perform request while token is being updated in another place
    BaseFenbenixApi.updateTokenMutex.withLock { }

    val token = localUserHelper.getTokens()

    // With no stored token, the call goes out without an Authorization header.
    token?.token?.apply {
        call.httpHeaders(listOf(HttpHeader("Authorization", this)))
    }

    // A successful attempt switches maintenance mode off; checkResponse throws before that on any
    // failure.
    try {
        return call
            .execute()
            .also { yield() }
            .checkResponse()
            .also { maintenanceModeManager.setMaintenanceMode(false) }
    } catch (originalException : FenbenixException) {
        var shouldRetryApiCall = false

        val isMaintenanceMode = originalException.errors.any {
            it.isMaintenanceModeError()
        }

        // Maintenance mode is on exactly when at least one returned error is a maintenance error.
        maintenanceModeManager.setMaintenanceMode(isMaintenanceMode)

        // Mark retrying as mandatory only if there is no other blocking errors
        for (error in originalException.errors) {
            // Any maintenance or logout error in the list ends the scan with no retry, even after
            // an expired-token error set the flag. A retry happens only when an expired-token
            // error is present and neither of those is. For example, errors [expired, maintenance]
            // give false, while [other, expired] give true.
            when {
                error.isMaintenanceModeError() -> {
                    shouldRetryApiCall = false
                    break
                }
                // A logout error clears stored user data with that error, and the original
                // exception is then rethrown.
                error.isLogOutError() -> {
                    val message =
                        "Logout error has been received while calling ${call.operation}: $error "
                    NonFatalLogger.reporter?.invoke(IllegalStateException(
                        message,
                        originalException,
                    ), emptyMap())
                    localUserHelper.clearUserData(error = error)
                    shouldRetryApiCall = false
                    break
                }
                error.isAuthTokenExpiredError() -> {
                    shouldRetryApiCall = true
                }
            }
        }

        analyticsHelper.appendExceptionMessage(originalException)

        if (!shouldRetryApiCall) throw originalException

        // Reading the tokens again shows whether another caller replaced the token while this call
        // was in flight; if so, no renewal is started here.
        val currentToken = localUserHelper.getTokens()

        // The stored token is still the one the call failed with: refresh it here,
        // or wait for the caller that is already refreshing it
        if (token?.token == currentToken?.token) {
            // Only the first caller gets the lock and renews; the others suspend in withLock until
            // that renewal ends, then use whatever token it stored.
            if (BaseFenbenixApi.updateTokenMutex.tryLock()) {
                try {
                    // No stored tokens: the user is logged out
                    val expiredToken = currentToken ?: throw FenbenixException.LOGGED_OUT.also {
                        analyticsHelper.appendExceptionMessage(it)
                    }

                    try {
                        // NonCancellable lets a started renewal finish even if this caller is
                        // cancelled. The inner check skips renewTokens when the stored token has
                        // changed since the lock was taken.
                        withContext(NonCancellable) {
                            if (localUserHelper.getTokens()?.token == expiredToken.token) renewTokens(expiredToken)
                        }
                    } catch (updateException: FenbenixException) {
                        NonFatalLogger.reporter?.invoke(IllegalStateException(
                            "Update token has failed. Logging out. Error code ${updateException.firstErrorCode}.",
                            updateException,
                        ), emptyMap())
                        // A failed renewal clears user data with its first error, or with
                        // FenbenixError.API_FAIL when that list is empty. The renewal exception is
                        // thrown instead of the original one.
                        localUserHelper.clearUserData(
                            error = updateException.errors.firstOrNull() ?: FenbenixError.API_FAIL
                        )
                        analyticsHelper.appendExceptionMessage(updateException)
                        throw updateException
                    }
                } finally {
                    // Unlocking in finally releases the mutex on success, on LOGGED_OUT and on a
                    // failed renewal, so waiting callers are not left suspended.
                    BaseFenbenixApi.updateTokenMutex.unlock()
                }
            } else {
                BaseFenbenixApi.updateTokenMutex.withLock { }
            }
        }

        // This is read after the mutex is free, so it reflects a renewal made by this caller or by
        // another one.
        val retryToken = localUserHelper.getTokens()?.token

        // Rethrows original exception when no new token has been loaded
        if (retryToken.isNullOrBlank() || retryToken == token?.token) throw originalException

        // The retry goes out on a copy of the call carrying the new header.
        val retryCall = call.copy()

        // Set headers with a new token for update
        retryCall.httpHeaders(listOf(HttpHeader("Authorization", retryToken)))

        // Only one retry is made. A second failure is thrown even if it is another expired-token
        // error.
        try {
            return retryCall
                .execute()
                .also { yield() }
                .checkResponse()
                .also { maintenanceModeManager.setMaintenanceMode(false) }
        } catch (retryException : FenbenixException) {
            maintenanceModeManager.setMaintenanceMode(
                retryException.errors.any {
                    it.isMaintenanceModeError()
                }
            )

            // This is the same scan without the expired-token case: a maintenance error stops it
            // before any later logout error is handled.
            for (error in retryException.errors) {
                if (error.isMaintenanceModeError()) break
                if (error.isLogOutError()) {
                    val message =
                        "Logout error has been received while calling ${call.operation}: $error "
                    NonFatalLogger.reporter?.invoke(IllegalStateException(
                        message,
                        retryException,
                    ), emptyMap())
                    localUserHelper.clearUserData(error = error)
                    break
                }
            }

            analyticsHelper.appendExceptionMessage(retryException)
            throw retryException
        }
    }
}

/**
 * Turns a response into its data or a FenbenixException. Transport exceptions are mapped first,
 * then non-empty GraphQL errors are parsed by FenbenixErrorParser, and finally null data becomes
 * API_FAIL.
 */
private fun ApolloResponse<SetUserProductPreferences.Data>.checkResponse(): SetUserProductPreferences.Data {
    exception?.let { responseException ->
        throw when {
            responseException is ApolloNetworkException ->
                if (responseException.cause is SSLPeerUnverifiedException) FenbenixException.SSL_PINNING_ERROR
                else FenbenixException.NETWORK_FAIL
            responseException is ApolloHttpException && responseException.statusCode == HttpURLConnection.HTTP_FORBIDDEN ->
                FenbenixException.MAINTENANCE_MODE
            else -> FenbenixException.API_FAIL
        }
    }

    val responseErrors = errors
    if (!responseErrors.isNullOrEmpty()) throw FenbenixErrorParser.getFenbenixException(responseErrors)

    return data ?: throw FenbenixException.API_FAIL
}
