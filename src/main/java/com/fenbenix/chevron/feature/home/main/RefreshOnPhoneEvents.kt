/*
 * Calls refreshData(false) on each phone event after the first emission, while collection runs.
 */
package com.fenbenix.chevron.feature.home.main

import kotlinx.coroutines.flow.drop

internal suspend fun HomeActivity.refreshOnPhoneEvents() {
    viewModel.phoneEventsFlow
        .drop(1) // Drop initial value
        .collect {
            viewModel.refreshData(false)
        }
}
