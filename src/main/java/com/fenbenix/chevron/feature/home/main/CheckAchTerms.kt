package com.fenbenix.chevron.feature.home.main

import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.core.utils.Event

internal suspend fun HomeViewModel.checkAchTermsFor(location: HomeViewModel.HomeOpened, plannedLocations: List<*>?) {
    try {
        val agreement = authApi.getBimAgreement()
        if (agreement.state) {
            // Clear any pending terms URL.
            prefsHelper.achTermsAndConditionsUrl = ""
        } else {
            // A null or blank URL stores nothing and shows no dialog, leaving any earlier pending
            // URL in place.
            agreement.agreementUrl?.takeIf { it.isNotBlank() }?.let { url ->
                // Store the URL and ask the UI to show the terms dialog.
                prefsHelper.achTermsAndConditionsUrl = url
                homeEventFlow.tryEmit(Event(HomeEvent.ShowAchTermsDialog(agreementUrl = url)))
            }
        }
    } catch (e: FenbenixException) {
        // The retry lambda reruns the whole check with the same arguments.
        handleException(e) { launchMain { checkAchTermsFor(location, plannedLocations) } }
    }
}
