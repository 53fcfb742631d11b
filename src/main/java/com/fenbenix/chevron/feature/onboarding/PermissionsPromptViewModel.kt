/*
 * Sends the device location to a features request and closes the location-permission setup step
 * once a location, or a failure to get one, arrives after Continue. The screen reports Continue
 * through interact and then reports location results through onLocationFound or onLocationError. A
 * found location is converted to LatLng and sent to authApi.getFeatures in viewModelScope, with
 * failures logged rather than shown.
 */
package com.fenbenix.chevron.feature.onboarding

import android.location.Location
import androidx.lifecycle.viewModelScope
import com.fenbenix.chevron.data.api.request.AuthApi
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.utils.LatLng
import com.fenbenix.core.utils.LocationFailedReason
import com.fenbenix.core.utils.toLatLng
import com.fenbenix.utils.NonFatalLogger
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class PermissionsPromptViewModel @Inject constructor(
    localUserHelper: LocalUserHelper,
    val authApi: AuthApi,
) : BaseChevronViewModel(localUserHelper) {

    var lastSeenTime: Long = 0

    /** When the screen opened (elapsed realtime). */
    var screenStartTime: Long = 0

    /**
     * A getter, so each read returns the base class's isLoading flow rather than a separate copy
     * held here.
     */
    val inProgressFlow: MutableStateFlow<Boolean> get() = isLoading

    /** Set by Continue: the screen then asks for the location. */
    val continueClicked = MutableStateFlow(false)

    /** Set when the location, or its refusal, came after Continue: the screen closes. */
    val setupFinished = MutableStateFlow(false)

    override fun getScreenName(): String = "enrollment"
    override fun getScreenCategory(): String = "locationPermissionsPrompt"

    fun interact(interaction: PermissionsPromptInteraction) {
        when (interaction) {
            is PermissionsPromptInteraction.ContinueSelected -> continueClicked.value = true
        }
    }

    fun onLocationFound(location: Location) {
        onLocationTaken(location.toLatLng())
        // A location that arrives before Continue still starts the features request, but the
        // screen stays open until a later callback comes after Continue.
        if (continueClicked.value) setupFinished.value = true
    }

    fun onLocationError(reason: LocationFailedReason) {
        if (continueClicked.value) setupFinished.value = true
    }

    fun onLocationTaken(location: LatLng) {
        viewModelScope.launch {
            try {
                // The response is discarded, and a failure is only logged as non-fatal, so the
                // prompt never shows an error for this call.
                authApi.getFeatures(location)
            } catch (e: Throwable) {
                // Rethrown so that cancelling viewModelScope stops the coroutine instead of
                // logging the cancellation as a failure.
                if (e is CancellationException) throw e
                NonFatalLogger.log(e)
            }
        }
    }

}
