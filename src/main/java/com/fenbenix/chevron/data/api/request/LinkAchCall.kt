/*
 * Runs a LinkAch GraphQL call with the stored auth token, maps any failure to a FenbenixException,
 * and on an expired-token error refreshes the token once and retries. callLinkAch waits on the
 * shared updateTokenMutex, attaches the token, and passes the response to processLinkAchResponse.
 * A thrown FenbenixException goes to handleLinkAchFailure, which may refresh under that mutex and
 * retry with a copied call.
 */
package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenbenix.chevron.LinkAch
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.data.api.FenbenixErrorParser
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.model.login.TokensPair
import com.fenbenix.utils.NonFatalLogger
import javax.net.ssl.SSLPeerUnverifiedException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

/**
 * Returns data only through a successful retry; every other path throws, either the original
 * exception or one raised during refresh or retry.
 */
private suspend fun BaseFenbenixApi.handleLinkAchFailure(
  call: ApolloCall<LinkAch.Data>,
  e: FenbenixException,
  currentTokens: TokensPair?
): LinkAch.Data {
  // Maintenance mode is set true if any error is a maintenance error and reset to false otherwise.
  maintenanceModeManager.setMaintenanceMode(e.errors.any { it.isMaintenanceModeError() })
  var isAuthTokenExpired = false

  // The scan stops at the first maintenance or logout error, and both of those reset the flag, so
  // it ends true only when a token-expired error is present and neither other kind is. For
  // example, [expired, maintenance] leaves it false.
  e.errors.firstOrNull { error ->
    when {
      error.isMaintenanceModeError() -> {
        isAuthTokenExpired = false
        true
      }
      error.isLogOutError() -> {
        val exception = IllegalStateException(
          "Logout error has been received while calling ${call.request.operation.name()}: $error ",
          e
        )
        NonFatalLogger.reporter?.invoke(exception, emptyMap())
        localUserHelper.clearUserData(error = error)
        isAuthTokenExpired = false
        true
      }
      error.isAuthTokenExpiredError() -> {
        isAuthTokenExpired = true
        false
      }
      else -> false
    }
  }
  analyticsHelper.recordNonFatal(e)

  // Errors other than token expiry are rethrown unchanged after being recorded.
  if (!isAuthTokenExpired) throw e

  val latestTokens = localUserHelper.getTokens()
  // Only refresh when no other call has replaced the token in the meantime
  if (currentTokens?.token == latestTokens?.token) {
    // Only the caller that gets the lock while the token is unchanged refreshes. The others wait
    // on the lock and then reread the stored token below.
    BaseFenbenixApi.updateTokenMutex.lock()
    // Rechecked under the lock, because the token read above may have been replaced while this
    // call waited.
    if (localUserHelper.getTokens()?.token != latestTokens?.token) {
      // Another call refreshed the token while this one waited for the lock
      BaseFenbenixApi.updateTokenMutex.unlock()
    } else {
      try {
        if (latestTokens == null) {
          analyticsHelper.recordNonFatal(FenbenixException.LOGGED_OUT)
          throw FenbenixException.LOGGED_OUT
        }
        try {
          // NonCancellable keeps the refresh and token save running even if the caller is
          // cancelled while it holds the mutex.
          withContext(NonCancellable) {
            val apolloResponse = session.updateToken().execute()
            val data = apolloResponse.data?.updateToken
            // GraphQL errors or a missing payload become API_FAIL, which the catch below treats as
            // a failed refresh.
            if (apolloResponse.hasErrors() || data == null) throw FenbenixException.API_FAIL
            localUserHelper.setTokens(
              TokensPair(
                token = data.token,
                refreshToken = data.refreshToken
              )
            )
          }
        } catch (updateTokenError: FenbenixException) {
          NonFatalLogger.reporter?.invoke(
            IllegalStateException(
              "Update token has failed. Logging out. Error code ${updateTokenError.firstErrorCode}.",
              updateTokenError
            ),
            emptyMap()
          )
          // Falls back to FenbenixError.API_FAIL when the exception carries no errors.
          localUserHelper.clearUserData(error = updateTokenError.errors.firstOrNull() ?: FenbenixError.API_FAIL)
          analyticsHelper.recordNonFatal(updateTokenError)
          throw updateTokenError
        }
      } finally {
        // Released on success and on every throw, so callers waiting on the mutex can continue.
        BaseFenbenixApi.updateTokenMutex.unlock()
      }
    }
  }

  val newToken = localUserHelper.getTokens()?.token
  // A retry happens only with a non-blank token that differs from the one the failed call used. If
  // another caller's refresh failed and left the old token, the original error is rethrown.
  if (newToken == null || newToken.isBlank() || newToken == currentTokens?.token) throw e

  // The retry runs on a copy with the new token's header and is not retried again.
  val retryCall = call.copy()
  retryCall.request.httpHeaders(listOf(HttpHeader("Authorization", newToken)))
  try {
    val response = retryCall.execute()
    // yield lets a cancelled coroutine stop here before the response is processed.
    yield()
    return processLinkAchResponse(response)
  } catch (retryError: FenbenixException) {
    // The retry's errors get the same maintenance and logout handling, but no further refresh.
    maintenanceModeManager.setMaintenanceMode(retryError.errors.any { it.isMaintenanceModeError() })
    for (error in retryError.errors) {
      if (error.isMaintenanceModeError()) break
      if (error.isLogOutError()) {
        val exception = IllegalStateException(
          "Logout error has been received while calling ${call.request.operation.name()}: $error ",
          retryError
        )
        NonFatalLogger.reporter?.invoke(exception, emptyMap())
        localUserHelper.clearUserData(error = error)
        break
      }
    }
    analyticsHelper.recordNonFatal(retryError)
    throw retryError
  }
}

/**
 * HTTP 403 maps to MAINTENANCE_MODE, and a network failure caused by SSLPeerUnverifiedException
 * maps to SSL_PINNING_ERROR. A response with data clears maintenance mode.
 */
private fun BaseFenbenixApi.processLinkAchResponse(response: ApolloResponse<LinkAch.Data>): LinkAch.Data {
  when {
    response.exception != null -> {
      when (response.exception) {
        is ApolloNetworkException ->
          throw when (response.exception?.cause) {
            is SSLPeerUnverifiedException -> FenbenixException.SSL_PINNING_ERROR
            else -> FenbenixException.NETWORK_FAIL
          }
        is ApolloHttpException -> {
          throw when ((response.exception as ApolloHttpException).statusCode) {
            403 -> FenbenixException.MAINTENANCE_MODE
            else -> FenbenixException.API_FAIL
          }
        }
        else -> throw FenbenixException.API_FAIL
      }
    }
    response.hasErrors() -> throw FenbenixErrorParser.getFenbenixException(response.errors)
    response.data != null -> {
      maintenanceModeManager.setMaintenanceMode(false)
      return response.data!!
    }
    else -> throw FenbenixException.API_FAIL
  }
}

/**
 * The entry point reached from outside this file.
 */
@Throws(FenbenixException::class)
suspend fun BaseFenbenixApi.callLinkAch(call: ApolloCall<LinkAch.Data>): LinkAch.Data {
  // Wait for a token refresh in progress to finish
  BaseFenbenixApi.updateTokenMutex.withLock {}

  // Kept so the failure handler can tell whether the token changed since this call was sent. When
  // no token is stored, no Authorization header is added.
  val currentTokens = localUserHelper.getTokens()
  currentTokens?.token?.let { token ->
    call.request.httpHeaders(listOf(HttpHeader("Authorization", token)))
  }

  try {
    val response = call.execute()
    yield()
    return processLinkAchResponse(response)
  } catch (e: FenbenixException) {
    return handleLinkAchFailure(call, e, currentTokens)
  }
}
