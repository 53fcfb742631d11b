/*
 * Turns any Throwable into a one-line diagnostic string, choosing its format by runtime type and
 * falling back to the JVM class name and message for unmatched types.
 */
package com.fenbenix.chevron.utils

import com.belnevio.InMobileException
import com.fenbenix.chevron.data.api.FenbenixException
import kotlin.reflect.jvm.jvmName

fun Throwable.describeError(): String {
    return when (this) {
        is RootDetectedException -> {
            "RootDetectedException: ${message}."
        }
        is InMobileException -> {
            "InMobileException: msg = ${message}, debugMessage = ${debugMessage}"
        }
        is FenbenixException -> {
            "FenbenixException, errors: ${errors.joinToString { it.toString() }}"
        }
        else -> {
            "${this::class.jvmName}: msg = ${message}"
        }
    }
}
