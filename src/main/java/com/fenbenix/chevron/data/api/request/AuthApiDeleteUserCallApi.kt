package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenbenix.chevron.DeleteUser
import com.fenbenix.chevron.data.MaintenanceModeManager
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

/**
 * Executes the given [call] request, heals authentication if needed, and maps the result.
 *
 * This function implements the complete authenticated request pattern:
 * 1. Waits for any token update in progress, then adds the current auth token to headers
 * 2. Executes the request via Apollo Client
 * 3. On failure, updates the maintenance mode and checks if it's an auth-related error (e.g., token expired)
 * 4. If auth error detected, attempts to refresh the token unless another coroutine already changed it
 * 5. If refresh succeeds (indicated by JWT changing), retries the original request with new token
 * 6. If refresh fails, clears the user data and rethrows the refresh error; without tokens throws [FenbenixException.LOGGED_OUT]
 * 7. Maps the final [ApolloResponse] to the operation's Data type or throws [FenbenixException]
 *
 * @param call The Apollo-generated query or mutation to execute
 * @return The mapped result type from the operation's Data class
 * @throws FenbenixException for all error conditions (LOGGED_OUT, NETWORK_FAIL, API_FAIL, etc.)
 */
private suspend fun BaseFenbenixApi.deleteUserCall(call: ApolloCall<DeleteUser.Data>): DeleteUser.Data {
  // Wait for any token update in progress before reading the current JWT
  BaseFenbenixApi.updateTokenMutex.withLock { }
  // This snapshot is taken after the lock is released, so a later mismatch means another coroutine
  // refreshed the token while this request was in flight.
  val tokensPairStart = localUserHelper.getTokens()

  // Add auth token to request headers
  tokensPairStart?.token?.let {
    // Without a stored token the request goes out with no Authorization header.
    call.httpHeaders(listOf(HttpHeader("Authorization", it)))
  }

  return try {
// attempt initial request


    val response = call.execute()
    // yield() checks for cancellation, so a caller cancelled while the request ran gets a
    // CancellationException here instead of the response being unwrapped.
    yield()
    response.unwrapResponse(maintenanceModeManager)


    } catch (e: FenbenixException) {
    // Initial request failed - analyze if it's auth-related or network/server issue

    val maintenanceModeErrorOccurred = e.errors. any { it.isMaintenanceModeError() }
      var shouldRetryWithRefreshToken = false
      // The flag is set from the whole error list, not just the errors the loop reaches before a
      // break.
      maintenanceModeManager.setMaintenanceMode(maintenanceModeErrorOccurred)
      for (error in e.errors) {

        if (error.isMaintenanceModeError()) {
          // A maintenance error cancels any retry, even if an expired-token error came earlier in
          // the list.
          shouldRetryWithRefreshToken = false
          break
        } else if (error.isLogOutError()) {
          NonFatalLogger.reporter?.invoke(
            IllegalStateException("Logout error has been received while calling ${call.operation}: $error ", e),
            emptyMap(),
          )
          // A logout error clears user data and stops the scan, so a later expired-token error
          // cannot trigger a refresh.
          localUserHelper.clearUserData(error)
          shouldRetryWithRefreshToken = false
          break
        } else if (error.isAuthTokenExpiredError()) {
          // Auth error on initial request - attempt to refresh and retry
          shouldRetryWithRefreshToken = true
        }
      }
      analyticsHelper.recordNonFatal(e)
      if (!shouldRetryWithRefreshToken) {
        // Error is not auth-related, throw immediately

        throw e
      }

      // Auth error detected - attempt token refresh flow
      val tokensPair = localUserHelper.getTokens()

      // Thread-safe token comparison: check if token has changed since we started
      // This determines if another coroutine has already refreshed the token
      if (tokensPairStart?.token == tokensPair?.token) {
        // Token hasn't changed - we need to refresh it ourselves
        // But first, wait for the lock and check that nobody refreshed it in the meantime
        BaseFenbenixApi.updateTokenMutex.lock()
        if (localUserHelper.getTokens()?.token == tokensPair?.token) {
          // We hold the lock and the token is still the failed one - we refresh it
          try {
            // A missing token pair cannot be refreshed; the finally block still releases the lock.
            if (tokensPair == null) {
              val exception = FenbenixException.LOGGED_OUT
              analyticsHelper.recordNonFatal(exception)
              throw exception
            }
            // The refresh runs under NonCancellable, so a cancelled caller cannot leave the lock
            // held or the tokens half-updated.
            try {
              // Refresh the token without letting cancellation interrupt it
              withContext(NonCancellable) { renewTokens(tokensPair) }

            } catch (e: FenbenixException) {
              val firstErrorCode = e.firstErrorCode
              val exception =
                IllegalStateException(
                  "Update token has failed. Logging out. Error code $firstErrorCode.",
                  e,
                )
              NonFatalLogger.reporter?.invoke(exception, emptyMap())
              // Clear user data with the first error of the failed refresh
              localUserHelper.clearUserData(e.errors.firstOrNull() ?: FenbenixError.API_FAIL)
              analyticsHelper.recordNonFatal(e)
              throw e
            }
          } finally {
            // Unlocking on every exit path releases the coroutines waiting for the lock, whether
            // the refresh succeeded or failed.
            BaseFenbenixApi.updateTokenMutex.unlock()
          }
        } else {
          // Someone else refreshed the token while we waited for the lock
          BaseFenbenixApi.updateTokenMutex.unlock()
        }
      }

      // After refresh attempt (or if someone else did it), check if new token was obtained
      val newTokensPair = localUserHelper.getTokens()
      val newToken = newTokensPair?.token

      // If another coroutine's refresh failed and cleared the user, the token is null here, so the
      // original error is rethrown.
      if (newToken.isNullOrBlank() || newToken == tokensPairStart?.token) {
        // No new token available - throw original error (user may have been logged out)
        throw e
      }

      // We have a new token - retry the original request with it
      val updatedCall =
        call.copy().httpHeaders(listOf(HttpHeader("Authorization", newToken)))
      // Only one retry is made; an expired-token error on the retry is rethrown without another
      // refresh.
      return try {
        // Retry original request with fresh token
        val response = updatedCall.execute()
        yield()
        response.unwrapResponse(maintenanceModeManager)
      } catch (e: FenbenixException) {
        // Retry failed - update maintenance mode, handle a logout error and throw the error
        maintenanceModeManager.setMaintenanceMode(e.errors.any { it.isMaintenanceModeError() })
        for (error in e.errors) {
          if (error.isMaintenanceModeError()) {
            break
          } else if (error.isLogOutError()) {
            NonFatalLogger.reporter?.invoke(
              IllegalStateException("Logout error has been received while calling ${call.operation}: $error ", e),
              emptyMap(),
            )
            localUserHelper.clearUserData(error)
            break
          }
        }
        analyticsHelper.recordNonFatal(e)
        throw e
      }
    }
  }

/**
 * Extracts the Data payload from an ApolloResponse or throws a mapped FenbenixException.
 *
 * Error mapping strategy:
 * - exception != null → map by throwable type (network, SSL, http 403, other)
 * - errors not empty → map GraphQL errors into FenbenixException
 * - data != null → turn off maintenance mode and return data
 * - data == null → API_FAIL
 *
 * Special handling:
 * - SSL peer not verified → SSL_PINNING_ERROR
 * - Network failure → NETWORK_FAIL
 * - HTTP 403 → MAINTENANCE_MODE
 * - Other exceptions → API_FAIL
 *
 * @return The mapped result type
 * @throws FenbenixException for all error conditions
 */
private fun <D : Operation.Data> ApolloResponse<D>.unwrapResponse(maintenanceModeManager: MaintenanceModeManager): D {
  // Transport exceptions are checked first, so they take precedence over any GraphQL errors in the
  // same response.
  this.exception?.let {
    // Check for SSL pinning error specifically
    if (this.exception is ApolloNetworkException) {
      val cause = (this.exception as ApolloNetworkException).cause
      if (cause is SSLPeerUnverifiedException) {
        throw FenbenixException.SSL_PINNING_ERROR
      } else {
        throw FenbenixException.NETWORK_FAIL
      }
    } else if (this.exception is ApolloHttpException && (this.exception as ApolloHttpException).statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
      throw FenbenixException.MAINTENANCE_MODE
    } else {
      throw FenbenixException.API_FAIL
    }
  }
  // Any GraphQL error fails the call, even when partial data is present.
  this.errors?.let {
    if (it.isNotEmpty()) {
      throw FenbenixErrorParser.getFenbenixException(it)
    }
  }
  // A response with neither data nor errors maps to API_FAIL and leaves the maintenance flag
  // unchanged.
  val mappedData: D = this.data ?: run {
    throw FenbenixException.API_FAIL
  }
  // Reset maintenance mode flag on successful response
  maintenanceModeManager.setMaintenanceMode(false)
  return mappedData
}
