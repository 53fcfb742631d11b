/*
 * Runs Apollo GraphQL calls for BaseFenbenixApi, turning failed responses into FenbenixException
 * and retrying once after an expired auth token is renewed. callApi moves the work to the IO
 * dispatcher and hands it to call, which waits on the shared updateTokenMutex, attaches the stored
 * token as the Authorization header, executes the request and passes the response to
 * checkResponse. On an expired-token error, only a caller that still sees the old token while
 * holding the mutex renews it, and the call is then repeated once with the new token. Logout
 * errors clear user data, and a successful response switches maintenance mode off.
 */
package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.data.api.FenbenixErrorParser
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.utils.logd
import com.fenbenix.utils.NonFatalLogger
import java.net.HttpURLConnection
import javax.net.ssl.SSLPeerUnverifiedException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

/**
 * Entry point for callers: the request and any token renewal run on Dispatchers.IO, and failures
 * surface as FenbenixException.
 */
@Throws(FenbenixException::class)
suspend inline fun <reified D : Operation.Data> BaseFenbenixApi.callApi(
  call: ApolloCall<D>,
): D = withContext(Dispatchers.IO) { this@callApi.call(call) }


@Throws(FenbenixException::class)
suspend inline fun <reified D : Operation.Data> BaseFenbenixApi.call(
  call: ApolloCall<D>,
): D {

  // Wait until a running token update has finished before calling the API.
  BaseFenbenixApi.updateTokenMutex.withLock {
    // The lock is taken and released at once, so this only blocks while another caller is renewing
    // the token.
    logd { "No token update in progress." }
  }

  var isAuthTokenExpired = false
  // Snapshot of the token actually sent, compared later to tell whether someone else already
  // refreshed it.
  val tokensWhenTriggered = localUserHelper.getTokens()
  tokensWhenTriggered?.token?.let {
    call.addHttpHeader("Authorization", it)
  }

  val data = try {
    checkResponse(call.execute().also {
      // Gives cancellation a chance to take effect right after the network call returns.
      yield()
    })
  } catch (fenbenixException: FenbenixException) {
    // A maintenance or logout error stops the scan and resets the flag, so it wins over an earlier
    // expired-token error; for errors [expired, logout] the flag goes true then false and the
    // exception is rethrown.
    for (error in fenbenixException.errors.applyMaintenanceModeErrors(fenbenixException)) {
      when {
        error.isMaintenanceModeError() -> {
          isAuthTokenExpired = false
          break
        }
        error.isLogOutError() -> {
          val logoutException = IllegalStateException(
            "Logout error has been received while calling ${call.operation}: $error ",
            fenbenixException,
          )
          NonFatalLogger.reporter?.invoke(logoutException, emptyMap())
          localUserHelper.clearUserData(error = error)
          isAuthTokenExpired = false
          break
        }
        error.isAuthTokenExpiredError() -> {
          logd { error.toString() }
          isAuthTokenExpired = true
        }
        else -> logd { error.toString() }
      }
    }
    // Recorded for every failed first attempt, including ones that are then retried.
    analyticsHelper.recordNonFatal(fenbenixException)
    if (!isAuthTokenExpired) {
      throw fenbenixException
    }

    logd { "Handling the token refresh for operation ${call.operation}." }
    val tokensAfterCall = localUserHelper.getTokens()
    // Two null tokens also count as equal, so a logged-out state still reaches the renewal branch.
    val isTokenNotUpdated = tokensWhenTriggered?.token == tokensAfterCall?.token
    // Update token if not updated
    if (isTokenNotUpdated) {
      // Only the caller that gets the lock while the token is still unchanged refreshes it.
      BaseFenbenixApi.updateTokenMutex.lock()
      // Rechecked under the lock because another caller may have renewed the token while this one
      // waited.
      if (localUserHelper.getTokens()?.token == tokensAfterCall?.token) {
        try {
          logd { "Updating token for operation ${call.operation}." }
          val currentTokens = tokensAfterCall
          // No stored tokens means nothing to renew with, so the user is treated as logged out.
          if (currentTokens == null) {
            analyticsHelper.recordNonFatal(FenbenixException.LOGGED_OUT)
            throw FenbenixException.LOGGED_OUT
          }
          try {
            // Renewal is shielded from cancellation so a cancelled caller cannot abandon it
            // halfway while other callers are blocked on the mutex.
            withContext(NonCancellable) {
              renewTokens(currentTokens)
            }
          } catch (exc: FenbenixException) {
            val refreshTokenFailureException =
              IllegalStateException("Update token has failed. Logging out. Error code ${exc.firstErrorCode}.", exc)
            NonFatalLogger.reporter?.invoke(refreshTokenFailureException, emptyMap())

            // Renewal failure logs the user out; API_FAIL stands in when the exception carries no
            // errors.
            val firstError = exc.errors.firstOrNull() ?: FenbenixError.API_FAIL
            localUserHelper.clearUserData(error = firstError)

            analyticsHelper.recordNonFatal(exc)
            throw exc
          }
        } finally {
          logd { "Token update finished for operation ${call.operation}." }
          // Unlocked in finally so a failed renewal cannot leave every later call stuck at the
          // mutex.
          BaseFenbenixApi.updateTokenMutex.unlock()
        }
      } else {
        // Another caller updated the token while we waited for the lock, so just unlock it again.
        logd { "Token update awaited for operation ${call.operation}." }
        BaseFenbenixApi.updateTokenMutex.unlock()
      }
    } else {
      logd { "Token has already been updated for operation ${call.operation}." }
    }

    // Retry api call here
    val newToken = localUserHelper.getTokens()?.token
    // Retrying only makes sense with a non-blank token different from the one that was rejected.
    if (newToken.isNullOrBlank() || newToken == tokensWhenTriggered?.token) {
      logd {
        "Retrying call for operation ${call.operation} not " +
          "possible because tokens are the same or null. Continuing to throw the original exception."
      }
      throw fenbenixException
    }
    logd { "Retrying api call with new token for operation ${call.operation}. grep" }
    // The original call is left untouched; the copy carries only the new Authorization header.
    val clonedCall = call.copy().httpHeaders(listOf(HttpHeader("Authorization", newToken)))
    return@call try {
      checkResponse(clonedCall.execute().also {
        yield()
      })
    } catch (fenbenixException: FenbenixException) {
      // The retry is final: an expired-token error here is just logged and rethrown, with logout
      // errors still clearing user data.
      for (error in fenbenixException.errors.applyMaintenanceModeErrors(fenbenixException)) {
        when {
          error.isMaintenanceModeError() -> break
          error.isLogOutError() -> {
            val logoutException = IllegalStateException(
              "Logout error has been received while calling ${call.operation}: $error ",
              fenbenixException,
            )
            NonFatalLogger.reporter?.invoke(logoutException, emptyMap())
            localUserHelper.clearUserData(error = error)
            break
          }
          else -> logd { error.toString() }
        }
      }
      analyticsHelper.recordNonFatal(fenbenixException)
      throw fenbenixException
    }
  }

  return data
}

/**
 * Published so the public inline functions above can call this internal function from other
 * modules.
 */
@PublishedApi
internal inline fun <reified D : Operation.Data> BaseFenbenixApi.checkResponse(response: ApolloResponse<D>): D {

  response.exception?.let { exception ->
    logd {
      "response.exception is occured." +
        " Operation: ${D::class.qualifiedName}," +
        " exception: $exception;" +
        "\n" +
        " exception.localizedMessage: ${exception.localizedMessage}" +
        " exception.cause: ${exception.cause};" +
        "\n" +
        " exception.cause?.localizedMessage: ${exception.cause?.localizedMessage}"
    }

    // Transport failures map to fixed exceptions: an unverified SSL peer becomes
    // SSL_PINNING_ERROR, other network failures NETWORK_FAIL.
    throw when (exception) {
      is ApolloNetworkException ->
        if (exception.cause is SSLPeerUnverifiedException) FenbenixException.SSL_PINNING_ERROR
        else FenbenixException.NETWORK_FAIL

      is ApolloHttpException -> {
        // HTTP 403 is read as maintenance mode; any other HTTP status becomes API_FAIL.
        val maintenanceModeError = exception.statusCode == HttpURLConnection.HTTP_FORBIDDEN
        if (maintenanceModeError) FenbenixException.MAINTENANCE_MODE
        else FenbenixException.API_FAIL
      }

      else -> FenbenixException.API_FAIL
    }
  }

  val errors = response.errors
  // GraphQL errors fail the call even if partial data came back.
  if (!errors.isNullOrEmpty()) {
    logd { "Error response received from API. errors: $errors" }
    throw FenbenixErrorParser.getFenbenixException(errors)
  }

  val data = response.data
  if (data == null) {
    logd {
      "Null data received from API. Operation: ${D::class.qualifiedName}, data: $data"
    }
    throw FenbenixException.API_FAIL
  } else {
    logd {
      "Successful data received from API. Operation: ${D::class.qualifiedName}, data: $data"
    }
    // Only a response with data and no errors clears maintenance mode.
    maintenanceModeManager.setMaintenanceMode(false)
  }
  return data
}
