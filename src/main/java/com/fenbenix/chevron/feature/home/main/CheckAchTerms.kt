package com.fenbenix.chevron.feature.home.main

import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.core.utils.Event

internal suspend fun HomeViewModel.checkAchTermsFor(location: HomeViewModel.HomeOpened, plannedLocations: List<*>?) {
    try {
        val agreement = authApi.getBimAgreement()
        if (agreement.state) {
            // Clear any pending terms URL.
            preferencesHelper.achPendingTermsUrl = ""
        } else {
            // A null or blank URL stores nothing and shows no dialog, leaving any earlier pending
            // URL in place.
            agreement.agreementUrl?.takeIf { it.isNotBlank() }?.let { url ->
                // Store the URL and ask the UI to show the terms dialog.
                preferencesHelper.achPendingTermsUrl = url
                eventFlow.tryEmit(Event(HomeEvent.ShowAchTermsDialog(termsUrl = url)))
            }
        }
    } catch (e: FenbenixException) {
        // The retry lambda reruns the whole check with the same arguments.
        handleError(e) { checkAchTermsFor(location, plannedLocations) }
    }
}
