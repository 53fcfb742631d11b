/*
 * Turns unhandled local user error events into loading resets and error messages.
 */
package com.fenbenix.chevron.feature.home.main

import com.chevron.extramile.R

internal suspend fun HomeActivity.collectErrorEvents() {
    viewModel.localUserHelper.eventFlow.collect { event ->
        event?.getContentIfNotHandled()?.let {
            // Loading is cleared even when the error is hidden.
            viewModel.isLoading.value = false
            if (it.hidden.not())
                viewModel.emitError(it, R.string.close)
        }
    }

}
