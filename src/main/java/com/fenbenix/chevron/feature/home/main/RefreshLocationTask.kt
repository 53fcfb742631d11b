/*
 * Forwards to refreshHomeInfo with a null argument and adds no logic of its own.
 */
package com.fenbenix.chevron.feature.home.main

internal class RefreshLocationTask(
    private val model: HomeViewModel
) {

    suspend fun run() {
        model.refreshHomeInfo(null)
    }
}
