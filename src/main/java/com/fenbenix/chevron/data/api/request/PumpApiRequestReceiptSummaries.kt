/*
 * Runs a receipt-summaries GraphQL call with the stored auth token and turns failed responses into
 * FenbenixException. When the token has expired, it renews the token once and retries. Every call
 * first waits on the shared updateTokenMutex, so it never sends a token that a renewal in progress
 * is replacing. Only the caller that wins tryLock renews, and the others wait on the same mutex.
 * receiptSummariesOrThrow judges each response, and maintenance mode is reset from each error set
 * or cleared on success.
 */
package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenbenix.chevron.GetReceiptSummaries
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.data.api.FenbenixErrorParser
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.utils.NonFatalLogger
import java.net.HttpURLConnection
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import javax.net.ssl.SSLPeerUnverifiedException

internal suspend fun BaseFenbenixApi.requestReceiptSummariesCall(
  call: ApolloCall<GetReceiptSummaries.Data>
): GetReceiptSummaries.Data {
  // Waits until a token update in progress has finished
  BaseFenbenixApi.updateTokenMutex.withLock { }

  // This token is kept for comparison, because if the stored token differs later, another call has
  // already renewed it.
  val tokenToInvalidate = localUserHelper.getTokens()
  tokenToInvalidate?.token?.let { token ->
    call.httpHeaders(listOf(HttpHeader("Authorization", token)))
  }

  // Only FenbenixException is caught here; any other exception propagates unchanged.
  val firstError = try {
    return receiptSummariesOrThrow(call.execute())
  } catch (e: FenbenixException) {
    e
  }

  var shouldRetry = false
  maintenanceModeManager.setMaintenanceMode(firstError.errors.any { it.isMaintenanceModeError() })
  // A maintenance or log-out error stops the scan and cancels the retry, even after an
  // expired-token error. For example, errors [expired, maintenance] leave shouldRetry false.
  for (error in firstError.errors) {
    if (error.isMaintenanceModeError()) {
      shouldRetry = false
      break
    }
    if (error.isLogOutError()) {
      reportLogOutError(call, error, firstError)
      localUserHelper.clearUserData(error)
      shouldRetry = false
      break
    }
    if (error.isAuthTokenExpiredError()) {
      shouldRetry = true
    }
  }
  analyticsHelper.recordNonFatal(firstError)
  if (!shouldRetry) {
    throw firstError
  }

  val tokensAfterError = localUserHelper.getTokens()
  // The token is only updated here if no other call has already replaced it
  if (tokenToInvalidate?.token == tokensAfterError?.token) {
    val mutex = BaseFenbenixApi.updateTokenMutex
    // Only one caller can win tryLock and renew; a losing caller just waits for the lock and then
    // reads the renewed token.
    if (!mutex.tryLock()) {
      // Another call is updating the token; wait for it to finish
      mutex.withLock { }
    } else {
      try {
        // Another call may have replaced the token before this one got the lock
        if (localUserHelper.getTokens()?.token == tokensAfterError?.token) {
          // Without stored tokens there is nothing to renew, so the call ends as logged out.
          if (tokensAfterError == null) {
            val loggedOut = FenbenixException.LOGGED_OUT
            analyticsHelper.recordNonFatal(loggedOut)
            throw loggedOut
          }
          try {
            // NonCancellable keeps a started renewal from being abandoned halfway if the caller is
            // cancelled.
            withContext(NonCancellable) { renewTokens(tokensAfterError) }
          } catch (e: FenbenixException) {
            NonFatalLogger.reporter?.invoke(
              IllegalStateException("Update token has failed. Logging out. Error code ${e.firstErrorCode}.", e),
              emptyMap()
            )
            localUserHelper.clearUserData(e.errors.firstOrNull() ?: FenbenixError.API_FAIL)
            analyticsHelper.recordNonFatal(e)
            throw e
          }
        }
      } finally {
        // This unlock is reached only on the branch where tryLock acquired the mutex.
        BaseFenbenixApi.updateTokenMutex.unlock()
      }
    }
  }

  val newToken = localUserHelper.getTokens()?.token
  // The call is retried only with a usable token that differs from the rejected one. If renewal
  // left the old token, the first error is rethrown.
  if (newToken == null || newToken.isBlank() || newToken == tokenToInvalidate?.token) {
    throw firstError
  }

  // The retry runs once; a second expired-token error is thrown, not renewed again.
  val retryCall = call.copy().httpHeaders(listOf(HttpHeader("Authorization", newToken)))
  try {
    return receiptSummariesOrThrow(retryCall.execute())
  } catch (e: FenbenixException) {
    maintenanceModeManager.setMaintenanceMode(e.errors.any { it.isMaintenanceModeError() })
    for (error in e.errors) {
      if (error.isMaintenanceModeError()) {
        break
      }
      if (error.isLogOutError()) {
        reportLogOutError(call, error, e)
        localUserHelper.clearUserData(error)
        break
      }
    }
    analyticsHelper.recordNonFatal(e)
    throw e
  }
}

private suspend fun BaseFenbenixApi.receiptSummariesOrThrow(
  response: ApolloResponse<GetReceiptSummaries.Data>
): GetReceiptSummaries.Data {
  // This lets cancellation take effect before the response is used.
  yield()

  // Transport failures take priority over GraphQL errors, and an HTTP 403 is read as maintenance
  // mode.
  response.exception?.let { exception ->
    throw when (exception) {
      is ApolloNetworkException -> {
        if (exception.cause is SSLPeerUnverifiedException) {
          FenbenixException.SSL_PINNING_ERROR
        } else FenbenixException.NETWORK_FAIL
      }
      is ApolloHttpException ->
        if (exception.statusCode == HttpURLConnection.HTTP_FORBIDDEN) FenbenixException.MAINTENANCE_MODE
        else FenbenixException.API_FAIL
      else -> FenbenixException.API_FAIL
    }
  }

  response.errors?.takeIf { it.isNotEmpty() }?.let {
    // The parsed errors feed the maintenance, log-out and expiry checks in the caller.
    throw FenbenixErrorParser.getFenbenixException(it)
  }

  val data = response.data ?: throw FenbenixException.API_FAIL
  // Valid data proves the service is up, so maintenance mode is cleared.
  maintenanceModeManager.setMaintenanceMode(false)
  return data
}

private fun reportLogOutError(
  call: ApolloCall<GetReceiptSummaries.Data>,
  error: FenbenixError,
  cause: FenbenixException
) {
  NonFatalLogger.reporter?.invoke(
    IllegalStateException("Logout error has been received while calling ${call.operation.name()}: $error ", cause),
    emptyMap()
  )
}
