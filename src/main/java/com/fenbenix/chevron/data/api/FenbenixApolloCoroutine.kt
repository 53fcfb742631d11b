/*
 * Turns an Apollo call into a suspending result by executing it, yielding, and then checking the
 * response in a fixed order. The order is transport exception first, then the GraphQL errors list,
 * then the data. Each failure becomes a FenbenixException, and data is returned only when no
 * earlier check has thrown.
 */
package com.fenbenix.chevron.data.api

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import javax.net.ssl.SSLPeerUnverifiedException
import kotlinx.coroutines.yield

/**
 * HTTP 403 is treated as maintenance mode below, not as an authentication failure.
 */
const val HTTP_CODE_UNAUTHORIZED_ERROR = 403

suspend inline fun <reified T : Operation.Data> ApolloCall<T>.await(): T {
    return with(execute()) {
        // yield lets a cancelled coroutine throw CancellationException here, before any result is
        // inspected.
        yield()

        exception?.also {
            // The messages below are composed but not emitted anywhere.
            val message = "ERROR in apollo:\n" +
                "  Expected: ${T::class.qualifiedName}\n" +
                "  $it: ${it.localizedMessage}\n" +
                "  cause: ${it.cause}: ${it.cause?.localizedMessage}"
            throw when (it) {
                is ApolloNetworkException -> if (it.cause is SSLPeerUnverifiedException) FenbenixException.SSL_PINNING_ERROR else FenbenixException.NETWORK_FAIL
                is ApolloHttpException -> when (it.statusCode) {
                    HTTP_CODE_UNAUTHORIZED_ERROR -> {
                        FenbenixException.MAINTENANCE_MODE
                    }

                    else -> {
                        FenbenixException.API_FAIL
                    }
                }

                else -> {
                    FenbenixException.API_FAIL
                }
            }
        }

        // An empty list counts as no errors, but a non-empty one throws even if the response also
        // carries data, so partial data is discarded.
        errors?.takeIf { it.isNotEmpty() }?.let {
            val message = "ERROR in apollo:\n  Expected: ${T::class.qualifiedName}\n" +
                "  ${it.joinToString(separator = "", prefix = "ERROR - ") { error -> "${error.extensions}; ${error.message}\n  " }}"
            throw FenbenixErrorParser.getFenbenixException(it)
        }

        data?.also {
            val message = "Expected: ${T::class.qualifiedName}\n  CALL OK, no errors"
            return it
        } ?: run {
            val message = "Expected: ${T::class.qualifiedName}\n  ERROR: response has no data"
            throw FenbenixException.API_FAIL
        }
    }
}

/**
 * A null receiver yields an absent Optional and a non-null one a present Optional, e.g. for
 * GraphQL input arguments.
 */
fun <T> T?.optional(): Optional<T> = Optional.presentIfNotNull(this)
