/*
 * Represents one of three states: a loaded value, a FenbenixException paired with an empty
 * fallback value, or loading with no payload.
 */
package com.fenbenix.chevron.data.repository

import com.fenbenix.chevron.data.api.FenbenixException

sealed class DataResource<T> {
    class Data<T>(val data: T) : DataResource<T>()
    class Error<T>(
        val cause: FenbenixException,
        val emptyData: T,
    ) : DataResource<T>()
    class Loading<T> : DataResource<T>()
}
