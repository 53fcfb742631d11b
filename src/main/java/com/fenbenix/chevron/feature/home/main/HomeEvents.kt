/*
 * Home screen events, one case each for prompts, dialogs, navigation and check-in results. Cases
 * with no payload are singleton data objects. The others are data classes carrying their payload,
 * such as a check-in result, a pay origin with stores, or an agreement URL.
 */
package com.fenbenix.chevron.feature.home.main

import com.fenbenix.chevron.feature.home.notatstation.NotAtStationData
import com.fenbenix.chevron.model.CheckInResult
import com.fenbenix.chevron.model.PayOrigin
import java.util.concurrent.CopyOnWriteArrayList

sealed class HomeEvents {
    data object CheckPushPermission : HomeEvents()
    data object ShowRatingPrompt : HomeEvents()
    data object ShowPolicyDialog : HomeEvents()
    data object ShowTermsDialog : HomeEvents()
    data object ShowPolicyAndTermsDialog : HomeEvents()
    data object ShowBackgroundLocationPermission : HomeEvents()
    data class OpenNotAtStation(val data: NotAtStationData) : HomeEvents()
    data class CheckInFinished(val checkInResult: CheckInResult) : HomeEvents()
    data object HideStoreSelector : HomeEvents()
    /**
     * The star-projected list lets a consumer read stores only as Any?.
     */
    data class ShowStoreSelector(
        val payOrigin: PayOrigin,
        val stores: CopyOnWriteArrayList<*>
    ) : HomeEvents()

    data class ShowAchTermsDialog(val agreementUrl: String) : HomeEvents()
    data object LogIn : HomeEvents()
    data object StartFueling : HomeEvents()
}
