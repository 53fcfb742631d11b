/*
 * With no location available, refreshes home info passing null instead.
 */
package com.fenbenix.chevron.feature.home.main

suspend fun HomeViewModel.onLocationFailed() {
    refreshHomeInfo(null)
}
